package com.app.xraylib.service

import android.app.ActivityManager
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import android.content.pm.ServiceInfo
import android.net.IpPrefix
import android.net.ProxyInfo
import android.net.VpnService
import android.os.Build
import android.os.IBinder
import android.os.ParcelFileDescriptor
import android.util.Log

import androidx.annotation.Keep
import androidx.core.app.NotificationCompat

import com.app.xraylib.utils.TProxyUtils
import com.braralix.pushconfig.datastore.VpnResourceDatastore
import com.braralix.pushconfig.splittunnel.SiteSplitPlan
import com.google.gson.Gson

import java.io.BufferedReader
import java.io.BufferedWriter
import java.io.File
import java.io.FileOutputStream
import java.io.FileWriter
import java.io.IOException
import java.io.InputStreamReader
import java.io.InterruptedIOException
import java.net.HttpURLConnection
import java.net.Inet6Address
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.Proxy
import java.net.URL
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.atomic.AtomicInteger

import kotlin.system.exitProcess

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import org.json.JSONObject

class TProxyService : VpnService() {

    private val binder = object : IProxyService.Stub() {
        override fun startXray(
            localAdress: String,
            proxyPort: Int,
            xRayConfig: String,
            lanIP: String,
            notificationMsg: String,
            allowLocalNetwork: Boolean,
            vpnControlPoint: String,
            vpnRoutesJson: String,
            splitTunnelAppsJson: String,
            splitTunnelDisallowed: Boolean
        ) {
            // These fields must be set before startXray, because getVpnBuilder reads them while
            // building the tunnel.
            this@TProxyService.notificationMsg = notificationMsg
            this@TProxyService.splitTunnelAppsJson = splitTunnelAppsJson
            this@TProxyService.splitTunnelDisallowed = splitTunnelDisallowed
            xrayProxyAddress = localAdress

            // The site split plan is read once here and holds for the whole session.
            val plan = SiteSplitPlan.read(this@TProxyService)
            // getVpnBuilder also reads the plan, and it stays fixed until the next start.
            sitePlanForSession = plan

            val tproxyConf = TProxyUtils.getTproxyConf(
                port = proxyPort,
                proxyAddress = localAdress,
                tcp = plan.isFullTunnel,
                enabledCache = plan.isFullTunnel
            )
            this@TProxyService.startXray(tproxyConf, proxyPort, xRayConfig, lanIP, allowLocalNetwork, vpnControlPoint, vpnRoutesJson)
        }

        override fun stopXray() {
            this@TProxyService.stopXray()
        }

        override fun registerCallback(callback: IProxyCallback?) {
            this@TProxyService.callback = callback
            // This uses the same state mapping as notifyListeners, but reports it without touching
            // the notification.
            val vpnCurrentState =
                if (tunFd == null) {
                    "DISCONNECTED"
                } else {
                    if (!xRayCheckedStatus) {
                        "CONNECTING"
                    } else if (oldConnection) {
                        "CONNECTED_OLD_TYPE"
                    } else {
                        "CONNECTED"
                    }
                }
            // Report the current state to the newly registered callback.
            try {
                callback?.onStatusChanged(vpnCurrentState, "state on register")
            } catch (e: Exception) {
                Log.e(TAG, "registerCallback: error reporting state: ${e.message}")
            }
        }

        override fun unregisterCallback(callback: IProxyCallback?) {
            // The callback is cleared whatever argument is passed.
            this@TProxyService.callback = null
        }

        override fun sendPendingIntent(pendingIntent: PendingIntent?) {
            this@TProxyService.pendingIntent = pendingIntent
        }
    }

    private var baseTime: Long = 0

    private var callback: IProxyCallback? = null
    private var pendingIntent: PendingIntent? = null
    private var splitTunnelDisallowed = true

    override fun onBind(intent: Intent): IBinder {
        return binder
    }

