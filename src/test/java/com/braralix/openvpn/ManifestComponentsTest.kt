package com.braralix.openvpn

import android.app.Activity
import android.app.Application
import android.app.Service
import android.content.BroadcastReceiver
import android.content.ContentProvider
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ServiceInfo
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * There is no manifest merger: each component the manifest declares must be a class of the build, of the kind it is
 * declared as, or Android fails when it starts it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ManifestComponentsTest {

    @Test(timeout = 60_000)
    fun everyDeclaredComponentIsABuiltClassOfItsKind() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val flags = PackageManager.GET_ACTIVITIES or PackageManager.GET_SERVICES or
            PackageManager.GET_RECEIVERS or PackageManager.GET_PROVIDERS
        val info = app.packageManager.getPackageInfo(app.packageName, flags)
        val declared = info.activities.orEmpty().map { it.name to Activity::class.java } +
            info.services.orEmpty().map { it.name to Service::class.java } +
            info.receivers.orEmpty().map { it.name to BroadcastReceiver::class.java } +
            info.providers.orEmpty().map { it.name to ContentProvider::class.java }
        val wrong = declared.filter { (name, kind) ->
            runCatching { !kind.isAssignableFrom(Class.forName(name)) }.getOrDefault(true)
        }
        assertEquals(emptyList<Any>(), wrong)
        assertTrue(declared.size > 30)
        // TProxyService calls startForeground with the special-use type, which the manifest must grant
        val xray = info.services.orEmpty().first { it.name == "com.app.xraylib.service.TProxyService" }
        assertEquals(ServiceInfo.FOREGROUND_SERVICE_TYPE_SPECIAL_USE, xray.foregroundServiceType)
    }

    @Test(timeout = 60_000)
    fun theIntentsThatReachTheAppFindTheirComponents() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val pm = app.packageManager
        fun services(intent: Intent) = pm.queryIntentServices(intent, PackageManager.GET_META_DATA).map { it.serviceInfo }
        fun receivers(intent: Intent) = pm.queryBroadcastReceivers(intent, PackageManager.GET_META_DATA).map { it.activityInfo }

        // VpnClientImp binds the OpenVPN API by its action within the app's own package
        val api = services(Intent("de.blinkt.openvpn.api.IOpenVPNAPIService").setPackage(app.packageName))
        assertEquals(listOf("de.blinkt.openvpn.api.ExternalOpenVPNService"), api.map { it.name })
        // the system binds the tile and the VPN services only under their permissions
        val tile = services(Intent("android.service.quicksettings.action.QS_TILE").setPackage(app.packageName)).single()
        assertEquals("android.permission.BIND_QUICK_SETTINGS_TILE", tile.permission)
        val vpn = services(Intent("android.net.VpnService").setPackage(app.packageName))
        assertTrue(vpn.isNotEmpty())
        assertTrue(vpn.all { it.permission == "android.permission.BIND_VPN_SERVICE" })
        // the home screen finds both widgets with their provider info
        val widgets = receivers(Intent("android.appwidget.action.APPWIDGET_UPDATE").setPackage(app.packageName))
        assertEquals(2, widgets.size)
        assertTrue(widgets.all { (it.metaData?.getInt("android.appwidget.provider") ?: 0) != 0 })
        // an update of the app reaches UpdateReceiver
        val replaced = receivers(Intent(Intent.ACTION_MY_PACKAGE_REPLACED).setPackage(app.packageName)).map { it.name }
        assertTrue(replaced.toString(), "com.braralix.vpn.recievers.UpdateReceiver" in replaced)
    }
}
