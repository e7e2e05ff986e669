package com.braralix.vpn.domain.startup

import com.braralix.vpn.data.repository.settings.getAccess
import com.braralix.vpn.data.repository.settings.getConfigCache
import com.braralix.vpn.data.repository.settings.getObfuscation
import com.braralix.vpn.domain.connection.Ikev2Availability
import com.braralix.vpn.settings.Settings
import com.braralix.vpn.utils.NewLogHandler

/**
 * Исправляет сохранённое состояние при старте приложения.
 */
object StartupRepairs {

    /**
     * Подставляет рабочий тип подключения для русской локали вместо IKEv2.
     */
    fun alignIkev2WithLocale(settings: Settings): Int? {
        // A null replacement means nothing changes: the stored type stays and the caller gets
        // null.
        val replacement = Ikev2Availability.replacementFor(settings) ?: return null
        NewLogHandler.write(
            // 5 — тип подключения XRay
            if (replacement == 5) {
                "Splash: Russian locale detected with IKEv2, switching to XRay"
            } else {
                "Splash: Russian locale detected with IKEv2, XRay not supported on device, switching to OpenVPN UDP"
            }
        )
        // Any non-null replacement is stored and returned. Values other than 5 get the OpenVPN UDP
        // message.
        settings.getObfuscation().connectionType = replacement
        return replacement
    }

    /**
     * Записывает, что устройство поддерживает XRay.
     */
    fun markXrayDeviceSupported(settings: Settings, abis: List<String>) {
        // The flag is always set to true. abis feeds only the log line, so an empty list still
        // marks support.
        settings.getConfigCache().xrayDeviceSupported = true
        NewLogHandler.write("Splash: XRay supported on all ABIs. Device ABIs: ${abis.joinToString()}")
    }

    /**
     * Обрезает пробелы в сохранённом ключе доступа, если доступ есть.
     */
    fun trimStoredCode(settings: Settings) {
        // Without access the key is left as stored, surrounding whitespace included.
        if (!settings.getAccess().hasAccess) {
            return
        }
        // For example, " ABC123 " is stored back as "ABC123".
        settings.getAccess().accountKey = settings.getAccess().accountKey.trim()
    }
}
