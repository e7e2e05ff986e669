package com.braralix.vpn.utils

import android.content.Context

import com.braralix.vpn.settings.Settings

import timber.log.Timber

/**
 * Класс для выбора активного домена(основной домен -> сервер 1 -> сервер 2)
 * Спустя некоторое время снова используется основной домен
 */
object DomainSelector {

    val domains = arrayListOf(
        "https://api-one.example/",
        "https://api-two.example/",
        "https://api-three.example/"
    )


    /**
     * Если прошло достаточно времени с последней смены адреса,
     * то можно сбросить адрес и использовать базовый
     */
    fun checkTimeForBaseDomain(context: Context) {
        // Availability is set back to true on every call, even when the domain stays unchanged.
        Settings.from(context).saveAvailableApi(true)
        if (isTimeForReturnBaseDomain(context)) {
            Settings.from(context).apiDomain = domains.first()
        }
    }

    /**
     * Переключает на следующий домен, если не получилось соединиться с текущим.
     * Возвращает false, если текущий домен был последним
     */
    fun setNextDomain(context: Context): Boolean {
        val currentDomain: String? = Settings.from(context).apiDomain
        // A current domain that is null or not in the list matches nothing, so nothing is switched
        // and true is still returned.
        for (i in domains.indices) {
            if (domains[i] == currentDomain) {
                // The last domain stays selected, availability is cleared, and false tells the
                // caller no fallback is left.
                if (i + 1 >= domains.size) {
                    //все проверки домнов проведены
                    Settings.from(context).saveAvailableApi(false)
                    return false
                }
                Settings.from(context).apiDomain = domains[i + 1]
                Settings.from(context).saveTimeFromLastApiCall()
            }
        }
        Timber.i("setNextDomain is ${Settings.from(context).apiDomain}")
        return true
    }

    /**
     * Возвращает true, если текущий домен последний в списке
     */
    fun isLastDomain(context: Context): Boolean {
        val currentDomain: String? = Settings.from(context).apiDomain
        // The size check keeps an empty list from being indexed at -1.
        return if (domains.size > 0 && domains[domains.size - 1] == currentDomain) {
            true
        } else {
            false
        }
    }

    /**
     * Возвращает true, если пора вернуть использование основного адреса
     */
    private fun isTimeForReturnBaseDomain(context: Context): Boolean {
        // setNextDomain records this time on each switch, so the base domain returns once three
        // minutes have passed since the last switch.
        return System.currentTimeMillis() - Settings.from(context).timeFromLastApiCall >= TIME_FOR_RESET_MAIN_DOMAIN
    }

    /**
     * 180000 ms is three minutes.
     */
    private const val TIME_FOR_RESET_MAIN_DOMAIN = 180000L
}
