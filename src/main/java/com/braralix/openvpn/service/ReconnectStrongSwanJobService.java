/*
 * Reconnects an IKEv2 tunnel in the background as a Firebase JobDispatcher job, gated on the
 * stored connection type being 3. scheduleJob queues the job while the user has not disconnected
 * manually, and onStartJob checks that rule again before either starting an attempt or cancelling.
 * With a network present, a ConnectionModelImpl is built with this service as both listeners, and
 * a finished IKEv2 profile is passed to connectionVpn with protocol 2. Without a network the job
 * schedules itself again.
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
import com.braralix.openvpn.vpn_start_manager.VpnStartManagerImpl;
import com.braralix.vpn.settings.Settings;

import timber.log.Timber;

public class ReconnectStrongSwanJobService extends JobService implements ConnectVpnListener {

    /**
     * Tag used for scheduling and cancelling; it differs from the OpenVPN job's tag, so each job
     * replaces and cancels only itself.
     */
    private static final String JOB_SERVICE_TAG = "ReconnectStrongSwanJobService";
    /**
     * Request code 0 is the only one onHandleResult acts on.
     */
    private static final int START_IKEV2_PROFILE = 0;
    private ConnectionModelImpl mConnectionModel;
    private VpnStartManagerImpl mVpnStartManager;

    @Override
    public boolean onStartJob(JobParameters job) {
        Timber.i("onStartJob: %s", job);
        Settings settings = Settings.from(this);

        // Only connection type 3 reconnects here; any other type, or a manual disconnect, cancels
        // the pending job.
        if (!settings.isManuallyDisconnect() && settings.getConnectionType() == 3) {
            onStartConnection();
        } else {
            cancelJob(this);
        }
        // False: the job counts as finished once the attempt has started, and the rest happens in
        // callbacks.
        return false;
    }

    @Override
    public boolean onStopJob(JobParameters job) {
        Timber.i("onStopJob: %s", job);
        return false;
    }

    @Override
    public void connectToVpn(String profile, int protocol) {
        // Only logs the request; unlike the OpenVPN job, no connection is started from here.
        Timber.i("connect profile: %s, protocol: %s", profile, protocol);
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

        switch (requestCode) {
            case START_IKEV2_PROFILE: {
                // Example: request code 0 with RESULT_OK calls onActivityResult(2) and then
                // cancels the job; any other result leaves the job in place.
                if (resultCode == Activity.RESULT_OK) {
                    // If onActivityResult(2) throws a NullPointerException, cancelJob is skipped
                    // and the exception is dropped without a log.
                    try {
                        mVpnStartManager.onActivityResult(2);
                        cancelJob(this);
                    } catch (NullPointerException ex) {
                    }
                }
                break;
            }
        }
    }

    private void onStartConnection() {
        Timber.i("onStartConnection");
        mVpnStartManager = new VpnStartManagerImpl(this);
        boolean isConnectedToNetwork = Connectivity.isConnected(this);

        // With no network, scheduleJob queues a retry 3 to 5 seconds out, held until any network
        // is available.
        if (!isConnectedToNetwork) {
            scheduleJob(this);
        } else {
            mConnectionModel = new ConnectionModelImpl(this);
            mConnectionModel.setGenerateListener(getOnStateReadinessVpnListener(this));
            mConnectionModel.setConnectVpnListener(this);
            mConnectionModel.checkNetwork(this);
        }
    }

    /**
     * Only onGenerateIKev2ProfileFinish acts; every other callback just logs.
     */
    private ConnectionPresenterImpl.OnStateReadinessVpnListener getOnStateReadinessVpnListener(Context context) {
        return new ConnectionPresenterImpl.OnStateReadinessVpnListener() {

            @Override
            public void onGenerateOpenVpnProfileFinish(String profile) {
                Timber.i("onGenerateOpenVpnProfileFinish: " + profile);
            }

            @Override
            public void onGenerateIKev2ProfileFinish(String profile) {
                Timber.i("onGenerateIKev2ProfileFinish: " + profile);
                // Hands the IKEv2 profile on with protocol value 2.
                vpnStateChange(profile, 2);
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
        mConnectionModel.setConnectVpnListener(this);
        // Whether a VPN is already running is read just before connecting, so connectionVpn gets
        // the current state.
        boolean isConnected = mConnectionModel.isRunningVpn();
        mConnectionModel.connectionVpn(config, isConnected, protocol);
    }

    /**
     * Uses the same timing window and network constraint as the OpenVPN job; only the service
     * class, the tag and the type check differ.
     */
    public static void scheduleJob(Context context) {
        Timber.i("scheduleJob");
        Settings settings = Settings.from(context);
        FirebaseJobDispatcher dispatcher = new FirebaseJobDispatcher(new GooglePlayDriver(context));

        if (!settings.isManuallyDisconnect() && settings.getConnectionType() == 3) {
            Timber.i("Set job");
            Job myJob = dispatcher.newJobBuilder()
                    // the JobService that will be called
                    .setService(ReconnectStrongSwanJobService.class)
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
            // Throws when scheduling fails instead of failing silently.
            dispatcher.mustSchedule(myJob);
        } else {
            Timber.i("Cancel job");
            cancelJob(context);
        }
    }

    /**
     * Removes only the pending job with this class's tag, leaving the OpenVPN job alone.
     */
    private static void cancelJob(Context context) {
        FirebaseJobDispatcher dispatcher = new FirebaseJobDispatcher(new GooglePlayDriver(context));
        dispatcher.cancel(JOB_SERVICE_TAG);
    }
}
