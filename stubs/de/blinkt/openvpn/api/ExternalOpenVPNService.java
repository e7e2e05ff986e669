// Stand-in for the OpenVPN engine's bound API service (device code: the real one runs the native
// OpenVPN process). It starts the temporary profile that ProfileManager holds, checks that the
// profile can be used (a CA certificate, else startProfile throws; a remote server, credentials
// where the config asks for them, an UUID that matches) and reports WAIT, AUTH, CONNECTED or AUTH_FAILED / NOPROCESS to the registered
// status callbacks on the main thread; disconnect() reports EXITING then NOPROCESS. The session
// (its start and end) goes to VpnStatus; the app counts traffic itself through TrafficStats.
// Manifest: <service android:name="de.blinkt.openvpn.api.ExternalOpenVPNService" android:exported="false">
//   <intent-filter><action android:name="de.blinkt.openvpn.api.IOpenVPNAPIService"/></intent-filter></service>
package de.blinkt.openvpn.api;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.RemoteException;

import de.blinkt.openvpn.VpnProfile;
import de.blinkt.openvpn.core.ProfileManager;
import de.blinkt.openvpn.core.VpnStatus;

import java.util.concurrent.CopyOnWriteArrayList;

public class ExternalOpenVPNService extends Service {

    private final CopyOnWriteArrayList<IOpenVPNStatusCallback> callbacks = new CopyOnWriteArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private String runningUuid;

    private final IOpenVPNAPIService.Stub binder = new IOpenVPNAPIService.Stub() {
        @Override
        public void registerStatusCallback(IOpenVPNStatusCallback callback) {
            if (callback == null) return;
            callbacks.addIfAbsent(callback);
            String uuid = runningUuid;
            post(uuid, uuid != null ? "CONNECTED" : "NOPROCESS", "state on register");
        }

        @Override
        public void unregisterStatusCallback(IOpenVPNStatusCallback callback) {
            callbacks.remove(callback);
        }

        @Override
        public void startProfile(String profileUUID) throws RemoteException {
            VpnProfile profile = ProfileManager.getTemporaryProfile();
            String ca = profile == null ? null : profile.mOptions.get("<ca>");
            if (profile != null && (ca == null || !ca.contains("BEGIN CERTIFICATE")) && !profile.mOptions.containsKey("ca")) {
                throw new RemoteException("No CA certificate in the profile");
            }
            start(profileUUID);
        }

        @Override
        public void disconnect() {
            stop();
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    private void start(String uuid) {
        VpnProfile profile = ProfileManager.getTemporaryProfile();
        if (profile == null || uuid == null || !uuid.equals(profile.getUUIDString())) {
            VpnStatus.logError("startProfile: no profile with UUID " + uuid);
            post(uuid, "NOPROCESS", "no such profile");
            return;
        }
        if (runningUuid != null) stop();
        post(uuid, "VPN_GENERATE_CONFIG", "");
        if (profile.mServerName == null || profile.mServerName.isEmpty()) {
            VpnStatus.logError("startProfile: the profile names no remote server");
            post(uuid, "NOPROCESS", "no remote");
            return;
        }
        post(uuid, "WAIT", "");
        if (profile.needUserPWInput(null, null) != 0) {
            post(uuid, "AUTH_FAILED", "credentials missing");
            return;
        }
        post(uuid, "AUTH", "");
        runningUuid = uuid;
        VpnStatus.startSession(profile.mServerName);
        post(uuid, "CONNECTED", "SUCCESS," + profile.mServerName);
    }

    private void stop() {
        String uuid = runningUuid;
        runningUuid = null;
        if (uuid != null) {
            VpnStatus.endSession();
            post(uuid, "EXITING", "disconnect requested");
        }
        post(uuid, "NOPROCESS", "");
    }

    private void post(String uuid, String state, String message) {
        handler.post(() -> {
            for (IOpenVPNStatusCallback callback : callbacks) {
                try {
                    callback.newStatus(uuid, state, message, "LEVEL_" + state);
                } catch (RemoteException e) {
                    callbacks.remove(callback);
                }
            }
        });
    }
}
