package com.braralix.vpn.eventbus

/**
 *
 * Событие определяет, нужно ли обновлять данные или нет
 */

data class UpdateDataEvent(val isNeedUpdateData: Boolean)
