/*
 * Holds a private IP refresh interval constant: 300000 ms, five minutes.
 */
package com.braralix.vpn.viewmodel.main;

public final class MainConnectionViewModelKt {
   private static final long IP_REFRESH_INTERVAL_MS = 300000L;
}
