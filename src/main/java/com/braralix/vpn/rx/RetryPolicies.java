package com.braralix.vpn.rx;

import androidx.compose.runtime.internal.StabilityInferred;

import java.util.List;

import kotlin.collections.CollectionsKt;

import org.jetbrains.annotations.NotNull;

/**
 * Retry presets for network requests.
 */
@SuppressWarnings("unused")
@StabilityInferred(parameters = 0)
public final class RetryPolicies {
    /**
     * Only INSTANCE is ever created. The getters are instance methods and are reached through it.
     */
    private RetryPolicies() {
    }

    /**
     * Auth and shop requests. Exponential backoff 1s → 8s.
     */
    @NotNull
    private static final RetryPolicy AuthAndShop = new RetryPolicy(
            5,
            CollectionsKt.listOf(10000L, 15000L, 20000L, 30000L, 40000L),
            CollectionsKt.listOf(1000L, 2000L, 4000L, 8000L),
            500L,
            false,
            16,
            null
    );

    /**
     * Background requests.
     */
    @NotNull
    private static final RetryPolicy Background = new RetryPolicy(
            5,
            CollectionsKt.listOf(
                    45000L,
                    45000L,
                    45000L,
                    45000L,
                    45000L
            ),
            CollectionsKt.listOf(5000L, 10000L, 20000L, 40000L),
            5000L,
            true
    );

    /**
     * Code recovery requests.
     */
    @NotNull
    private static final RetryPolicy CodeRecovery = new RetryPolicy(
            5,
            CollectionsKt.listOf(
                    45000L,
                    45000L,
                    45000L,
                    45000L,
                    45000L
            ),
            CollectionsKt.listOf(5000L, 10000L, 20000L, 40000L),
            1000L,
            false,
            16,
            null
    );

    /**
     * First fetch and WireGuard config download.
     */
    @NotNull
    private static final RetryPolicy FirstFetchAndWgConfig = new RetryPolicy(
            5,
            CollectionsKt.listOf(
                    10000L,
                    20000L,
                    30000L,
                    40000L,
                    50000L
            ),
            CollectionsKt.listOf(2000L, 4000L, 8000L, 16000L),
            1000L,
            false,
            16,
            null
    );

    /**
     * PANEL AUTH.
     */
    @NotNull
    private static final RetryPolicy VpnPanelAuth = new RetryPolicy(
            6,
            CollectionsKt.listOf(
                    5000L,
                    10000L,
                    15000L,
                    15000L,
                    15000L,
                    30000L
            ),
            CollectionsKt.listOf(5000L, 5000L, 5000L, 5000L, 5000L),
            500L,
            false,
            16,
            null
    );

    /**
     * PANEL STAT.
     */
    @NotNull
    private static final RetryPolicy VpnPanelStat = new RetryPolicy(
            5,
            CollectionsKt.listOf(
                    10000L,
                    20000L,
                    30000L,
                    40000L,
                    50000L
            ),
            CollectionsKt.listOf(2000L, 4000L, 8000L, 16000L),
            500L,
            true
    );

    /**
     * PANEL SET.
     */
    @NotNull
    private static final RetryPolicy VpnPanelSet = new RetryPolicy(
            3,
            CollectionsKt.listOf(
                    10000L,
                    15000L,
                    20000L
            ),
            CollectionsKt.listOf(2000L, 4000L),
            500L,
            false,
            16,
            null
    );

    /**
     * Region probes — single attempt.
     */
    @NotNull
    private static final RetryPolicy RegionProbe = new RetryPolicy(
            1,
            CollectionsKt.listOf(3000L),
            CollectionsKt.emptyList(),
            0L,
            true
    );

    /**
     * Single attempt.
     */
    @NotNull
    private static final RetryPolicy SingleAttempt = new RetryPolicy(
            1,
            CollectionsKt.listOf(90000L),
            CollectionsKt.emptyList(),
            0L,
            true
    );

    /**
     * In every preset, the second list matches the attempt count and the backoff list has one
     * fewer entry. Keep that shape when editing. Here the backoff delays total 15000 ms.
     */
    public final @NotNull RetryPolicy getAuthAndShop() {
        return AuthAndShop;
    }

    /**
     * Background and CodeRecovery share the same lists and attempt count. They differ only in the
     * remaining arguments.
     */
    public final @NotNull RetryPolicy getBackground() {
        return Background;
    }

    public final @NotNull RetryPolicy getCodeRecovery() {
        return CodeRecovery;
    }

    /**
     * Backoff doubles from 2000 to 16000 ms, for a total of 30000 ms across four gaps.
     */
    public final @NotNull RetryPolicy getFirstFetchAndWgConfig() {
        return FirstFetchAndWgConfig;
    }

    /**
     * GeoIp has six attempts and the longest backoff chain among the presets. Its delays are
     * 1000+2000+4000+8000+16000 = 31000 ms.
     */
    public final @NotNull RetryPolicy getGeoIp() {
        return GeoIp;
    }

    /**
     * One attempt means the backoff list is empty, and the 0L matches it.
     */
    public final @NotNull RetryPolicy getRegionProbe() {
        return RegionProbe;
    }

    public final @NotNull RetryPolicy getSingleAttempt() {
        return SingleAttempt;
    }

    /**
     * Backoff is a flat 5000 ms repeated five times, 25000 ms in all, instead of growing.
     */
    public final @NotNull RetryPolicy getVpnPanelAuth() {
        return VpnPanelAuth;
    }

    /**
     * Three attempts with only two backoff entries, 2000 and 4000 ms.
     */
    public final @NotNull RetryPolicy getVpnPanelSet() {
        return VpnPanelSet;
    }

    public final @NotNull RetryPolicy getVpnPanelStat() {
        return VpnPanelStat;
    }

    /**
     * The constructor touches no preset, so GeoIp being declared after INSTANCE is harmless. The
     * getters read the fields at call time.
     */
    public static final @NotNull RetryPolicies INSTANCE = new RetryPolicies();
    /**
     * GeoIP lookups.
     */
    @NotNull
    private static final RetryPolicy GeoIp = new RetryPolicy(
            6,
            CollectionsKt.listOf(
                    2000L,
                    3000L,
                    4000L,
                    5000L,
                    6000L,
                    10000L
            ),
            CollectionsKt.listOf(1000L, 2000L, 4000L, 8000L, 16000L),
            500L,
            false,
            16,
            null
    );
    public static final int $stable = 8;
}
