/*
 * Shows a tariff card by inflating the card layout into itself, either from XML attributes or from
 * a VpnItem passed in code. Only the VpnItem constructor binds the item to the layout and wires
 * the buy button. A click then starts PurchaseActivity with the action "action_open_purchase" and
 * the bound item under "extra_tariff".
 */
package com.braralix.vpn.gui.views

import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout

import com.example.basemodule.R
import com.braralix.vpn.billing.model.VpnItem
import com.braralix.openvpn.databinding.ItemTariffCardBinding
import com.braralix.vpn.gui.activity.purchase.PurchaseActivity

import java.lang.ref.WeakReference

class TarifCardView : ConstraintLayout, View.OnClickListener {

    private lateinit var mBinding: ItemTariffCardBinding

    constructor(context: Context) : this(context, null)

    constructor(
        context: Context,
        attrs: AttributeSet?
    ) : this(context, attrs, 0)

    constructor(
        context: Context,
        attrs: AttributeSet?, defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr) {
        initView(attrs)
    }

    /**
     * Used when cards are built in code; only this path sets the binding model, which
     * onOpenPurchaseFragment later reads back.
     */
    constructor(context: Context, tariffModel: VpnItem) : super(context) {
        initView(tariffModel)
    }

    private fun initView(attrs: AttributeSet?) {
        val layoutInflater = WeakReference(LayoutInflater.from(context)).get()!!
        // attachToRoot is true, so the inflated card content becomes a child of this view.
        mBinding = ItemTariffCardBinding.inflate(layoutInflater, this, true)

        val ta = context.obtainStyledAttributes(attrs, R.styleable.SettingsSelectionView)

        ta.recycle()

        if (isInEditMode) return
    }

    private fun initView(tariff: VpnItem) {
        val layoutInflater = WeakReference(LayoutInflater.from(context)).get()!!
        mBinding = ItemTariffCardBinding.inflate(layoutInflater, this, true)
        mBinding.model = tariff

        if (isInEditMode) return

        // The listener is set only outside edit mode, so layout previews never start an activity.
        mBinding.buttonBuyTariff.setOnClickListener(this)
    }

    override fun onClick(view: View?) {
        onOpenPurchaseFragment()
    }

    private fun onOpenPurchaseFragment() {
        val intent = Intent(context, PurchaseActivity::class.java)
        intent.action = "action_open_purchase"
        // Sends whatever model the binding holds, and initView(attrs) never sets one.
        intent.putExtra("extra_tariff", mBinding.model)
        context.startActivity(intent)
    }
}
