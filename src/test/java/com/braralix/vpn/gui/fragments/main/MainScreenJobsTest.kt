package com.braralix.vpn.gui.fragments.main

import android.content.ClipboardManager
import android.content.Intent
import android.app.NotificationManager
import android.os.Looper
import com.braralix.vpn.R
import com.braralix.vpn.account.ComposeNodes
import com.braralix.vpn.core.di.ApplicationModule
import com.braralix.vpn.data.db.entities.QuickLink
import com.braralix.vpn.data.db.entities.convertToDb
import com.braralix.vpn.data.repository.QuickLinksRepository
import kotlinx.coroutines.runBlocking
import com.braralix.vpn.data.repository.settings.getApi
import com.braralix.vpn.data.repository.settings.getObfuscation
import com.braralix.vpn.data.repository.settings.getServers
import com.braralix.vpn.data.repository.settings.getSession
import com.braralix.vpn.data.repository.settings.getUi
import com.braralix.vpn.gui.activity.main.MainActivityArgs
import com.braralix.vpn.gui.activity.main.MainNotActivatedActivity
import com.braralix.vpn.gui.fragments.favourites.FavouritesFragment
import com.braralix.vpn.gui.views.dialogs.NotificationDialog
import com.braralix.vpn.gui.views.dialogs.RequestServerDialog
import com.braralix.vpn.gui.views.dialogs.ServerUnavailableDialog
import com.braralix.vpn.gui.views.dialogs.SingleActionDialog
import com.braralix.vpn.gui.views.dialogs.TempServerAddedDialog
import com.braralix.vpn.gui.views.dialogs.WarningDialog
import com.braralix.vpn.domain.startup.ApplicationDataFolders
import com.braralix.vpn.eventbus.RefreshServersEvent
import com.braralix.vpn.utils.AppUtilsImpl
import com.braralix.vpn.models.VpnStatus
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The main screen's jobs as MainActivity hosts them: each test starts the activity as the splash
 * does and drives the screen, or MainFragment and its view model the way the screen's callbacks do.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
class MainScreenJobsTest : MainScreenTestBase() {

    private fun launchWithList() {
        storeCode()
        launch()
        assertTrue("list ${vm.serverList.value.size} texts ${texts()}", waitUntil { vm.serverList.value.isNotEmpty() && texts().isNotEmpty() })
    }

    /** Opens the server sheet from the main screen's row, which names the chosen or the optimal server. */
    private fun openServerSheet() {
        val flagged = { (if (vm.optimalState.value) vm.selectedOptimalServer.value else vm.selectedServer.value)?.countryNameEn?.substringBefore(",") }
        assertTrue(waitUntil { flagged() != null && texts().any { it.startsWith(flagged()!!) } })
        click(flagged()!!)
    }

    private fun server(code: String) = vm.serverList.value.first { it.countryCode == code }.servers!!.first()

    @Test(timeout = 60_000)
    fun withoutCodeTheMainButtonOpensTheNotActivatedScreen() {
        launch()
        assertTrue(waitUntil { texts().isNotEmpty() })
        // Without access the button is a blank pill whose click leads to activation.
        val pill = nodes().first {
            it.config.getOrNull(SemanticsActions.OnClick) != null &&
                it.config.getOrNull(SemanticsProperties.Text).orEmpty().map { t -> t.text } == listOf("")
        }
        pill.config[SemanticsActions.OnClick].action!!.invoke()
        assertTrue(waitUntil { nextStarted()?.component?.className == MainNotActivatedActivity::class.java.name })
    }

    @Test(timeout = 90_000)
    fun mainButtonConnectsAndDisconnects() {
        launchWithList()
        click(app.getString(R.string.text_connect))
        assertTrue(waitUntil(30_000) { vm.uiVpnState.value == VpnStatus.Connected })
        assertTrue(waitUntil { texts().contains(app.getString(R.string.text_disconnect)) })
        click(app.getString(R.string.text_disconnect))
        assertTrue(waitUntil(30_000) { vm.uiVpnState.value == VpnStatus.Disconnected })
    }

