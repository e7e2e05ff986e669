/*
 * Lets the user request a test code by email, reading a tariff from the host activity's intent
 * into the binding and wiring a text watcher and click handlers. The action button and the send
 * icon both pass the typed email to the view model, but the send icon only responds while the
 * field holds text. The view model's event and error streams are observed from onCreate. A success
 * event shows a toast and opens the code-entry activity, while an error message is painted red
 * into the description and the email field until the next keystroke resets them.
 */
package com.braralix.vpn.gui.fragments.purchase

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.core.content.IntentCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import com.braralix.openvpn.R
import com.braralix.openvpn.databinding.FragmentObtainingTestCodeBinding
import com.braralix.vpn.billing.model.VpnItem
import com.braralix.vpn.core.extensions.observe
import com.braralix.vpn.core.platform.fragment.BaseFragment
import com.braralix.vpn.gui.activity.login.CodeActionsActivity
import com.braralix.openvpn.utils.AppsFlyerEventHelper
import com.braralix.vpn.viewmodel.purchase.PurchaseViewModel

class ObtainingTestCodeFragment : BaseFragment(), View.OnClickListener {

    companion object {

        private const val APPS_FLYER_CONTENT_NAME = "Get test code"

        @JvmStatic
        fun newInstance(): ObtainingTestCodeFragment = ObtainingTestCodeFragment()
    }

    /**
     * Assigned in onCreateView, so any access before that throws because the property is lateinit.
     */
    private lateinit var mBinding: FragmentObtainingTestCodeBinding

    /**
     * Assigned at the end of onCreate, after the observers are registered, and onClick relies on
     * it being set.
     */
    lateinit var mViewModel: PurchaseViewModel

    /**
     * method called when bundle extras launch fragment
     */
    private fun handleExtras() {
        // Reads the extra from the host activity's intent rather than the fragment arguments. It
        // yields null when the activity, the intent or the extra is missing, and the binding then
        // receives a null model.
        val model: VpnItem? = activity?.intent?.let { IntentCompat.getParcelableExtra(it, "extra_tariff", VpnItem::class.java) }
        mBinding.model = model
    }

    /**
     * method called when initializing view
     */
    private fun initializeView() {
        mBinding.editTextEmail.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {

            }

            // Every edit clears a previous error by restoring the normal colors and the default
            // description, so an error painted by renderError lasts only until the next keystroke.
            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
                mBinding.editTextEmail.setTextColor(ContextCompat.getColor(requireContext(), R.color.text_color))
                mBinding.textDescription.text = resources.getString(R.string.label_get_test_code)
                mBinding.textDescription.setTextColor(ContextCompat.getColor(requireContext(), R.color.text_color))
                // A null text leaves the send icon and its listener as they were.
                if (text != null) {
                    if (text.isNotEmpty()) {
                        // The listener is attached only for non-empty text, so tapping the icon on
                        // an empty field does nothing, and the blue drawable shows that it is
                        // active.
                        mBinding.imageViewSend.setOnClickListener(this@ObtainingTestCodeFragment)
                        mBinding.imageViewSend.setImageDrawable(
                            ContextCompat.getDrawable(requireContext(), R.drawable.ic_send_blue_24)
                        )
                    } else {
                        // Detaches the click handler and reverts to the plain send drawable once
                        // the field is emptied.
                        mBinding.imageViewSend.setOnClickListener(null)
                        mBinding.imageViewSend.setImageDrawable(
                            ContextCompat.getDrawable(requireContext(), R.drawable.ic_send_24)
                        )
                    }
                }
            }

            override fun afterTextChanged(editable: Editable?) {

            }
        })
        // The action button stays wired regardless of the field's contents, so it can submit an
        // empty string.
        mBinding.buttonAction.setOnClickListener(this)
    }

    /**
     * method called to launch CodeActionsActivity
     */
    private fun openEntryCode() {
        val intent = Intent(context, CodeActionsActivity::class.java)
        // Tags the intent with the code-entry action. The launch goes through the host activity
        // and silently does nothing when the fragment is detached.
        intent.action = "action_code_entry"
        activity?.startActivity(intent)
    }

    /**
     * method called for MVVM to notify fragment of incoming events
     * @param event emitted event value
     */
    internal fun handleEvents(event: PurchaseViewModel.Event?) {
        // Only the success event is acted on, and every other value, including null, is ignored.
        when (event) {
            PurchaseViewModel.Event.OBTAIN_TEST_CODE_SUCCESS -> {
                Toast.makeText(requireContext(), R.string.msg_get_test_code, Toast.LENGTH_SHORT).show()
                openEntryCode()
            }
            else -> return
        }
    }

    /**
     * method called for MVVM to notify fragment of incoming errors
     * @param errorMessage answered error value
     */
    internal fun renderError(errorMessage: String?) {
        // A null message leaves the screen unchanged.
        errorMessage?.apply {
            mBinding.textDescription.text = errorMessage
            mBinding.textDescription.setTextColor(ContextCompat.getColor(requireContext(), R.color.red))
            mBinding.editTextEmail.setTextColor(ContextCompat.getColor(requireContext(), R.color.red))
        }
    }

    override fun onClick(view: View?) {
        // Both ids submit the current field text as it stands, with no trimming or validation at
        // this point.
        when (view?.id) {
            // method called to obtain test code by email
            R.id.buttonAction, R.id.imageViewSend -> mViewModel.onObtainTestCode(mBinding.editTextEmail.text.toString())
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoped to this fragment, so the view model survives configuration changes but is not
        // shared with sibling fragments.
        val model = ViewModelProvider(this, viewModelFactory).get(PurchaseViewModel::class.java)
        observe(model.event, this::handleEvents)
        observe(model.error, this::renderError)
        mViewModel = model
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // Passing false for attachToRoot lets the container attach the view itself.
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_obtaining_test_code, container, false)
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both calls write through mBinding, so they must run after onCreateView has inflated it.
        handleExtras()
        initializeView()
        // Reports a screen view under the fixed content name whenever the view is created, so a
        // recreated view logs it again.
        AppsFlyerEventHelper.onScreenView(requireActivity(), APPS_FLYER_CONTENT_NAME)
    }

}
