package com.braralix.vpn.utils

import android.content.Context
import android.content.res.Configuration
import java.util.Locale

/** Applies the app language to the default locale and to a context's resources. */
object LocaleHelper {
    @JvmStatic
    @Suppress("DEPRECATION")
    fun setLocale(context: Context, language: String): Context {
        val locale = Locale(language)
        Locale.setDefault(locale)
        val configuration = Configuration(context.resources.configuration)
        configuration.setLocale(locale)
        context.resources.updateConfiguration(configuration, context.resources.displayMetrics)
        return context
    }
}
