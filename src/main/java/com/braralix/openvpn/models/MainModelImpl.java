package com.braralix.openvpn.models;

import com.braralix.openvpn.db.queries.SettingsDb;
import com.braralix.openvpn.db.queries.SettingsDbImpl;
import com.braralix.openvpn.listeners.Updatable;
import com.braralix.openvpn.presenter.MainPresenterImpl;
import com.braralix.vpn.database.entities.SettingsEntity;

import java.util.ArrayList;
import java.util.List;

import org.strongswan.android.logic.VpnStateService;

/**
 * Логика работы модели главного экрана.
 */
public class MainModelImpl implements MainModel {

    /**
     * Последнее сообщение об ошибки. Для информирования процесса подключения и прекращения подключения.
     */
    private VpnStateService.ErrorState lastErrorState = VpnStateService.ErrorState.NO_ERROR;

    /**
     * Список подпищиков
     */
    private List<Updatable> updatableList = new ArrayList<>();


    /**
     * No duplicate check: the same updatable can be added twice, and unSubscribe then removes only
     * one occurrence. The list has no synchronization.
     */
    @Override
    public void subscribe(Updatable updatable) {
        updatableList.add(updatable);
    }

    @Override
    public void unSubscribe(Updatable updatable) {
        updatableList.remove(updatable);
    }

    /**
     * Returns the live list, not a copy. Subscribing or unsubscribing while a caller iterates it
     * throws ConcurrentModificationException.
     */
    @Override
    public List<Updatable> getSubscribers() {
        return updatableList;
    }

    /**
     * Проверка и изменение вилимости
     *
     * @param getStateArrowBack листнер
     * @param isHidden          действие стейта
     * @see Updatable
     */
    @Override
    public void verifyVisibility(MainPresenterImpl.OnGetStateArrowBack getStateArrowBack, boolean isHidden) {
        // isHidden true shows the back arrow; false hides it.
        if (isHidden) {
            getStateArrowBack.show();
        } else {
            getStateArrowBack.hide();
        }
    }

    /**
     * Получить ID типа соединения
     *
     * @return ID соединения
     */
    @Override
    public int getConnectionType() {
        // A fresh DB helper is created on each call. Returns 2 when there is no record, the same
        // default as the connection model.
        SettingsDb db = new SettingsDbImpl();
        if (db.getRecords() != null && db.getRecords().size() > 0) return ((SettingsEntity) db.getRecords().get(0)).getConnectionType();
        return 2;
    }

    /**
     * Последнее сообщение об ошибки. Для информирования процесса подключения и прекращения подключения.
     */
    @Override
    public VpnStateService.ErrorState getLastErrorState() {
        return lastErrorState;
    }

    /**
     * Установление последней ошибки VPN.
     *
     * @param lastErrorState ошибка.
     */
    @Override
    public void setLastErrorState(VpnStateService.ErrorState lastErrorState) {
        this.lastErrorState = lastErrorState;
    }


}
