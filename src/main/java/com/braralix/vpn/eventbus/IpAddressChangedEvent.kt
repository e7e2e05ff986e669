package com.braralix.vpn.eventbus

/**
 * Событие изменения локального IP-адреса (при переключении между Wi-Fi и LTE)
 **/
class IpAddressChangedEvent(val isSuccessful: Boolean)
