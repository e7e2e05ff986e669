/*
 * Binding adapters for the country-grouped server list. Flag and country name come from the
 * group's first server, the count text picks a plural form from the number of servers, and the
 * text color marks premium or temporary groups. Count and flag adapters also exist in plain-value
 * forms, for layouts that bind a count or country code directly.
 */
package com.braralix.vpn.databinding.adapters

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.BindingAdapter

import com.braralix.openvpn.R
import com.braralix.openvpn.api.ServersManager
import com.braralix.openvpn.models.ServersGroupByCountry
import com.braralix.openvpn.until.AppUtilsImpl

import timber.log.Timber

object ServersGroupByCountryDataBindingAdapter {

    @JvmStatic
    @BindingAdapter("serversGroupByCountryShowFlag")
    fun serversGroupByCountryShowFlag(view: ImageView, serversGroup: ServersGroupByCountry?) {
        if (serversGroup == null) {
            Timber.e("ServerItem cannot be null")
            return
        }

        // Requires servers to be set and non-empty: the !! and index 0 throw otherwise, since only
        // a null group is checked above.
        val server = serversGroup.servers!![0]
        view.setImageDrawable(AppUtilsImpl.getFlags(view.context, server.countryCode))
    }

    @JvmStatic
    @BindingAdapter("serverCountryFlag")
    fun serverCountryFlag(view: ImageView, countryCode: String) {
        view.setImageDrawable(AppUtilsImpl.getFlags(view.context, countryCode))
    }

    @JvmStatic
    @BindingAdapter("serversGroupByCountryShowCountryName")
    fun serversGroupByCountryShowCountryName(view: TextView, serversGroup: ServersGroupByCountry?) {
        view.text = ""

        if (serversGroup == null) {
            Timber.e("ServerItem cannot be null")
            return
        }

        val server = serversGroup.servers!![0]

        view.text = ServersManager.fetchCountryName(server)
    }

    @JvmStatic
    @BindingAdapter("serversGroupByCountryShowCountServers")
    fun serversGroupByCountryShowCountServers(view: TextView, serversGroup: ServersGroupByCountry?) {
        view.text = ""

        if (serversGroup == null) {
            Timber.e("ServerItem cannot be null")
            return
        }

        // A group without a server list shows a zero count, which takes the many form.
        val count = serversGroup.servers?.size ?: 0

        view.text = fetchServersCountString(view, count)
    }

    @JvmStatic
    @BindingAdapter("serversCount")
    fun serversCount(view: TextView, count: Int) {
        // Same plural rules as the group adapter, for a count bound directly.
        view.text = fetchServersCountString(view, count)
    }

    // Picks the plural form of the servers count string
    private fun fetchServersCountString(view: View, count: Int): String {
        // Counts whose last two digits are 5 to 20 always take the many form. Otherwise the last
        // digit decides: 1 and 21 get one, 3 and 24 get some, and 0, 25 and 100 get many.
        val lastDigit = count % 10

        // For example 11 and 112 take many here even though their last digits are 1 and 2, while
        // 22 falls through to some.
        return if (count % 100 in 5..20) {
            view.resources.getString(R.string.text_many_servers, count)
        } else {
            when (lastDigit) {
                1 -> view.resources.getString(R.string.text_one_server, count)
                2, 3, 4 -> view.resources.getString(R.string.text_some_servers, count)
                else -> view.resources.getString(R.string.text_many_servers, count)
            }
        }
    }

    @JvmStatic
    @BindingAdapter("serversGroupByCountryConnect")
    fun serversGroupByCountryConnect(view: View, serversGroup: ServersGroupByCountry?) {
    }

    @JvmStatic
    @BindingAdapter("serversGroupByCountryShowPremiumOrTempColor")
    fun serversGroupByCountryShowPremiumOrTempColor(view: TextView, serversGroup: ServersGroupByCountry?) {
        // Premium or temporary groups get the tariff color; a null group and plain groups get the
        // secondary color. Because isPremiumServers starts true, a new group gets the tariff color
        // until that flag is cleared.
        if ((serversGroup != null) && (serversGroup.isPremiumServers.get() || serversGroup.isServerTemp.get())) {
            view.setTextColor(view.context.resources.getColor(R.color.colorTariffStroke))
        } else {
            view.setTextColor(view.context.resources.getColor(R.color.colorSecondary))
        }
    }

    @JvmStatic
    @BindingAdapter("serversGroupByCountryShowCities")
    fun serversGroupByCountryShowCities(view: View, serversGroup: ServersGroupByCountry?) {
    }

    private fun closeScreen(context: Context) {
        (context as AppCompatActivity).onBackPressed()
    }
}
