package com.braralix.vpn.eventbus

/**
 * Событие первого запуска unity или обычного запуска
 *
 * true = первый запуск unity
 * false = не первый запуск unity
 */

data class FirstStartConnectionEvent(val isFirstConnection: Boolean)
