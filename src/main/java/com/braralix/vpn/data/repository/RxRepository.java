/*
 * Holds the constant "js" both on the interface itself and on a Kotlin-style Companion singleton
 * that is reachable through Companion_2.
 */
package com.braralix.vpn.data.repository;

import org.jetbrains.annotations.NotNull;

public interface RxRepository {

    @NotNull
    public static final Companion Companion_2 = Companion.$$INSTANCE;

    @NotNull
    public static final String JS_FORMAT = "js";

    public static final class Companion {

        @NotNull
        public static final String JS_FORMAT = "js";
        /**
         * This is the only instance, because the private constructor stops other code from
         * creating more.
         */
        static final Companion $$INSTANCE = new Companion();

        private Companion() {
        }
    }
}
