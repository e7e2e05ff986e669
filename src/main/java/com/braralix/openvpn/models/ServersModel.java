/*
 * Operations of the servers screen: choosing a server, reading the list, remembering the scroll
 * position and refreshing server statuses.
 */
package com.braralix.openvpn.models;

import android.content.Context;

import com.braralix.openvpn.entities.ConfigurationServersEntity;
import com.braralix.openvpn.presenter.ServersPresenterImpl;

import java.util.List;

/**
 * Интерфейс модели Веб Сервером. То что можно с ним произвести.
 */
public interface ServersModel {

    void setSelectedServer(Context context, int id, String server);

    List<ConfigurationServersEntity> getListServer();

    void saveScrollPosition(int current, Context context);

    int getScrollPosition();

    /**
     * Statuses are delivered through the listener, not returned.
     */
    void updateServersStatuses(ServersPresenterImpl.ServerStatusListener serverStatusListener);
}
