/*
 * Shows the user's current and completed subscription keys in two lists, filled from the
 * "activeKeys" and "inactiveKeys" fragment arguments. onCreateView binds the views and builds both
 * lists; onActivityCreated then asks the host to restore purchases if both lists are empty.
 * Tapping a current key may stamp its activation time in the "purchased_keys" cache and opens a
 * confirmation dialog. A RESULT_OK from that dialog forwards the remembered key code to the host
 * as an activate or use request. Every outward action goes through the host's EventListener, which
 * is captured only when the activity implements it.
 */
package com.braralix.openvpn.gui.fragment

import android.app.Activity.RESULT_OK
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.braralix.openvpn.DialogChange
import com.braralix.openvpn.R
import com.braralix.openvpn.api.purchases.RetrofitFactory
import com.braralix.vpn.billing.model.restore.Key
import com.braralix.openvpn.gui.adapter.CompletedSubscriptionsAdapter
import com.braralix.openvpn.gui.adapter.CurrentSubscriptionsAdapter
import com.braralix.openvpn.utils.AppsFlyerEventHelper
import com.braralix.vpn.settings.Settings

import java.util.Collections

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import timber.log.Timber

class PurchaseHistoryFragment : Fragment(), View.OnClickListener {
    companion object {
        private const val APPS_FLYER_CONTENT_NAME = "Purchase history"
    }
    lateinit var mCurrenetSubscrAdapter: CurrentSubscriptionsAdapter
    lateinit var mCompletedSubscrAdapter: CompletedSubscriptionsAdapter
    lateinit var cvCurrentSubscriptions: CardView
    lateinit var cvCompletedSubscriptions: CardView
    lateinit var completedSubscriptionsRV: RecyclerView
    lateinit var currentSubscriptionsRV: RecyclerView
    lateinit var tvClearAndLogin: TextView
    var mPreferencesUtils: Settings? = null
    val service = RetrofitFactory.makeRetrofitService()
    lateinit var currentKey: String
    /**
     * Both key lists start empty, so checkForKeys treats a missing argument the same as an empty
     * one.
     */
    var currentKeysArr = ArrayList<Key>()
    var inactiveKeysArr = ArrayList<Key>()
    /**
     * Each request code tells onActivityResult which dialog returned: 25 for activating a new key,
     * 34 for using an already activated one.
     */
    val REQUEST_CODE_ALERT_USER_ACTIVATE = 25
    val REQUEST_CODE_ALERT_USER_USE_CODE = 34

