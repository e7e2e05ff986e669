/*
 * Sends an authorization key to the VPN control point named in the routing settings and reports
 * the outcome through an InnerAuthorizeCallback. On success it sends the first Set-Cookie pair to
 * a private-IPs request, stores any parsed IPs through NewServersManager, and then reports the
 * cookie value. The Retrofit client is cached per control-point host. A flag lets only one
 * authorization run at a time, and the pending call is kept so that authorizeCancel can stop it.
 * The replace requests for the "snat" and "xray" interfaces share the same client lookup but have
 * no such guard.
 */
package com.braralix.vpn.api

import com.braralix.vpn.data.db.entities.NewPrivateIpsEntity
import com.braralix.vpn.data.network.legacy.ApiInnerAuthorize
import com.braralix.vpn.data.network.legacy.RestClient
import com.braralix.vpn.data.repository.settings.getRouting
import com.braralix.vpn.gui.listeners.InnerAuthorizeCallback
import com.braralix.vpn.settings.Settings
import com.braralix.vpn.utils.AppUtilsImpl
import com.braralix.openvpn.utils.UserAgentData
import java.io.IOException
import javax.inject.Inject
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import timber.log.Timber

class AppInnerAuthorization @Inject
constructor(
        internal val appUtils: AppUtilsImpl,
        internal val newServersManager: NewServersManager,
private val settings: Settings
) : ApiInnerAuthorize {

    // Cached client and the host it was built for; clientForCurrentPanel sets both together.
    private var client: RestClient? = null
    private var clientHost: String? = null

    /**
     * Reads the VPN control point (authorization panel) from the routing
     * settings, builds a Retrofit client for it, and caches that client until
     * the control point changes. Returns `null` when no control point is set.
     */
    private fun clientForCurrentPanel(): RestClient? {
        // An empty control point becomes null, so callers get null and report a failure instead of
        // building a client with an empty host.
        val panel = settings.getRouting().vpnControlPoint.ifEmpty { null }
                ?: return null

        // The client is rebuilt only when the host changes, e.g. a switch from host a to host b
        // creates a new client, while repeated calls with b reuse it.
        if (panel != clientHost) {
            client = RestClient("http://$panel/")
            clientHost = panel
        }
        return client
    }

    // Set just before the call is enqueued and cleared in both handlers of the first request.
    private var isAuthStarted = false
    private var authorizeCallback: InnerAuthorizeCallback? = null
    private var cookie = ""
    private val sParams: String = UserAgentData.getParams()
    private var responseBodyCall: Call<ResponseBody>? = null

    override fun authorize(key: String, callback: InnerAuthorizeCallback) {

        // A second call while one is in flight returns without invoking its callback, so that
        // callback never hears a result.
        if (isAuthStarted) {
            return
        }

        val restClient = clientForCurrentPanel()
        if (restClient == null) {
            callback.onFailedAuth("no VPN control point address yet")
            return
        }

        this.authorizeCallback = callback
        responseBodyCall =
                restClient.restService().authorize(sParams, key)
        cookie = key
        isAuthStarted = true

        responseBodyCall?.enqueue(object : Callback<ResponseBody> {
            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                isAuthStarted = false
                // A cancel from authorizeCancel arrives here; the callback is not notified and the
                // stored call is dropped.
                if (responseBodyCall?.isCanceled == true) {
                    responseBodyCall = null
                    return
                }
                callback.onFailedAuth(t.message)
                Timber.e(t, "AppInnerAuthorization: stat request failed")
            }

            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                try {
                    isAuthStarted = false
                    val responseBody = response.body()?.string()

                    if (responseBody == null) {
                        callback.onFailedAuth("Error")
                        return
                    } else if (checkResponseError(responseBody)) {
                        val errorTag = getErrorTag(responseBody)
                        if (errorTag == "WRONG_CODE") {
                            callback.onFailedAuth(errorTag)
                        } else {
                            callback.onFailedAuth("Error")
                        }
                        return
                    }

                    // The first ';' segment of Set-Cookie, e.g. "auth=abc" from "auth=abc;
                    // path=/", is the cookie for the IP request. A missing header ends the flow as
                    // a failure.
                    val headerString = response.headers()["Set-Cookie"]
                    val headerStringArr: Array<String>? = headerString
                        ?.split(";")?.toTypedArray()
                    if (headerStringArr == null) {
                        callback.onFailedAuth("Error")
                        return
                    }

                    restClient.restService()
                            .getPrivateIps(sParams, headerStringArr[0], "stat", "js")
                            .enqueue(object : Callback<ResponseBody> {
                                // The key was already accepted, so a failed IP fetch still reports
                                // success with the cookie value.
                                override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                                    Timber.e(t, "AppInnerAuthorization: private IPs request failed")
                                    // profile is already authorized; treat IPs fetch as best-effort
                                    callback.onSuccessAuth(parseResponse(headerStringArr))
                                }

                                override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                                    try {
                                        val responseBody = response.body()?.string() ?: ""
                                        val list = appUtils.parsePrivateIp(responseBody)
                                        val listE = list.map { NewPrivateIpsEntity(it) }
                                        // Stored IPs are replaced only when at least one was
                                        // parsed, so an empty or unparseable reply keeps the
                                        // previous list.
                                        if (listE.isNotEmpty()) {
                                            newServersManager.clearPrivateIps()
                                            newServersManager.insertPrivateIps(listE)
                                        }
                                    } catch (e: Exception) {
                                        Timber.e(e, "AppInnerAuthorization: auth response body could not be read")
                                        // don't fail the whole authorization flow if parsing fails
                                    }
                                    callback.onSuccessAuth(parseResponse(headerStringArr))
                                }
                            })
                } catch (e: Exception) {
                    callback.onFailedAuth("Error")
                    Timber.e(e, "AppInnerAuthorization: request failed")

                }
            }
        })
    }

    // Only the authorization call is tracked, so replace requests cannot be cancelled here.
    override fun authorizeCancel() {
        responseBodyCall?.cancel()
    }

    private fun checkResponseError(s: String): Boolean {
        return s.contains("Error")
    }

    // Returns the second whitespace-separated token, e.g. "Error WRONG_CODE" gives WRONG_CODE,
    // while "Error" alone gives UNKNOWN_ERROR.
    private fun getErrorTag(s: String): String {
        val errorStringArr: List<String> = s.split("\\s+".toRegex())

        return if (errorStringArr.size >= 2) {
            errorStringArr[1]
        } else {
            "UNKNOWN_ERROR"
        }
    }

    private fun replace(replaceInterface: String,
            code: String?,
            ip: String?,
                        callback: InnerAuthorizeCallback
    ) {
        Timber.i("tryReplaceIp(%s)", replaceInterface)

        val restClient = clientForCurrentPanel()
        if (restClient == null) {
            callback.onFailedReplace("no VPN control point address yet")
            return
        }

        val replaceCall = restClient.restService()
                .replaceIp(
                        sParams, "auth=$code;", "set", replaceInterface,
                        "0.0.0.0/0",
                        ip
                )

        replaceCall.enqueue(object : Callback<ResponseBody> {
            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                callback.onFailedReplace(t.message)
            }

            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                try {
                    // Any status other than 200 is a failure carrying the numeric code, e.g.
                    // "404".
                    if (apiError(response.code())) {
                        callback.onFailedReplace(response.code().toString())
                    } else {
                        val responseBody = response.body()?.string() ?: ""
                        callback.onSuccessReplaceIp(responseBody)
                    }
                } catch (e: IOException) {
                    Timber.e(e, "AppInnerAuthorization: replace-ip response body could not be read")

                    callback.onFailedReplace(e.message)
                }
            }
        })
    }

    override fun replaceIp(code: String?,
            ip: String?,
            callback: InnerAuthorizeCallback
    ) {
        replace("snat", code, ip, callback)
    }

    override fun replaceIpXr(code: String?,
            ip: String?,
            callback: InnerAuthorizeCallback
    ) {
        replace("xray", code, ip, callback)
    }

    // Takes the text after the last '=', e.g. "auth=abc" gives "abc", but "auth=a=b" gives only
    // "b".
    internal fun parseResponse(headerStringArr: Array<String>): String {
        val authTrueArr = headerStringArr[0].split("=")
        return authTrueArr.last()
    }

    private fun apiError(httpCode: Int): Boolean {
        return httpCode != 200
    }
}