    private fun getVpnBuilder(
        proxyPort: Int,
        serverIps: List<String>,
        directRoutes: List<String>,
        allowLocalNetwork: Boolean,
        vpnControlPoint: String,
        vpnRoutesJson: String
    ): VpnService.Builder {
        val apps = convertFromJson(splitTunnelAppsJson)
        val disallowed = splitTunnelDisallowed
        val fullTunnel = sitePlanForSession.isFullTunnel
        // Site split without the catch-all: only the selected sites enter the tunnel
        val onlySelected = !fullTunnel && sitePlanForSession.suppressCatchAll
        val siteFailopen = !fullTunnel && !sitePlanForSession.suppressCatchAll

        val builder = Builder().apply {
            setBlocking(false)
            setMtu(8500)

            // Full tunnel advertises the FakeDNS server, a site split that keeps
            // the catch-all advertises 1.1.1.1, an onlySelected split none.
            if (sitePlanForSession.isFullTunnel) {
                addDnsServer("198.18.0.2")
            } else if (siteFailopen) {
                addDnsServer("1.1.1.1")
            } else {
                Log.d(TAG, "SiteSplit: onlySelected — no DNS advertised")
            }

            // Parse VPN routes to inject
            val vpnRoutes = ArrayList<String>()
            if (vpnRoutesJson.isNotEmpty()) {
                try {
                    val jsonArray = org.json.JSONArray(vpnRoutesJson)
                    for (i in 0 until jsonArray.length()) {
                        vpnRoutes.add(jsonArray.getString(i))
                    }
                } catch (e: Exception) {
                    Log.e(TAG, "Failed to parse vpn routes: ${e.message}")
                }
            }

            val finalVpncp = vpnControlPoint.ifEmpty { "10.117.0.1" }

            // Split routes keep the LAN out of the tunnel when local network access is allowed
            Log.d(TAG, "DEBUG: allowLocalNetwork is currently: $allowLocalNetwork")

            if (onlySelected) {
                Log.d(TAG, "SiteSplit: onlySelected — catch-all skipped, ${sitePlanForSession.include.size} site routes")
            } else if (allowLocalNetwork) {
                var rejected = 0
                for (route in ROUTES_EXCLUDING_LAN) {
                    try {
                        addRoute(InetAddress.getByName(route[0]), route[1].toInt())
                    } catch (e: Exception) {
                        // A rejected route leaves a gap in the bypass but does not stop the VPN.
                        rejected++
                        Log.w(TAG, "Split route rejected: ${route[0]}/${route[1]}: ${e.message}")
                    }
                }
                Log.d(TAG, "Split routes applied, LAN bypassed ($rejected rejected)")
            } else {
                Log.d(TAG, "allowLocalNetwork is FALSE. Applying catch-all routes.")
                // Two /1 halves cover all of IPv4, and each is more specific than a /0 default
                // route.
                addRoute("0.0.0.0", 1)
                addRoute("128.0.0.0", 1)
            }

            if (sitePlanForSession.isFullTunnel) {
                // Route the fake-IP pool and the FakeDNS server into the TUN.
                try {
                    addRoute(InetAddress.getByName("240.0.0.0"), 4)
                    addRoute(InetAddress.getByName("198.18.0.2"), 32)
                } catch (e: Exception) {
                    Log.e(TAG, "Failed to route the fake-IP pool into the TUN: ${e.message}", e)
                }
            }

            val siteRoutesApplied = sitePlanForSession.applyTo(this, "1.1.1.1".takeIf { siteFailopen })
            if (onlySelected && !siteRoutesApplied) {
                // With every site route rejected nothing would reach the tunnel,
                // so the catch-all is restored.
                Log.e(TAG, "SiteSplit: every site route was rejected — restoring the catch-all")
                try {
                    addRoute("0.0.0.0", 1)
                    addRoute("128.0.0.0", 1)
                    addDnsServer("1.1.1.1")
                } catch (e: Exception) {
                    Log.e(TAG, "SiteSplit: catch-all restore failed: ${e.message}", e)
                }
            }

            // --- VPN CONTROL POINT ---
            // Added as an address and routed through the TUN.
            try {
                addAddress(finalVpncp, 32)
                addRoute(finalVpncp, 32)
            } catch (e: Exception) {
                Log.e(TAG, "Failed to add vpncp $finalVpncp: ${e.message}")
            }

            // Apply dynamic VPN routes from JSON
            for (route in vpnRoutes) {
                try {
                    // An entry without exactly one slash is skipped silently. A non-numeric or
                    // rejected prefix length throws and is logged.
                    val parts = route.split("/")
                    if (parts.size == 2) {
                        addRoute(parts[0], parts[1].toInt())
                    }
                } catch (e: Exception) {
                    Log.e(TAG, "Failed to add vpn route $route: ${e.message}")
                }
            }

            try {
                addRoute("198.18.0.1", 32)
                if (finalVpncp != "198.18.0.1") {
                    addAddress("198.18.0.1", 32)
                }
            } catch (e: Exception) {
                Log.e(TAG, "Failed to add FakeDNS route: ${e.message}")
            }


            // setHttpProxy exists from API 29 and is only set in full tunnel, pointing at the
            // local proxy port.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && sitePlanForSession.isFullTunnel) {
                setHttpProxy(ProxyInfo.buildDirectProxy("127.0.0.1", proxyPort))
            }

            if (disallowed) {
                for (app in apps) {
                    try {
                        addDisallowedApplication(app)
                    } catch (e: Exception) {
                        Log.e(TAG, "App $app not found")
                    }
                }
            } else {
                for (app in apps) {
                    try {
                        addAllowedApplication(app)
                    } catch (e: Exception) {
                        Log.e(TAG, "App $app not found")
                    }
                }
            }

            // excludeRoute is looked up reflectively; without it the older connection type is used.
            try {
                // getMethod throws NoSuchMethodException where excludeRoute does not exist (it is
                // public from API 33), and that lands in the fallback below.
                val method = this::class.java.getMethod("excludeRoute", IpPrefix::class.java)

                if (serverIps.isEmpty()) {
                    // An empty server list takes the same fallback as a missing excludeRoute, so
                    // the session runs as the older connection type.
                    throw IllegalStateException("no server IPs found in xray config")
                }

                for (ip in serverIps) {
                    try {
                        // A host name is resolved here by a DNS lookup, before the tunnel is up.
                        val inetAddress = InetAddress.getByName(ip)

                        val ipPrefix = IpPrefix(inetAddress, 32)
                        method.invoke(this, ipPrefix)
                    } catch (e: Exception) {
                        Log.w(TAG, "excludeRoute skipped for server ip $ip: ${e.message}")
                    }
                }

                // Direct-tagged prefixes are excluded from the tunnel; a malformed
                // entry is skipped on its own without aborting the loop.
                for (route in directRoutes) {
                    // The fake-IP pool is routed into the TUN above in full tunnel, and excluding
                    // it here would send fake addresses out on the real network.
                    if (route == "240.0.0.0/4") continue
                    val prefix = parseIpPrefix(route)
                    if (prefix == null) {
                        Log.w(TAG, "excludeRoute skipped, unparseable route $route")
                        continue
                    }
                    try {
                        method.invoke(this, prefix)
                    } catch (e: Exception) {
                        Log.w(TAG, "excludeRoute skipped for direct route $route: ${e.message}")
                    }
                }
                this@TProxyService.oldConnection = false
                // This runs inside the builder before establish(), so on a first start tunFd is
                // still null and the reported state is DISCONNECTED; the same holds for the
                // fallback message.
                notifyListeners("started on excludeRoute")
            } catch (e: Exception) {
                this@TProxyService.oldConnection = true
                // A Builder cannot mix allowed and disallowed apps, so this package is only
                // disallowed in disallowed mode. Without excludeRoute the server addresses cannot
                // be kept out of the tunnel, so this package's traffic is kept out instead.
                if (disallowed) {
                    // Fallback when excludeRoute is unavailable
                    addDisallowedApplication("com.braralix.openvpn")
                }
                notifyListeners("started on oldConnection")
            }
        }

