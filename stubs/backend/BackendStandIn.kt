// Stand-in for the app's backend (API host and in-tunnel panel): a small HTTP server on 127.0.0.1 that
// answers the calls of ApplicationApi, ApplicationService and the legacy RestService from the data files
// in stubs/backend/data, and each VPN server's httpd (speed test, Xray connection check). Its
// activation-code endpoints are a licence server and always refuse.
package backend

import com.braralix.vpn.data.repository.settings.getApi
import com.braralix.vpn.data.repository.settings.getRouting
import com.braralix.vpn.settings.Settings
import com.braralix.vpn.utils.api.ApiDomain
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.ByteArrayOutputStream
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.security.MessageDigest
import java.util.Base64
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Executors
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

/**
 * Start with [BackendStandIn.start]; [baseUrl] is what the api domain setting takes and [panelAddress] what the
 * control-point setting takes. [stop] frees the port.
 */
class BackendStandIn private constructor(private val server: HttpServer, private val data: File) {

    val port: Int get() = server.address.port
    val baseUrl: String get() = "http://$HOST:$port/"
    val panelAddress: String get() = "$HOST:$port"

    /** Panel sessions: auth token -> activation code. */
    private val panelTokens = ConcurrentHashMap<String, String>()

    /** Routes the panel was asked to set, as "chain dst to", in order. */
    val panelRoutes: MutableList<String> = java.util.Collections.synchronizedList(mutableListOf())

    /** Each server's own httpd (the speed-test host), opened on a free port when the list first names it. */
    private val httpds = ConcurrentHashMap<Int, HttpServer>()

    /** The APK update that data/update.json describes: its version and the address it is served at. */
    val updateVersion: String get() = update().str("version")
    val updateApkUrl: String get() = "${baseUrl}update/${update().str("file")}"

    fun stop() {
        server.stop(0)
        httpds.values.forEach { it.stop(0) }
    }

    /**
     * Points the app at this server through its own settings: the api domain (also as the developer override,
     * which the remote-config domain choice respects) and the control point that replaces the fixed panel address.
     */
    fun pointAppAt(settings: Settings) {
        val domain = ApiDomain.normalize(baseUrl)!!
        settings.getApi().overriddenDomain = domain
        settings.getApi().apiDomain = domain
        settings.getRouting().vpnControlPoint = panelAddress
    }

    private fun handle(ex: HttpExchange) {
        try {
            val path = ex.requestURI.path.trimStart('/')
            val query = parseForm(ex.requestURI.rawQuery)
            val body = ex.requestBody.readBytes()
            val form = readForm(ex, body)
            when (path) {
                "api/geoip.php" -> geoip(ex, query)
                "api/serverlist.php" -> serverList(ex, query, form)
                "api/server_status.php" -> send(ex, 200, servers().joinToString("") { "${it.int("id")};${it.str("status")}\n" })
                "api/vpn_get_config.php" -> openVpnZip(ex, form)
                "api/vpn_get_config_ipsec.php" -> ikev2Zip(ex, form)
                "api/vpn_get_config_wg.php" -> wireGuard(ex, form)
                "api/vpn_get_config_xray.php" -> xray(ex, form)
                "api/tariffs_subscriptions.php", "api/tariffs.php" -> tariffs(ex, query)
                "api.php" -> panel(ex, query, form)
                "update/${update().str("file")}" -> send(ex, 200, apk(), "application/vnd.android.package-archive")
                // The licence server: every code, address and purchase is refused.
                "api/vpn_check_code.php", "api/vpn_check_code_fake.php" -> send(ex, 200, """{"result":"NOTFOUND"}""", JSON)
                "api/get_codes.php" -> send(ex, 200, "ERROR: Incorrect key/email")
                "api/new_key.php" -> send(ex, 200, "ERROR: Incorrect code")
                "api/confirmation.php" -> send(ex, 200, "ERROR: Incorrect email")
                "billing/demo.php" -> send(ex, 200, """{"title":"Trial","text":"No trial for this address","type":null}""", JSON)
                "billing/googleplay.php", "billing/huawei.php" -> send(ex, 402, """{"error":"purchase not verified"}""", JSON)
                else -> send(ex, 404, "Not found")
            }
        } catch (e: Exception) {
            send(ex, 500, "Error ${e.javaClass.simpleName}")
        } finally {
            ex.close()
        }
    }

