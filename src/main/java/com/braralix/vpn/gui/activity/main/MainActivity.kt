/*
 * Hosts the main VPN screen: it reads launch arguments into settings, places the main fragment,
 * and keeps the bound view in step with the view model's flows. baseInit sets up, in order,
 * settings, locale, layout, flow collection, an initialization timer, argument handling and the
 * update prompt, then clears webview folders in the background. The view model's model, connection
 * state, events and internet flows are collected while the activity is started. Each flow drives
 * binding updates, the connection timer, dialogs or navigation. The shared Settings object is
 * where launch arguments, network changes and timer bookkeeping are written; onDestroy undoes the
 * timer, the observer registration and the view model subscription.
 */
package com.braralix.vpn.gui.activity.main

import android.app.NotificationManager
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.provider.MediaStore
import androidx.activity.enableEdgeToEdge
import androidx.navigation.navArgs
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.braralix.core.VpnClient
import com.braralix.openvpn.R
import com.braralix.openvpn.databinding.ActivityMainNewBinding
import com.braralix.vpn.core.extensions.showDialogSafely
import com.braralix.vpn.data.repository.settings.getApi
import com.braralix.vpn.data.repository.settings.getLifecycle
import com.braralix.vpn.data.repository.settings.getObfuscation
import com.braralix.vpn.data.repository.settings.getSession
import com.braralix.vpn.data.repository.settings.getUi
import com.braralix.vpn.databinding.viewmodels.main.MainActivityModel
import com.braralix.vpn.domain.connection.LastConnectionStatus
import com.braralix.vpn.gui.activity.shop.ShopActivity
import com.braralix.vpn.gui.activity.splash.SplashActivity
import com.braralix.vpn.gui.fragments.main.MainFragment
import com.braralix.vpn.gui.views.dialogs.SingleActionDialog
import com.braralix.vpn.gui.views.dialogs.WarningDialog
import com.braralix.vpn.settings.Settings
import com.braralix.vpn.utils.NewLogHandler
import com.braralix.vpn.utils.ScreenshotObserver
import com.braralix.vpn.viewmodel.main.MainViewModel
import dagger.hilt.android.AndroidEntryPoint
import java.io.File
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timber.log.Timber

@Suppress("SameParameterValue", "RedundantOverride", "DEPRECATION")
@AndroidEntryPoint
class MainActivity : Hilt_MainActivity() {

    /**
     * Request code passed to requestPermissions; onRequestPermissionsResult only reacts to results
     * carrying this value.
     */
    private val PERMISSIONS_REQUEST_CODE = 100

    private lateinit var screenshotObserver: ScreenshotObserver

    /**
     * Launch arguments for this activity; they are read lazily, so a read error surfaces inside
     * handleNavArgs, where it is caught.
     */
    private val mArgs: MainActivityArgs by navArgs()

    /**
     * Assigned in baseInit; every flow collector, lifecycle callback and timer callback reads it,
     * so none of them may run before baseInit.
     */
    lateinit var mViewModel: MainViewModel
    lateinit var mBinding: ActivityMainNewBinding

    private var mSettings: Settings? = null

    /**
     * Replaced in baseInit with the view model's remote version.
     */
    private var version = MainActivityModel.VersionControl("", "")
    var timeout = false
    private var expired = false

    /**
     * Makes handleInternet skip the first value it receives, so the state written by handleNavArgs
     * is not overwritten by the flow's initial emission.
     */
    private var firstSessionStart = true

    var internet = true

    /**
     * Built once on first use and not synchronized, so it must only be touched from the main
     * thread.
     */
    private val mMainFragment: MainFragment by lazy(LazyThreadSafetyMode.NONE) {
        MainFragment.newInstance()
    }


    /**
     * One-shot 5000 ms countdown with 1000 ms ticks; ticks do nothing, and only onFinish matters.
     * Started in baseInit and cancelled in onDestroy.
     */
    val timer: CountDownTimer = object : CountDownTimer(5000, 1000) {
        override fun onTick(millisUntilFinished: Long) {}
        override fun onFinish() { checkModuleInitialized() }
    }

