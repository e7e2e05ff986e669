/*
 * Shows a splash screen while it decides where to send the user at startup. With a stored access
 * session, it asks the server how much time the account key has left. An API error or a network
 * failure falls back to the end date kept locally by CodeRemainController. A code reported as
 * wrong, expired or out of time logs the user out and opens the main screen with
 * action_expired_code, while a positive time is saved as an end date. Alongside this, it stores
 * the IP that getMyIp reports, and before MainActivity opens it loads server statuses into
 * settings.
 */
package com.braralix.vpn.gui.activity

import android.content.Intent
import android.os.Bundle
import android.os.Handler

import androidx.appcompat.app.AppCompatActivity
import androidx.core.util.Pair

import com.braralix.openvpn.R
import com.braralix.openvpn.api.ApiControllerImpl
import com.braralix.openvpn.api.RestClient
import com.braralix.openvpn.api.ServerStatusApi
import com.braralix.openvpn.api.ServerStatusApiImpl
import com.braralix.openvpn.bus.events.DisconnectVpnEvent
import com.braralix.openvpn.core.VpnStatus
import com.braralix.openvpn.entities.response.ServersEntity
import com.braralix.openvpn.gui.widget.VpnConnectionAppWidget
import com.braralix.openvpn.menu.LogOutFacadeImpl
import com.braralix.openvpn.until.CodeRemainController
import com.braralix.openvpn.utils.UserAgentData
import com.braralix.vpn.gui.activity.main.MainActivity
import com.braralix.vpn.models.TimeRemainingResponse
import com.braralix.vpn.settings.Settings
import com.braralix.vpn.utils.DeviceUtils
import com.braralix.vpn.utils.DomainSelector
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import java.io.IOException
import java.util.concurrent.TimeUnit

import okhttp3.ResponseBody

import org.greenrobot.eventbus.EventBus

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import timber.log.Timber

class SplashActivity : AppCompatActivity() {
    /**
     * Set in onCreate before any request starts, because the later network callbacks read and
     * write it.
     */
    private lateinit var mSettings: Settings

