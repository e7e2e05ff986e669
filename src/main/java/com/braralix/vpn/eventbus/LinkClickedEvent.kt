package com.braralix.vpn.eventbus

/**
 * Событие определяет что был произведен клик по ссылке
 **/
data class LinkClickedEvent(val isClicked: Boolean)
