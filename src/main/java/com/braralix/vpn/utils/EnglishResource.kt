package com.braralix.vpn.utils

import android.content.Context
import android.content.res.Configuration
import androidx.annotation.StringRes
import java.util.Locale

/**
 * Resolves [id] from the English resources, regardless of the locale currently in use.
 */
fun englishString(context: Context, @StringRes id: Int): String {
    val englishResources = Configuration(context.resources.configuration)
        .apply { setLocale(Locale.ENGLISH) }
        .let { context.createConfigurationContext(it).resources }
    return englishResources.getString(id)
}
