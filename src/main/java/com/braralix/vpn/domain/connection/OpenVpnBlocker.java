/*
 * Models why OpenVPN cannot be used for a manual selection as three singleton marker classes that
 * share one interface. Each class has a private constructor and a public INSTANCE and carries no
 * fields, so callers tell the reasons apart by type. Their equals, hashCode and toString give
 * value semantics for a type with no state: an object is equal to any object of the same class,
 * each class has a fixed hash, and toString returns the class's simple name.
 */
package com.braralix.vpn.domain.connection;

/**
 * Reasons OpenVPN cannot be used for a manual selection.
 */
public interface OpenVpnBlocker {
    
    /**
     * No OpenVPN endpoint is available.
     */
    @androidx.compose.runtime.internal.StabilityInferred(parameters = 1)
    public static final class MissingEndpoint implements OpenVpnBlocker {
        /**
         * This is the only object the class itself creates; the private constructor blocks any
         * others.
         */
        @org.jetbrains.annotations.NotNull()
        public static final MissingEndpoint INSTANCE = new MissingEndpoint();
        public static final int $stable = 0;
        
        private MissingEndpoint() {
        }
        
        @Override
        public boolean equals(@org.jetbrains.annotations.Nullable()
        Object other) {
            if (this == other) {
                return true;
            }
            // Any MissingEndpoint counts as equal, because the class has no fields to compare;
            // null fails instanceof and yields false.
            if (!(other instanceof MissingEndpoint)) {
                return false;
            }
            return true;
        }
        
        @Override
        public int hashCode() {
            // The hash is constant, so equal objects always get the same hash, as the equals
            // contract requires.
            return 946606729;
        }
        
        @Override
        @org.jetbrains.annotations.NotNull()
        public String toString() {
            return "MissingEndpoint";
        }
    }
    
    /**
     * Obfuscation keys are missing.
     */
    @androidx.compose.runtime.internal.StabilityInferred(parameters = 1)
    public static final class MissingObfuscationKeys implements OpenVpnBlocker {
        @org.jetbrains.annotations.NotNull()
        public static final MissingObfuscationKeys INSTANCE = new MissingObfuscationKeys();
        public static final int $stable = 0;
        
        private MissingObfuscationKeys() {
        }
        
        @Override
        public boolean equals(@org.jetbrains.annotations.Nullable()
        Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof MissingObfuscationKeys)) {
                return false;
            }
            return true;
        }
        
        @Override
        public int hashCode() {
            // Fixed per class, like the other two blockers, so this singleton hashes the same way
            // every time.
            return -1697504349;
        }
        
        @Override
        @org.jetbrains.annotations.NotNull()
        public String toString() {
            return "MissingObfuscationKeys";
        }
    }
    
    /**
     * TLS keys are missing.
     */
    @androidx.compose.runtime.internal.StabilityInferred(parameters = 1)
    public static final class MissingTlsKeys implements OpenVpnBlocker {
        @org.jetbrains.annotations.NotNull()
        public static final MissingTlsKeys INSTANCE = new MissingTlsKeys();
        public static final int $stable = 0;
        
        private MissingTlsKeys() {
        }
        
        @Override
        public boolean equals(@org.jetbrains.annotations.Nullable()
        Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof MissingTlsKeys)) {
                return false;
            }
            return true;
        }
        
        @Override
        public int hashCode() {
            return -1941632485;
        }
        
        @Override
        @org.jetbrains.annotations.NotNull()
        public String toString() {
            // Returns the bare class name with no interface prefix, matching the other two
            // blockers.
            return "MissingTlsKeys";
        }
    }
}