    // ---- API host ---------------------------------------------------------------------------------------

    private fun geoip(ex: HttpExchange, query: Map<String, String>) {
        if (query["out"] != "js") return send(ex, 200, "Unsupported output format")
        val ip = ex.remoteAddress.address.hostAddress
        val table = JsonParser.parseString(File(data, "geoip.json").readText()).asJsonObject
        val country = table.get(ip)?.asJsonArray ?: JsonArray().apply { add("ZZ"); add("Unknown") }
        send(ex, 200, JsonObject().apply { add(ip, country) }.toString(), JSON)
    }

    /** Items for every server; with include_empty_nodes=1 also those without services. Flags add their fields. */
    private fun serverList(ex: HttpExchange, query: Map<String, String>, form: Map<String, String>) {
        if (query["out"] != "js") return send(ex, 200, "Unsupported output format")
        val withEmpty = form["include_empty_nodes"] == "1"
        val items = JsonObject()
        for (s in servers()) {
            if (s.bool("empty") && !withEmpty) continue
            items.add(s.int("id").toString(), item(s, query))
        }
        val answer = JsonObject().apply {
            add("items", items)
            addProperty("vpncp", panelAddress)
            add("routes", JsonArray().apply { add("10.8.0.0/24") })
        }
        // In windows-1251, the charset the app reads the list in (ApiCharset).
        send(ex, 200, answer.toString().toByteArray(charset("windows-1251")), "$JSON; charset=windows-1251")
    }

    private fun item(s: JsonObject, flags: Map<String, String>): JsonObject {
        val id = s.int("id")
        val item = JsonObject().apply {
            addProperty("id", id)
            for (key in listOf("name_en", "name_ru", "country_code")) addProperty(key, s.str(key))
            addProperty("lan_ip", HOST)
            add("public_ips", JsonArray().apply { add(HOST) })
            addProperty("random_priority", s.int("random_priority"))
            addProperty("signal", s.int("signal"))
            if (s.has("tease")) addProperty("tease", s.str("tease"))
        }
        val services = JsonObject()
        val httpd = httpd(s)
        services.add("httpd", JsonObject().apply { addProperty("ip", httpd.address.hostAddress); addProperty("port", httpd.port) })
        if (!s.bool("empty")) {
            // A teaser item ("tease") is served whole; the app swaps its TCP endpoint for httpd.
            services.add("ovpn_tun", openVpn(id, 1194, "tcp", flags))
            services.add("ovpn_tun_udp", openVpn(id, 1195, "udp", flags).apply {
                if (flags["obf-udp"] == "1") add("obf", JsonObject().apply {
                    addProperty("key", digest("obf$id").take(16)); addProperty("port", "1196")
                })
            })
            services.add("ipsec", JsonObject().apply {
                addProperty("ip", HOST); addProperty("service_id", id * 10 + 3)
                addProperty("vpn_subnet", "10.9.$id.0/24"); addProperty("random_priority", s.int("random_priority"))
            })
            if (flags["awg"] == "1") services.add("wg", JsonObject().apply {
                addProperty("ip", HOST); addProperty("port", "51820"); addProperty("random_priority", s.int("random_priority"))
            })
            if (flags["xray"] == "1" && s.has("xray_version")) {
                services.add("xray", JsonObject().apply { addProperty("version", s.str("xray_version")) })
            }
        }
        item.add("services", services)
        return item
    }

    private fun openVpn(id: Int, port: Int, proto: String, flags: Map<String, String>) = JsonObject().apply {
        addProperty("service_id", id * 10 + if (proto == "tcp") 1 else 2)
        addProperty("ip", HOST)
        addProperty("port", port)
        addProperty("vpn_subnet", "10.8.$id.0/24")
        addProperty("random_priority", 10)
        if (flags["tls-crypt"] == "1") addProperty("tls-crypt", pem("OpenVPN Static key V1", "tc$id$proto"))
        if (flags["tls-crypt-v2"] == "1") addProperty("tls-crypt-v2", pem("OpenVPN tls-crypt-v2 client key", "tc2$id$proto"))
        if (flags["obf-wss"] == "1" && proto == "tcp") add("wss", JsonObject().apply {
            addProperty("host", "wss$id.local"); addProperty("addr", HOST); addProperty("sni", "wss$id.local")
            addProperty("url", "/ws$id"); addProperty("self-signed", true)
        })
    }

