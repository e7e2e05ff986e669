/*
 * Base activity that rebuilds its context before attaching it: it picks a UI language from
 * settings or the system locale and applies that locale. It also clamps font scale to 0.5–1.0 and
 * density to 0.5–1.1 times the device's stable density. getResources repeats the same clamp on
 * every call and caches a resources object built from a clamped configuration, so configurations
 * seen after attach stay within range. Subclasses do their setup in baseInit, which onCreate calls
 * after the superclass onCreate.
 */
package com.braralix.vpn.core.platform.activity

import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.KeyEvent

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider

import com.braralix.vpn.data.repository.settings.getUi
import com.braralix.vpn.settings.Settings
import com.braralix.vpn.utils.AppLanguage
import com.braralix.vpn.utils.LocaleHelper

import java.util.Locale

import javax.inject.Inject

abstract class BaseActivity : AppCompatActivity() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    override fun attachBaseContext(newBase: Context) {
        val settings = Settings.from(newBase)
        var selectedLanguage = settings?.getUi()?.language
        // With no stored language, the system language maps to a settings name; any language other
        // than Russian or Ukrainian becomes English.
        if (selectedLanguage.isNullOrEmpty()) {
            val systemLang = Locale.getDefault().language
            selectedLanguage = when (systemLang) {
                "ru" -> "russian"
                "uk" -> "ukrainian"
                "en" -> "english"
                else -> "english"
            }
            settings?.getUi()?.language = selectedLanguage
        }
        // The locale comes from reading settings again, so when Settings.from returns null it is
        // English whatever the system language.
        val locale = Locale(
            when (settings?.getUi()?.language) {
                "russian" -> "ru"
                "ukrainian" -> "uk"
                "english" -> "en"
                else -> "en"
            },
        )
        val conf = Configuration(newBase.resources.configuration)
        conf.setLocale(locale)
        LocaleHelper.setLocale(newBase, locale.language)
        AppLanguage.set(locale.language)

        val minFontScale = 0.5f
        val maxFontScale = 1.0f
        val normalFontScale = conf.fontScale
        val clampedFontScale = normalFontScale.coerceIn(minFontScale, maxFontScale)
        conf.fontScale = clampedFontScale

        val minDensityScale = 0.5f
        val maxDensityScale = 1.1f
        val normalDensity = conf.densityDpi
        // Example: a stable density of 420 dpi gives a floor of 210 and a ceiling of 462, so 480
        // becomes 462.
        val newDensity = (DisplayMetrics.DENSITY_DEVICE_STABLE * minDensityScale).toInt()
        val maxDensity = (DisplayMetrics.DENSITY_DEVICE_STABLE * maxDensityScale).toInt()
        if (normalDensity < newDensity) {
            conf.densityDpi = newDensity
        } else if (normalDensity > maxDensity) {
            conf.densityDpi = maxDensity
        } else {
            conf.densityDpi = normalDensity
        }

        // The base context is replaced by one carrying the adjusted configuration, so resources
        // loaded through it use the new locale, font scale and density.
        val skeletonContext = newBase.createConfigurationContext(conf)
        super.attachBaseContext(skeletonContext)
    }

    // The hardware menu key is swallowed
    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        if (event.keyCode == KeyEvent.KEYCODE_MENU) return true
        return super.dispatchKeyEvent(event)
    }

    abstract fun baseInit(savedInstanceState: Bundle?)

    private var cachedResources: Resources? = null
    private var cachedFontScale: Float = 0f
    private var cachedDensityDpi: Int = 0

    override fun getResources(): Resources {
        val res = super.getResources()
        val config = res.configuration
        val targetFontScale = config.fontScale.coerceIn(0.5f, 1.0f)
        val targetDensity = config.densityDpi.coerceIn(
            (DisplayMetrics.DENSITY_DEVICE_STABLE * 0.5f).toInt(), // min
            (DisplayMetrics.DENSITY_DEVICE_STABLE * 1.1f).toInt(), // max
        )
        // Already within range: the cache is dropped and the framework's resources are returned as
        // they are.
        if (config.fontScale == targetFontScale && config.densityDpi == targetDensity) {
            cachedResources = null
            return res
        }
        // A new resources object is built only when none is cached or the clamped targets differ
        // from the cached ones.
        if (cachedResources == null ||
            cachedFontScale != targetFontScale ||
            cachedDensityDpi != targetDensity
        ) {
            val newConfig = Configuration(config).apply {
                fontScale = targetFontScale
                densityDpi = targetDensity
            }
            cachedResources = createConfigurationContext(newConfig).resources
            cachedFontScale = targetFontScale
            cachedDensityDpi = targetDensity
        }
        return cachedResources!!
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        baseInit(savedInstanceState)
    }
}