    /**
     * If the action is still INITIALIZING five seconds after start, it is forced to CONNECT; any
     * other state is left alone, so a finished initialization is not overwritten.
     */
    private fun checkModuleInitialized() {
        if (mViewModel.model.value?.actionState?.get() == MainActivityModel.Action.INITIALIZING) {
            mViewModel.model.value?.actionState?.set(MainActivityModel.Action.CONNECT)
        }
    }

    private fun checkPermissions() {
        // Storage permissions are requested only below API 29 (Q); on 29 and above the method
        // returns at once.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) return
        // Both permissions are requested together if either one is missing; any exception from the
        // request is swallowed.
        if ((checkSelfPermission(android.Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                    || checkSelfPermission(android.Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)
        ) {
            try {
                requestPermissions(
                    arrayOf(
                        android.Manifest.permission.READ_EXTERNAL_STORAGE,
                        android.Manifest.permission.WRITE_EXTERNAL_STORAGE
                    ),
                    PERMISSIONS_REQUEST_CODE
                )
            } catch (_: Exception) {
            }
        }
    }

    /**
     * Deletes subdirectories of the app data directory (the parent of filesDir) whose names
     * contain prefix; errors, including a missing parent, are ignored.
     */
    private fun clearDirFolderByPrefix(context: Context, prefix: String) {
        try {
            val parent = File(context.filesDir.parent)
            if (parent.exists() && parent.isDirectory) {
                val targets = parent.listFiles { f -> f.isDirectory && f.name.contains(prefix) }
                if (!targets.isNullOrEmpty()) {
                    for (dir in targets) deleteRecursively(dir)
                }
            }
        } catch (_: Exception) {

        }
    }

    /**
     * Same as clearDirFolderByPrefix but scans cacheDir; the match is a substring test, so
     * "webview" also matches a name like "my_webview_cache".
     */
    private fun clearFolderByPrefix(context: Context, prefix: String) {
        val cacheRoot = context.cacheDir
        if (cacheRoot.exists() && cacheRoot.isDirectory) {
            val targets = cacheRoot.listFiles { f ->
                f.isDirectory && f.name.contains(prefix)
            }
            if (!targets.isNullOrEmpty()) {
                for (dir in targets) {
                    deleteRecursively(dir)
                }
            }
        }
    }

    /**
     * Depth-first delete: children are removed before their parent, because File.delete fails on a
     * non-empty directory; each outcome is logged, and a failed child leaves its parent
     * undeletable.
     */
    private fun deleteRecursively(file: File) {
        if (file.isDirectory) {
            file.listFiles()?.forEach { deleteRecursively(it) }
        }
        if (file.delete()) {
            Timber.d("FolderCleaner: deleted %s", file.absolutePath)
        } else {
            Timber.w("FolderCleaner: could not delete %s", file.absolutePath)
        }
    }

    /**
     * Order matters: mSettings must exist before handleMainLanguage and handleNavArgs use it, and
     * the binding must exist before initFlows, whose collectors write to it.
     */
    override fun baseInit(savedInstanceState: Bundle?) {
        // Registered for all image URIs under external media (descendants included); it is
        // unregistered in onDestroy.
        screenshotObserver = ScreenshotObserver(contentResolver) {}

        contentResolver.registerContentObserver(
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
            true,
            screenshotObserver
        )

        mViewModel =
            ViewModelProvider(this, viewModelFactory).get(MainViewModel::class.java)

        mSettings = Settings(this)

        handleMainLanguage()

        enableEdgeToEdge()

        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_main_new)

        // Collectors only begin once the lifecycle reaches STARTED, so their first callbacks come
        // after baseInit has finished.
        initFlows()

        timer.start()
        handleNavArgs()

        version = mViewModel.getRemoteVersion()

        // When the view model reports an update is due, the dialog is shown and updateDialogOff is
        // called right away.
        if (mViewModel.isNeedToShowUpdate()) {
            showUpdateAvailableMessage()
            mViewModel.updateDialogOff()
        }

        // Run only on a fresh start; after recreation the restored fragment is kept.
        initializeView(savedInstanceState)
        // Above API 27, webview folders in the cache and data directories are removed on the IO
        // dispatcher so file deletion does not block the main thread.
        if (android.os.Build.VERSION.SDK_INT > 27) {
            lifecycleScope.launch(Dispatchers.IO) {
                this@MainActivity.clearFolderByPrefix(this@MainActivity, "webview")
                this@MainActivity.clearDirFolderByPrefix(this@MainActivity, "app_webview")
            }
        }

        checkPermissions()
    }

    /**
     * The update prompt has one action, which opens the store page through tryUpdate; the text
     * includes the remote changelog.
     */
    private fun showUpdateAvailableMessage() {
        val remoteVersion = mViewModel.getRemoteVersion()
        val dialog = SingleActionDialog()
        dialog.setTitle(this.getString(R.string.common_confirm))
        dialog.setDescription(
            this.getString(
                R.string.message_update_confirm, remoteVersion.changelog
            )
        )
        dialog.setPositiveText(this.getString(R.string.action_update))

        dialog.setOnPositive {
            tryUpdate()
        }
        this.showDialogSafely(dialog, "update_dialog")
    }

    /**
     * Update prompt with version and changelog, shown on the SHOW_TIMEOUT_UPDATE event; the
     * positive action repeats tryUpdate's store-then-web fallback inline, and the negative button
     * only has a label set.
     */
    private fun showTimeoutUpdateAvailableMessage() {
        val remoteVersion = mViewModel.getRemoteVersion()
        val dialog = WarningDialog()
        dialog.setTitle(this.getString(R.string.common_confirm))
        dialog.setDescription(
            this.getString(
                R.string.message_update_confirm_force, remoteVersion.version, remoteVersion.changelog
            )
        )
        dialog.setPositiveText(this.getString(R.string.action_update))
        dialog.setNegativeText(this.getString(R.string.action_close))
        dialog.setOnPositive {
            try {
                ContextCompat.startActivity(this, Intent(Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=com.braralix.openvpn")), Bundle.EMPTY)
            } catch (e: ActivityNotFoundException) {
                ContextCompat.startActivity(this, Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=com.braralix.openvpn")), Bundle.EMPTY)
            }

        }
        this.showDialogSafely(dialog, "timeoutUpdate")
    }

    /**
     * Tries the market: URI first; if no app handles it, ActivityNotFoundException switches to the
     * Play Store web page.
     */
    private fun tryUpdate() {
        try {
            ContextCompat.startActivity(this, Intent(Intent.ACTION_VIEW,
                Uri.parse("market://details?id=com.braralix.openvpn")), Bundle.EMPTY)
        } catch (e: ActivityNotFoundException) {
            ContextCompat.startActivity(this, Intent(Intent.ACTION_VIEW,
                Uri.parse("https://play.google.com/store/apps/details?id=com.braralix.openvpn")), Bundle.EMPTY)
        }
    }

    /**
     * Copies the launch flags into settings: session internet and API timeout are written for both
     * true and false. The fields internet, timeout and expired are only changed when their flag is
     * set, which for internet means false and for the others true.
     */
    private fun handleNavArgs() {
        try {
            if (!mArgs.isInternet) {
                internet = mArgs.isInternet
                mSettings?.getSession()?.internet = false
            } else {
                mSettings?.getSession()?.internet = true
            }

            if (mArgs.isTimeout) {
                timeout = mArgs.isTimeout
                mSettings?.getApi()?.timeout = true
            } else {
                mSettings?.getApi()?.timeout = false
            }

            // An expired code shows its dialog at once, while the activity is still being created.
            if (mArgs.isExpiredCode) {
                expired = mArgs.isExpiredCode
                showExpiredCodeMessage()
            }
        } catch (e: IllegalStateException) {
            Timber.i(e)
        }
    }

    /**
     * Dialog whose action opens ShopActivity; it is also shown on the SHOW_EXPIRED_CODE event.
     */
    internal fun showExpiredCodeMessage() {
        val title = getString(R.string.common_confirm)
        val description = getString(R.string.message_expired_discount)
        val action = getString(R.string.common_to_shop)
        val dialog = SingleActionDialog()
        dialog.setTitle(title)
        dialog.setDescription(description)
        dialog.setPositiveText(action)
        dialog.setOnPositive { dialog.startActivity(Intent(this, ShopActivity::class.java)) }
        this.showDialogSafely(dialog, "expired_dialog")
    }

    /**
     * A null savedInstanceState means a first launch; replacing on recreation would stack a second
     * MainFragment on the restored one.
     */
    private fun initializeView(savedInstanceState: Bundle?) {
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.activity_main_fragment_container, mMainFragment).commit()
        }
    }

    private fun initFlows() {
        lifecycleScope.launch {
            // Collectors run only while the activity is at least STARTED; they are cancelled on
            // stop and started again on the next start. Each flow has its own child coroutine so
            // one collector never blocks another.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    mViewModel.model.collect { renderModel(it) }
                }
                launch {
                    mViewModel.currentState.collect {
                        handleConnectionState(it)
                    }
                }
                launch {
                    mViewModel.events.collect {
                        handleEvents(it)
                    }
                }
                launch {
                    mViewModel.internet.collect {
                        handleInternet(it)
                    }
                }
            }
        }
    }

