/*
 * Supplies tariff cards to a ViewPager from a list of VpnItem entries, optionally preceded by a
 * built-in free test tariff when the settings flag is on. The secondary constructor fills the list
 * once, with the free item first. instantiateItem then creates a free-tariff card for page 0 and a
 * regular card otherwise. It also records in profitableTariff the latest created page whose item
 * carries a background colour. destroyItem removes a page view from the container again.
 */
package com.braralix.vpn.gui.adapters

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager.widget.PagerAdapter
import com.braralix.openvpn.R
import com.braralix.openvpn.api.purchases.pojo.Sku
import com.braralix.openvpn.api.purchases.pojo.VpnItem
import com.braralix.openvpn.api.purchases.pojo.zerolevel.AdditionalInfo
import com.braralix.openvpn.api.purchases.pojo.zerolevel.Banner
import com.braralix.openvpn.api.purchases.pojo.zerolevel.Price
import com.braralix.vpn.gui.views.FreeTariffCardView
import com.braralix.vpn.gui.views.TarifCardView
import com.braralix.vpn.settings.Settings

class TariffsSliderAdapter() : PagerAdapter() {
    /**
     * Page positions index straight into this list: the free item comes first when present,
     * followed by the passed tariffs in their given order.
     */
    private var mTariffs = ArrayList<VpnItem>()
    private var isTestTariffEnabled = true
    /**
     * Overwritten by every instantiated page that qualifies, so its value depends on which pages
     * the pager has built; it stays 0 until one does.
     */
    var profitableTariff = 0
        private set

    constructor(tariffs: ArrayList<VpnItem>, context: Context) : this() {
        val settings = Settings.from(context)
        // When Settings.from yields null, the free tariff is switched off.
        isTestTariffEnabled = settings?.isTestTariffEnabled ?: false

        // The free test tariff is shown as the first page, in the currency of the real tariffs
        if (isTestTariffEnabled && tariffs.size > 0) {
            // The free item takes the currency code of the first real tariff, so a list priced in
            // one currency shows the free card in that same currency.
            createFreeTariff(context, tariffs[0].sku.price_currency_code)
                    ?.let { mTariffs.add(it) }
                    ?.also { notifyDataSetChanged() }
        }
        mTariffs.addAll(tariffs)
        notifyDataSetChanged()
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {

        var view = ConstraintLayout(container.context)

        // With the flag on, page 0 is always the free item, because the constructor inserted it
        // first.
        if (isTestTariffEnabled && position == 0 && position <= mTariffs.size) {
            view = FreeTariffCardView(container.context, mTariffs[position])

        } else if (position <= mTariffs.size) {
            view = TarifCardView(container.context, mTariffs[position])
        }

        container.addView(view)

        if (isProfitableTariff(position)) {
            profitableTariff = position
        }

        return view
    }


    override fun isViewFromObject(view: View, otherObjects: Any) = view == otherObjects

    override fun getCount() = mTariffs.size

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) =
            container.removeView(obj as ConstraintLayout)

    /**
     * Positions past the end of the list count as not profitable.
     */
    private fun isProfitableTariff(position: Int): Boolean =
            if (position >= mTariffs.size) false else mTariffs[position].additionalInfo?.bgColor != null

    /**
     * Builds a one-day item priced at zero micros, marked by productId "free"; with a null context
     * the texts stay null, except additional info, which falls back to an empty string.
     */
    private fun createFreeTariff(context: Context?, currencyCode: String?): VpnItem? {
        return VpnItem().apply {
            days = 1
            price = Price()
            sku = Sku().apply {
                price_amount_micros = 0
                price_currency_code = currencyCode
                title = context?.getString(R.string.text_free_tariff_title)
            }

            additionalInfo = AdditionalInfo(context?.getString(R.string.text_free_tariff_additional_info)
                    ?: "")
            title = context?.getString(R.string.text_free_tariff_title)
            productId = "free"
            banner = Banner(context?.getString(R.string.text_free_tariff_banner))

        }

    }
}
