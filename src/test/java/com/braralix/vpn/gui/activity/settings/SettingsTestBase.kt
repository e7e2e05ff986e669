package com.braralix.vpn.gui.activity.settings

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import backend.BackendStandIn
import com.braralix.vpn.account.ComposeNodes
import com.braralix.vpn.data.repository.settings.getAccess
import com.braralix.vpn.settings.Settings
import com.braralix.vpn.core.di.ApplicationModule
import com.braralix.vpn.data.network.interceptor.GlitchTipFailureInterceptor
import com.braralix.vpn.data.network.interceptor.VpnSessionState
import com.braralix.vpn.data.network.services.common.ApplicationService
import com.braralix.vpn.data.repository.servers.ServersApiRepository
import com.braralix.vpn.gui.widget.GlanceVpnWidget
import com.braralix.vpn.rx.RetryPolicies
import dagger.hilt.android.EntryPointAccessors
import kotlinx.coroutines.runBlocking
import com.google.firebase.FirebaseApp
import org.junit.After
import org.junit.Before
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.util.ReflectionHelpers

/**
 * Settings jobs as the app opens them: the backend stand-in runs on this machine, a code and an
 * end date are stored (the state behind the access gate), and SettingsActivity is started with
 * the intent the main screen sends.
 */
abstract class SettingsTestBase {

    protected lateinit var backend: BackendStandIn
    protected val app get() = RuntimeEnvironment.getApplication()
    protected val settings: Settings get() = Settings.from(app)!!
    private val controllers = mutableListOf<ActivityController<SettingsActivity>>()

    @Before
    fun startBackend() {
        // What the manifest's FirebaseInitProvider does at a device's start; Robolectric starts no providers.
        if (FirebaseApp.getApps(app).isEmpty()) FirebaseApp.initializeApp(app)
        // Robolectric keeps the device-protected preferences between the tests of one run: each test starts afresh.
        settings.clearAll()
        backend = BackendStandIn.start()
        backend.pointAppAt(settings)
        settings.getAccess().accountKey = CODE
        settings.getAccess().endDateCertificate = (System.currentTimeMillis() / 1000 + 86_400).toString()
    }

    @After
    fun stopBackend() {
        // Sheets left open would keep their windows (and their frame callbacks) into the next test.
        controllers.forEach { c -> runCatching { c.get().dialogs().forEach { it.dismissAllowingStateLoss() }; ComposeNodes.idle(500) } }
        controllers.forEach { runCatching { it.pause().stop().destroy() } }
        ComposeNodes.idle(500)
        backend.stop()
    }

    /** The backend's server list fetched and stored by the app's own repository and manager. */
    protected fun storeServerList() = runBlocking {
        val interceptor = GlitchTipFailureInterceptor(object : VpnSessionState {
            override fun getVpnState() = "DISABLED"
            override fun getUserCode() = CODE
            override fun getActiveProtocol() = "ou"
            override fun getGeoRegion() = ""
            override fun getObfuscationInfo() = ""
        })
        val api = ApplicationModule().provideApplicationApi(ApplicationModule().provideRetrofit(settings, interceptor))
        val entity = ServersApiRepository(ApplicationService(settings, api, interceptor), settings)
            .fetchServers(CODE, "test", RetryPolicies.singleAttempt, "serverlist").getOrThrow()!!
        EntryPointAccessors.fromApplication(app, GlanceVpnWidget.GlanceProviderEntryPoint::class.java)
            .newServersManager().handleConfigListResponse(entity)
    }

    /** SettingsActivity as MainFragment.openSettingsScreen starts it. */
    protected fun openSettings(action: String? = null): SettingsActivity {
        val intent = Intent(app, SettingsActivity::class.java).putExtra("isFromWg", "false").setAction(action)
        val controller = Robolectric.buildActivity(SettingsActivity::class.java, intent).setup()
        controllers += controller
        ComposeNodes.idle(500)
        return controller.get()
    }

    /** Clicks the row labelled [text] and waits until [screen] is the visible settings screen. */
    protected inline fun <reified F : Fragment> SettingsActivity.open(text: String): F {
        waitUntil { ComposeNodes.hasText(this, text) }
        ComposeNodes.click(this, text)
        waitUntil { top() is F }
        return top() as F
    }

