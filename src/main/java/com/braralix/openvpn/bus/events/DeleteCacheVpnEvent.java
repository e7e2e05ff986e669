/*
 * Immutable event carrying one boolean, read through isDeleteCache, and printed by toString with
 * that flag for logging.
 */
package com.braralix.openvpn.bus.events;

public final class DeleteCacheVpnEvent {

    private final boolean isDelete;

    public DeleteCacheVpnEvent(final boolean isDelete) {
        super();
        this.isDelete = isDelete;
    }

    public boolean isDeleteCache() {
        return  isDelete;
    }

    @Override
    public String toString() {
        return "DeleteCacheVpnEvent{" +
                "isDelete=" + isDelete +
                '}';
    }
}