    /**
     * A null value takes the else branch and is treated like true. Example: emissions false,
     * false, true leave internet false, then true, because the first false is only used to clear
     * firstSessionStart.
     */
    private fun handleInternet(hasInternet: Boolean?) {
        if (hasInternet == false) {
            if (firstSessionStart) {
                firstSessionStart = false
                return
            }
            internet = false
            mSettings?.getSession()?.internet =
                false
            return
        } else {
            if (firstSessionStart) {
                firstSessionStart = false
                return
            }
            internet = true
            mSettings?.getSession()?.internet =
                true
        }
    }

    override fun onPause() {
        super.onPause()
        // Stops the optimal-server display while the screen is paused.
        mBinding.connectionInfo.stopShowingOptimalServer()
    }

    /**
     * Null and unlisted events are ignored.
     */
    private fun handleEvents(event: MainActivityModel.Event?) {
        when (event) {
            MainActivityModel.Event.SHOW_EXPIRED_CODE -> showExpiredCodeMessage()
            MainActivityModel.Event.OPEN_NOT_ACTIVATED -> {
                openNotActivatedState()
            }

            MainActivityModel.Event.RESTART -> restart()
            MainActivityModel.Event.SHOW_TIMEOUT_UPDATE -> {
                showTimeoutUpdateAvailableMessage()
            }

            MainActivityModel.Event.FINISH -> finish()
            else -> {}
        }
    }