    /** certifications.zip: ca.crt, the client's certificate and key, made from the code. */
    private fun openVpnZip(ex: HttpExchange, form: Map<String, String>) {
        val code = form["code"].orEmpty()
        if (code.isEmpty()) return send(ex, 200, "ERROR: no code")
        send(ex, 200, zip(
            "ca.crt" to pem("CERTIFICATE", "ca").toByteArray(),
            "client.crt" to pem("CERTIFICATE", "client$code").toByteArray(),
            "client.key" to pem("PRIVATE KEY", "key$code").toByteArray(),
        ), "application/zip")
    }

    /** The IKEv2 zip: two certificates, the client's in_<code>.p12 and its password. */
    private fun ikev2Zip(ex: HttpExchange, form: Map<String, String>) {
        val code = form["code"].orEmpty()
        if (code.isEmpty()) return send(ex, 200, "ERROR: no code")
        send(ex, 200, zip(
            "ca.crt" to pem("CERTIFICATE", "ikev2-ca").toByteArray(),
            "server.crt" to pem("CERTIFICATE", "ikev2-server").toByteArray(),
            "in_$code.p12" to Base64.getDecoder().decode(digest("p12$code")),
            "p12_password.txt" to (digest("pw$code").take(12) + "\n").toByteArray(),
        ), "application/zip")
    }

    /** A wg-quick configuration for the requested server; awg=1 adds the AmneziaWG junk parameters. */
    private fun wireGuard(ex: HttpExchange, form: Map<String, String>) {
        val code = form["code"].orEmpty()
        val server = form["server"].orEmpty().ifEmpty { HOST }
        if (code.isEmpty()) return send(ex, 403, "ERROR: no code")
        val text = buildString {
            append("[Interface]\nPrivateKey = ${digest("wgpriv$code")}\n")
            append("Address = 10.8.0.${code.hashCode().mod(200) + 2}/32\nDNS = 10.8.0.1\nMTU = 1280\n")
            if (form["awg"] == "1") append("Jc = 4\nJmin = 40\nJmax = 70\nS1 = 0\nS2 = 0\nH1 = 1\nH2 = 2\nH3 = 3\nH4 = 4\n")
            append("\n[Peer]\nPublicKey = ${digest("wgpub$server")}\nEndpoint = $server:51820\nAllowedIPs = 0.0.0.0/0\n")
        }
        send(ex, 200, text)
    }

    /**
     * One Xray outbound per requested server id that has an Xray service. Its server (vnext) is the server's
     * httpd, which answers what comes through the tunnel (the connection check's myip.php).
     */
    private fun xray(ex: HttpExchange, form: Map<String, String>) {
        if (form["code"].isNullOrEmpty()) return send(ex, 403, "ERROR: no code")
        val wanted = form["servers"].orEmpty().split(",").map { it.trim() }.toSet()
        val answer = JsonObject()
        for (s in servers()) {
            val id = s.int("id").toString()
            if (id !in wanted || !s.has("xray_version") || s.bool("empty")) continue
            val server = httpd(s)
            answer.add(id, JsonParser.parseString("""
                {"version":"${s.str("xray_version")}","outbounds":[{"tag":"proxy","protocol":"vless",
                 "mux":{"concurrency":8,"enabled":false,"xudpConcurrency":16,"xudpProxyUDP443":"reject"},
                 "settings":{"vnext":[{"address":"${server.address.hostAddress}","port":${server.port},"users":[{"id":"${uuid(id)}","encryption":"none"}]}]},
                 "streamSettings":{"network":"tcp","security":"reality","realitySettings":{"fingerprint":"chrome",
                 "publicKey":"${digest("xraypub$id")}","serverName":"xray$id.local","shortId":"${digest("sid$id").take(8)}"}}}]}
            """.trimIndent()))
        }
        send(ex, 200, answer.toString(), JSON)
    }