    override fun onCreate(savedInstanceStateBundle: Bundle?) {
        super.onCreate(savedInstanceStateBundle)

        setContentView(R.layout.activity_splash_new)

        mSettings = Settings.from(this)

        DeviceUtils.setOrientation(this)

        DomainSelector.checkTimeForBaseDomain(this)

        // The reply arrives in onMyIpResponse of the listener built by getApiController. It is
        // stored separately from the navigation below.
        getApiController().getMyIp(this)

        // Without an access session, no remaining-time request is made and the next screen opens
        // straight away.
        if (mSettings.isAccessSession) {
            RestClient.customDns

            RestClient(mSettings.proxySettings).restService().getCodeRemainNew(UserAgentData.getParams(), mSettings.accountKey, "js").enqueue(object : Callback<ResponseBody> {
                // On a network failure the server cannot be asked, so the decision falls back to
                // the locally stored end date.
                override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                    checkLocaleRemainingTime()
                }

                override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                    try {
                        val restClient = RestClient(mSettings.proxySettings)
                        // An HTTP code that checkApiError flags is handled the same way as a
                        // network failure.
                        if (restClient.checkApiError(response.code())) {
                            checkLocaleRemainingTime()
                            return
                        }

                        val gson = Gson()
                        val type = object : TypeToken<TimeRemainingResponse?>() {}.type
                        // The body is fetched as a raw ResponseBody and parsed here with Gson. An
                        // IOException while reading the stream is caught below.
                        val timeRemainingResponse = gson.fromJson<TimeRemainingResponse?>(response.body()?.string(), type) as TimeRemainingResponse

                        // The rated flag is stored as false only when the server reports feedback
                        // eligibility and the app is not yet rated. For example, eligible=true
                        // with rated=false stores false, and every other combination stores true.
                        if (timeRemainingResponse.feedbackEligible && !mSettings.isRatedApp) {
                            mSettings.saveRatedApp(false)
                        } else {
                            mSettings.saveRatedApp(true)
                        }

                        // Only a non-null timeRemaining leads on to onCodeRemainResponse, and a
                        // null result is passed on as an empty code.
                        timeRemainingResponse.timeRemaining?.let {
                            onCodeRemainResponse(timeRemainingResponse.result ?: "", it.toInt())
                        }
                    } catch (e: IOException) {
                        // A read failure is only logged.
                        Timber.e(e)
                    }
                }
            })
        } else {
            runMainScreen()
        }
    }

    private fun handleIpAddress(ip: String) {
        mSettings.saveCurrentIpAddress(ip)
    }

    /**
     * When the locally stored end date has passed, the user is logged out and the main screen is
     * flagged as expired.
     */
    private fun checkLocaleRemainingTime() {
        val codeRemainController = CodeRemainController(this)
        if (codeRemainController.isCodeTimeOut) {
            unAuthorize()
            runMainScreen("action_expired_code")
        } else {
            runMainScreen()
        }
    }

    private fun onCodeRemainResponse(resultCode: String, time: Int?) {

        if (checkRemainingTime(resultCode, time)) {
            runMainScreen()
        } else {
            // The logout runs before the delayed navigation, so stored session data is already
            // cleared when the next screen starts.
            unAuthorize()
            runMainScreen("action_expired_code")
        }
    }

    /**
     * Returns true only for a positive time together with a code other than NOCODE, NOTFOUND or
     * EXPIRED. For example, any other code with 3600 passes 3600 to addEndDate and returns true,
     * while EXPIRED with 3600 returns false and a null or non-positive time returns false.
     */
    private fun checkRemainingTime(resultCode: String, time: Int?): Boolean {
        var result = false

        try {
            if (resultCode == "NOCODE" || resultCode == "NOTFOUND") {
                Timber.e(getString(R.string.wrong_code))
            } else if (resultCode == "EXPIRED") {
                Timber.e(getString(R.string.code_time_limit))
            } else if (time != null) {
                if (time > 0) {
                    CodeRemainController(this).addEndDate(time)
                    result = true
                } else {
                    Timber.e(getString(R.string.code_time_limit))
                }
            }
        } catch (e: NumberFormatException) {
            Timber.e(e)
        }
        return result
    }

    /**
     * Clears the stored session data and posts a VPN disconnect on the event bus. It then runs the
     * logout facade and sends a broadcast telling the connection widget that authorization is
     * needed.
     */
    private fun unAuthorize() {
        mSettings.clearDataForLogout()

        Timber.i("logout")
        Timber.i("Exit step 1")
        EventBus.getDefault().post(DisconnectVpnEvent(true))
        Timber.i("Exit step 2")
        LogOutFacadeImpl(this).logout()

        val intent = Intent(this, VpnConnectionAppWidget::class.java)
        intent.action = "com.braralix.openvpn.ACTION_VPN_NEED_AUTHORIZATION"
        sendBroadcast(intent)
    }

    /**
     * After a short delay opens onboarding on first start, otherwise [MainActivity]
     * @param intentAction action set on the main screen intent, ignored when empty
     */
    private fun runMainScreen(intentAction: String = "") {
        // Navigation is posted with a delay of TimeUnit.SECONDS.toMillis(1), which is 1000 ms, on
        // the Handler of the calling thread.
        Handler().postDelayed({
            if (mSettings.isFirstStart) {
                startActivity(Intent(this, OnboardingActivity::class.java))
            } else {
                // Server statuses are requested in the background, and the main screen starts
                // without waiting for them.
                getServersStatus()
                val intent = (Intent(this, MainActivity::class.java))
                if (intentAction.isNotEmpty()) {
                    intent.action = intentAction
                }
                startActivity(intent)
            }

        }, TimeUnit.SECONDS.toMillis(1))
    }

    //region servers status
    private fun getServersStatus() {
        DomainSelector.checkTimeForBaseDomain(this)
        val api = ServerStatusApiImpl()
        api.loadServersStatuses(object : ServerStatusApi.ApiCallback {
            override fun onSuccess(response: ResponseBody?) {
                try {
                    if (response != null) {
                        val result = response.string()
                        if (null != result) {
                            val temp = parseStatuses(result)
                            val json = Gson().toJson(temp)
                            // The parsed pairs are saved as JSON under server_statuses.
                            mSettings.setStringState("server_statuses", json)
                        }
                    }

                } catch (exception: Exception) {
                    VpnStatus.logError("IP-status is not obtained: ${exception.localizedMessage}")
                }
            }

            override fun onError(message: String?) {
                // On an error the call switches to the next base domain and retries. When
                // setNextDomain returns false, no retry is made.
                if (DomainSelector.setNextDomain(this@SplashActivity)) {
                    getServersStatus()
                }
                VpnStatus.logError("IP-status is not obtained")
            }

        }, mSettings.proxySettings)
    }
    //endregion

    //region Api
    private fun getApiController(): ApiControllerImpl {
        return ApiControllerImpl(object : ApiControllerImpl.OnFinishTasksListener {
            override fun onConfigListResponse(responseModel: ServersEntity?) {
            }

            override fun onMyIpResponse(ip: String?) {
                // The reply is split on ";", trailing empty fields are dropped, and only the first
                // field is saved. For example, "a;b;" gives [a, b] and "a" is stored.
                val temp = ip?.split(";".toRegex())?.dropLastWhile { it.isEmpty() }!!.toTypedArray()
                handleIpAddress(temp[0])
            }

            override fun onCertificationResponse(responseBody: ResponseBody?) {
            }

            override fun onCertificationIKev2Response(responseBody: ResponseBody?) {
            }

            override fun onLocationResponse(body: String?) {
            }

            override fun responseError(e: String?) {
            }

            override fun onCodeRemainResponse(time: String?) {
            }

            override fun onMessage(message: Int) {
            }
        })
    }

    //endregion

    //region private methods
    private fun parseStatuses(string: String): List<Pair<Long, String>> {
        // Expects one server per line in the form number;text. For example, "12;up\n7;down\nbad"
        // yields (12,"up") and (7,"down"), and the line without exactly two fields is skipped. A
        // non-numeric first field throws NumberFormatException, which onSuccess catches, so
        // nothing is stored.
        val servers = string.split("\n".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()

        val list = mutableListOf<Pair<Long, String>>()
        for (server in servers) {
            val temp = server.split(";".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            if (temp.size == 2) {
                list.add(Pair(temp[0].toLong(), temp[1]))
            }
        }
        return list
    }
    //endregion
}