    /**
     * For connection types 1 and 2 with a last status of Connected, the session start time is set
     * to the post time of this app's active notifications; with several notifications, the last
     * one iterated wins. No notifications means no change.
     */
    private fun setupTimer(context: Context) {
        val notificationService = ContextCompat.getSystemService(
            context,
            NotificationManager::class.java
        )
        notificationService?.activeNotifications?.forEach {
            val id = it.id
            val tag = it.packageName
            val timeStamp = it.postTime
            if (mSettings?.getObfuscation()?.connectionType == 2 ||
                mSettings?.getObfuscation()?.connectionType ==
                1
            ) {
                if (mSettings?.getSession()?.lastConnectionStatus == LastConnectionStatus.Connected) {
                    mSettings?.getSession()?.startConnectionTime = timeStamp
                }
            }
        }
    }

    override fun onResume() {
        Timber.i("MainActivity: onResume")
        // Runs before super.onResume, so the state refresh, start-time sync and expired-code check
        // happen on every resume, including the first.
        mViewModel.updateState()
        setupTimer(applicationContext)
        mViewModel.checkExpiredCode()
        super.onResume()
    }

    /**
     * Maps the stored language name to a locale; any other value, including none, falls back to
     * "en". The config is applied to both the activity and application resources so strings from
     * either context match.
     */
    private fun handleMainLanguage() {
        var locale = Locale("en")
        if (mSettings?.getUi()?.language == "russian") {
            locale = Locale("ru")
        }

        if (mSettings?.getUi()?.language == "ukrainian") {
            locale = Locale("uk")
        }

        if (mSettings?.getUi()?.language == "english") {
            locale = Locale("en")
        }

        Locale.setDefault(locale)
        val config = Configuration()
        config.setLocale(locale)
        resources.updateConfiguration(config, resources.displayMetrics)

        applicationContext.resources.updateConfiguration(
            config,
            applicationContext.resources.displayMetrics
        )
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == PERMISSIONS_REQUEST_CODE) {
            // The result of the all() check is not used.
            grantResults.all { it == PackageManager.PERMISSION_GRANTED }
        }
    }

    /**
     * Opens the not-activated screen in a cleared task with a fade transition; this activity is
     * not finished here.
     */
    private fun openNotActivatedState() {
        val intent = Intent(this, MainNotActivatedActivity::class.java).also { it.flags =
            Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP}
        startActivity(intent)
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
    }

    /**
     * Restarts the app from the splash screen and finishes this activity along with every activity
     * below it in the task.
     */
    fun restart() {
        val intent = Intent(this, SplashActivity::class.java).also {
            it.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        }
        startActivity(intent)
        finishAffinity()
    }

    /**
     * Keeps the connection timer in step with the VPN state: only CONNECTED starts it, and most
     * other states stop it, with two exceptions.
     */
    private fun handleConnectionState(state: VpnClient.State) {
        when (state) {
            is VpnClient.State.CONNECTING -> {
                // Connection type 4 keeps the timer running while connecting; every other type
                // stops it here.
                if (mSettings?.getObfuscation()?.connectionType == 4) {
                    // the timer keeps running for connection type 4
                } else {
                    NewLogHandler.write("Timer: stopped in connecting")
                    mBinding.connectionInfo.stopTimer()
                }
            }

            VpnClient.State.DISABLED -> {
                // The first DISABLED after appJustStartedForTimer is set only clears that flag and
                // leaves the timer running; later DISABLED states stop it.
                if (mSettings?.getSession()?.appJustStartedForTimer == false) {
                    NewLogHandler.write("Timer: stopped in disabled")
                    mBinding.connectionInfo.stopTimer()
                } else
                    mSettings?.getSession()?.appJustStartedForTimer = false
            }

            is VpnClient.State.CONNECTED -> {
                // The activity closes only when collapse is enabled and needToClose is set;
                // needToClose is then cleared, so a later reconnect does not close it again.
                // startTimer still runs after finish().
                if (mSettings?.getUi()?.collapseAfterConnection == true) {
                    if (mSettings?.getLifecycle()?.needToClose == true) {
                        NewLogHandler.write("Collapse enabled, collapsing")
                        finish()
                    }
                }
                mSettings?.getLifecycle()?.needToClose = false
                mBinding.connectionInfo.startTimer()
            }

            VpnClient.State.AUTH_FAILED -> {
                NewLogHandler.write("Timer: stopped in auth failed")
                mBinding.connectionInfo.stopTimer()
            }

            VpnClient.State.DISCONNECTING -> {
                NewLogHandler.write("Timer: stopped in disconnecting")
                mBinding.connectionInfo.stopTimer()
            }

            else -> {
                NewLogHandler.write("Timer: stopped in $state")
                mBinding.connectionInfo.stopTimer()
            }
        }
    }

    private fun renderModel(model: MainActivityModel) {
        // Assigning the model lets data binding refresh the layout from it.
        mBinding.run { this.model = model }
    }

    override fun onDestroy() {
        // Cancelling prevents onFinish from reaching mViewModel after destroy; the observer
        // registered in baseInit is released here too.
        timer.cancel()
        mBinding.connectionInfo.stopTimerWhileActive()
        mViewModel.unsubscribe()
        contentResolver.unregisterContentObserver(screenshotObserver)
        super.onDestroy()
    }
}
