package com.braralix.vpn.eventbus

/**
 * для тестов
 **/
class TestFinishEvent(val isFinished: Boolean)
