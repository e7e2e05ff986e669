/*
 * Home-screen widget receiver that starts or stops the VPN from widget taps and passes status
 * broadcasts to UpdateWidgetWorker to redraw the widget. Every broadcast first checks
 * CodeRemainController, and once the code has timed out any action is handled as a stop. A start
 * creates a ConnectionModelImpl whose profile-generation callbacks call vpnStateChange. The
 * receiver is also registered as the model's ConnectVpnListener; its connectToVpn runs
 * VpnStartManagerImpl for OpenVPN and sends the permission result through onHandleResult. A stop
 * posts a DisconnectVpnEvent and resets the stored connection state.
 */
package com.braralix.openvpn.gui.widget;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

import com.braralix.openvpn.ConnectVpnListener;
import com.braralix.openvpn.bus.events.DisconnectVpnEvent;
import com.braralix.openvpn.models.ConnectionModelImpl;
import com.braralix.openvpn.presenter.ConnectionPresenterImpl;
import com.braralix.openvpn.until.CodeRemainController;
import com.braralix.openvpn.until.Connectivity;
import com.braralix.openvpn.vpn_start_manager.VpnStartManager;
import com.braralix.openvpn.vpn_start_manager.VpnStartManagerImpl;
import com.braralix.vpn.settings.Settings;
import com.braralix.vpn.work.UpdateWidgetWorker;

import java.util.Arrays;

import me.drakeet.support.toast.ToastCompat;

import org.greenrobot.eventbus.EventBus;

import timber.log.Timber;

/**
 * Implementation of App Widget functionality.
 */
public class VpnConnectionAppWidget extends AppWidgetProvider implements ConnectVpnListener {
    /**
     * Request codes compared in onHandleResult: 0 resumes the manager with 2, and 70 resumes it
     * with 1.
     */
    private static final int START_IKEV2_PROFILE = 0;
    private static final int START_OPEN_VPN_PROFILE = 70;
    @Deprecated
    public static final String BUNDLE_DETAIL_STATUS = "detailstatus";
    /**
     * Extra key for the status string carried by ACTION_VPN_STATUS broadcasts.
     */
    public static final String BUNDLE_STATUS = "status";
    public static final String ACTION_VPN_START_CONNECTION = "com.braralix.openvpn.action.ACTION_VPN_START_CONNECTION";
    public static final String ACTION_VPN_STOP_CONNECTION = "com.braralix.openvpn.action.ACTION_VPN_STOP_CONNECTION";
    public static final String ACTION_VPN_STATUS = "com.braralix.openvpn.VPN_STATUS";
    public static final String ACTION_VPN_NEED_AUTHORIZATION = "com.braralix.openvpn.ACTION_VPN_NEED_AUTHORIZATION";

    /**
     * Set only by onStartConnection; vpnStateChange, connectToVpn and onHandleResult depend on
     * these fields being set first.
     */
    private ConnectionModelImpl mConnectionModel;
    private VpnStartManagerImpl mVpnStartManager;
    private Context mContext;

    @Override
    public void onEnabled(Context context) {
        super.onEnabled(context);
        Timber.i("onEnabled");
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        super.onReceive(context, intent);
        String action = intent.getAction();
        CodeRemainController controller = new CodeRemainController(context);
        // A timed-out code overrides every action, including start and status updates, and
        // disconnects instead.
        if (controller.isCodeTimeOut()){
            onStopConnection(context);
        } else {
            if (TextUtils.isEmpty(action)) {
                Timber.i("Touched without action");
            } else if (action.equals(ACTION_VPN_START_CONNECTION)) {
                Timber.i("Touched with action ACTION_VPN_START_CONNECTION");
                onStartConnection(context);
            } else if (action.equals(ACTION_VPN_STOP_CONNECTION)) {
                Timber.i("Touched with action ACTION_VPN_STOP_CONNECTION");
                onStopConnection(context);
            } else if (action.equals(ACTION_VPN_STATUS)) {
                Timber.i("onReceive: action VPN_STATUS");
                String vpnStatus = intent.getStringExtra(BUNDLE_STATUS);
                Timber.i("Vpn status: %s", vpnStatus);
                // The status string is passed to the worker unchanged, and a missing extra is
                // passed as null.
                UpdateWidgetWorker.Companion.startWork(context, vpnStatus);
            } else if (action.equals(ACTION_VPN_NEED_AUTHORIZATION)) {
                UpdateWidgetWorker.Companion.startWork(context, UpdateWidgetWorker.Status.NEED_AUTHORIZATION.name());
            }
        }
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        Timber.i("onUpdate ids: %s", Arrays.toString(appWidgetIds));
        Settings settings = Settings.from(context);
        String accountKey = settings.getAccountKey();
        // When an account key is stored, this method schedules nothing.
        if (TextUtils.isEmpty(accountKey)) {
            UpdateWidgetWorker.Companion.startWork(context, UpdateWidgetWorker.Status.NEED_AUTHORIZATION.name());
        }

    }

    @Override
    public boolean isConnectedToVpn() {
        return false;
    }

