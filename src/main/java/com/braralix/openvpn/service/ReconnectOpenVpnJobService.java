/*
 * Reconnects an OpenVPN tunnel in the background as a Firebase JobDispatcher job, driven by the
 * saved settings. scheduleJob queues the job only while the user has not disconnected manually and
 * the stored connection type is 1 or 2, and onStartJob checks the same rule again when the job
 * fires. With a network present, onStartConnection builds a ConnectionModelImpl with this service
 * as its listeners, and a finished OpenVPN profile reaches vpnStateChange with protocol 3. Without
 * a network the job schedules itself again, and a cancelled permission result removes it by its
 * tag.
 */
package com.braralix.openvpn.service;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.firebase.jobdispatcher.Constraint;
import com.firebase.jobdispatcher.FirebaseJobDispatcher;
import com.firebase.jobdispatcher.GooglePlayDriver;
import com.firebase.jobdispatcher.Job;
import com.firebase.jobdispatcher.JobParameters;
import com.firebase.jobdispatcher.JobService;
import com.firebase.jobdispatcher.Trigger;
import com.braralix.openvpn.ConnectVpnListener;
import com.braralix.openvpn.models.ConnectionModelImpl;
import com.braralix.openvpn.presenter.ConnectionPresenterImpl;
import com.braralix.openvpn.until.Connectivity;
import com.braralix.openvpn.vpn_start_manager.VpnStartManager;
import com.braralix.openvpn.vpn_start_manager.VpnStartManagerImpl;
import com.braralix.vpn.settings.Settings;

import timber.log.Timber;

public class ReconnectOpenVpnJobService extends JobService implements ConnectVpnListener {

    /**
     * Tag shared by scheduleJob and cancelJob; with setReplaceCurrent(true) a new schedule
     * replaces the pending job instead of adding a second one.
     */
    private static final String JOB_SERVICE_TAG = "ReconnectOpenVpnJobService";
    /**
     * Request code that onHandleResult acts on; any other code is only logged.
     */
    private static final int START_OPEN_VPN_PROFILE = 70;
    /**
     * Created anew on each connection attempt in onStartConnection; vpnStateChange reads it, so it
     * must run after that.
     */
    private ConnectionModelImpl mConnectionModel;
    /**
     * Set in onStartConnection before the network check; onHandleResult catches the
     * NullPointerException a call on it would throw while still unset.
     */
    private VpnStartManagerImpl mVpnStartManager;

    @Override
    public boolean onStartJob(JobParameters job) {
        Timber.i("onStartJob: %s", job);
        Settings settings = Settings.from(this);
        int protocol = settings.getConnectionType();

        // Same guard as scheduleJob, checked again when the job runs; a manual disconnect or any
        // other connection type cancels the pending job instead.
        if (!settings.isManuallyDisconnect() && (protocol == 1 || protocol == 2)) {
            onStartConnection();
        } else {
            cancelJob(this);
        }
        // False tells the dispatcher the job has no more work; the reconnect goes on through
        // listener callbacks, and a retry comes only from scheduleJob.
        return false;
    }

    @Override
    public boolean onStopJob(JobParameters job) {
        Timber.i("onStopJob: %s", job);
        // False: the dispatcher does not reschedule an interrupted job.
        return false;
    }

    @Override
    public void connectToVpn(String profile, int protocol) {
        Timber.i("connect profile: %s, protocol: %s", profile, protocol);

        // Only protocol 3, the value vpnStateChange passes for OpenVPN profiles, starts a
        // connection; other values are just logged.
        if (protocol == 3) {
            mVpnStartManager.connectOpenVpn(profile, new VpnStartManager.ActivityCallback() {
                @Override
                public void onStartActivityForResult(Intent intent, int requestCode) {
                    onHandleResult(requestCode, Activity.RESULT_OK, intent);
                }

                @Override
                public void onActivityResult(int requestCode, int resultCode, Intent data) {
                    onHandleResult(requestCode, resultCode, data);
                }

                @Override
                public void setResult(int resultCode, Intent data) {

                }

            });
        }
    }

    @Override
    public void disconnectFromVpn() {
    }

    @Override
    public boolean isConnectedToVpn() {
        return false;
    }

