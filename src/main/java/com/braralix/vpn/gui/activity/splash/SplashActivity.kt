/*
 * Runs the splash screen: it saves an auth code from a matching deep link, applies the stored UI
 * language and hosts the splash navigation graph. baseInit loads settings, handles the launch
 * intent and then sets the layout. onCreate applies the language, binds the nav controller and
 * asks the view model to set up the referrer. onNewIntent repeats the deep-link handling for
 * intents that reach a running instance. handleLanguage reads mSettings, which only baseInit
 * assigns; if it is still null, every null-safe call is skipped and the locale stays English.
 */
package com.braralix.vpn.gui.activity.splash

import android.content.Intent
import android.content.res.Configuration
import android.net.Uri
import android.os.Bundle
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import com.braralix.vpn.R
import com.braralix.vpn.data.repository.settings.getAccount
import com.braralix.vpn.data.repository.settings.ui
import com.braralix.vpn.settings.Settings
import com.braralix.vpn.utils.NewLogHandler
import com.braralix.vpn.viewmodel.splash.ActivitySplashViewModel
import dagger.hilt.android.AndroidEntryPoint
import timber.log.Timber
import java.util.Locale

@AndroidEntryPoint
class SplashActivity : Hilt_SplashActivity() {

    /**
     * Nullable, assigned in baseInit and read only by handleLanguage.
     */
    private var mSettings: Settings? = null
    private val mViewModel: ActivitySplashViewModel by viewModels()

    private lateinit var mNavController: NavController

    /**
     * Stays English unless the stored language is "russian" or "ukrainian".
     */
    private var newLocale = Locale("en")
    /**
     * Overwritten with the code from each matching deep link.
     */
    private var code: String = ""

    /**
     * Deep-link handler for `hidemyname://auth?code=...`.
     *
     * The code is stored in Settings as prefCodeFromQr together with
     * isNeedToCheckCode=true, so that it gets checked later.
     */
    private fun handleIntent(intent: Intent?) {
        Timber.tag("DeepLinkAuth").d("handleIntent: action=${intent?.action} data=${intent?.data}")
        // The persistent log gets the redacted URI, while the Timber line above logs the raw data.
        NewLogHandler.write("DeepLinkAuth: handleIntent action=${intent?.action} data=${redactUri(intent?.data)}")
        val data = intent?.data ?: run {
            Timber.tag("DeepLinkAuth").d("handleIntent: no data URI in intent")
            return
        }
        Timber.tag("DeepLinkAuth").d("handleIntent: scheme=${data.scheme} host=${data.host}")
        if (data.scheme != "hidemyname" || data.host != "auth") {
            Timber.tag("DeepLinkAuth").d("handleIntent: URI does not match hidemyname://auth — skipping")
            return
        }
        val codeFromQr = data.getQueryParameter("code")
        // Only a star prefix and the first four characters reach the debug log; the persistent log
        // records just the length.
        Timber.tag("DeepLinkAuth").d("handleIntent: codeFromQr=${codeFromQr?.let { "***" + it.take(4) } ?: "null"}")
        NewLogHandler.write("DeepLinkAuth: deep link matched — codeFromQr ${if (codeFromQr != null) "present (len=${codeFromQr.length})" else "null"}")
        if (codeFromQr != null) {
            code = codeFromQr
            // Writes go through a new Settings on the application context rather than mSettings.
            val s = Settings(applicationContext)
            // The code and the check flag are set together, so a later check sees both.
            s.getAccount().codeFromQr = codeFromQr
            s.getAccount().needToCheckCode = true
            Timber.tag("DeepLinkAuth").d("handleIntent: saved prefCodeFromQr and isNeedToCheckCode=true")
            NewLogHandler.write("DeepLinkAuth: saved prefCodeFromQr to Settings, isNeedToCheckCode=true")
        } else {
            Timber.tag("DeepLinkAuth").w("handleIntent: 'code' param missing from URI")
            NewLogHandler.write("DeepLinkAuth: deep link matched but 'code' param missing from URI")
        }
    }

    /** Log-safe redaction: shows scheme, host, path and parameter names, but no values. */
    private fun redactUri(uri: Uri?): String {
        if (uri == null) {
            return "null"
        }
        val scheme = uri.scheme
        val host = uri.host
        val path = uri.path
        val base = "$scheme://$host${path ?: ""}"
        // queryParameterNames throws for opaque URIs such as mailto:x, and that case falls back to
        // an empty set.
        val names = runCatching { uri.queryParameterNames }.getOrNull() ?: emptySet()
        if (names.isEmpty()) {
            return base
        }
        return names.joinToString("&", prefix = "$base?") { "$it=***" }
    }

    override fun baseInit(savedInstanceState: Bundle?) {
        enableEdgeToEdge()
        mSettings = Settings.from(applicationContext)
        // The code is saved before the layout, and with it the nav host, is inflated.
        handleIntent(intent)
        setContentView(R.layout.activity_splash)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        handleLanguage()
        initNavController()
        mViewModel.initReferrer()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        handleIntent(intent)
    }

    /** The layout's nav host runs the activity_splash graph, starting at the splash fragment. */
    private fun initNavController() {
        // The unchecked cast throws if that id does not hold a NavHostFragment.
        val navHost = supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        mNavController = navHost.navController
    }

    private fun handleLanguage() {
        // Maps the device language to a stored name: "uk" becomes "ukrainian", and any other
        // language, such as "de", becomes "english".
        val defaultLanguage = when (Locale.getDefault().language) {
            "uk" -> "ukrainian"
            "ru" -> "russian"
            else -> "english"
        }

        // The default is written only when nothing is stored, so a saved choice is kept.
        if (mSettings?.ui?.language.isNullOrEmpty()) {
            mSettings?.ui?.language = defaultLanguage
        }
        if (mSettings?.ui?.language == "russian") {
            newLocale = Locale("ru")
        }
        if (mSettings?.ui?.language == "ukrainian") {
            newLocale = Locale("uk")
        }
        if (mSettings?.ui?.language == "english") {
            newLocale = Locale("en")
        }

        Locale.setDefault(newLocale)
        val config = Configuration()
        config.setLocale(newLocale)

        resources.updateConfiguration(config, resources.displayMetrics)

        // The application resources are updated too, so strings loaded through applicationContext
        // use the same locale.
        applicationContext.resources.updateConfiguration(config, applicationContext.resources.displayMetrics)
    }
}