    @Test(timeout = 60_000)
    fun mainButtonWithoutServersShowsTheProtocolError() {
        storeCode()
        backend.stop()
        launch()
        assertTrue(waitUntil { texts().isNotEmpty() })
        click(app.getString(R.string.text_connect))
        assertTrue(waitUntil { dialog("new auth warn") is SingleActionDialog })
        assertEquals(app.getString(R.string.error_open_vpn_udp_description), (dialog("new auth warn") as SingleActionDialog).description)
    }

    @Test(timeout = 90_000)
    fun mainButtonWithoutCertificatesShowsTheirError() {
        launchWithList()
        // The screen's own background fetch has put the certificates in place, so none lands after
        // they are gone and cannot be fetched again.
        assertTrue(waitUntil { AppUtilsImpl().isCertificationsExist() })
        backend.stop()
        ApplicationDataFolders.recreate(AppUtilsImpl())
        vm.onActionClicked(false)
        assertTrue(waitUntil(60_000) { dialog("missingCert") is WarningDialog })
        assertEquals(VpnStatus.Disconnected, vm.uiVpnState.value)
    }

    @Test(timeout = 60_000)
    fun serverSheetSortsAndChoosesACity() {
        launchWithList()
        // The row names the optimal server while optimal mode is on, the chosen one otherwise.
        val flagged = { (if (vm.optimalState.value) vm.selectedOptimalServer.value else vm.selectedServer.value)?.countryNameEn?.substringBefore(",") }
        assertTrue(waitUntil { flagged() != null && texts().any { it.startsWith(flagged()!!) } })
        val shown = flagged()!!
        click(shown)
        // The sheet lists the countries; the sort button steps through its orders.
        assertTrue(waitUntil { texts().containsAll(listOf("Germany", "Netherlands", "United States")) })
        clickDescribed(app.getString(R.string.accessibility_sort_priority))
        assertTrue(waitUntil { vm.serverSortState.value == SortState.Up })
        // A country of several cities opens them (the optimal server's row above may name the
        // same country); a city is chosen.
        click("Germany", last = true)
        assertTrue(waitUntil { texts().any { it.startsWith("Berlin") } })
        click("Berlin", last = true)
        assertTrue(waitUntil { settings.getServers().selectedServerId == 12L })
        assertTrue(waitUntil { vm.selectedServer.value?.countryCode == "DE" && !vm.optimalState.value })
    }

    @Test(timeout = 60_000)
    fun serverSheetSearchFindsACity() {
        launchWithList()
        openServerSheet()
        assertTrue(waitUntil { texts().containsAll(listOf("Netherlands", "United States")) })
        // A whole city name narrows the list to its country and that city.
        type("Berlin")
        assertTrue(waitUntil { ComposeNodes.layOutWindows(); texts().any { it.startsWith("Berlin ·") } && !texts().contains("Netherlands") })
        click("Berlin ·", last = true)
        assertTrue(waitUntil { settings.getServers().selectedServerId == 12L })
    }

    @Test(timeout = 60_000)
    fun optimalServerIsChosenAndAVanishedServerOffersItsReplacement() {
        launchWithList()
        vm.enableAutoSelect()
        // Turning optimal mode on connects to the optimal server.
        assertTrue(waitUntil(30_000) { vm.optimalState.value && vm.uiVpnState.value == VpnStatus.Connected })
        assertEquals(settings.getServers().nextRandomServerId, vm.selectedOptimalServer.value!!.idConfig)
        vm.onActionClicked(true)
        // The chosen server has left the list.
        settings.getServers().autoSelectServer = false
        settings.getServers().selectedServerId = 999L
        assertTrue(waitUntil { vm.uiVpnState.value == VpnStatus.Disconnected })
        vm.onActionClicked(false)
        assertTrue(waitUntil { dialog("new auth warn") is ServerUnavailableDialog })
        val replacement = (dialog("new auth warn") as ServerUnavailableDialog).replaceServer!!
        assertTrue(waitUntil { settings.getServers().selectedServerId == replacement.idConfig })
    }

