/*
 * Shows a list of purchasable VPN plans in a RecyclerView, one card per VpnItem, styled from the
 * item's own color strings and priced from its store SKU. The adapter inflates item_vpn for every
 * row, and VpnViewHolder.bindItem fills in texts and colors, works out a rounded monthly price and
 * wires the click callback. The items list is changed in place by addMoreTariffs and
 * removeExtended, and each change triggers a full notifyDataSetChanged refresh. File-level helpers
 * build the rounded card backgrounds and map currency codes to symbols.
 */
package com.braralix.openvpn.gui.adapter

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.braralix.openvpn.R
import com.braralix.openvpn.api.purchases.pojo.VpnItem
import timber.log.Timber
import java.util.Currency

/**
 * The items list is kept by reference, so rows always reflect that same list, and any outside
 * change to it needs a notify call before it shows.
 */
class VpnAdapter(
    val items: ArrayList<VpnItem>,
    val clickListener: (VpnItem) -> Unit,
    val context: Context
): RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_vpn, parent, false)
        return VpnViewHolder(view)
    }

    /**
     * The cast holds because onCreateViewHolder ignores viewType and always creates a
     * VpnViewHolder.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as VpnViewHolder).bindItem(items[position], context, clickListener)
    }

    /**
     * If the refresh call throws, the exception is only logged, and the new items stay in the
     * list.
     */
    fun addMoreTariffs(newItems: ArrayList<VpnItem>) {
        items.addAll(newItems)
        try {
            notifyDataSetChanged()
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    /**
     * removeAll matches by VpnItem equality and drops every matching element, including
     * duplicates.
     */
    fun removeExtended(itemstoRemove: ArrayList<VpnItem>) {
        items.removeAll(itemstoRemove)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return items.size
    }

    class VpnViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {

        /**
         * SKU prices are in micros, so dividing 4990000 by this gives 4.99.
         */
        private val microsDivider = 1e6
        val  containerLayout = itemView.findViewById<ConstraintLayout>(R.id.llCard)
        val tvTitle = itemView.findViewById<TextView>(R.id.tvTitle)
        val tvDescription = itemView.findViewById<TextView>(R.id.tvDescription)
        val tvAddInfo = itemView.findViewById<TextView>(R.id.tvAddInfo)
        val tvBanner = itemView.findViewById<TextView>(R.id.tvBanner)
        val cvBanner = itemView.findViewById<CardView>(R.id.cvBbanner)
        val tvPrice = itemView.findViewById<TextView>(R.id.tvPrice)
        val tvPricePerMonth = itemView.findViewById<TextView>(R.id.tvPricePerMonth)
        val tvCurrency = itemView.findViewById<TextView>(R.id.tvCurrency)
        val ivArrow = itemView.findViewById<ImageView>(R.id.ivArrow)


        fun bindItem(item: VpnItem, context: Context, clickListener: (VpnItem) -> Unit) {

            // Currency.getInstance throws for a code it does not know, and the !! throws if the
            // code is null.
            val currencySymbol = getCurrencySymbol(item.sku.price_currency_code!!)

            // Color.parseColor throws when a color string cannot be parsed, so every color field
            // used here must hold a valid color string.
            containerLayout?.background =
                setBackground(Color.parseColor(item.colors?.border), Color.parseColor(item.colors?.bg))
            tvTitle?.text = item.title
            tvTitle?.setTextColor(Color.parseColor(item.colors?.font))

            if(item.additionalInfo?.text != null) {
                tvAddInfo?.visibility = View.VISIBLE
                tvAddInfo?.text = item.additionalInfo?.text
                tvAddInfo?.setTextColor(Color.parseColor(item.additionalInfo?.fontColor))
                tvAddInfo?.background =
                    setBackground(Color.parseColor(item.additionalInfo?.bgColor))
            } else {
                // INVISIBLE keeps the label's space in the layout, while the banner below uses
                // GONE and collapses.
                tvAddInfo.visibility = View.INVISIBLE
            }

            if(item.banner?.text != null) {
                cvBanner.visibility = View.VISIBLE
                tvBanner.text = item.banner?.text
                tvBanner?.setTextColor(Color.parseColor(item.banner?.fontColor))
                cvBanner?.background = setBackground(Color.parseColor(item.banner?.bgColor))
            } else {
                cvBanner.visibility = View.GONE
            }

            // If the amount is null, the !! in either branch below throws.
            val price = item.sku.price_amount_micros?.toDouble()

            // Plans longer than a month are shown as a monthly price
            var pricePerMonth: Double
            when {
                // Example: 365 days at 59990000 micros gives 59.99 / (365 / 30.5 ≈ 11.97) ≈ 5.01
                // per month, and the description row is shown. Plans of 31 days or fewer show the
                // full price and hide the description.
                item.days > 31 -> {
                    pricePerMonth = price?.div(microsDivider)?.div(other = (item.days / 30.5f))!!
                    tvDescription.visibility = View.VISIBLE
                }
                else -> {
                    pricePerMonth = price?.div(microsDivider)!!
                    tvDescription.visibility = View.INVISIBLE
                }
            }
            Timber.d("pricePerMonth, %s", pricePerMonth.toString())

            // Example: 4.99 has a fraction of 0.99, so it becomes 5.0; 5.01 has a fraction of 0.01
            // and is left as it is.
            val corr = (pricePerMonth % 1)

            // Round up when the fractional part exceeds 0.1
            if (corr > 0.1) {
                pricePerMonth = pricePerMonth + 1 - corr
            }

            Timber.d("pricePerMonth, %s", pricePerMonth.toString())

            // 12.0 is shown as "12" and 4.5 as "4.50"; String.format uses the default locale, so
            // the decimal separator depends on it.
            when {
                pricePerMonth > 10 -> {
                    tvPrice.text = String.format("%.0f", pricePerMonth)
                }
                else -> tvPrice.text = String.format("%.2f", pricePerMonth)
            }



            // The template receives the total price, the symbol and the month count rounded to a
            // whole number, for example 365 days gives "12".
            tvDescription.text = String.format(
                context.getString(R.string.text_description),
                price?.div(microsDivider),
                currencySymbol,
                String.format("%.0f",item.days / 30.5f)
            )
            tvCurrency.text = currencySymbol

            tvDescription.setTextColor(Color.parseColor(item.colors?.font))
            tvPrice?.setTextColor(Color.parseColor(item.colors?.font))
            tvPricePerMonth.setTextColor(Color.parseColor(item.colors?.font))
            tvCurrency?.setTextColor(Color.parseColor(item.colors?.font))
            ivArrow.setColorFilter(Color.parseColor(item.colors?.font))

            // Each bind sets a new listener, so a recycled view reports the item it currently
            // shows.
            itemView.setOnClickListener {
                clickListener(item)
            }
        }



    }
}

/**
 * Stroke width and corner radius are in pixels, not dp.
 */
private fun setBackground(borderColor: Int, background: Int): Drawable {
    val drawable = GradientDrawable()
    drawable.setColor(background)
    drawable.cornerRadius = 10f
    drawable.setStroke(3, borderColor)
    return drawable
}

/**
 * The stroke uses the fill color, so the border blends into the fill.
 */
private fun setBackground(background: Int): Drawable {
    val drawable = GradientDrawable()
    drawable.setColor(background)
    drawable.cornerRadius = 3f
    drawable.setStroke(3, background)
    return drawable
}

/**
 * The code is checked through Currency.getInstance before the fixed symbols apply; other codes
 * take the JDK symbol for the default locale.
 */
private fun getCurrencySymbol(currencyCode: String): String =
    Currency.getInstance(currencyCode).let {
        when (currencyCode) {
            "USD" -> "$"
            "EUR" -> "€"
            "UAH" -> "₴"
            "RUB" -> "₽"
            else -> it.symbol
        }
    }
