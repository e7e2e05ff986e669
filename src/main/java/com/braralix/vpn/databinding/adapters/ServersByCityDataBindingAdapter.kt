/*
 * Binding adapters for the city-level server list: they fill the location and server-code text,
 * render ping results as text and in a signal view, dim disabled servers and show premium servers
 * as checked only for users with access. Each reads values through ServersManager and Settings at
 * bind time, so a row reflects whatever those return when it is bound.
 */
package com.braralix.vpn.databinding.adapters

import android.content.Context
import android.view.View
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatCheckedTextView
import androidx.databinding.BindingAdapter

import com.braralix.openvpn.R
import com.braralix.openvpn.api.ServersManager
import com.braralix.openvpn.entities.ConfigurationServersEntity
import com.braralix.openvpn.models.TestPingResult
import com.braralix.vpn.gui.views.TestPingSignalView
import com.braralix.vpn.data.repository.settings.getAccess
import com.braralix.vpn.settings.Settings

import timber.log.Timber

object ServersByCityDataBindingAdapter {
    const val STATUS_OK = "ok"

    @JvmStatic
    @BindingAdapter("serversByCityShowCityName")
    fun serversByCityShowCityName(view: TextView, server: ConfigurationServersEntity?) {
        // Cleared before the null check so a recycled row never keeps another server's text.
        view.text = ""

        if (server == null) {
            Timber.e("ConfigurationServersEntity cannot be null")
            return
        }

        // Joins the two separate lookups as "Country, City".
        view.text = "${ServersManager.fetchCountryName(server)}, ${ServersManager.fetchCityName(server)}"
    }

    @JvmStatic
    @BindingAdapter("serversByCityShowServerCode")
    fun serversByCityShowServerCode(view: TextView, server: ConfigurationServersEntity?) {
        view.text = ""

        if (server == null) {
            Timber.e("ConfigurationServersEntity cannot be null")
            return
        }

        view.text = ServersManager.fetchServerCode(server)
    }

    @JvmStatic
    @BindingAdapter("serversByCityShowPingResultInfo")
    fun serversByCityShowPingResultInfo(view: TextView, testPing: TestPingResult?) {
        // A null result returns early and leaves the previous text in place, unlike the name
        // adapters, which clear it.
        if (testPing == null) {
            return
        }

        // Only status 3 carries numbers, shown as min, avg and max through the string resource; 1,
        // 2 and any other status show dots.
        when(testPing.status) {
            1 -> view.text = view.resources.getString(R.string.text_dots)
            2 -> view.text = view.resources.getString(R.string.text_dots)
            3 -> view.text = view.resources.getString(R.string.text_ping_result_info, testPing.min, testPing.avg, testPing.max)
            else -> view.text = view.resources.getString(R.string.text_dots)
        }

    }

    @JvmStatic
    @BindingAdapter("serversByCityHandlePingResult")
    fun serversByCityHandlePingResult(view: TestPingSignalView, testPing: TestPingResult?) {
        if (testPing == null) {
            return
        }

        view.setTestPingResult(testPing)
    }

    @JvmStatic
    @BindingAdapter("serversByCityShowEnabled")
    fun serversByCityShowEnabled(view: View, server: ConfigurationServersEntity?) {
        if (server == null) {
            return
        }

        // Disabled servers are drawn at half opacity; alpha is set in both branches so a recycled
        // view is reset.
        if (!ServersManager.isEnabledStatus(view.context, server.idConfig)) {
            view.alpha = .5f
        } else {
            view.alpha = 1f
        }
    }

    @JvmStatic
    @BindingAdapter("serversByCityPremium")
    fun serversByCityPremium(view: AppCompatCheckedTextView, isPremium: Boolean) {
        // Checked only when the server is premium and the user has access; a missing Settings or
        // access record counts as no access, so premium then shows unchecked.
        view.isChecked = (isPremium && (Settings.from(view.context)?.getAccess()?.hasAccess ?: false))
    }

    @JvmStatic
    @BindingAdapter("serversByCitySelected")
    fun serversByCitySelected(view: View, server: ConfigurationServersEntity?) {
    }

    private fun showConnectToServerDialog(context: Context, server: ConfigurationServersEntity) {
    }

    fun showPremiumServerWarning(context: Context) {
    }

    private fun closeScreen(context: Context) {
        (context as AppCompatActivity).onBackPressed()
        context.onBackPressed()
    }
}