    /** The shop's tariffs in the asked language (ru, else en). */
    private fun tariffs(ex: HttpExchange, query: Map<String, String>) {
        if (query["out"] != "js") return send(ex, 200, "Unsupported output format")
        val lang = if (query["lang"] == "ru") "ru" else "en"
        val src = JsonParser.parseString(File(data, "tariffs.json").readText()).asJsonObject
        fun localized(items: JsonArray) = JsonArray().apply {
            for (e in items) add(e.asJsonObject.deepCopy().apply {
                add("title", get("title").asJsonObject.get(lang))
                getAsJsonObject("banner")?.let { it.add("text", it.getAsJsonObject("text").get(lang)) }
            })
        }
        val answer = JsonObject().apply {
            add("vpn", localized(src.getAsJsonArray("vpn")))
            add("vpn_ext", localized(src.getAsJsonArray("vpn_ext")))
            add("description", src.getAsJsonObject("description").get(lang))
            add("agreement", src.getAsJsonObject("agreement").get(lang))
        }
        send(ex, 200, answer.toString(), JSON)
    }

    /**
     * The server's httpd, on a loopback address of its own (127.0.0.<id>, as each server is its own
     * host): it serves the speed-test image at a rate set by the server's signal (signal x 256 KiB/s),
     * so the servers of this machine still measure apart. It is also where the server's Xray delivers its
     * tunnel (the Xray outbounds name it): myip.php there tells the client the address it comes out from
     * and that it came through Xray.
     */
    private fun httpd(s: JsonObject): InetSocketAddress = httpds.computeIfAbsent(s.int("id")) { id ->
        val bytesPerSecond = s.int("signal") * 256 * 1024
        HttpServer.create(InetSocketAddress(InetAddress.getByName("127.0.0.$id"), 0), 0).apply {
            createContext("/speedtest/speedtest/random4000x4000.jpg") { ex ->
                try {
                    val chunk = ByteArray(16 * 1024) { (it * 31).toByte() }
                    ex.responseHeaders.set("Content-Type", "image/jpeg")
                    ex.sendResponseHeaders(200, SPEED_TEST_BYTES.toLong())
                    ex.responseBody.use { out ->
                        repeat(SPEED_TEST_BYTES / chunk.size) {
                            out.write(chunk); out.flush()
                            Thread.sleep(1000L * chunk.size / bytesPerSecond)
                        }
                    }
                } catch (e: Exception) {
                    // the client stopped reading
                } finally {
                    ex.close()
                }
            }
            createContext("/myip.php") { ex ->
                try {
                    val seen = JsonObject().apply { addProperty("ip", ex.remoteAddress.address.hostAddress); addProperty("xray", true) }
                    send(ex, 200, seen.toString(), JSON)
                } finally {
                    ex.close()
                }
            }
            executor = Executors.newCachedThreadPool { r -> Thread(r, "httpd-stand-in").apply { isDaemon = true } }
            start()
        }
    }.address

    /** The update APK, made from data/update.json: a zip whose manifest entry names the version. */
    private fun apk(): ByteArray = zip(
        "AndroidManifest.xml" to "<manifest versionName=\"$updateVersion\"/>\n".toByteArray(),
        "classes.dex" to digest("dex$updateVersion").toByteArray(),
    )

    private fun update(): JsonObject = JsonParser.parseString(File(data, "update.json").readText()).asJsonObject

    // ---- In-tunnel panel ----------------------------------------------------------------------------------

    /** POST c=<code> signs in (cookie auth); action=stat lists the private addresses; action=set sets a route. */
    private fun panel(ex: HttpExchange, query: Map<String, String>, form: Map<String, String>) {
        val token = ex.requestHeaders.getFirst("Cookie").orEmpty().split(";")
            .map { it.trim() }.firstOrNull { it.startsWith("auth=") }?.removePrefix("auth=")
        val code = token?.let { panelTokens[it] }
        when (query["action"]) {
            null -> {
                val entered = form["c"].orEmpty()
                if (entered.isEmpty()) return send(ex, 200, "Error WRONG_CODE")
                val issued = digest("panel$entered${System.nanoTime()}").filter { it.isLetterOrDigit() }.take(24)
                panelTokens[issued] = entered
                ex.responseHeaders.add("Set-Cookie", "auth=$issued; path=/; HttpOnly")
                send(ex, 200, "OK")
            }
            "stat" -> {
                if (code == null) return send(ex, 200, "Error AUTH_REQUIRED")
                val ips = JsonArray().apply { add("10.8.0.${code.hashCode().mod(200) + 2}") }
                send(ex, 200, JsonObject().apply { add("private_ips", ips); addProperty("session_count", 1) }.toString(), JSON)
            }
            "set" -> {
                if (code == null) return send(ex, 403, "Error AUTH_REQUIRED")
                panelRoutes += "${form["chain"]} ${form["dst"]} ${form["to"]}"
                send(ex, 200, "OK")
            }
            else -> send(ex, 400, "Error UNKNOWN_ACTION")
        }
    }

