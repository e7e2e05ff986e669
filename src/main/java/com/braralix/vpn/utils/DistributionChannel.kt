/*
 * Lists the build channels, each with a default server domain, an optional fixed group letter, a
 * store link and flags for rate prompts, APK installs and the store purchase flow.
 */
package com.braralix.vpn.utils

/**
 * Which distribution channel this build was produced for, and the per-channel behaviour it
 * gates.
 */
enum class DistributionChannel(
    val defaultDomain: String,
    val fixedGroupLetter: String?,
    /** Link used to open this app's store listing. */
    val storeUrl: String,
    val showsRateAppDialog: Boolean,
    val canInstallApk: Boolean,
    val usesStorePurchaseFlow: Boolean,
) {
    SITE(
        defaultDomain = "https://apk.channel-one.example/",
        fixedGroupLetter = "y",
        storeUrl = "market://details?id=",
        showsRateAppDialog = false,
        canInstallApk = true,
        usesStorePurchaseFlow = false,
    ),
    /**
     * The only channel with no fixed group letter, the only one using the store purchase flow, and
     * the only one that can't install APKs.
     */
    STORE(
        defaultDomain = "https://api.channel-two.example/",
        fixedGroupLetter = null,
        storeUrl = "market://details?id=",
        showsRateAppDialog = true,
        canInstallApk = false,
        usesStorePurchaseFlow = true,
    ),
    HUAWEI(
        defaultDomain = "https://api.channel-three.example/",
        fixedGroupLetter = "w",
        storeUrl = "https://appgallery.huawei.com/#/app/YOUR_APPGALLERY_APP_ID",
        showsRateAppDialog = true,
        canInstallApk = true,
        usesStorePurchaseFlow = false,
    );

    companion object {
        /**
         * Fixed to SITE, so the build's behaviour follows SITE's values until this line changes.
         */
        val current: DistributionChannel = SITE
    }
}
