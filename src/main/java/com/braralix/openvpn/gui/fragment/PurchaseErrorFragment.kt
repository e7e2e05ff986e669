/*
 * Shows the purchase error screen with three actions: retry, proxy settings and order history.
 * onCreateView binds the views and makes this fragment their click handler. onViewCreated logs a
 * screen-view event, and onActivityCreated picks up the host activity as EventListener. onClick
 * then routes each tap to that listener.
 */
package com.braralix.openvpn.gui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.braralix.openvpn.R
import com.braralix.openvpn.utils.AppsFlyerEventHelper

class PurchaseErrorFragment : Fragment(), View.OnClickListener {

    private var eventListener: EventListener? = null

    lateinit var btnRetry: Button
    lateinit var btnProxyConf: Button
    lateinit var tvOrderHistory: TextView

    companion object {
        private const val APPS_FLYER_CONTENT_NAME = "Purchase Error"
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_purchase_error, container, false)

        // requireViewById throws if an id is not found, so the layout must contain all three
        // views.
        btnRetry = view.requireViewById(R.id.btnRetry)
        btnRetry.setOnClickListener(this)
        btnProxyConf = view.requireViewById(R.id.btnProxyConf)
        btnProxyConf.setOnClickListener(this)
        tvOrderHistory = view.requireViewById(R.id.tvOrderHistory)
        tvOrderHistory.setOnClickListener(this)

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        AppsFlyerEventHelper.onScreenView(requireActivity(), APPS_FLYER_CONTENT_NAME)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // If the host does not implement EventListener, the field stays null and the safe calls in
        // onClick ignore every tap.
        if (activity is EventListener) {
            eventListener = activity as EventListener
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btnRetry -> eventListener?.onBack()
            R.id.btnProxyConf -> eventListener?.onProxySettings()
            R.id.tvOrderHistory -> eventListener?.onHistoryFromError()
        }
    }
}
