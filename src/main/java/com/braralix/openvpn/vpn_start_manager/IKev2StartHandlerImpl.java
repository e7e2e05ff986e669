/*
 * Runs the VPN permission step for an IKEv2 connection and then starts the strongSwan
 * CharonVpnService. prepareVpnService asks VpnService.prepare for a consent intent. If one is
 * returned, it goes to the activity callback under request code 0; if none is needed, the callback
 * is told directly that request 0 succeeded. In both cases the profile bundle is kept in
 * mProfileInfo. onActivityResultReceived later starts the service in the foreground with that
 * bundle, so it must follow a prepareVpnService that got past the lockdown check.
 */
package com.braralix.openvpn.vpn_start_manager;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.VpnService;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.braralix.openvpn.R;
import com.braralix.openvpn.view.MainActivity;

import me.drakeet.support.toast.ToastCompat;

import org.strongswan.android.data.VpnProfile;
import org.strongswan.android.logic.CharonVpnService;

import timber.log.Timber;

class IKev2StartHandlerImpl implements IKev2StartHandler {

    public static final boolean USE_BYOD = true;
    /**
     * Request code for the consent activity; VpnStartManagerImpl.onActivityResultReceived sends id
     * 0 to the IKEv2 handler.
     */
    private static final int PREPARE_VPN_SERVICE = 0;

    private static final String PROFILE_NAME = "org.strongswan.android.MainActivity.PROFILE_NAME";
    private static final String PROFILE_REQUIRES_PASSWORD = "org.strongswan.android.MainActivity.REQUIRES_PASSWORD";
    private static final String PROFILE_RECONNECT = "org.strongswan.android.MainActivity.RECONNECT";

    private static final String DIALOG_TAG = "Dialog";

    public static final String EXTRA_VPN_PROFILE_ID = "org.strongswan.android.VPN_PROFILE_ID";
    public static final String START_PROFILE = "org.strongswan.android.action.START_PROFILE";

    public static final String CONTACT_EMAIL = "android@strongswan.org";
    /**
     * Serves as the Context for prepare, string lookup and the service start, and is also tested
     * for being an AppCompatActivity to choose between a dialog and a toast.
     */
    private final Context mContext;
    private VpnProfile vpnProfile;
    /**
     * Written by prepareVpnService once prepare has not thrown, and read by
     * onActivityResultReceived as the service extras.
     */
    private Bundle mProfileInfo;

    /**
     * Stays null when the two-argument constructor is used; prepareVpnService then neither
     * launches consent nor reports a result.
     */
    private VpnStartManager.ActivityCallback mActivityCallback;

    IKev2StartHandlerImpl(Context context, VpnProfile vpnProfile) {
        this.mContext = context;
        this.vpnProfile = vpnProfile;
    }

    IKev2StartHandlerImpl(Context context, VpnStartManager.ActivityCallback activityCallback, VpnProfile vpnProfile) {
        this.mContext = context;
        this.vpnProfile = vpnProfile;
        this.mActivityCallback = activityCallback;
    }

    @Override
    public void connect() {
        onVpnProfileSelected(vpnProfile);
    }

    @Override
    public void onActivityResultReceived() {
        Timber.i("onActivityResultReceived");
        Intent intent = new Intent(mContext, CharonVpnService.class);
        // Copies the bundle stored by prepareVpnService, so the service receives the profile that
        // was prepared there.
        intent.putExtras(mProfileInfo);
        // ContextCompat uses startForegroundService on API 26 and later, and startService before
        // that.
        ContextCompat.startForegroundService(mContext, intent);
    }

    // ------------------------------------ IKev2 Connection ---------------------------------------

    private void startVpnProfile(Bundle mProfileInfo) {
        Timber.i("startVpnProfile: %s", mProfileInfo);
        prepareVpnService(mProfileInfo);
    }


    @Override
    public void startVpnProfile(Intent launchIntent) {
        launchIntent.getLongExtra(EXTRA_VPN_PROFILE_ID, 0);
    }

    private void prepareVpnService(Bundle extras) {
        Timber.i("prepareVpnService: %s", extras);

        Timber.i("prepareVpnService: step 1");
        Intent intent;
        try {
            // prepare returns null when this app already holds VPN consent, and otherwise the
            // intent for the system consent screen.
            intent = VpnService.prepare(mContext);
        } catch (IllegalStateException ex) {
            // the VPN can't be prepared while the device is in lockdown mode
            if (mContext instanceof AppCompatActivity) {
                MainActivity.VpnNotSupportedError.showWithMessage((AppCompatActivity) mContext,
                        R.string.vpn_not_supported_during_lockdown);
            } else {
                ToastCompat.makeText(mContext,
                        mContext.getString(R.string.vpn_not_supported_during_lockdown),
                        Toast.LENGTH_SHORT).show();
            }
            return;
        }

        // Stored only after the lockdown check, so a throw from prepare leaves any earlier bundle
        // in place.
        mProfileInfo = extras;

        Timber.i("prepareVpnService: step 2");
        if (intent != null) {
            Timber.i("prepareVpnService: step 3");
            try {
                if (mActivityCallback != null) {
                    // The activity is expected to launch the consent intent and route its result
                    // back by request code 0.
                    mActivityCallback.onStartActivityForResult(intent, PREPARE_VPN_SERVICE);
                }
            } catch (ActivityNotFoundException ex) {
                // the device offers no activity to grant the VPN permission
                if (mContext instanceof AppCompatActivity) {
                    MainActivity.VpnNotSupportedError.showWithMessage((AppCompatActivity) mContext,
                            R.string.vpn_not_supported);
                } else {
                    ToastCompat.makeText(mContext,
                            mContext.getString(R.string.vpn_not_supported),
                            Toast.LENGTH_SHORT).show();
                }
            }
        } else {
            // user already granted permission to use VpnService
            if (mActivityCallback != null) {
                // Reports RESULT_OK with an empty intent, so the case where no consent is needed
                // continues down the same result path as a granted consent.
                mActivityCallback.onActivityResult(PREPARE_VPN_SERVICE, Activity.RESULT_OK, new Intent());
            }
        }
    }


    private void onVpnProfileSelected(VpnProfile profile) {
    }


    // ------------------------------------ IKev2 Connection ---------------------------------------
}