    protected fun SettingsActivity.top(): Fragment? =
        supportFragmentManager.findFragmentById(com.braralix.vpn.R.id.fragment_settings_container)

    /** The dialogs showing over the activity, in any fragment manager. */
    protected fun SettingsActivity.dialogs(): List<DialogFragment> {
        fun walk(fm: FragmentManager): List<DialogFragment> = fm.fragments.flatMap { f ->
            listOfNotNull((f as? DialogFragment)?.takeIf { it.isAdded }) + walk(f.childFragmentManager)
        }
        return walk(supportFragmentManager)
    }

    protected inline fun <reified D : DialogFragment> SettingsActivity.dialog(): D {
        waitUntil { dialogs().any { it is D } }
        return dialogs().filterIsInstance<D>().last()
    }

    protected fun waitUntil(timeoutMs: Long = 10_000, condition: () -> Boolean) {
        check(ComposeNodes.waitUntil(timeoutMs, condition)) { "condition not met within $timeoutMs ms" }
    }

    /** The next activity the app asked to start, waiting for background work. */
    protected fun nextStarted(timeoutMs: Long = 10_000): Intent? {
        var intent: Intent? = null
        ComposeNodes.waitUntil(timeoutMs) {
            intent = shadowOf(app).nextStartedActivity
            intent != null
        }
        return intent
    }

    /** Texts of the Compose content under [root] (a dialog's window, say). */
    protected fun textsIn(root: View): List<String> = nodesIn(root).flatMap { node ->
        node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } +
            listOfNotNull(node.config.getOrNull(SemanticsProperties.EditableText)?.text)
    }

    protected fun nodesIn(root: View): List<SemanticsNode> {
        fun roots(view: View): List<RootForTest> = when (view) {
            is RootForTest -> listOf(view)
            is ViewGroup -> (0 until view.childCount).flatMap { roots(view.getChildAt(it)) }
            else -> emptyList()
        }
        return roots(root).flatMap { it.semanticsOwner.getAllSemanticsNodes(true) }
    }

    /** Clicks the clickable node under [root] whose text is [text]. */
    protected fun clickIn(root: View, text: String) {
        val node = nodesIn(root).firstOrNull { it.clickableWithText(text) }
            ?: error("no clickable \"$text\" in ${textsIn(root)}")
        node.config[SemanticsActions.OnClick].action!!.invoke()
        ComposeNodes.idle()
    }

    /** Every window's root view, the top window last (a dialog and a sheet have windows of their own). */
    protected fun windows(): List<View> {
        val global = Class.forName("android.view.WindowManagerGlobal").getMethod("getInstance").invoke(null)
        @Suppress("UNCHECKED_CAST")
        return (ReflectionHelpers.getField<Any>(global, "mViews") as List<View>).toList()
    }

    /** Texts shown in any window. */
    protected fun shownTexts(): List<String> = windows().flatMap { textsIn(it) }

    /** Waits for [text] in any window and clicks it there, the topmost window first. */
    protected fun clickShown(text: String) {
        ComposeNodes.waitUntil { shownTexts().contains(text) }
        val root = windows().lastOrNull { w -> nodesIn(w).any { it.clickableWithText(text) } }
            ?: error("no clickable \"$text\" in ${shownTexts()}")
        clickIn(root, text)
    }

    /** Types [value] into the text field shown in the top window that has one. */
    protected fun typeShown(value: String) {
        ComposeNodes.waitUntil { windows().any { w -> nodesIn(w).any { it.config.getOrNull(SemanticsActions.SetText) != null } } }
        val field = windows().flatMap { nodesIn(it) }.last { it.config.getOrNull(SemanticsActions.SetText) != null }
        field.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(value))
        ComposeNodes.idle()
    }

    private fun SemanticsNode.clickableWithText(text: String) =
        config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text } &&
            config.getOrNull(SemanticsActions.OnClick) != null

    protected fun string(id: Int, vararg args: Any): String = app.getString(id, *args)

    companion object {
        const val CODE = "TEST-CODE-0001"
    }
}