    @Override
    public void connectToVpn(String str, int type) {
        Timber.i("connect profile: %s, protocol: %s", str, type);
        // Only type 3, the tag vpnStateChange uses for OpenVPN profiles, is started here. Other
        // types, including the IKEv2 tag 2, are only logged.
        if (type == 3) {
            mVpnStartManager.connectOpenVpn(str, new VpnStartManager.ActivityCallback() {
                @Override
                public void onStartActivityForResult(Intent intent, int requestCode) {
                    if (intent != null) {
                        // A receiver context has no activity task, so the permission Intent needs
                        // FLAG_ACTIVITY_NEW_TASK. Because it is started without requesting a
                        // result, its result does not return to this callback.
                        mContext.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                        return;
                    }
                    // When there is no Intent to show, the request is treated as granted by
                    // passing result code -1, the RESULT_OK value that onHandleResult checks for.
                    onHandleResult(requestCode, -1, intent);
                }

                @Override
                public void onActivityResult(int requestCode, int resultCode, Intent data) {
                    onHandleResult(requestCode, resultCode, data);
                }

                @Override
                public void setResult(int resultCode, Intent intent) {

                }
            });
        }
    }

    @Override
    public void disconnectFromVpn() {
        Timber.i("disconnect");
    }

    private void onStartConnection(Context context) {
        Timber.i("onStartConnection");
        // The manager and context are stored for connectToVpn and onHandleResult, which run later
        // through callbacks.
        mVpnStartManager = new VpnStartManagerImpl(context);
        mContext = context;

        boolean isConnected = Connectivity.isConnected(context);
        // When offline, a toast is shown and no model is created.
        if (!isConnected) {
            ToastCompat.makeText(context, "No internet connection",
                    Toast.LENGTH_SHORT).show();
            return;
        }
        // This method calls no connect method itself; the connection proceeds only through the
        // listeners attached here.
        mConnectionModel = new ConnectionModelImpl(context);
        mConnectionModel.setGenerateListener(getOnStateReadinessVpnListener(context));
        mConnectionModel.setConnectVpnListener(this);

    }

    private void onStopConnection(Context context) {
        Timber.i("onStopConnection");
        // Posted on the default EventBus for its subscribers. The stored type 0, the
        // manual-disconnect flag and the reset start time record that the connection was stopped.
        EventBus.getDefault().post(new DisconnectVpnEvent(true));
        Settings settings = Settings.from(context);
        settings.setIntState("connected_vpn_type", 0);
        settings.saveManuallyDisconnect(true);
        settings.resetStartConnectionTime();
    }

    private ConnectionPresenterImpl.OnStateReadinessVpnListener getOnStateReadinessVpnListener(Context context) {
        return new ConnectionPresenterImpl.OnStateReadinessVpnListener() {
            @Override
            public void onGenerateOpenVpnProfileFinish(String profileConfiguration) {
                Timber.i("onGenerateOpenVpnProfileFinish: " + profileConfiguration);

                // Tag 3 marks an OpenVPN profile and tag 2 below marks an IKEv2 one; the tag
                // becomes the protocol argument of connectionVpn.
                vpnStateChange(profileConfiguration, context, 3);
            }

            @Override
            public void onGenerateIKev2ProfileFinish(String profileConfiguration) {
                Timber.i("onGenerateIKev2ProfileFinish: " + profileConfiguration);

                vpnStateChange(profileConfiguration, context, 2);
            }

            @Override
            public void onConnectionCreated() {
                Timber.i("onConnectionCreated");
            }

            @Override
            public void networkDisable() {
                Timber.i("networkDisable");
            }

            @Override
            public void updateCurrentIp(String ip) {
                Timber.i("updateCurrentIp");
            }

            @Override
            public void networkAbort() {
                Timber.i("networkAbort");
            }

            @Override
            public void waitingUpdate() {
                Timber.i("waitingUpdate");
            }
        };
    }

    private void vpnStateChange(String profileConfiguration, Context context, int vpnTag) {
        // Registers this receiver again before connecting, and passes the model's current running
        // state along with the profile.
        mConnectionModel.setConnectVpnListener(this);
        boolean connection = mConnectionModel.isRunningVpn();

        int protocol = vpnTag;
        mConnectionModel.connectionVpn(profileConfiguration, connection, protocol);
    }

    /**
     * Result code -1 is RESULT_OK. OpenVPN (request 70) succeeds only with it and then resumes the
     * manager with 1, while IKEv2 (request 0) with it resumes with 2. Any other combination is
     * ignored. A null manager raises NullPointerException, which is caught and logged.
     */
    protected void onHandleResult(int requestCode, int resultCode, Intent data) {
        Timber.i("onHandleResult requestCode: %s, resultCode: %s, data: %s", requestCode, resultCode, data);
        try {
            if (requestCode == START_OPEN_VPN_PROFILE) {
                if (resultCode != -1) {
                    return;
                }
                mVpnStartManager.onActivityResult(1);
            } else if (requestCode == START_IKEV2_PROFILE && resultCode == -1) {
                mVpnStartManager.onActivityResult(2);
            }
        } catch (NullPointerException e) {
            Timber.e(e);
        }
    }
}
