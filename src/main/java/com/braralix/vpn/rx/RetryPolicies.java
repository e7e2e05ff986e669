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
     * Only INSTANCE is ever created. Kotlin callers read the public static presets, Java callers may
     * also use the getters through INSTANCE.
     */
    private RetryPolicies() {
    }

    /**
     * Auth and shop requests. Exponential backoff 1s → 8s.
     */
    @NotNull
    public static final RetryPolicy authAndShop = new RetryPolicy(
            5,
            CollectionsKt.listOf(10000L, 15000L, 20000L, 30000L, 40000L),
            CollectionsKt.listOf(1000L, 2000L, 4000L, 8000L),
            500L,
            false
    );

    /**
     * Background requests.
     */
    @NotNull
    public static final RetryPolicy background = new RetryPolicy(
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
    public static final RetryPolicy codeRecovery = new RetryPolicy(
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
            false
    );

    /**
     * First fetch and WireGuard config download.
     */
    @NotNull
    public static final RetryPolicy firstFetchAndWgConfig = new RetryPolicy(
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
            false
    );

    /**
     * PANEL AUTH.
     */
    @NotNull
    public static final RetryPolicy vpnPanelAuth = new RetryPolicy(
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
            false
    );

    /**
     * PANEL STAT.
     */
    @NotNull
    public static final RetryPolicy vpnPanelStat = new RetryPolicy(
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
    public static final RetryPolicy vpnPanelSet = new RetryPolicy(
            3,
            CollectionsKt.listOf(
                    10000L,
                    15000L,
                    20000L
            ),
            CollectionsKt.listOf(2000L, 4000L),
            500L,
            false
    );

    /**
     * Region probes — single attempt.
     */
    @NotNull
    public static final RetryPolicy regionProbe = new RetryPolicy(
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
    public static final RetryPolicy singleAttempt = new RetryPolicy(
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
        return authAndShop;
    }

    /**
     * background and codeRecovery share the same lists and attempt count. They differ only in the
     * remaining arguments.
     */
    public final @NotNull RetryPolicy getBackground() {
        return background;
    }

    public final @NotNull RetryPolicy getCodeRecovery() {
        return codeRecovery;
    }

    /**
     * Backoff doubles from 2000 to 16000 ms, for a total of 30000 ms across four gaps.
     */
    public final @NotNull RetryPolicy getFirstFetchAndWgConfig() {
        return firstFetchAndWgConfig;
    }

    /**
     * geoIp has six attempts and the longest backoff chain among the presets. Its delays are
     * 1000+2000+4000+8000+16000 = 31000 ms.
     */
    public final @NotNull RetryPolicy getGeoIp() {
        return geoIp;
    }

    /**
     * One attempt means the backoff list is empty, and the 0L matches it.
     */
    public final @NotNull RetryPolicy getRegionProbe() {
        return regionProbe;
    }

    public final @NotNull RetryPolicy getSingleAttempt() {
        return singleAttempt;
    }

    /**
     * Backoff is a flat 5000 ms repeated five times, 25000 ms in all, instead of growing.
     */
    public final @NotNull RetryPolicy getVpnPanelAuth() {
        return vpnPanelAuth;
    }

    /**
     * Three attempts with only two backoff entries, 2000 and 4000 ms.
     */
    public final @NotNull RetryPolicy getVpnPanelSet() {
        return vpnPanelSet;
    }

    public final @NotNull RetryPolicy getVpnPanelStat() {
        return vpnPanelStat;
    }

    /**
     * The constructor touches no preset, so geoIp being declared after INSTANCE is harmless. The
     * getters read the fields at call time.
     */
    public static final @NotNull RetryPolicies INSTANCE = new RetryPolicies();
    /**
     * GeoIP lookups.
     */
    @NotNull
    public static final RetryPolicy geoIp = new RetryPolicy(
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
            false
    );
    public static final int $stable = 8;
}
