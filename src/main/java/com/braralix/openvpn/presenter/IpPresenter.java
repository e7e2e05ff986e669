/*
 * Contract for the IP replacement screen, which also receives ReplaceListener callbacks for
 * replacement start, finish and repeat.
 */
package com.braralix.openvpn.presenter;

import com.braralix.openvpn.listeners.ReplaceListener;
import com.braralix.openvpn.view.IpViewFragment;

public interface IpPresenter extends ReplaceListener {
    void onViewCreated(IpViewFragment view);

    void eventChangeIp();

    void setStateSetting(boolean isRun);

    boolean getSateSettings();

    void notShowProgressBar();
}
