package com.braralix.vpn.eventbus

/**
 * Событие синхронизации
 *
 * true = синхронизировано
 * false = не синхронизировано
 */

data class SynchronizationEvent(val isSynchronized: Boolean)
