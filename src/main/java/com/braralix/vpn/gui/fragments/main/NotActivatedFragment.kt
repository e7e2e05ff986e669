/*
 * Shows the screen for a not-activated state and logs a screen view to AppsFlyer once its view
 * exists. Taps on the action button open the shop when the API is available, or an
 * inaccessible-API dialog when it is not. Every handled tap detaches that view's listener and
 * reattaches it 1.5 seconds later, so repeated taps are dropped.
 */
package com.braralix.vpn.gui.fragments.main

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import com.braralix.openvpn.R
import com.braralix.openvpn.databinding.FragmentNotActivatedBinding
import com.braralix.openvpn.utils.AppsFlyerEventHelper
import com.braralix.vpn.gui.activity.shop.ShopActivity
import com.braralix.vpn.utils.api.ApiController
import com.braralix.vpn.utils.common.DialogsCreator

class NotActivatedFragment : Fragment(), View.OnClickListener {

    companion object {
        private const val APPS_FLYER_CONTENT_NAME = "Not activated"

        @JvmStatic
        fun newInstance(): NotActivatedFragment = NotActivatedFragment()
    }

    private lateinit var mBinding: FragmentNotActivatedBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Keeps this fragment instance across configuration changes, while onCreateView still
        // inflates a fresh binding each time.
        retainInstance = true
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_not_activated, container, false)
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The root layout shares this listener, so its taps start no activation but still pass
        // through the detach-and-restore cycle.
        mBinding.layoutMain.setOnClickListener(this)
        mBinding.buttonAction.setOnClickListener(this)
        AppsFlyerEventHelper.onScreenView(requireActivity(), APPS_FLYER_CONTENT_NAME)
    }

    override fun onClick(view: View?) {
        view ?: return

        // Removing the listener first makes further taps on this view do nothing until the delayed
        // reattach below runs.
        view.setOnClickListener(null)

        if (view.id == R.id.button_action) {
            onActivation()
        }

        view.postDelayed({ view.setOnClickListener(this@NotActivatedFragment) }, 1500)
    }

    private fun onActivation() {
        // Returns without acting when the fragment is no longer attached to an activity.
        val activity = activity ?: return
        if (ApiController.isAvailableApi()) {
            activity.startActivity(Intent(context, ShopActivity::class.java))
        } else {
            DialogsCreator.createInaccessibleApiDialog(parentFragmentManager)
        }
    }
}
