package org.strongswan.android.repository

import android.content.Context
import com.braralix.pushconfig.datastore.VpnCharonDatastore
import com.braralix.pushconfig.datastore.VpnCoreDatastore
import kotlinx.coroutines.runBlocking
import org.json.JSONArray
import org.strongswan.android.data.VpnProfile
import org.strongswan.android.data.VpnType

class VpnCharonRepository(private val context: Context) {

    private val prefs     = VpnCharonDatastore(context)
    private val corePrefs = VpnCoreDatastore(context)

    // ─── Построить строку excluded subnets ───────────────────────────────────
    //
    // Алгоритм: начинаем с 10.0.0.0/8, затем каждую подсеть из правил
    // (только из диапазона 10.x.x.x) точно вычитаем из полученных диапазонов.
    // Логика вычитания: если исключаемая /N полностью внутри /M → получаем
    // дополнение в виде N-M префиксов /M+1 .. /N (бинарное дробление).
    // Пример: 192.168.0.0/22 минус 192.168.2.0/23 = 192.168.0.0/23
    //         → /22 делится пополам → /23 покрывает 192.168.2.0–192.168.3.255

    private fun intToIp(n: Int): String =
        "${(n ushr 24) and 0xFF}.${(n ushr 16) and 0xFF}.${(n ushr 8) and 0xFF}.${n and 0xFF}"

    private fun ipToInt(ip: String): Int? {
        return try {
            val p = ip.trim().split(".")
            if (p.size != 4) return null
            (p[0].toInt() shl 24) or (p[1].toInt() shl 16) or (p[2].toInt() shl 8) or p[3].toInt()
        } catch (e: Exception) {
            null
        }
    }

    private fun overlapsSubnet(exclIp: Int, exclPrefix: Int, routeIp: Int, routePrefix: Int): Boolean {
        // Two CIDR blocks overlap exactly when they agree on the bits of the shorter prefix.
        val maskLen = minOf(exclPrefix, routePrefix)
        // Zero is special-cased because JVM shifts use only the low five bits, so -1 shl 32 stays
        // -1 instead of becoming 0.
        val mask = if (maskLen == 0) 0 else -1 shl (32 - maskLen)
        return (exclIp and mask) == (routeIp and mask)
    }

    /**
     * Точно вычитает excl из route, возвращает список целых подсетей.
     *
     * Принцип бинарного дробления: route делится пополам; половина без excl
     * добавляется целиком, половина с excl обрабатывается рекурсивно,
     * пока excl не покроет её полностью.
     */
    private fun subtractSubnet(exclIp: Int, exclPrefix: Int, routeIp: Int, routePrefix: Int): List<String> {
        // The recursion ends once excl covers the whole route. Each level adds one sibling half,
        // so a /8 minus a /32 yields 24 pieces, /9 through /32.
        if (exclPrefix <= routePrefix) return emptyList()  // excl полностью покрывает route
        val half = 1 shl (32 - (routePrefix + 1))
        val leftCidr  = "${intToIp(routeIp)}/${routePrefix + 1}"
        val rightCidr = "${intToIp(routeIp or half)}/${routePrefix + 1}"
        return if ((exclIp and half) == 0) {
            // excl попадает в левую половину → левая рекурсируется
            subtractSubnet(exclIp, exclPrefix, routeIp, routePrefix + 1) + listOf(rightCidr)
        } else {
            // excl попадает в правую половину → правая рекурсируется
            listOf(leftCidr) + subtractSubnet(exclIp, exclPrefix, routeIp or half, routePrefix + 1)
        }
    }

    private fun buildExcludedSubnets(): String {
        // Читаем device-protected SharedPreferences.
        val ps = context.createDeviceProtectedStorageContext()
            .getSharedPreferences("hideMe", Context.MODE_PRIVATE)

        // Сырые правила клиента из pref_vpn_routes (JSON-массив).
        val raw = mutableListOf<String>()
        val routesJson = ps.getString("pref_vpn_routes", null)
        // A null or empty value gives no rules, and a malformed array adds none because the
        // JSONArray constructor throws before the loop.
        if (!routesJson.isNullOrEmpty()) {
            try {
                val arr = JSONArray(routesJson)
                for (i in 0 until arr.length()) {
                    raw.add(arr.getString(i))
                }
            } catch (e: Exception) {
                // некорректный JSON пропускаем
            }
        }

        // Хардкод: точка контроля pref_vpn_control_point (дефолт 10.117.0.1/32).
        ps.getString("pref_vpn_control_point", "10.117.0.1")?.let {
            // The default is used only when the key is absent, and a stored empty string adds no
            // control-point rule.
            if (it.isNotEmpty()) raw.add("$it/32")
        }

        // Вычитаем каждую подсеть вида IP/префикс из 10.x.x.x из excluded list точно
        var parts = listOf("10.0.0.0/8")
        for (cidr in raw) {
            val cidrParts = cidr.split("/")
            // Entries without exactly one slash, such as a bare IP, are skipped.
            if (cidrParts.size != 2) continue
            val exclIp = ipToInt(cidrParts[0]) ?: continue
            val exclN  = cidrParts[1].toIntOrNull() ?: continue
            if (((exclIp ushr 24) and 0xFF) != 10) continue
            // Each rule is applied to every current piece, and pieces it does not overlap pass
            // through unchanged.
            parts = parts.flatMap { part ->
                val partPieces = part.split("/")
                val pIp     = ipToInt(partPieces[0]) ?: return@flatMap listOf(part)
                val pPrefix = partPieces[1].toIntOrNull() ?: return@flatMap listOf(part)
                if (!overlapsSubnet(exclIp, exclN, pIp, pPrefix)) listOf(part)
                else subtractSubnet(exclIp, exclN, pIp, pPrefix)
            }
        }

        return (listOf("192.168.0.0/16") + parts).joinToString(" ")
    }

    // ─── Build VpnProfile ────────────────────────────────────────────────────

    fun getProfile(): VpnProfile = runBlocking {
        // runBlocking holds the calling thread until all datastore reads finish.
        VpnProfile().apply {
            username        = prefs.getProfileName().ifEmpty { null }
            password        = prefs.getProfilePassword().ifEmpty { null }
            name            = prefs.getServerName()
            gateway         = prefs.getServerIp()
            remoteId        = prefs.getServerRemoteId().ifEmpty { null }
            // An unrecognised stored type falls back to IKEV2.
            vpnType         = VpnType.values().find { it.identifier == corePrefs.getVpnType() } ?: VpnType.IKEV2
            userCertificate = prefs.getProfileUserCertificate().ifEmpty { null }
            key             = prefs.getProfileKey().ifEmpty { null }

            // Without local-network access, null leaves nothing excluded.
            excludedSubnets = if (prefs.getAllowLocalNetwork()) {
                buildExcludedSubnets()
            } else {
                null
            }
        }
    }
}
