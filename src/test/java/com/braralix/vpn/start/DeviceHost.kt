package com.braralix.vpn.start

import android.app.Application
import android.app.Service
import android.content.ComponentName
import android.content.ContentProvider
import android.content.Intent
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.VpnService
import android.os.ParcelFileDescriptor
import android.view.Choreographer
import androidx.compose.ui.platform.AndroidUiDispatcher
import com.app.xraylib.core.XrayCore
import com.app.xraylib.service.TProxyService
import de.blinkt.openvpn.api.ExternalOpenVPNService
import de.blinkt.openvpn.api.IOpenVPNAPIService
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowVpnService
import org.robolectric.util.ReflectionHelpers
import org.strongswan.android.logic.VpnStateService
import java.io.File
import java.nio.file.Files
import java.time.Duration
import kotlin.coroutines.ContinuationInterceptor

/** What a device does for the app by itself and Robolectric leaves to the test. */
object DeviceHost {

    /**
     * Starts the content providers of the manifest, as the system does when the app's process starts
     * (Robolectric does not): FirebaseInitProvider sets up the FirebaseApp that remote config needs.
     */
    fun startProviders(app: Application) {
        val info = app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PROVIDERS or PackageManager.GET_META_DATA)
        info.providers.orEmpty().forEach { provider ->
            Robolectric.buildContentProvider(Class.forName(provider.name).asSubclass(ContentProvider::class.java)).create(provider)
        }
    }

    /**
     * Frames come at their vsync time as the clock moves, as on a display: unpaused, each frame moves
     * the clock and posts the next one at once, so an endless animation (onboarding's setup gears, a
     * sheet's) keeps one idle() running forever.
     *
     * A new process has a Choreographer and a Compose main dispatcher with nothing pending. In
     * Robolectric both outlive a test on the main thread, and the frame or dispatch that an earlier
     * test's window had posted is dropped with the looper's queue: they would wait for it and never
     * run this test's compositions.
     */
    fun framesAtVsync() {
        val choreographer = Choreographer.getInstance()
        ReflectionHelpers.setField(choreographer, "mFrameScheduled", false)
        val receiver = ReflectionHelpers.getField<Any>(choreographer, "mDisplayEventReceiver")
        ReflectionHelpers.setField(receiver, "mHavePendingVsync", false)
        val compose = AndroidUiDispatcher.Main[ContinuationInterceptor] as AndroidUiDispatcher
        ReflectionHelpers.setField(compose, "scheduledTrampolineDispatch", false)
        ReflectionHelpers.setField(compose, "scheduledFrameDispatch", false)
        ShadowChoreographer.setPaused(true)
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16))
    }

    /**
     * The device's Wi-Fi reaches the internet (Robolectric's default network has no capabilities);
     * [validated]: the system has checked it, so work that needs a network may run.
     */
    fun online(app: Application, validated: Boolean = false) {
        val cm = app.getSystemService(ConnectivityManager::class.java)!!
        val caps = ShadowNetworkCapabilities.newInstance()
        shadowOf(caps).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        if (validated) shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, caps)
    }

    /** The device has no network. */
    fun offline(app: Application) {
        val cm = app.getSystemService(ConnectivityManager::class.java)!!
        shadowOf(cm).setActiveNetworkInfo(null)
        shadowOf(cm).setDefaultNetworkActive(false)
    }

    /**
     * The user has given the VPN consent, and the engines' services bind as the system binds them
     * (their binders registered for the intents the client uses). The Xray service is created only
     * when [xray] (connecting through it runs its natives, which the test must instrument); it is
     * returned then.
     */
    fun bindEngines(app: Application, xray: Boolean = false): TProxyService? {
        ShadowVpnService.setPrepareResult(null)
        bind(app, Intent(app, VpnStateService::class.java), VpnStateService::class.java)
        bind(app, Intent(IOpenVPNAPIService::class.java.name).setPackage(app.packageName), ExternalOpenVPNService::class.java)
        val tproxy = Intent(app, TProxyService::class.java)
        if (xray) return bind(app, tproxy, TProxyService::class.java)
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(tproxy, ComponentName(app, TProxyService::class.java), null)
        return null
    }

    /** A service of the app, created and bound as the system binds it for [intent]. */
    fun <T : Service> bind(app: Application, intent: Intent, type: Class<T>): T {
        val service = Robolectric.buildService(type, intent).create().get()
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent, ComponentName(app, type), service.onBind(intent))
        return service
    }

    /**
     * The Xray core binary where the package installer puts the app's native code: the XrayCore
     * stand-in, run by a launcher script installed as libcoreXray.so in the app's native library folder.
     */
    fun installXrayCore(app: Application) {
        val libDir = Files.createTempDirectory("lib").toFile()
        val java = File(System.getProperty("java.home"), "bin/java").path
        File(libDir, "libcoreXray.so").apply {
            writeText("#!/bin/sh\nexec \"$java\" -cp \"${System.getProperty("java.class.path")}\" ${XrayCore::class.java.name}\n")
            setExecutable(true)
        }
        app.applicationInfo.nativeLibraryDir = libDir.path
    }

    /** The TUN: the system side of VpnService.Builder. */
    @Implements(VpnService.Builder::class)
    class ShadowTunBuilder {
        @RealObject
        private lateinit var real: VpnService.Builder

        @Implementation
        fun addDnsServer(address: String): VpnService.Builder = real

        @Implementation
        fun addRoute(address: String, prefixLength: Int): VpnService.Builder = real

        @Implementation
        fun addAddress(address: String, prefixLength: Int): VpnService.Builder = real

        @Implementation
        fun establish(): ParcelFileDescriptor =
            TunFd(ParcelFileDescriptor.open(File.createTempFile("tun", null), ParcelFileDescriptor.MODE_READ_WRITE))
    }

    /**
     * The descriptor establish() gives: the TUN's number and its closing, which Robolectric's
     * ParcelFileDescriptor reaches through JDK internals that the JDK hides from reflection.
     */
    private class TunFd(file: ParcelFileDescriptor) : ParcelFileDescriptor(file) {
        override fun getFd(): Int = TUN_FD

        override fun close() = Unit
    }

    private const val TUN_FD = 42
}
