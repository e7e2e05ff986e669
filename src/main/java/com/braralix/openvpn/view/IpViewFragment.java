package com.braralix.openvpn.view;

import android.content.Context;

import com.braralix.openvpn.listeners.AuthSubscriber;
import com.braralix.openvpn.listeners.HandleScrollListener;

import java.util.List;

/**
 * View interface of the ip screen
 *
 * @see com.braralix.openvpn.listeners.AuthSubscriber
 * @see com.braralix.openvpn.listeners.HandleScrollListener
 */
public interface IpViewFragment extends AuthSubscriber, HandleScrollListener {
    /**
     * Get current Fragment`s context
     *
     * @return context of the fragment
     * @see Context
     */
    Context getFragmentContext();

    /**
     * Show list of ip addresses
     *
     * @param ips array of ip`s
     */
    void showIpAddress(List<String> ips);

    /**
     * Hide the view for replacing ip
     */
    void hideViewReplaceIp();

    void setTextSettingIp();

    /**
     * Show the view for replacing ip
     */
    void showViewReplaceIp();

    /**
     * Change progressed page
     *
     * @param type type of page
     */
    void runNextScreen(int type);
}
