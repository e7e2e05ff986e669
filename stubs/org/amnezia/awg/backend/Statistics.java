// Stand-in for the AmneziaWG library's tunnel statistics (org.amnezia.awg.backend.Statistics):
// per peer (by public key) the received and sent bytes and the latest handshake.
package org.amnezia.awg.backend;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Peers are named by their base64 public key strings here, where the library's peers and peer use
 * its Key type.
 */
public class Statistics {

    public static final class PeerStats {
        private final long rxBytes;
        private final long txBytes;
        private final long latestHandshakeEpochMillis;

        PeerStats(long rxBytes, long txBytes, long latestHandshakeEpochMillis) {
            this.rxBytes = rxBytes;
            this.txBytes = txBytes;
            this.latestHandshakeEpochMillis = latestHandshakeEpochMillis;
        }

        public long rxBytes() { return rxBytes; }
        public long txBytes() { return txBytes; }
        public long latestHandshakeEpochMillis() { return latestHandshakeEpochMillis; }
    }

    private final Map<String, PeerStats> stats = new LinkedHashMap<>();

    void add(String key, long rxBytes, long txBytes, long latestHandshakeEpochMillis) {
        stats.put(key, new PeerStats(rxBytes, txBytes, latestHandshakeEpochMillis));
    }

    public String[] peers() {
        return stats.keySet().toArray(new String[0]);
    }

    public PeerStats peer(String key) {
        return stats.get(key);
    }

    public long totalRx() {
        long sum = 0;
        for (PeerStats s : stats.values()) sum += s.rxBytes;
        return sum;
    }

    public long totalTx() {
        long sum = 0;
        for (PeerStats s : stats.values()) sum += s.txBytes;
        return sum;
    }
}
