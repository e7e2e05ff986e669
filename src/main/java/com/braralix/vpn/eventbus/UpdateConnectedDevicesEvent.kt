package com.braralix.vpn.eventbus

/**
 *
 * Событие обновляет количество подключенных устройств
 * isSynchronized = true только когда загружено
 */

data class UpdateConnectedDevicesEvent(val isSynchronized: Boolean, val countOfConnectedDevices: Int)
