// Stand-in for the AmneziaWG library's tunnel contract (org.amnezia.awg.backend.Tunnel).
package org.amnezia.awg.backend;

public interface Tunnel {
    enum State { DOWN, TOGGLE, UP }

    String getName();

    void onStateChange(State newState);
}