    /**
     * Stays null if the host activity does not implement EventListener, and then every ?. call on
     * it does nothing.
     */
    private var eventListener: EventListener? = null

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        if (activity is EventListener) {
            eventListener = activity as EventListener?
        }
        // Runs after onCreateView has filled the key lists and bound cvCompletedSubscriptions,
        // which it relies on.
        checkForKeys()
        // After a 500 ms delay on the main thread, asks the host to hide its dialog by calling
        // showDialog(false).
        GlobalScope.launch(Dispatchers.Main) {
            delay(500L)
            showDialog(false)
        }

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_purchase_history, container, false)
        cvCurrentSubscriptions = view.findViewById(R.id.cvCurrentSubscriptions)
        cvCompletedSubscriptions = view.findViewById(R.id.cvCompletedSubscriptions)
        completedSubscriptionsRV = view.findViewById(R.id.rvCompletedSubscriptions)
        currentSubscriptionsRV = view.findViewById(R.id.rvCurrentSubscriptions)
        tvClearAndLogin = view.findViewById(R.id.tvClearAndLogin)
        tvClearAndLogin.setOnClickListener(this)
        mPreferencesUtils = Settings.from(requireContext())

        try {
            // The !! throws if the arguments bundle or the list is missing; the catch then leaves
            // the list empty and that RecyclerView without an adapter.
            currentKeysArr = arguments?.getParcelableArrayList<Key>("activeKeys")!!
            initCurrentSubscriptionsRV(currentKeysArr)
        } catch (e: Exception) {
            Timber.d("no activeKeysArr")
        }

        try {
            inactiveKeysArr = arguments?.getParcelableArrayList<Key>("inactiveKeys")!!
            initCompletedSubscriptionsRV(inactiveKeysArr)
        } catch (e: Exception) {
            Timber.d("no inactiveKeysArr")
        }

        // With no saved token, the button reads as a restore-purchases action; otherwise it keeps
        // its text from the layout.
        if (mPreferencesUtils?.token.isNullOrEmpty()) {
            tvClearAndLogin.text = resources.getText(R.string.text_restore_purchases)
        }


        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        AppsFlyerEventHelper.onScreenView(requireActivity(), APPS_FLYER_CONTENT_NAME)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a confirmed dialog (RESULT_OK) continues; a cancelled one changes nothing.
        if (requestCode == REQUEST_CODE_ALERT_USER_ACTIVATE && resultCode == RESULT_OK) {
            activateKey()
        }

        if (requestCode == REQUEST_CODE_ALERT_USER_USE_CODE && resultCode == RESULT_OK) {
            useKey()
        }
    }

    private fun initCompletedSubscriptionsRV(items: ArrayList<Key>) {
        // Caches the completed keys under "keys_completed" every time this list is built.
        mPreferencesUtils?.saveKeysCache("keys_completed", items)
        mCompletedSubscrAdapter = CompletedSubscriptionsAdapter(items, requireContext())
        completedSubscriptionsRV.layoutManager = LinearLayoutManager(context)
        completedSubscriptionsRV.adapter = mCompletedSubscrAdapter
    }

    /**
     * Sort key is the activation timestamp, which is 0 for keys never activated.
     */
    fun selector(k: Key) = k.activated
    private fun initCurrentSubscriptionsRV(items: ArrayList<Key>) {
        val list = items
        // Sorts in place in ascending order, so activated values [50, 0, 20] become [0, 20, 50]
        // and unactivated keys come first.
        if (list.size > 1)  list.sortBy { selector(it) }

        // Move the key the account currently uses to the end of the list
        for (k in items) {
            // `list` and `items` are the same object, so the swap trades the matching key with the
            // last one. For example, [A, B, C] with A in use becomes [C, B, A].
            if (k.code.toString() == mPreferencesUtils?.accountKey) {
                Collections.swap(list, items.indexOf(k), list.lastIndex)
            }

        }

        mCurrenetSubscrAdapter = CurrentSubscriptionsAdapter(items, { keyItem: Key -> keyItemClick(keyItem) }, requireContext())
        currentSubscriptionsRV.layoutManager = LinearLayoutManager(context)
        currentSubscriptionsRV.adapter = mCurrenetSubscrAdapter
    }

    private fun keyItemClick(keyItem: Key) {
        Timber.d("clicked: %s", keyItem.code)

        // Current time in whole seconds, the unit stored in `activated`.
        val l = System.currentTimeMillis() / 1000

        // Only cached entries with a matching code and activated == 0 get the timestamp. keyItem
        // itself is not changed, so the dialog choice below still uses its old value.
        val purchasesArr = mPreferencesUtils?.getKeysCache("purchased_keys") as MutableList<Key>?
        if (purchasesArr != null) {
            if (purchasesArr.isNotEmpty()) {
                for (k in purchasesArr)
                if (k.code == keyItem.code && k.activated == 0L) {
                    k.activated = l
                    Timber.d("timestamp = %s", l)
                }
                mPreferencesUtils?.saveKeysCache("purchased_keys", purchasesArr as ArrayList<Key>)
            }
        }

        // onActivityResult later reads currentKey through activateKey or useKey, so it must be set
        // before the dialog starts.
        currentKey = keyItem.code.toString()
        val intent = Intent(context, DialogChange::class.java)


        // A key that is already activated gets the "use" warning; an unactivated one gets the
        // "activate" warning.
        if (keyItem.activated > 0) {
            intent.putExtra(
                "msg",
                getString(R.string.text_warning_use_click)
            )
            startActivityForResult(
                intent,
                REQUEST_CODE_ALERT_USER_USE_CODE
            )
        } else {
            intent.putExtra(
                "msg",
                getString(R.string.text_warning_activate_click)
            )
            startActivityForResult(
                intent,
                REQUEST_CODE_ALERT_USER_ACTIVATE
            )
        }
    }

    /**
     * Saves the key as "temporary_code" when a listener exists, then asks the host to activate it.
     */
    private fun activateKey() {
        if (eventListener != null) {
            mPreferencesUtils?.setStringState("temporary_code", currentKey)
        }

        eventListener!!.onActivate(currentKey)
    }

    /**
     * Same as activateKey, but asks the host to use the key instead of activating it.
     */
    private fun useKey() {
        if (eventListener != null) {
            mPreferencesUtils?.setStringState("temporary_code", currentKey)
        }

        eventListener!!.onUse(currentKey)
    }

    private fun checkForKeys() {
        // With no keys in either list, asks the host to restore purchases. The
        // current-subscriptions card is never hidden here.
        if (currentKeysArr.isEmpty() && inactiveKeysArr.isEmpty()) {
            Timber.d("evryth is empty")
            eventListener?.onRestore()
        }
        if (inactiveKeysArr.isEmpty()) cvCompletedSubscriptions.visibility = View.GONE
    }

    override fun onClick(v: View?) {

        // tvClearAndLogin is the only view that uses this fragment as its click listener.
        when (v?.id) {
            R.id.tvClearAndLogin -> {
                eventListener?.onRestore()
            }

        }
    }

    private fun showDialog(status: Boolean) {
        eventListener?.showDialog(status)

    }



}
