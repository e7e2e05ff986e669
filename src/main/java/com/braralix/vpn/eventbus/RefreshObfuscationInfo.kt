package com.braralix.vpn.eventbus

/**
 * Событие просит обновить информацию об обфускации
 **/
class RefreshObfuscationInfo
