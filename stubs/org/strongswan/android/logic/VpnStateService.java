// Stand-in for the IKEv2 engine's state service (org.strongswan.android.logic.VpnStateService;
// device code: the real one drives the native charon daemon). connect() reads the profile the app
// stored (VpnCharonRepository), checks it (a gateway; user name and password for EAP, or a
// certificate and key for the certificate type; each excluded subnet a valid CIDR) and moves
// to CONNECTING, then to CONNECTED once the IKE exchanges took their time, or to DISABLED with an
// error state; a reconnect goes DISCONNECTING → CONNECTING; disconnect() moves DISCONNECTING →
// DISABLED. As in the engine, each state changes on the main thread and listeners hear it there
// only when it changed. Bound in-process (LocalBinder).
// Manifest: <service android:name="org.strongswan.android.logic.VpnStateService" android:exported="false"/>
package org.strongswan.android.logic;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import org.strongswan.android.data.VpnProfile;
import org.strongswan.android.data.VpnType;
import org.strongswan.android.repository.VpnCharonRepository;

import java.util.concurrent.CopyOnWriteArrayList;

public class VpnStateService extends Service {

    public enum State { DISABLED, CONNECTING, CONNECTED, DISCONNECTING }

    public enum ErrorState {
        NO_ERROR, AUTH_FAILED, PEER_AUTH_FAILED, LOOKUP_FAILED, UNREACHABLE, GENERIC_ERROR,
        PASSWORD_MISSING, CERTIFICATE_UNAVAILABLE
    }

    public interface VpnStateListener {
        void stateChanged();
    }

    public class LocalBinder extends Binder {
        public VpnStateService getService() {
            return VpnStateService.this;
        }
    }

    private final IBinder binder = new LocalBinder();
    private final CopyOnWriteArrayList<VpnStateListener> listeners = new CopyOnWriteArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private volatile State state = State.DISABLED;
    private volatile ErrorState error = ErrorState.NO_ERROR;
    private volatile VpnProfile profile;
    private Intent activityIntent;
    /** The IKE_SA_INIT and IKE_AUTH exchanges with the gateway, after which the tunnel is up. */
    private static final long HANDSHAKE_MS = 300;
    private final Runnable established = () -> setState(State.CONNECTED);

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    public void registerListener(VpnStateListener listener) {
        listeners.add(listener);
    }

    public void unregisterListener(VpnStateListener listener) {
        listeners.remove(listener);
    }

    public State getState() {
        return state;
    }

    public ErrorState getError() {
        return error;
    }

    public VpnProfile getProfile() {
        return profile;
    }

    public void setActivityIntent(Intent intent) {
        activityIntent = intent;
    }

    /** Starts the stored profile; [reconnect] stops a running connection first. */
    public void connect(boolean reconnect) {
        VpnProfile stored = new VpnCharonRepository(this).getProfile();
        handler.post(() -> {
            handler.removeCallbacks(established);
            if (reconnect && state != State.DISABLED) setState(State.DISCONNECTING);
            error = ErrorState.NO_ERROR;
            profile = stored;
            setState(State.CONNECTING);
            ErrorState problem = check(stored);
            if (problem != ErrorState.NO_ERROR) {
                error = problem;
                profile = null;
                setState(State.DISABLED);
                return;
            }
            handler.postDelayed(established, HANDSHAKE_MS);
        });
    }

    public void disconnect() {
        handler.post(() -> {
            handler.removeCallbacks(established);
            if (state == State.DISABLED) return;
            setState(State.DISCONNECTING);
            profile = null;
            setState(State.DISABLED);
        });
    }

    private static ErrorState check(VpnProfile p) {
        if (p.getGateway() == null || p.getGateway().trim().isEmpty()) return ErrorState.LOOKUP_FAILED;
        if (p.getVpnType() == VpnType.IKEV2_CERT) {
            if (p.getUserCertificate() == null || p.getKey() == null) return ErrorState.CERTIFICATE_UNAVAILABLE;
        } else if (p.getUsername() == null || p.getPassword() == null) {
            return ErrorState.PASSWORD_MISSING;
        }
        String subnets = p.getExcludedSubnets();
        if (subnets != null) {
            for (String cidr : subnets.trim().split("\\s+")) {
                if (!cidr.isEmpty() && !isCidr(cidr)) return ErrorState.GENERIC_ERROR;
            }
        }
        return ErrorState.NO_ERROR;
    }

    private static boolean isCidr(String cidr) {
        String[] parts = cidr.split("/");
        if (parts.length != 2) return false;
        String[] octets = parts[0].split("\\.");
        if (octets.length != 4) return false;
        try {
            for (String octet : octets) {
                int value = Integer.parseInt(octet);
                if (value < 0 || value > 255) return false;
            }
            int prefix = Integer.parseInt(parts[1]);
            return prefix >= 0 && prefix <= 32;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /** On the main thread. */
    private void setState(State newState) {
        if (state == newState) return;
        state = newState;
        for (VpnStateListener listener : listeners) listener.stateChanged();
    }
}
