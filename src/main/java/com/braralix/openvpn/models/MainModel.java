package com.braralix.openvpn.models;

import com.braralix.openvpn.listeners.Updatable;
import com.braralix.openvpn.presenter.MainPresenterImpl;

import java.util.List;

import org.strongswan.android.logic.VpnStateService;

/**
 * Интерфейс модели главного экрана. Описание каких методов она может должна иметь.
 */
public interface MainModel {

    /**
     * Подписаться на изменения фрагментов.
     *
     * @param updatable изменяемый фрагмент.
     */
    void subscribe(Updatable updatable);

    /**
     * Отписаться от изменения фрагментов.
     *
     * @param updatable изменяемый фрагмент.
     */
    void unSubscribe(Updatable updatable);

    /**
     * Получить подпищиков.
     *
     * @return листнеры подпищиков.
     */
    List<Updatable> getSubscribers();

    /**
     * Верификация видимости
     *
     * @param getStateArrowBack листнер из слоя View.
     * @param isHidden          результат видимости.
     */
    void verifyVisibility(MainPresenterImpl.OnGetStateArrowBack getStateArrowBack, boolean isHidden);

    /**
     * Получить тип соединения.
     *
     * @return ID типа соединения.
     */
    int getConnectionType();

    /**
     * Last strongSwan error, used to report connection progress and its stop.
     */
    VpnStateService.ErrorState getLastErrorState();

    /**
     * Replaces the stored error state.
     */
    void setLastErrorState(VpnStateService.ErrorState lastErrorState);
}
