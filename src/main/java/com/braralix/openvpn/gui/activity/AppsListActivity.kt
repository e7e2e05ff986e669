/*
 * Lists installed apps and has a switch that sets whether all apps bypass the VPN, storing both
 * that flag and the allowed-package list in Settings. onCreate loads the saved list first, then
 * initUi sets the switch from the saved flag, then populateListApps hands every installed app and
 * that same allowedApps list to AllowedAppsAdapter. On each change, the switch listener adds or
 * removes this app's own package in the list and rewrites both saved values.
 */
package com.braralix.openvpn.gui.activity

import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.os.Bundle
import android.widget.CompoundButton
import android.widget.Switch
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.braralix.openvpn.R
import com.braralix.openvpn.gui.adapter.AllowedAppsAdapter
import com.braralix.openvpn.until.AppFonts
import com.braralix.openvpn.utils.AppsFlyerEventHelper
import com.braralix.vpn.settings.Settings
import timber.log.Timber

class AppsListActivity : AppCompatActivity(), CompoundButton.OnCheckedChangeListener {
    lateinit var mAllowedAppsAdapter: AllowedAppsAdapter
    lateinit var rvAllowedApps: RecyclerView
    lateinit var mSwitchAllowedApps: Switch
    /**
     * This is the same list object that onCheckedChanged edits and that initAPPSrv passes to the
     * adapter; it stays empty when Settings holds no list.
     */
    var allowedApps: ArrayList<String> = ArrayList()
    var mPreferencesUtils: Settings? = null
    lateinit var toolbar: Toolbar
    lateinit var title: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_allowed_apps)
        mPreferencesUtils = Settings.from(this)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        toolbar = findViewById(R.id.toolbar)
        title = findViewById(R.id.tvTitle)
        mSwitchAllowedApps = findViewById(R.id.swAppAllowed)
        // The listener is attached before initUi sets isChecked, so restoring a checked state
        // calls onCheckedChanged once, which re-saves both values.
        mSwitchAllowedApps.setOnCheckedChangeListener(this)
        mSwitchAllowedApps.setOnClickListener {}
        rvAllowedApps = findViewById(R.id.rvApps)
        if (mPreferencesUtils?.allowedApps != null) {
            allowedApps = mPreferencesUtils?.allowedApps!!
        }
        initUi()
        populateListApps()
        AppsFlyerEventHelper.onScreenView(this, APPS_FLYER_CONTENT_NAME)
    }

    /**
     * The stored flag is the inverse of the switch: checked saves false for all-apps-through-VPN,
     * and unchecked saves true.
     */
    override fun onCheckedChanged(buttonView: CompoundButton?, isAllAppsBypassingVpnConnection: Boolean) {
        mPreferencesUtils?.saveAllAppsWorkThroughVpnConnection(!isAllAppsBypassingVpnConnection)
        if (isAllAppsBypassingVpnConnection) {
            mSwitchAllowedApps.text = getText(R.string.text_switch_on)
            // The package is added only when it is not already in the list.
            if (!allowedApps.contains("com.braralix.openvpn")) allowedApps.add("com.braralix.openvpn")
        } else {
            mSwitchAllowedApps.text = getText(R.string.text_switch_off)
            allowedApps.remove("com.braralix.openvpn")
        }
        // The whole list is saved after each toggle, so Settings holds whatever allowedApps
        // contains after the add or remove above.
        mPreferencesUtils?.saveAllowedApps(allowedApps)
    }

    private fun initUi() {
        val typeFace = AppFonts.getOpenSansSemmibolt(this)
        mSwitchAllowedApps.typeface = typeFace
        // With no Settings object the flag defaults to true, so the switch is set unchecked.
        mSwitchAllowedApps.isChecked = !(mPreferencesUtils?.isAllAppsWorkThroughVpnConnection ?: true)
    }

    private fun populateListApps() {
        // MATCH_ALL asks the package manager for apps in any state, and every result is logged and
        // added, so the adapter gets the full list.
        val apps: MutableList<ApplicationInfo> = packageManager.getInstalledApplications(PackageManager.MATCH_ALL)
        val appsWithInternetPermission = ArrayList<ApplicationInfo>()
        for (packageInfo in apps) {
            Timber.d("Installed package: %s", packageInfo.packageName)
            appsWithInternetPermission.add(packageInfo)
        }
        initAPPSrv(appsWithInternetPermission)
        Timber.d("Total : %s", apps.size)
        Timber.d("Total with Internet permission: %s", appsWithInternetPermission.size)
    }

    private fun initAPPSrv(arr: ArrayList<ApplicationInfo>) {
        mAllowedAppsAdapter = AllowedAppsAdapter(arr, { appItem -> itemClick(appItem) }, this, allowedApps)
        rvAllowedApps.layoutManager = LinearLayoutManager(this)
        rvAllowedApps.adapter = mAllowedAppsAdapter
    }

    /**
     * This is passed to the adapter in initAPPSrv as its click callback; it changes no state.
     */
    private fun itemClick(appItem: ApplicationInfo) {
        Timber.d("clicked: %s", appItem.packageName)
    }

    companion object {
        private const val APPS_FLYER_CONTENT_NAME = "Applications list"
    }
}
