/*
 * Stores and applies a split-tunnel route plan made of include routes, exclude routes and a
 * noCatchAll flag. The companion writes the plan as JSON into device-protected storage and reads
 * it back. Any missing, unparsable or degenerate plan becomes the shared FullTunnel instance. The
 * constructor is private, so every instance comes from read or FullTunnel. applyTo then adds the
 * plan's routes to a VpnService.Builder, and it never reads suppressCatchAll itself.
 */
package com.braralix.pushconfig.splittunnel

import android.content.Context
import android.net.VpnService
import android.os.Build
import com.app.xraylib.service.ExcludeRouteSupport
import com.app.xraylib.service.IpPrefixFactory
import com.braralix.pushconfig.NewLogHandler
import java.io.File
import java.net.InetAddress
import org.json.JSONArray
import org.json.JSONObject

//Site split-tunnel routing plan.

//The file is plain JSON keyed by "include" / "exclude" / "noCatchAll", written
//into device-protected storage. A plan that will not parse is treated as full tunnel
class SiteSplitPlan private constructor(
    val include: List<String>,
    val exclude: List<String>,
    val suppressCatchAll: Boolean
) {
    /**
     * Plans returned by read never have suppressCatchAll set with an empty include list, because
     * read swaps that case for FullTunnel.
     */
    val isFullTunnel: Boolean
        get() = include.isEmpty() && exclude.isEmpty() && !suppressCatchAll

    /*
    Narrows [builder] to the plan.
    excludeRoute needs API 33; below that a non-empty exclude list cannot be
    expressed, so it is logged and dropped.
    @return false only when the include list was non-empty and every include route was rejected.
    */
    @JvmOverloads
    fun applyTo(builder: VpnService.Builder, tunnelledDns: String? = null): Boolean {
        // Counts the include routes the builder accepted; the return value depends on it.
        var added = 0
        for (route in include) {
            val parts = route.split("/")
            if (parts.size != 2) {
                continue
            }
            try {
                builder.addRoute(
                    InetAddress.getByName(parts[0]),
                    parts[1].toInt()
                )
                added++
                NewLogHandler.write("SiteSplit: site route IN: " + route)
            } catch (e: Exception) {
                // A bad address, a non-numeric prefix or the builder refusing the route all end
                // here, so one bad entry does not stop the loop.
                NewLogHandler.write("SiteSplit: site route rejected: " + route + " (" + e.javaClass.simpleName + ")")
            }
        }

        val nonEmpty = include.isNotEmpty()

        // This is true only when include was non-empty and added is still 0.
        if (!(!nonEmpty || added > 0)) {
            NewLogHandler.write("SiteSplit: every one of " + include.size + " site routes was rejected")
        }

        if (exclude.isNotEmpty()) {
            // Below API 33 the whole exclude list is dropped with a single log line, and the
            // include result is unaffected.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                NewLogHandler.write("SiteSplit: excludes ignored, excludeRoute needs API 33, have " + Build.VERSION.SDK_INT)
            } else {
                for (route in exclude) {
                    val parts = route.split("/")
                    if (parts.size != 2) {
                        continue
                    } else if (tunnelledDns != null && (parts[0] == tunnelledDns)) {
                        NewLogHandler.write("SiteSplit: refusing to exclude " + route + " — it is the tunnelled resolver")
                        continue
                    }

                    try {
                        // Called inside the try for each route, so if it throws, that route is
                        // logged as rejected and the loop goes on.
                        ExcludeRouteSupport.prepare()
                        builder.excludeRoute(
                            IpPrefixFactory.createIpPrefix(
                                InetAddress.getByName(parts[0]),
                                parts[1].toInt()
                            )
                        )
                        NewLogHandler.write("SiteSplit: site route OUT: " + route)
                    } catch (e: Exception) {
                        NewLogHandler.write("SiteSplit: exclude rejected: " + route + " (" + e.javaClass.simpleName + ")")
                    }
                }
            }
        }

        // Comparison binds tighter than equality, so this is nonEmpty == (added > 0): an empty
        // include list gives false == false, which is true; a non-empty list with 0 accepted
        // routes gives false.
        return nonEmpty == added > 0
    }

    companion object {
        private const val PLAN_FILE = "site-split-plan.json"
        private const val FIELD_INCLUDE = "include"
        private const val FIELD_EXCLUDE = "exclude"
        private const val FIELD_NO_CATCH_ALL = "noCatchAll"

        /**
         * Both lists are empty and the flag is false, so isFullTunnel is true; read returns this
         * one instance for every fallback.
         */
        val FullTunnel = SiteSplitPlan(emptyList(), emptyList(), suppressCatchAll = false)

        /**
         * The device-protected storage context places the file where it can be read before the
         * user unlocks the device.
         */
        private fun planFile(context: Context): File = File(context.createDeviceProtectedStorageContext().filesDir, PLAN_FILE)

        /**
         * Any parse failure, including a single bad element, discards the whole list instead of
         * keeping the entries that did parse.
         */
        private fun parse(json: String?): List<String> {
            if (json == null || json.isEmpty() || (json == "[]")) {
                return emptyList()
            }

            try {
                val array = JSONArray(json)
                return (0 until array.length()).map { array.getString(it) }
            } catch (e: Exception) {
                NewLogHandler.write("SiteSplit: plan list unparsable: " + e.javaClass.simpleName)

                return emptyList()
            }
        }

        fun read(context: Context): SiteSplitPlan {
            try {
                val file = planFile(context)

                if (!file.exists()) {
                    return FullTunnel
                }

                val json = JSONObject(file.readText())
                // optJSONArray gives null for an absent or non-array field, and parse then turns
                // that into an empty list.
                val include = json.optJSONArray(FIELD_INCLUDE)
                val exclude = json.optJSONArray(FIELD_EXCLUDE)

                val plan = SiteSplitPlan(
                    parse(include?.toString()),
                    parse(exclude?.toString()), json.optBoolean(FIELD_NO_CATCH_ALL, false)
                )

                // Returning FullTunnel here also throws away any exclude routes in the file.
                if (plan.suppressCatchAll && plan.include.isEmpty()) {
                    NewLogHandler.write("SiteSplit: noCatchAll with an empty include list — keeping the full tunnel")

                    return FullTunnel
                } else if (!plan.isFullTunnel) {
                    NewLogHandler.write("SiteSplit: plan read include=" + plan.include.size + " exclude=" + plan.exclude.size + " noCatchAll=" + plan.suppressCatchAll)
                }

                return plan
            } catch (e: Exception) {
                NewLogHandler.write("SiteSplit: plan unreadable (" + e.javaClass.simpleName + "), keeping the full tunnel")

                return FullTunnel
            }
        }

        //Persists the plan; a write failure clears whatever stale plan was there, so a failed write can
        //only ever degrade toward "full tunnel"
        fun write(
            context: Context,
            include: List<String>,
            exclude: List<String>,
            suppressCatchAll: Boolean
        ) {
            try {
                val json = ("{\"" + FIELD_INCLUDE + "\":[" + include.joinToString(",") {
                    JSONObject.quote(it)
                } + "],\"" + FIELD_EXCLUDE + "\":[" + exclude.joinToString(",") {
                    JSONObject.quote(it)
                } + "],\"" + FIELD_NO_CATCH_ALL + "\":" + suppressCatchAll + "}")

                planFile(context).writeText(json)
            } catch (e: Exception) {
                // Logging and deletion are each wrapped separately, so a failure in either one
                // cannot escape write or stop the other.
                runCatching {
                    NewLogHandler.write("SiteSplit: plan not written (" + e.javaClass.simpleName + "), clearing")
                }
                runCatching {
                    planFile(context).delete()
                }
            }
        }
    }
}
