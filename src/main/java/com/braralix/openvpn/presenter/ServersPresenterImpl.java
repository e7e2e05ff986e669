/*
 * Feeds the server list screen from ServersModelImpl. On creation it restores the saved scroll
 * position, sets the server list and requests statuses. The model delivers those statuses through
 * a ServerStatusListener, which updates the adapter. Selecting an item stores the choice in the
 * model and then finishes the fragment.
 */
package com.braralix.openvpn.presenter;

import android.content.Context;

import androidx.core.util.Pair;

import com.braralix.openvpn.models.ServersModelImpl;
import com.braralix.openvpn.view.ServerViewFragment;

import java.util.List;

public class ServersPresenterImpl implements ServersPresenter {

    private ServersModelImpl mModel;
    private ServerViewFragment view;

    public ServersPresenterImpl(ServerViewFragment view, Context context) {
        mModel = new ServersModelImpl(context);
        this.view = view;
    }

    /**
     * Get data for adapter
     */

    @Override
    public void onViewCreated() {
        view.setScrollPosition(mModel.getScrollPosition());
        view.setAdapterServers(mModel.getListServer());
        onUpdateStatusesRequest();
    }

    @Override
    public void onUpdateStatusesRequest() {
        // The lambda implements ServerStatusListener and hands the received Long and String pairs
        // straight to the view's adapter.
        mModel.updateServersStatuses(list -> {
            view.updateAdapter(list);
        });
    }

    /**
     * Save selected server and close the screen
     */
    @Override
    public void onItemClickAdapter(int position, Context context,String countryName) {
        // The selection is stored by both position and country name before the fragment is
        // finished.
        mModel.setSelectedServer(context,position,countryName);
        view.onFragmentFinish();
    }

    @Override
    public void receivedLastVisiblePosition(int lastVisiblePosition,Context context) {
        // The last visible position is saved so a later onViewCreated can restore it through
        // getScrollPosition.
        mModel.saveScrollPosition(lastVisiblePosition,context);
    }


    /**
     * Callback that delivers server status results as a list of Long and String pairs.
     */
    public interface ServerStatusListener {
        void onServerStatusResponse(List<Pair<Long, String>> list);
    }
}
