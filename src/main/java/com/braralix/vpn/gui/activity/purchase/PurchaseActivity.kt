/*
 * Hosts either the test-code fragment or the purchase fragment in one container, chosen by the
 * launching intent's action. onCreate sets the layout, edge-to-edge drawing and orientation, then
 * adds the chosen fragment only on a fresh start; an unknown or missing action leaves the
 * container empty. Activity results are passed on to whichever fragment holds the container, and
 * back press closes the activity.
 */
package com.braralix.vpn.gui.activity.purchase

import android.content.Intent
import android.os.Bundle
import androidx.activity.enableEdgeToEdge
import androidx.fragment.app.FragmentTransaction
import com.braralix.vpn.R
import com.braralix.vpn.gui.fragments.purchase.ObtainingTestCodeFragment
import com.braralix.vpn.gui.fragments.purchase.compose.PurchaseFragment
import com.braralix.vpn.utils.common.DeviceUtils
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class PurchaseActivity : Hilt_PurchaseActivity() {
    private fun onGetAction() {
        when (intent.action) {
            ACTION_OBTAINNING_TEST_CODE -> onOpenObatiningTestCode()
            ACTION_OPEN_PURCHASE -> onOpenPurchase()
        }
    }

    private fun onOpenObatiningTestCode() {
        val transaction = supportFragmentManager.beginTransaction()
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
            .add(
                R.id.fragment_container,
                ObtainingTestCodeFragment.newInstance()
            )
            .commit()
    }

    private fun onOpenPurchase() {
        val transaction = supportFragmentManager.beginTransaction()
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
            .add(
                R.id.fragment_container,
                PurchaseFragment.newInstance()
            )
            .commit()
    }

    /**
     * Forwards each result to the fragment now in the container, so a result requested for that
     * fragment reaches it; nothing is forwarded when the container is empty.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        val fragment = supportFragmentManager.findFragmentById(R.id.fragment_container)
        fragment?.onActivityResult(requestCode, resultCode, data)
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // Calling finish after the default handling ends the activity in every case.
        finish()
    }

    override fun baseInit(savedInstanceState: Bundle?) {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_purchase)
        enableEdgeToEdge()
        DeviceUtils.setOrientation(this)

        // Skipped on recreation because the fragment manager restores the added fragment, and
        // adding it again would duplicate it.
        if (savedInstanceState == null) {
            this.onGetAction()
        }
    }

    companion object {
        const val EXTRA_TARIFF = "extra_tariff"

        const val ACTION_OPEN_PURCHASE = "action_open_purchase"
        const val ACTION_OBTAINNING_TEST_CODE = "action_obtaining_test_code"
    }
}
