package com.braralix.vpn.eventbus

/**
 * Событие изменения DNS сервера
 **/
class ServerDnsChangedEvent(val isChanged: Boolean)
