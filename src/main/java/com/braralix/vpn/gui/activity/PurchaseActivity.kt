/*
 * Hosts one of two purchase screens in frame_container and picks which one from the action of the
 * launching intent. onCreate inflates the data-bound layout and applies the device orientation.
 * Only on a fresh start does it add the matching fragment, because after a recreation the fragment
 * manager restores the fragment that is already there. The layout's back button goes through
 * onBackPressed, which also finishes the activity.
 */
package com.braralix.vpn.gui.activity

import android.os.Bundle
import android.view.View

import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentTransaction

import com.braralix.openvpn.R
import com.braralix.openvpn.databinding.ActivityPurchaseBinding
import com.braralix.vpn.gui.fragments.purchase.ObtainingTestCodeFragment
import com.braralix.vpn.gui.fragments.purchase.PurchaseFragment
import com.braralix.vpn.utils.DeviceUtils

class PurchaseActivity : AppCompatActivity(), View.OnClickListener {

    private lateinit var mBinding: ActivityPurchaseBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_purchase)
        DeviceUtils.setOrientation(this)
        // A non-null bundle means this is a recreation, so adding the fragment again would stack a
        // second copy over the restored one.
        if (savedInstanceState == null) {
            onGetAction()
        }

        mBinding.buttonBack.setOnClickListener(this)
    }

    override fun onBackPressed() {
        super.onBackPressed()
        finish()
    }

    override fun onClick(v: View?) {
        if (v!!.id == R.id.button_back) {
            onBackPressed()
        }
    }

    private fun onGetAction() {
        val intent = intent
        // An intent with any other action, or with none, adds no fragment, so the container stays
        // empty.
        when (intent.action) {
            ACTION_OPEN_PURCHASE -> {
                onOpenPurchase()
            }
            ACTION_OBTAINNING_TEST_CODE -> {
                onOpenObatiningTestCode()
            }
        }
    }

    private fun onOpenPurchase() {

        supportFragmentManager.beginTransaction()
            .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
            .add(R.id.frame_container, PurchaseFragment.newInstance())
            .commit()
    }

    private fun onOpenObatiningTestCode() {
        supportFragmentManager.beginTransaction()
            .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
            .add(R.id.frame_container, ObtainingTestCodeFragment.newInstance())
            .commit()
    }

    companion object {
        /**
         * A caller sets one of these two values as the intent action to choose the screen that
         * onGetAction opens.
         */
        const val ACTION_OPEN_PURCHASE = "action_open_purchase"
        const val ACTION_OBTAINNING_TEST_CODE = "action_obtaining_test_code"

        const val EXTRA_TARIFF = "extra_tariff"
    }
}