    @Test(timeout = 60_000)
    fun aFreshServerListIsAnnouncedWithItsOptimalServerChosen() {
        // The stored optimal server as the screen is told of the fresh list, read where it is told.
        val announced = mutableListOf<Long>()
        val listener = object {
            @Subscribe(threadMode = ThreadMode.POSTING)
            fun onMessageEvent(event: RefreshServersEvent) { synchronized(announced) { announced.add(settings.getServers().nextRandomServerId) } }
        }
        EventBus.getDefault().register(listener)
        try {
            launchWithList()
            assertEquals(settings.getServers().nextRandomServerId, synchronized(announced) { announced.last() })
        } finally {
            EventBus.getDefault().unregister(listener)
        }
    }

    @Test(timeout = 90_000)
    fun favouritesAreAddedRemovedOpenedAndConnected() {
        launchWithList()
        val de = server("DE")
        // The star of its row in the server sheet.
        val city = de.countryNameEn!!.substringAfter(", ") + " ·"
        openServerSheet()
        click("Germany", last = true)
        assertTrue(waitUntil { ComposeNodes.layOutWindows(); texts().any { it.startsWith(city) } })
        val label = nodes().first { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text.startsWith(city) } }
        nodes().filter { n -> n.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty().contains(app.getString(R.string.string_add_to_favorite)) }
            .minBy { Math.abs(it.boundsInRoot.center.y - label.boundsInRoot.center.y) }
            .config[SemanticsActions.OnClick].action!!.invoke()
        assertTrue(waitUntil { vm.favoriteServers.value.any { it.idConfig == de.idConfig } })
        val nl = server("NL")
        vm.onSaveToFavorites(nl)
        assertTrue(waitUntil { vm.favoriteServers.value.size == 2 })
        vm.onSaveToFavorites(nl)
        assertTrue(waitUntil { vm.favoriteServers.value.map { it.idConfig } == listOf(de.idConfig) })

