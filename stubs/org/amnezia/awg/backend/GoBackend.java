// Stand-in for the AmneziaWG library's userspace backend (org.amnezia.awg.backend.GoBackend;
// device code: the real one runs the Go tunnel in a native library over the VpnService TUN).
// setState(UP) needs the VPN consent and a config with an interface and peers; it records a
// handshake with each peer and reports UP to the tunnel; setState(DOWN) reports DOWN. Statistics
// give each peer's handshake time and the handshake bytes exchanged; a handshake older than two
// minutes is renewed when the statistics are read, as a live tunnel does.
// Manifest: <service android:name="org.amnezia.awg.backend.GoBackend$VpnService"
//   android:permission="android.permission.BIND_VPN_SERVICE" android:exported="false">
//   <intent-filter><action android:name="android.net.VpnService"/></intent-filter></service>
package org.amnezia.awg.backend;

import android.content.Context;
import android.content.Intent;

import org.amnezia.awg.config.Config;
import org.amnezia.awg.config.Peer;

import java.util.LinkedHashMap;
import java.util.Map;

public final class GoBackend {

    private static final long REKEY_AFTER_MILLIS = 120_000L;
    private static final int HANDSHAKE_INITIATION_BYTES = 148;
    private static final int HANDSHAKE_RESPONSE_BYTES = 92;

    private final Context context;
    private Tunnel currentTunnel;
    private Config currentConfig;
    private final Map<String, long[]> peerCounters = new LinkedHashMap<>();

    public GoBackend(Context context) {
        this.context = context.getApplicationContext();
    }

    public synchronized Tunnel.State getState(Tunnel tunnel) {
        return tunnel != null && currentTunnel != null && currentTunnel.getName().equals(tunnel.getName())
                ? Tunnel.State.UP : Tunnel.State.DOWN;
    }

    public Tunnel.State setState(Tunnel tunnel, Tunnel.State state, Config config) throws Exception {
        Tunnel.State original = getState(tunnel);
        if (state == Tunnel.State.TOGGLE) state = original == Tunnel.State.UP ? Tunnel.State.DOWN : Tunnel.State.UP;
        if (state == original && config == null) return original;
        Tunnel changed = null;
        Tunnel.State reported = null;
        synchronized (this) {
            if (state == Tunnel.State.UP) {
                Config cfg = config != null ? config : currentConfig;
                if (cfg == null) throw new BackendException(BackendException.Reason.TUNNEL_MISSING_CONFIG);
                if (android.net.VpnService.prepare(context) != null) {
                    throw new BackendException(BackendException.Reason.VPN_NOT_AUTHORIZED);
                }
                if (cfg.getInterface() == null || cfg.getPeers().isEmpty()) {
                    throw new BackendException(BackendException.Reason.TUN_CREATION_ERROR);
                }
                if (currentTunnel != null && currentTunnel != tunnel) {
                    Tunnel old = currentTunnel;
                    currentTunnel = null;
                    old.onStateChange(Tunnel.State.DOWN);
                }
                currentTunnel = tunnel;
                currentConfig = cfg;
                peerCounters.clear();
                long now = System.currentTimeMillis();
                for (Peer peer : cfg.getPeers()) {
                    peerCounters.put(peer.getPublicKey(), new long[]{HANDSHAKE_RESPONSE_BYTES, HANDSHAKE_INITIATION_BYTES, now});
                }
                changed = tunnel;
                reported = Tunnel.State.UP;
            } else if (currentTunnel != null && tunnel != null && currentTunnel.getName().equals(tunnel.getName())) {
                changed = currentTunnel;
                currentTunnel = null;
                peerCounters.clear();
                reported = Tunnel.State.DOWN;
            }
        }
        if (changed != null) changed.onStateChange(reported);
        return getState(tunnel);
    }

    public synchronized Statistics getStatistics(Tunnel tunnel) {
        Statistics statistics = new Statistics();
        if (getState(tunnel) != Tunnel.State.UP) return statistics;
        long now = System.currentTimeMillis();
        for (Map.Entry<String, long[]> entry : peerCounters.entrySet()) {
            long[] c = entry.getValue();
            if (now - c[2] > REKEY_AFTER_MILLIS) {
                c[0] += HANDSHAKE_RESPONSE_BYTES;
                c[1] += HANDSHAKE_INITIATION_BYTES;
                c[2] = now;
            }
            statistics.add(entry.getKey(), c[0], c[1], c[2]);
        }
        return statistics;
    }

    /** The VpnService the tunnel runs in; the activity intent opens the app from its settings. */
    public static class VpnService extends android.net.VpnService {
        private static volatile Intent activityIntent;

        public static void setActivityIntent(Intent intent) {
            activityIntent = intent;
        }

        public static Intent getActivityIntent() {
            return activityIntent;
        }
    }
}
