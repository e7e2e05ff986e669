/*
 * Holds string constants for where a region was determined, PROBE and FALLBACK, along with
 * FALLBACK_REGION set to "ru". The private constructor leaves INSTANCE as the only object.
 */
package com.braralix.vpn.domain.region;

/**
 * Where the region was determined.
 */
@androidx.compose.runtime.internal.StabilityInferred(parameters = 1)
public final class RegionSource {
    @org.jetbrains.annotations.NotNull()
    public static final RegionSource INSTANCE = new RegionSource();
    @org.jetbrains.annotations.NotNull()
    public static final String PROBE = "probe";
    @org.jetbrains.annotations.NotNull()
    public static final String FALLBACK = "fallback";
    @org.jetbrains.annotations.NotNull()
    public static final String FALLBACK_REGION = "ru";
    public static final int $stable = 0;
    
    private RegionSource() {
    }
}
