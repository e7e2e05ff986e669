package com.braralix.vpn.eventbus

/**
 * Событие определяет что на сервер был произведен клик переходом
 **/
class OnServerClickedEvent(val isClicked: Boolean)
