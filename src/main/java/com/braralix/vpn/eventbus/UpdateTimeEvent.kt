package com.braralix.vpn.eventbus

/**
 * Событие обновления времени подключения
 **/
class UpdateTimeEvent(val time: Long)