    // ---- helpers ----------------------------------------------------------------------------------------

    private fun servers(): List<JsonObject> =
        JsonParser.parseString(File(data, "servers.json").readText()).asJsonArray.map { it.asJsonObject }

    private fun JsonObject.str(key: String) = get(key).asString
    private fun JsonObject.int(key: String) = get(key).asInt
    private fun JsonObject.bool(key: String) = has(key) && get(key).asBoolean

    private fun readForm(ex: HttpExchange, body: ByteArray): Map<String, String> {
        val type = ex.requestHeaders.getFirst("Content-Type").orEmpty()
        return when {
            type.startsWith("multipart/form-data") -> parseMultipart(body, type.substringAfter("boundary=").trim('"'))
            else -> parseForm(String(body, Charsets.UTF_8))
        }
    }

    private fun parseForm(raw: String?): Map<String, String> =
        raw.orEmpty().split("&").filter { it.isNotEmpty() }.associate {
            val (k, v) = (it.split("=", limit = 2) + "").take(2)
            URLDecoder.decode(k, "UTF-8") to URLDecoder.decode(v, "UTF-8")
        }

    private fun parseMultipart(body: ByteArray, boundary: String): Map<String, String> {
        val text = String(body, Charsets.ISO_8859_1)
        return text.split("--$boundary").mapNotNull { part ->
            val name = Regex("name=\"([^\"]*)\"").find(part)?.groupValues?.get(1) ?: return@mapNotNull null
            val value = part.substringAfter("\r\n\r\n", "").removeSuffix("\r\n")
            name to String(value.toByteArray(Charsets.ISO_8859_1), Charsets.UTF_8)
        }.toMap()
    }

    private fun send(ex: HttpExchange, status: Int, text: String, type: String = "text/plain; charset=utf-8") =
        send(ex, status, text.toByteArray(Charsets.UTF_8), type)

    private fun send(ex: HttpExchange, status: Int, bytes: ByteArray, type: String) {
        ex.responseHeaders.set("Content-Type", type)
        ex.sendResponseHeaders(status, bytes.size.toLong())
        ex.responseBody.use { it.write(bytes) }
    }

    private fun zip(vararg files: Pair<String, ByteArray>): ByteArray {
        val out = ByteArrayOutputStream()
        ZipOutputStream(out).use { z ->
            for ((name, bytes) in files) {
                z.putNextEntry(ZipEntry(name)); z.write(bytes); z.closeEntry()
            }
        }
        return out.toByteArray()
    }

    private fun digest(seed: String): String =
        Base64.getEncoder().encodeToString(MessageDigest.getInstance("SHA-256").digest(seed.toByteArray()))

    private fun pem(kind: String, seed: String): String {
        val body = (0 until 6).joinToString("") { digest("$seed/$it") }.chunked(64).joinToString("\n")
        return "-----BEGIN $kind-----\n$body\n-----END $kind-----\n"
    }

    private fun uuid(seed: String) = java.util.UUID.nameUUIDFromBytes(seed.toByteArray()).toString()

    companion object {
        const val HOST = "127.0.0.1"
        private const val JSON = "application/json"
        private const val SPEED_TEST_BYTES = 512 * 1024

        /** Starts on a free port of 127.0.0.1, reading its data from [dataDir]. */
        @JvmStatic
        @JvmOverloads
        fun start(dataDir: File = File("stubs/backend/data")): BackendStandIn {
            val http = HttpServer.create(InetSocketAddress(InetAddress.getByName(HOST), 0), 0)
            val standIn = BackendStandIn(http, dataDir)
            http.createContext("/") { standIn.handle(it) }
            http.executor = Executors.newCachedThreadPool { r -> Thread(r, "backend-stand-in").apply { isDaemon = true } }
            http.start()
            return standIn
        }

        /** Runs the server on its own until the process ends, printing the address the settings take. */
        @JvmStatic
        fun main(args: Array<String>) {
            val standIn = start(args.firstOrNull()?.let(::File) ?: File("stubs/backend/data"))
            println("Backend stand-in on ${standIn.baseUrl} (control point ${standIn.panelAddress})")
            Thread.currentThread().join()
        }
    }
}