        return builder
    }

    /**
     * Converts a JSON array string into a list of strings.
     */
    private fun convertFromJson(jsonString: String): List<String> {
        if (jsonString.isBlank()) return emptyList()
        val gson = Gson()
        val listType = object : com.google.gson.reflect.TypeToken<List<String>>() {}.type
        return try {
            // A literal "null" makes Gson return null; the !! then throws and the catch turns it
            // into an empty list, as for malformed JSON.
            gson.fromJson<List<String>>(jsonString, listType)!!
        } catch (e: Exception) {
            Log.e("test", "Failed to parse  SPLIT TUNNEL LIST")
            emptyList()
        }
    }

    private var tunFd: ParcelFileDescriptor? = null

    @Volatile
    private var xrayProcess: Process? = null

    private var notificationMsg: String = ""
    private var serviceScope: CoroutineScope? = null

    // split tunnel apps
    private var splitTunnelAppsJson: String = ""

    // xray proxy address
    private var xrayProxyAddress: String = "127.0.0.1"

    // Site split plan read at the start of the session.
    private var sitePlanForSession = SiteSplitPlan.FullTunnel
    private var xRayCheckedStatus = false
    private var oldConnection = false

    // Numbers each xray run; currentXrayInstanceId holds the latest one.
    private val xrayInstanceCounter = AtomicInteger(0)
    private var currentXrayInstanceId = 0

    // When set, the next xray exit is treated as a configuration reload and
    // does not stop the VPN.
    @Volatile
    private var reloadingRequested: Boolean = false

    override fun onCreate() {
        super.onCreate()
        createNotificationChannel()
        Log.d(TAG, "TProxyService created.")
        notifyListeners("TProxyService created.")
    }

    override fun onDestroy() {
        super.onDestroy()
        serviceScope?.cancel()
        serviceScope = null

        val memoryInfo = ActivityManager.MemoryInfo()
        val mi = getSystemService(ACTIVITY_SERVICE) as ActivityManager
        mi.getMemoryInfo(memoryInfo)
        // 1048576 is 1024 × 1024, so bytes become whole megabytes.
        val availableMegs = memoryInfo.availMem / 1048576L
        val totalMegs = memoryInfo.totalMem / 1048576L
        val lowMem = memoryInfo.lowMemory
        Log.d(TAG, "TProxyService destroyed. RAM: ${availableMegs}MB free / ${totalMegs}MB total, lowMemory=$lowMem")
        notifyListeners("TProxyService destroyed. RAM: ${availableMegs}MB free / ${totalMegs}MB total, lowMemory=$lowMem")

        // This ends the whole process after teardown, so companion state such as isLibraryLoaded
        // and the native library are set up afresh on the next start.
        exitProcess(0)
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // Any start other than ACTION_STOP promotes the service to foreground at once, before xray
        // is running.
        if (intent?.action != ACTION_STOP) {
            // startForeground can throw when the service is started from the
            // background; that must not crash the process.
            try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                    startForeground(1, buildNotification(false), ServiceInfo.FOREGROUND_SERVICE_TYPE_SPECIAL_USE)
                } else {
                    startForeground(1, buildNotification(false))
                }
            } catch (_: Throwable) {
                // swallowed on purpose
            }
        }
        // A stop intent goes straight to stopXray, even when nothing is running.
        if (intent?.action == ACTION_STOP) {
            this.stopXray()
        }
        return super.onStartCommand(intent, flags, startId)
    }

    /**
     * Handle stopService
     *
     * Safely closes the TUN interface descriptor (tunFd), clears the local reference,
     * stops the foreground service, and shuts down the native TProxyService.
     */
    private fun stopService() {
        // When tunFd is already null, the foreground removal and native stop are skipped, but
        // exit() still broadcasts and stops the service. A close that throws leaves tunFd set.
        tunFd?.let {
            try {
                it.close()
                tunFd = null
            } catch (e: Exception) {
                Log.d(TAG, "")
            }
            stopForeground(STOP_FOREGROUND_REMOVE)
            // An external function whose library failed to load throws UnsatisfiedLinkError, so
            // the native stop is guarded by isLibraryLoaded.
            if (isLibraryLoaded) TProxyStopService()
        }
        exit()
    }

    /**
     * Broadcast intent to notify the main app component that the service is stopping.
     */
    private fun exit() {
        val intent = Intent(ACTION_STOP)
        // Limiting the broadcast to the app's own package keeps other apps from receiving
        // ACTION_STOP.
        intent.setPackage(this.application.packageName)
        sendBroadcast(intent)
        stopSelf()
    }

    /**
     * Create Notification channel
     */
    private fun createNotificationChannel() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val resources = VpnResourceDatastore(this).resourcesProvider
            val serviceChannel = NotificationChannel(
                NOTIFICATION_CHANNEL,
                getString(resources.getNotificationName()),
                NotificationManager.IMPORTANCE_LOW,
            )

            serviceChannel.description = getString(resources.getNotificationDescription())
            serviceChannel.lockscreenVisibility = Notification.VISIBILITY_SECRET
            serviceChannel.setShowBadge(false)
            val manager = getSystemService(NotificationManager::class.java) ?: return
            manager.createNotificationChannel(serviceChannel)
        }
    }

    /**
     * Returns an [IpPrefix] from a textual route, or null when the text is not
     * a valid address or prefix. A bare address gets a host-length prefix.
     */
    private fun parseIpPrefix(route: String): IpPrefix? {
        return try {
            val slash = route.indexOf('/')
            if (slash < 0) {
                val address = InetAddress.getByName(route)
                IpPrefix(address, if (address is Inet6Address) 128 else 32)
            } else {
                IpPrefix(
                    InetAddress.getByName(route.substring(0, slash)),
                    route.substring(slash + 1).toInt(),
                )
            }
        } catch (_: Exception) {
            null
        }
    }

    // Pre-process: Extract IP addresses from the JSON config
    // and pass them to VpnService.Builder.excludeRoute()
    fun extractIpsFromJson(json: String): List<String> {
        return try {
            // Only vnext servers are collected, addresses are kept as written with host names
            // included, and a malformed config gives an empty list.
            val outbounds = JSONObject(json).optJSONArray("outbounds") ?: return emptyList()
            val ips = mutableListOf<String>()

            for (i in 0 until outbounds.length()) {
                val outbound = outbounds.optJSONObject(i) ?: continue
                val settings = outbound.optJSONObject("settings") ?: continue
                val vnext = settings.optJSONArray("vnext") ?: continue

                for (j in 0 until vnext.length()) {
                    val server = vnext.optJSONObject(j) ?: continue
                    val address = server.optString("address", "")
                    if (address.isNotEmpty()) ips.add(address)
                }
            }

            ips
        } catch (e: Exception) {
            emptyList()
        }
    }

    // Collects the "ip" prefixes of direct-tagged rules in routing.rules;
    // they are handed to excludeRoute() so their traffic stays off the tunnel.
    fun extractDirectRoutesFromJson(json: String): List<String> {
        return try {
            val routing = JSONObject(json).optJSONObject("routing") ?: return emptyList()
            val rules = routing.optJSONArray("rules") ?: return emptyList()
            val routes = mutableListOf<String>()

            for (i in 0 until rules.length()) {
                val rule = rules.optJSONObject(i) ?: continue
                // Only rules whose outboundTag is exactly "direct" count. Entries are kept as
                // written and filtered later by parseIpPrefix.
                if (rule.optString("outboundTag") != "direct") continue

                val ips = rule.optJSONArray("ip") ?: continue
                for (j in 0 until ips.length()) {
                    val route = ips.optString(j, "")
                    if (route.isNotEmpty()) routes.add(route)
                }
            }

            routes
        } catch (e: Exception) {
            emptyList()
        }
    }

    companion object {
        private const val NOTIFICATION_CHANNEL = "VpnServiceXray"
        private const val TAG = "VpnServiceXray"
        const val PRIORITY_DEFAULT = 0
        const val ACTION_STOP = "STOP"

        // Whether the hev-socks5-tunnel native library loaded. A failed load
        // must not crash the class initialization.
        private var isLibraryLoaded = false

        /**
         * The load runs once per process, when the companion is first used.
         */
        init {
            try {
                System.loadLibrary("hev-socks5-tunnel")
                isLibraryLoaded = true
            } catch (e: UnsatisfiedLinkError) {
                // Swallow the failure so the class can initialize; startService
                // reports it instead.
            }
        }

        /**
         * Fixed list of IPv4 routes that covers the public address space
         * while leaving the private LAN ranges (10/8, 172.16/12, 192.168/16)
         * outside the VPN tunnel.
         */
        private val ROUTES_EXCLUDING_LAN: Array<Array<String>> = arrayOf(
            arrayOf("0.0.0.0", "5"),
            arrayOf("8.0.0.0", "7"),
            arrayOf("11.0.0.0", "8"),
            arrayOf("12.0.0.0", "6"),
            arrayOf("16.0.0.0", "4"),
            arrayOf("32.0.0.0", "3"),
            arrayOf("64.0.0.0", "2"),
            arrayOf("128.0.0.0", "3"),
            arrayOf("160.0.0.0", "5"),
            arrayOf("168.0.0.0", "6"),
            arrayOf("172.0.0.0", "12"),
            arrayOf("172.32.0.0", "11"),
            arrayOf("172.64.0.0", "10"),
            arrayOf("172.128.0.0", "9"),
            arrayOf("173.0.0.0", "8"),
            arrayOf("174.0.0.0", "7"),
            arrayOf("176.0.0.0", "4"),
            arrayOf("192.0.0.0", "9"),
            arrayOf("192.128.0.0", "11"),
            arrayOf("192.160.0.0", "13"),
            arrayOf("192.169.0.0", "16"),
            arrayOf("192.170.0.0", "15"),
            arrayOf("192.172.0.0", "14"),
            arrayOf("192.176.0.0", "12"),
            arrayOf("192.192.0.0", "10"),
            arrayOf("193.0.0.0", "8"),
            arrayOf("194.0.0.0", "7"),
            arrayOf("196.0.0.0", "6"),
            arrayOf("200.0.0.0", "5"),
            arrayOf("208.0.0.0", "4")
        )

        /**
         * Native method to start the TProxy service, reading configuration from a file.
         * @param configPath Path to the tproxy.conf file.
         * @param tunFd The file descriptor of the established TUN interface.
         */
        @Keep
        @JvmStatic
        private external fun TProxyStartService(configPath: String, tunFd: Int)

        /**
         * Native method to query TProxy service traffic statistics.
         * @return LongArray containing the current traffic counters.
         */
        @Keep
        @JvmStatic
        private external fun TProxyGetStats(): LongArray

        /**
         * Native method to stop the TProxy service.
         */
        @Keep
        @JvmStatic
        private external fun TProxyStopService()
    }

    /**
     * Builds the persistent foreground notification: icon, channel, stop action
     * intent and a disconnect button.
     * @param withStats If false, the notification time is set to the connection check time.
     * @return The constructed Notification object.
     */
    private fun buildNotification(
        withStats: Boolean
    ): Notification {
        val vpnResources = VpnResourceDatastore(this).resourcesProvider
        val intentStop = Intent(this, TProxyService::class.java)
        intentStop.setAction(TProxyService.ACTION_STOP)
        val pendingIntentStop = PendingIntent.getService(
            this,
            0,
            intentStop,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )

        val builder: NotificationCompat.Builder = NotificationCompat.Builder(this, NOTIFICATION_CHANNEL)
            .setSmallIcon(vpnResources.getNotificationConnectedIcon())
            .setCategory(NotificationCompat.CATEGORY_SERVICE)
            .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)


        // With withStats false the chronometer counts from baseTime, which stays 0 until the first
        // successful check. With true the builder keeps its own creation time.
        if (!withStats) {
            builder.setWhen(baseTime)
        }

        builder.setUsesChronometer(true)
            .setOngoing(true)
            .setContentTitle(getString(vpnResources.getConnectedState()))
            .setContentText(notificationMsg)
            .addAction(
                vpnResources.getNotificationDisconnectIcon(),
                getString(vpnResources.getDisconnectButton()),
                pendingIntentStop)

        return builder.build()
    }

    /**
     * Handle showNotification
     *
     * Shows the foreground notification using the appropriate service type based on API level.
     * For Android 14 and above, specifies FOREGROUND_SERVICE_TYPE_SPECIAL_USE explicitly.
     */
    private fun showNotification() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            startForeground(
                1,
                buildNotification(true),
                ServiceInfo.FOREGROUND_SERVICE_TYPE_SPECIAL_USE
            )
        } else {
            // Fallback for older versions
            startForeground(1, buildNotification(true))
        }
    }

    /**
     * Handle notifyListeners
     *
     * Updates the service's internal status (Foreground or Disconnected),
     * sends state changes to the registered IPC callback and writes the message to the log file.
     * @param msg A short description message of the state change.
     */
    private fun notifyListeners(msg: String) {
        var state = "DISCONNECTED"
        // This is the one place that moves the service in and out of the foreground: without a
        // tunnel the notification is removed, and with one it is posted again.
        if (tunFd == null) {
            stopForeground(STOP_FOREGROUND_REMOVE)
            state = "DISCONNECTED"
        } else {
            if (tunFd != null && !xRayCheckedStatus) {
                state = "CONNECTING"
                showNotification()
            } else {
                if (oldConnection) {
                    state = "CONNECTED_OLD_TYPE"
                } else {
                    state = "CONNECTED"
                }
                showNotification()
            }
        }
        try {
            // A dead binder throws RemoteException here.
            callback?.onStatusChanged(state, msg)
        } catch (e: Exception) {
            // A dead callback is dropped instead of taking the service down.
            Log.w(TAG, "notifyListeners: callback is gone (${e.javaClass.simpleName})")
            callback = null
        }

        writeToLogFile(msg)
    }

    /**
     * Handle startService
     *
     * Establishes the VPN connection, writes configuration to tproxy.conf,
     * and starts the native TProxy service.
     * @param tproxyConf The content of tproxy.conf (provided by TProxyUtils).
     * @param vpnControlPoint The VPN Control Point
     * @param vpnRoutesJson JSON string of VPN routes
     */
    // A repeat start while a tunnel is already up is ignored.
    private fun startService(
        tproxyConf: String,
        proxyPort: Int,
        serverIps: List<String>,
        directRoutes: List<String>,
        allowLocalNetwork: Boolean,
        vpnControlPoint: String,
        vpnRoutesJson: String
    ) {
        // tunFd doubles as the tunnel-up flag, and stopService clears it only after a successful
        // close.
        if (tunFd != null) return
        tunFd = getVpnBuilder(proxyPort, serverIps, directRoutes, allowLocalNetwork, vpnControlPoint, vpnRoutesJson)
            .establish()
        if (tunFd == null) {
            val msg = "establish() returned null — VPN permission not granted or interrupted."
            Log.e(TAG, msg)
            notifyListeners(msg)
            stopXray()
            return
        }
        notifyListeners("Vpn established.")
        // The file is overwritten on every start (append is false), so no config from an earlier
        // session remains.
        val configFile = File(cacheDir, "tproxy.conf")
        try {
            configFile.createNewFile()
            FileOutputStream(configFile, false).use {
                it.write(tproxyConf.toByteArray(Charsets.UTF_8))
            }
        } catch (e: IOException) {
            Log.e(TAG, e.toString())
            notifyListeners("Error creating tproxy.conf file.")
            stopXray()
            return
        }
        // The native tunnel library may have failed to load; report it
        // instead of crashing.
        if (!isLibraryLoaded) {
            val msg = "TProxy library not available on this device."
            notifyListeners(msg)
            stopXray()
            return
        }
        tunFd?.let { fd ->
            val tunFdInt = fd.fd
            notifyListeners("Starting TProxyService.")
            TProxyStartService(configFile.absolutePath, tunFdInt)
            notifyListeners("TProxyService started")
        } ?: run {
            Log.e(TAG, "tunFd is null after establish()")
            notifyListeners("tunFd is null after establish()")
            stopXray()
        }
    }

    /**
     * Establishes the VPN TUN, starts TProxy and launches the Xray subprocess.
     *
     * Xray runs independently in a coroutine; if its connection check fails,
     * stopXray() is called to tear down the VPN.
     */
    private fun startXray(
        tproxyConf: String,
        proxyPort: Int,
        configXray: String,
        lanIp: String,
        allowLocalNetwork: Boolean,
        vpnControlPoint: String,
        vpnRoutesJson: String
    ) {
        if (tunFd != null) return
        notifyListeners("Starting Xray.")
        // Server IPs and direct routes from the Xray config are excluded from
        // the VPN tunnel via VpnService.Builder.excludeRoute().
        val serverIps = extractIpsFromJson(configXray)
        val directRoutes = extractDirectRoutesFromJson(configXray)

        // The run checks the connection over the network and blocks reading the core's output, so
        // it runs off the main thread.
        serviceScope = CoroutineScope(Job() + Dispatchers.IO)
        // On failure startService calls stopXray, which cancels and nulls serviceScope, so the
        // launch below does nothing and xray is never started.
        startService(tproxyConf, proxyPort, serverIps, directRoutes, allowLocalNetwork, vpnControlPoint, vpnRoutesJson)

        serviceScope?.launch {
            runXrayProcess(configXray, lanIp, proxyPort)
        }
    }

    /**
     * Launches and manages the Xray binary as a subprocess.
     *
     * Each call gets a unique instance ID so that the exit of an older instance
     * does not stop a newer one. Xray is started with the provided JSON
     * configuration written to its stdin. If checkXrayConnection() fails,
     * stopXray() is called.
     */
    private suspend fun runXrayProcess(configXray: String, lanIp: String, proxyPort: Int) {
        // This runs on the scope's IO dispatcher and is the only writer of
        // currentXrayInstanceId. The id is used for log labels only.
        currentXrayInstanceId = xrayInstanceCounter.incrementAndGet()
        val instanceId = currentXrayInstanceId
        val logPrefix = "[xray#$instanceId]"
        var process: Process? = null

        try {
            Log.d(TAG, "$logPrefix Attempting to start xray process.")
            notifyListeners("$logPrefix Attempting to start xray process.")
            val processBuilder = getProcessBuilder("${TProxyUtils.getNativeLibraryDir(applicationContext)}/libcoreXray.so")
            process = processBuilder.start()
            this@TProxyService.xrayProcess = process

            Log.d(TAG, "$logPrefix Writing config to xray stdin, ${configXray.length} bytes")
            // use closes stdin after the write, so xray sees end of input right after the config.
            process.outputStream.use { outStream ->
                outStream.write(configXray.toByteArray(Charsets.UTF_8))
                outStream.flush()
            }

            val reader = BufferedReader(InputStreamReader(process.inputStream))
            notifyListeners("$logPrefix Reading xray process output.")
            Log.d(TAG, "$logPrefix Reading xray process output.")
            checkXrayConnection(lanIp = lanIp, port = proxyPort, proxyAddress = xrayProxyAddress)

            var line: String?
            while (reader.readLine().also { line = it } != null) {
                Log.d(TAG, "$logPrefix xray process output: $line")
            }
            Log.d(TAG, "$logPrefix xray process output stream finished.")
            notifyListeners("$logPrefix xray process output stream finished.")
        } catch (e: InterruptedIOException) {
            Log.d(TAG, "$logPrefix Xray process reading interrupted.")
            notifyListeners("$logPrefix Xray process reading interrupted.")
        } catch (e: Exception) {
            Log.e(TAG, "$logPrefix Error executing xray", e)
            notifyListeners("$logPrefix Error executing xray: ${e.message}")
        } finally {
            // exitValue throws while the process is still running, and that is reported as
            // "unknown". "null" means the process never started.
            val exitCodeStr = process?.let { p ->
                try { p.exitValue().toString() } catch (_: Exception) { "unknown" }
            } ?: "null"
            Log.d(TAG, "$logPrefix Xray process exited with code: $exitCodeStr")
            notifyListeners("$logPrefix Xray process exited with code: $exitCodeStr")
            Log.d(TAG, "$logPrefix Xray process task finished.")
            notifyListeners("$logPrefix Xray process task finished.")

            // The Process object's identity decides whether this run is current, not the instance
            // number. stopXray clears xrayProcess before destroying it, so a run it ends always
            // takes the non-current branch.
            val isCurrentInstance = (this@TProxyService.xrayProcess === process)
            if (!isCurrentInstance) {
                Log.w(TAG, "$logPrefix Finishing task for an old xray process instance (current=#${currentXrayInstanceId}).")
                notifyListeners("$logPrefix Finishing task for an old xray process instance (current=#${currentXrayInstanceId}).")
            }

            // The first exit that sees the flag consumes it, whichever instance that is. The flag
            // is then cleared, so later exits stop the VPN again.
            if (reloadingRequested) {
                Log.d(TAG, "$logPrefix Xray process stopped due to configuration reload.")
                notifyListeners("$logPrefix Xray process stopped due to configuration reload.")
                reloadingRequested = false
            } else if (isCurrentInstance) {
                // The VPN only comes down if the process that just died is the
                // one the running tunnel is built on.
                Log.d(TAG, "$logPrefix Xray process exited unexpectedly or due to stop request. Stopping VPN.")
                notifyListeners("$logPrefix Xray process exited unexpectedly or due to stop request. Stopping VPN.")
                stopXray()
            } else {
                Log.w(TAG, "$logPrefix Old instance exited — not stopping the VPN, it belongs to a newer one.")
            }

            // A non-current run must not clear the reference, which belongs to the newer process.
            if (isCurrentInstance) {
                this@TProxyService.xrayProcess = null
                Log.d(TAG, "$logPrefix xrayProcess reference nulled.")
            }
        }
    }

    /**
     * Configures and returns the ProcessBuilder for the xray binary.
     *
     * XRAY_LOCATION_ASSET points xray at filesDir for its asset files, which is
     * also the working directory; stderr is merged into stdout.
     */
    private fun getProcessBuilder(binaryPath: String): ProcessBuilder {
        val filesPath = applicationContext.filesDir
        return ProcessBuilder(listOf(binaryPath)).apply {
            environment()["XRAY_LOCATION_ASSET"] = filesPath.path
            directory(filesPath)
            redirectErrorStream(true)
        }
    }

    /**
     * Checks connectivity through the Xray SOCKS proxy by requesting the
     * myip.php endpoint. Polls up to 3 times with 1-second delays.
     *
     * Success is read from the "xray" field of the JSON response. This is a
     * one-shot check at connection time only. If xRayCheckedStatus ends up
     * false, stopXray() is called.
     */
    suspend fun checkXrayConnection(lanIp: String, port: Int, proxyAddress: String = "127.0.0.1") {
        notifyListeners("checkXrayConnection called")
        // The worst case is three attempts of a 1 s delay plus 5 s connect and 5 s read, about 33
        // s. A 200 reply whose "xray" field is false or missing ends the loop at once without
        // retrying.
        var attempt = 0
        while (attempt < 3) {
            try {
                delay(1_000)


                val endpoint = "/myip.php"
                // lanIp is the host, but the request goes through the SOCKS proxy, so it only
                // succeeds if the proxy at proxyAddress:port forwards it.
                val urlString = "http://$lanIp$endpoint"

                val proxy = Proxy(
                    Proxy.Type.SOCKS,
                    InetSocketAddress(proxyAddress, port)
                )

                val connection = URL(urlString).openConnection(proxy) as HttpURLConnection
                connection.requestMethod = "GET"
                connection.connectTimeout = 5_000
                connection.readTimeout = 5_000

                val code = connection.responseCode
                if (code != HttpURLConnection.HTTP_OK) {
                    xRayCheckedStatus = false
                    attempt++
                    Log.d(TAG, "checkXrayConnection Error: $code")
                    notifyListeners("checkXrayConnection Error: $code")
                    continue
                }

                // Success path
                val response = connection.inputStream.bufferedReader().use { it.readText() }
                val json = JSONObject(response)
                xRayCheckedStatus = json.optBoolean("xray", false)
                // buildNotification(false) uses baseTime as the notification time.
                baseTime = System.currentTimeMillis()

                notifyListeners("Xray connection checked: $xRayCheckedStatus")
                Log.d(TAG, "Xray connection checked: $xRayCheckedStatus")
                break
            } catch (e: Exception) {
                if (e is CancellationException) throw e
                // A non-JSON body also lands here and uses up an attempt.
                attempt++
                xRayCheckedStatus = false
                Log.d(TAG, "checkXrayConnection Exception: ${e.message}")
                notifyListeners("checkXrayConnection Exception: ${e.message}")
            }
        }

        // The flag is false here after three failed attempts or a negative reply, and the tunnel
        // is then torn down.
        if (!xRayCheckedStatus) {
            Log.d(TAG, "checkXrayConnection failed")
            notifyListeners("checkXrayConnection failed")
            stopXray()
        }
    }

    fun writeToLogFile(text: String) {
        val logFile = File(filesDir, "xrayLogs.file")
        if (!logFile.exists()) {
            try {
                logFile.createNewFile()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }

        try {
            val buf = BufferedWriter(FileWriter(logFile, true))
            // Messages containing "no context" are not written, though the file is still opened
            // and closed.
            buf.use {
                if (!text.contains("no context")) {
                    buf.append(getTime() + "  ->  " + text)
                    buf.newLine()
                }
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    private fun getTime(): String {
        val now = Date(System.currentTimeMillis())
        // The format is day-month-year with 24-hour time, in the device locale.
        val df = SimpleDateFormat("dd-MM-yyyy HH:mm:ss", Locale.getDefault())
        return df.format(now)
    }

    /**
     * Stops Xray: cancels the CoroutineScope, destroys the xray process
     * and then tears down the VPN via stopService().
     */
    private fun stopXray() {
        // Resetting the check flag first makes the messages below report CONNECTING while tunFd is
        // still open, and DISCONNECTED once stopService has closed it.
        xRayCheckedStatus = false
        Log.d(TAG, "stopXray called with keepExecutorAlive=false")
        notifyListeners("stopXray called with keepExecutorAlive=false")
        // Cancelling the scope does not interrupt the blocking read in runXrayProcess; destroying
        // the process below is what ends it.
        serviceScope?.cancel()
        serviceScope = null
        Log.d(TAG, "CoroutineScope cancelled.")
        notifyListeners("CoroutineScope cancelled.")
        val process = xrayProcess
        // Nulling the reference before stopService makes the exiting xray run see itself as no
        // longer current, so its finally block does not call stopXray a second time.
        xrayProcess = null
        process?.destroy()
        stopService()
        Log.d(TAG, "Calling stopService (stopping VPN).")
        notifyListeners("Calling stopService (stopping VPN).")
    }
}
