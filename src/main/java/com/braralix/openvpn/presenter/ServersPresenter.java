/*
 * Contract for the server list: initial load, item selection, saving the scroll position and
 * refreshing statuses.
 */
package com.braralix.openvpn.presenter;

import android.content.Context;

public interface ServersPresenter {

    void onViewCreated();

    void onItemClickAdapter(int position, Context context,String countryName);

    void receivedLastVisiblePosition(int lastVisiblePosition,Context context);

    void onUpdateStatusesRequest();
}
