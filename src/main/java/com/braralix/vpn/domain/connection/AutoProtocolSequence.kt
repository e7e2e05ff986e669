package com.braralix.vpn.domain.connection

import com.google.gson.Gson
import timber.log.Timber

/**
 * Собирает последовательность протоколов для режима авто-подключения: сначала успешный протокол
 * с прошлого раза (если есть), затем протоколы из конфига.
 */
object AutoProtocolSequence {
    private const val TAG = "AutoProtocol"

    /**
     * Used whenever the config is null or empty, so it must stay valid JSON in AutoProtocolConfig
     * shape.
     */
    const val FALLBACK_JSON = """{"protocol-obfuscation":[{"protocol":"ovpn_udp","obfuscation":["chameleon-2"]},{"protocol":"wg","obfuscation":["awg2"]},{"protocol":"xray","obfuscation":["vless"]},{"protocol":"ovpn_tcp","obfuscation":["pure-ws"]}]}"""

    /**
     * @param configJson сырой JSON конфига (`protocol-obfuscation`); null или пустая строка — используется [FALLBACK_JSON].
     * @param newImportProtocol JSON последнего успешного протокола (protocol + obfuscation); null или пустая строка — нет.
     */
    fun build(configJson: String?, newImportProtocol: String?): List<ProtocolObfuscationItem> {
        // A config that fails to parse yields an empty list, which also drops the last successful
        // protocol.
        val fromFile = parseSequence(configJson.orEmpty().ifEmpty { FALLBACK_JSON })
        if (fromFile == null) { return emptyList() }

        val result = mutableListOf<ProtocolObfuscationItem>()
        // The saved protocol goes first and is not removed from the config list, so it may appear
        // twice.
        parseItem(newImportProtocol)?.let { result.add(it) }

        result.addAll(fromFile)
        return result
    }

    /** Конфиг пуст — используется fallback-последовательность. */
    fun usesFallback(configJson: String?): Boolean = configJson.isNullOrEmpty()

    private fun parseItem(json: String?): ProtocolObfuscationItem? {
        if (json.isNullOrEmpty()) return null
        return try {
            // Gson can return null here; that is treated like having no saved protocol.
            val item = Gson().fromJson(json, ProtocolObfuscationItem::class.java) ?: return null
            item
        } catch (e: Exception) {
            Timber.tag(TAG).w("не вдалось розібрати останній успішний протокол: ${e.message}")
            null
        }
    }

    /**
     * Parse errors are logged and turned into null rather than thrown to the caller.
     */
    private fun parseSequence(json: String): List<ProtocolObfuscationItem>? {
        return try {
            val config = Gson().fromJson(json, AutoProtocolConfig::class.java)
            config?.protocolObfuscation
        } catch (e: Exception) {
            Timber.tag(TAG).w("не вдалось розібрати послідовність: ${e.message}")
            null
        }
    }
}