        click(app.getString(R.string.text_favourite_title))
        assertTrue(waitUntil { activity.supportFragmentManager.fragments.any { it is FavouritesFragment } })
        val favourites = activity.supportFragmentManager.fragments.filterIsInstance<FavouritesFragment>().first()
        assertTrue(waitUntil { favourites.mViewModel.favoriteServers.value.isNotEmpty() })
        // The favourites screen hands the chosen server to its view model, as its row does.
        favourites.mViewModel.onServerClick(favourites.mViewModel.favoriteServers.value.single())
        assertTrue(waitUntil(30_000) { vm.selectedServer.value?.idConfig == de.idConfig && vm.uiVpnState.value == VpnStatus.Connected })
    }

    @Test(timeout = 90_000)
    fun connectionDetailsShowAddressTrafficAndTimeAndCopyTheAddress() {
        launchWithList()
        vm.onActionClicked(false)
        assertTrue(waitUntil(30_000) { vm.uiVpnState.value == VpnStatus.Connected })
        assertTrue(waitUntil { vm.currentIp.value.isNotEmpty() && vm.currentInfoStatus.value != null })
        val started = vm.timer.value
        assertTrue(waitUntil(10_000) { vm.timer.value != started })
        fragment.onCopyIpAddress()
        val clipboard = app.getSystemService(ClipboardManager::class.java)!!
        assertEquals(vm.currentIp.value, clipboard.primaryClip!!.getItemAt(0).text.toString())
    }

    @Test(timeout = 60_000)
    fun ikev2ConnectCountsTheSessionTimeOnScreen() {
        settings.getObfuscation().connectionType = 3
        launchWithList()
        // The screen's own background fetch has put the IKEv2 certificates in place, so it is not
        // still unpacking them while the connect reads them.
        assertTrue(waitUntil { AppUtilsImpl().isIKev2CertificationsExist() })
        vm.onActionClicked(false)
        // The connect runs in the background while the main thread is busy; then the main thread
        // takes what the engines reported one task at a time, the background threads running between.
        Thread.sleep(1_000)
        repeat(100) { shadowOf(Looper.getMainLooper()).runOneTask(); Thread.sleep(10) }
        assertTrue(waitUntil(30_000) { vm.uiVpnState.value == VpnStatus.Connected })
        val time = Regex("\\d\\d:\\d\\d:\\d\\d")
        assertTrue(texts().toString(), waitUntil { texts().any { t -> time.find(t)?.value.let { it != null && it != "00:00:00" } } })
    }

    @Test(timeout = 90_000)
    fun exitAddressIsReplacedThroughThePanel() {
        launchWithList()
        vm.onActionClicked(false)
        assertTrue(waitUntil(30_000) { vm.uiVpnState.value == VpnStatus.Connected })
        // Connected, the app signs in to the in-tunnel panel and lists its private addresses.
        assertTrue(waitUntil(20_000) { vm.synchronizationState.value && vm.privateIps.value.isNotEmpty() })
        vm.tryReplaceIp("127.0.0.1")
        assertTrue(waitUntil(20_000) { backend.panelRoutes.isNotEmpty() && vm.loadingReplaceIp.value == null })
        assertTrue(backend.panelRoutes.first().contains("127.0.0.1"))
    }

    @Test(timeout = 60_000)
    fun refreshingTheServerListReportsSuccess() {
        launchWithList()
        vm.refreshServers(true)
        assertTrue(waitUntil(20_000) { dialog("successRefresh") is SingleActionDialog })
    }

    @Test(timeout = 60_000)
    fun missingCountryIsRequestedAndItsArrivalShown() {
        // The list of countries one may ask for comes with the remote config.
        settings.getServers().jsonRequestServers =
            """[{"name_en":"Canada","name_ru":"Canada","code":"CA"},{"name_en":"Germany","name_ru":"Germany","code":"DE"}]"""
        launchWithList()
        val canada = vm.serverList.value.first { it.countryCode == "CA" }
        assertTrue(canada.isServerTemp.get())
        fragment.onTempServerPressed(canada)
        idle()
        val request = dialog("TempServer") as RequestServerDialog
        request.onRequest!!.invoke()
        (request as androidx.fragment.app.DialogFragment).dismiss()
        idle()
        // Germany is in the list: once asked for, the next list shows it as added.
        vm.addRequestServer(vm.serverList.value.first { it.countryCode == "DE" })
        Thread.sleep(300)
        vm.fetchServerList()
        assertTrue(waitUntil { dialog("TempServer") is TempServerAddedDialog })
        assertEquals("DE", (dialog("TempServer") as TempServerAddedDialog).item!!.countryCode)
    }

    @Test(timeout = 60_000)
    fun quickLinkOpensItsAddress() {
        settings.getUi().quickLinksEnabled = true
        // A link stored as the quick-links settings store it.
        val db = ApplicationModule().provideDatabase(app)
        runBlocking { QuickLinksRepository(db.appInfoDao()).add(QuickLink("https://example.org/", "Example", true, null).convertToDb()) }
        db.close()
        launchWithList()
        assertTrue(waitUntil { vm.fastLinkState.value && vm.quickLinks.value.isNotEmpty() })
        // The row's item hands the link it shows to the screen.
        fragment.onQuickLinkClick(vm.quickLinks.value.single())
        val started = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, started.action)
        assertEquals("https://example.org/", started.dataString)
    }

    @Test(timeout = 60_000)
    fun notificationPromptShowsUntilPostponed() {
        shadowOf(app.getSystemService(NotificationManager::class.java)).setNotificationsEnabled(false)
        launchWithList()
        assertTrue(waitUntil { dialog("notification") is NotificationDialog })
        (dialog("notification") as NotificationDialog).onLater!!.invoke()
        assertFalse(vm.isNotificationTime())
    }

    @Test(timeout = 60_000)
    fun expiredCodeArgumentOffersTheShop() {
        storeCode()
        launch(MainActivityArgs.Builder().setIsExpiredCode(true).build())
        assertTrue(waitUntil { dialog("expired_dialog") is SingleActionDialog })
    }

    @Test(timeout = 60_000)
    fun timeoutAndNoInternetArgumentsReachTheSettings() {
        storeCode()
        launch(MainActivityArgs.Builder().setIsTimeout(true).setIsInternet(false).build())
        // The settings keep the timeout; the session's internet flag follows the live network
        // state from here on, the activity keeps what the splash found.
        assertTrue(settings.getApi().timeout)
        assertTrue(activity.timeout)
        assertFalse(activity.internet)
    }
}
