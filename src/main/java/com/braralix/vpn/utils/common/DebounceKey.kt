package com.braralix.vpn.utils.common

/** The debounce slots: calls under one key share one delay window. */
enum class DebounceKey {
    RegionProbeGlobal,
    RegionProbeRu,
    ServerList,
    GeoIpDisplay,
    GeoIpShop,
    GeoIpNetworkChange,
    GeoIpNetworkRecheck,
}
