package com.braralix.vpn.eventbus

/**
 * Событие определяет оценку по вызову окна оценки приложения
 **/
data class RatingAppEvent (val isRating: Boolean)
