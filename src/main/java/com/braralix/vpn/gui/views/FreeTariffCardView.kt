package com.braralix.vpn.gui.views

import android.content.Context
import android.content.Intent
import android.os.Parcelable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.example.basemodule.R
import com.braralix.vpn.billing.model.VpnItem
import com.braralix.openvpn.databinding.ItemTariffFreeCardBinding
import com.braralix.vpn.gui.activity.purchase.PurchaseActivity
import java.lang.ref.WeakReference

/**
 * Card view for a free tariff. The tariff model is bound only through the VpnItem constructor.
 */
class FreeTariffCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), View.OnClickListener {

    /**
     * @return the data binding
     */
    private lateinit var mBinding: ItemTariffFreeCardBinding

    init {
        initView(attrs)
    }

    /**
     * Constructor for init view with a tariff
     *
     * @param context    the context
     * @param tariffModel the model
     */
    constructor(context: Context, tariffModel: VpnItem) : this(context) {
        // this(context) runs the init block first, so initView(attrs) has already inflated the
        // card with null attrs; the tariff is bound to that same binding.
        initView(tariffModel)
    }

    /**
     * Init view
     *
     * @param attrs the attrs
     */
    private fun initView(attrs: AttributeSet?) {
        val inflater = WeakReference(LayoutInflater.from(context)).get()!!
        mBinding = ItemTariffFreeCardBinding.inflate(inflater, this, true)
        val a = context.obtainStyledAttributes(attrs, R.styleable.SettingsSelectionView)
        a.recycle()
        if (isInEditMode) return
    }

    /**
     * Init view with the tariff model
     *
     * @param tariff the model
     */
    private fun initView(tariff: VpnItem) {
        mBinding.model = tariff
        // In the layout editor preview the try button gets no click handler.
        if (isInEditMode) return
        mBinding.buttonTryTariff.setOnClickListener(this)
    }

    /* (non-Javadoc)
     * @see View.OnClickListener#onClick(View)
     */
    override fun onClick(view: View?) {
        onOpenGetFreeTariffFragment()
    }


    /**
     * Open test tariff
     */
    private fun onOpenGetFreeTariffFragment() {
        val intent = Intent(context, PurchaseActivity::class.java)
        // The action and the extra key are plain strings that the receiving activity has to match.
        // A null model is passed through as a null extra.
        intent.action = "action_obtaining_test_code"
        intent.putExtra("extra_tariff", mBinding.model as Parcelable?)
        context.startActivity(intent)
    }
}