    private void onHandleResult(int requestCode, int resultCode, Intent data) {
        Timber.i("onHandleResult requestCode: %s, resultCode: %s, data: %s", requestCode, resultCode, data);

        // Example: request code 70 with RESULT_OK calls onActivityResult(1), and 70 with
        // RESULT_CANCELED cancels the job; any other result or request code does nothing beyond
        // the log.
        switch (requestCode) {
            case START_OPEN_VPN_PROFILE: {
                try {
                    if (resultCode == Activity.RESULT_OK) {
                        mVpnStartManager.onActivityResult(1);
                    } else if (resultCode == Activity.RESULT_CANCELED) {
                        cancelJob(this);
                    }
                } catch (NullPointerException ex) {
                    Timber.e(ex);
                }
                break;
            }
        }
    }

    private void onStartConnection() {
        Timber.i("onStartConnection");
        mVpnStartManager = new VpnStartManagerImpl(this);
        boolean isConnectedToNetwork = Connectivity.isConnected(this);

        // With no network, another attempt is queued 3 to 5 seconds out, to run once any network
        // is available, and no model is built.
        if (!isConnectedToNetwork) {
            scheduleJob(this);
        } else {
            mConnectionModel = new ConnectionModelImpl(this);
            // Both listeners are set before checkNetwork is called, so any callback it makes
            // already reaches this service.
            mConnectionModel.setGenerateListener(getOnStateReadinessVpnListener(this));
            mConnectionModel.setConnectVpnListener(this);
            mConnectionModel.checkNetwork(this);
        }
    }

    /**
     * Only onGenerateOpenVpnProfileFinish acts; every other callback just logs.
     */
    private ConnectionPresenterImpl.OnStateReadinessVpnListener getOnStateReadinessVpnListener(Context context) {
        return new ConnectionPresenterImpl.OnStateReadinessVpnListener() {

            @Override
            public void onGenerateOpenVpnProfileFinish(String profile) {
                Timber.i("onGenerateOpenVpnProfileFinish: " + profile);
                vpnStateChange(profile,
                        3);
            }

            @Override
            public void onGenerateIKev2ProfileFinish(String profile) {
                Timber.i("onGenerateIKev2ProfileFinish: " + profile);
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
            public void updateCurrentIp(String currentIp) {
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

    private void vpnStateChange(String config, int protocol) {
        Timber.i("vpnStateChange");
        // Registers this service as connect listener again, then passes the profile, the protocol
        // and whether the model reports a VPN as already running.
        mConnectionModel.setConnectVpnListener(this);
        boolean isConnected = mConnectionModel.isRunningVpn();
        mConnectionModel.connectionVpn(config, isConnected, protocol);
    }

    /**
     * Public entry point that queues the reconnect job, or cancels any pending one when the
     * settings rule out reconnecting.
     */
    public static void scheduleJob(Context context) {
        Timber.i("scheduleJob");
        Settings settings = Settings.from(context);
        FirebaseJobDispatcher dispatcher = new FirebaseJobDispatcher(new GooglePlayDriver(context));
        int protocol = settings.getConnectionType();

        if (!settings.isManuallyDisconnect() && (protocol == 1 || protocol == 2)) {
            Timber.i("Set job");
            Job myJob = dispatcher.newJobBuilder()
                    // the JobService that will be called
                    .setService(ReconnectOpenVpnJobService.class)
                    // uniquely identifies the job
                    .setTag(JOB_SERVICE_TAG)
                    // start between 3 and 5 seconds from now
                    .setTrigger(Trigger.executionWindow(3, 5))
                    // overwrite an existing job with the same tag
                    .setReplaceCurrent(true)
                    // constraints that need to be satisfied for the job to run
                    .setConstraints(
                            // only run on any network
                            Constraint.ON_ANY_NETWORK
                    )
                    .build();
            // mustSchedule throws when the dispatcher cannot schedule the job, instead of
            // returning a result code.
            dispatcher.mustSchedule(myJob);
        } else {
            Timber.i("Cancel job");
            cancelJob(context);
        }
    }

    /**
     * Cancels by tag, so it removes the pending job whichever path scheduled it; each call builds
     * a new dispatcher and keeps no state.
     */
    private static void cancelJob(Context context) {
        FirebaseJobDispatcher dispatcher = new FirebaseJobDispatcher(new GooglePlayDriver(context));
        dispatcher.cancel(JOB_SERVICE_TAG);
    }
}
