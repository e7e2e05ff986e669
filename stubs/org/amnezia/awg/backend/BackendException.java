// Stand-in for the AmneziaWG library's backend failure (org.amnezia.awg.backend.BackendException).
package org.amnezia.awg.backend;

public class BackendException extends Exception {
    public enum Reason { VPN_NOT_AUTHORIZED, TUNNEL_MISSING_CONFIG, TUN_CREATION_ERROR, UNKNOWN_KERNEL_MODULE_NAME }

    private final Reason reason;

    /**
     * The format arguments are ignored and the message is the reason's name, whereas the library's
     * exception keeps the arguments for getFormat.
     */
    public BackendException(Reason reason, Object... format) {
        super(reason.name());
        this.reason = reason;
    }

    public Reason getReason() {
        return reason;
    }
}
