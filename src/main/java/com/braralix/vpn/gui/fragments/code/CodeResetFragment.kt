/*
 * Lets the user request a recovery code by email and moves on to the code entry screen once the
 * request succeeds. A typed address is checked against the platform email pattern and passed to
 * the inherited view model's onSendCodeForRecovery; the success state arrives through handleState,
 * which shows a toast and swaps in CodeRecoveryFragment. While the user types, a text watcher
 * clears any red error styling and turns the send icon's click handling on or off. Resize
 * callbacks show or hide the header views, and the support link builds a feedback URL from domain
 * entries stored in Settings.
 */
package com.braralix.vpn.gui.fragments.code

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.util.Patterns
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import com.example.basemodule.gui.view.ScreenResizeHandler
import com.braralix.openvpn.R
import com.braralix.openvpn.databinding.FragmentCodeResetBinding
import com.braralix.openvpn.utils.AppsFlyerEventHelper
import com.braralix.vpn.models.SiteDomains
import com.braralix.vpn.settings.Settings
import com.braralix.vpn.utils.getBaseUrlWithLocale
import com.braralix.vpn.viewmodel.code.CodeInteractionViewModel
import me.drakeet.support.toast.ToastCompat
import timber.log.Timber

/**
 * Handles clicks itself for every clickable view and receives resize callbacks as the listener
 * passed to ScreenResizeHandler.
 */
class CodeResetFragment : BaseCodeFragment(), View.OnClickListener,
    ScreenResizeHandler.OnScreenResizeListener {

    /**
     * Assigned in onCreateView, so any access before that throws because it is lateinit.
     */
    private lateinit var mBinding: FragmentCodeResetBinding

    /**
     * Nullable so onDestroyView can detach it and drop the reference along with the view.
     */
    private var mScreenResizeHandler: ScreenResizeHandler? = null

    /**
     * Assigned in onViewCreated; getSupportUri reads it, which only happens after a support click,
     * and that listener is also attached in onViewCreated.
     */
    private lateinit var mSettings: Settings
    /**
     * Rebuilt from stored preferences on each support click; keeps its previous contents if the
     * preference list is null or parsing throws.
     */
    var _siteDomains: List<SiteDomains> = ArrayList()


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned root itself.
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_code_reset, container, false)

        // Runs after inflation because the handler needs mainLayout from the binding.
        initScreenResizeHandler()
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mSettings = Settings(requireContext())
        mBinding.editTextEmail.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Any edit undoes the red colors and error text that showErrorText set, restoring
                // the normal description.
                mBinding.editTextEmail.setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.colorBlack
                    )
                )
                mBinding.textDescription.text = resources.getString(R.string.text_reset_code_description)
                mBinding.textDescription.setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.colorBlack
                    )
                )
                // The send icon only gets a listener while the field is non-empty, so tapping it
                // with an empty field does nothing; format checking still happens in onCheckEmail.
                s?.let { text ->
                    if (text.isNotEmpty()) {
                        mBinding.imageViewSend.setOnClickListener(this@CodeResetFragment)
                        mBinding.imageViewSend.setImageDrawable(
                            ContextCompat.getDrawable(
                                requireContext(),
                                R.drawable.ic_send_enabled
                            )
                        )
                    } else {
                        mBinding.imageViewSend.setOnClickListener(null)
                        mBinding.imageViewSend.setImageDrawable(
                            ContextCompat.getDrawable(
                                requireContext(),
                                R.drawable.ic_send
                            )
                        )
                    }
                }
            }

            override fun afterTextChanged(s: Editable?) {

            }
        })
        mBinding.imageButtonBack.setOnClickListener(this)
        mBinding.buttonAction.setOnClickListener(this)
        mBinding.textViewSupport.setOnClickListener(this)

        context?.let {
            val settings = Settings.from(it)
            // If Settings.from returns null, the safe call gives null, which is not equal to the
            // string, so focus is still requested.
            if (settings?.getStringState("app_orientation") != "portrait_orientation") {
                mBinding.editTextEmail.requestFocus()
            }
        }
        // Runs after the normal listeners are set so it can hide the action button and add
        // Enter-key submission on top.
        checkIsFromSettings()
        AppsFlyerEventHelper.onScreenView(requireActivity(), APPS_FLYER_CONTENT_NAME)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Detached here because the layout it watches is being destroyed.
        mScreenResizeHandler?.onDetach()
        mScreenResizeHandler = null
    }

    override fun onClick(v: View?) {
        // A null view gives a null id, which matches no branch, so nothing happens.
        val viewID: Int? = v?.id
        when (viewID) {
            R.id.image_button_back-> {
                activity?.onBackPressed()
            }
            R.id.button_action -> {
                onCheckEmail()
            }
            R.id.text_view_support -> {
                onOpenChat()
            }
            // Reachable only while the text watcher has attached this listener, which it does when
            // the field is non-empty.
            R.id.imageViewSend -> {
                onCheckEmail()
            }
        }
    }

    /**
     * Resize callback that shows the hint image, title and back button again.
     */
    override fun onIncrease() {
        Timber.i("onIncrease")
        mBinding.imageViewHint.visibility = View.VISIBLE

        mBinding.textViewTitle.visibility = View.VISIBLE

        mBinding.imageButtonBack.visibility = View.VISIBLE
    }

    /**
     * Opposite resize callback that hides the same three views, freeing space on the screen.
     */
    override fun onDecrease() {
        Timber.i("onDecrease")
        mBinding.imageViewHint.visibility = View.GONE

        mBinding.textViewTitle.visibility = View.GONE

        mBinding.imageButtonBack.visibility = View.GONE
    }

    private fun initScreenResizeHandler() {
        mScreenResizeHandler = ScreenResizeHandler(mBinding.mainLayout, this)
    }

    private fun onCheckEmail() {
        Timber.i("onCheckEmail")
        val email = mBinding.editTextEmail.text.toString()
        // For example "user@" fails the pattern and shows the red error; only a matching address
        // reaches the view model.
        if (isEmailValid(email)) {
            mViewModel.onSendCodeForRecovery(email)
        } else {
            val textError = resources.getString(R.string.text_error_email)
            showErrorText(textError)
        }
    }

    override fun handleState(state: CodeInteractionViewModel.State) {
        // The base class sees every state first; this override only adds handling for a successful
        // send.
        super.handleState(state)
        when (state) {
            CodeInteractionViewModel.State.REQUEST_FOR_RECOVERY_CODE_SEND_SUCCESSFULLY -> {
                // Checked because the state may arrive after the fragment has been detached, when
                // requireContext would throw.
                if (context != null) {
                    ToastCompat.makeText(
                        requireContext(),
                        requireContext().getString(R.string.text_response_ok),
                        Toast.LENGTH_LONG
                    ).show()
                    onOpenRecoveryCode()
                }
            }
            else -> return
        }
    }

    override fun renderInfo(info: String) {
        Timber.i(info)
    }

    override fun renderError(error: String?) {
        // A null error is ignored, so no empty toast is shown.
        if (error != null) {
            if (context != null) {
                ToastCompat.makeText(
                    requireContext(),
                    error,
                    Toast.LENGTH_LONG
                ).show()
            }
        }
    }

    private fun onOpenChat() {
        // Disabled briefly to avoid opening the support page twice
        mBinding.textViewSupport.setOnClickListener(null)
        // startActivity throws if no app can handle the VIEW intent; the error is logged and the
        // listener is still restored below.
        try {
            activity?.startActivity(
                Intent(
                    Intent.ACTION_VIEW, getSupportUri()
                )
            )
        } catch (error: Exception) {
            Log.e("OpenChat", error.toString())
        }
        // Reattaches the support listener after 1000 ms, ending the pause set at the top of this
        // method.
        mBinding.textViewSupport.postDelayed({
            mBinding.textViewSupport.setOnClickListener(this)
        }, 1_000)
    }

    private fun getSupportUri(): Uri {
        getSiteDomains()
        val prefUrlTags = mSettings.getPrefUrlTags()
        // The result is the locale base URL, then "/feedback/", then the stored tags; with tags
        // "abc" the path ends in "/feedback/abc".
        return Uri.parse(getBaseUrlWithLocale(_siteDomains) + "/feedback/" + prefUrlTags)
    }

    private fun getSiteDomains() {
        try {
            mSettings.getPrefAppDomainsList()?.let { domains ->
                val refreshedList = ArrayList<SiteDomains>()
                for (domain in domains) {
                    // Each entry splits at its first colon, so "a:b:c" gives key "a" and value
                    // "b:c"; an entry with no colon yields the whole string as both key and value.
                    val domainKey = domain.substringBefore(":")
                    val domainValue = domain.substringAfter(":")
                    refreshedList.add(SiteDomains(domainKey, domainValue))
                }
                _siteDomains = refreshedList
            }
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    private fun checkIsFromSettings() {
        // A missing extra defaults to false, which keeps the standard layout.
        val isFromSettings = activity?.intent?.getBooleanExtra("from_settings", false)!!
        if (isFromSettings) {
            hideElements()
            // With the action button hidden, pressing Enter in the field submits instead; the
            // check on ACTION_DOWN keeps the key release from sending a second request.
            mBinding.editTextEmail.setOnKeyListener { _, keyCode, event ->
                if (event != null) {
                    if (event.action == KeyEvent.ACTION_DOWN
                        && keyCode == KeyEvent.KEYCODE_ENTER
                    ) {
                        onCheckEmail()
                        return@setOnKeyListener true
                    }
                }
                return@setOnKeyListener false
            }
        }
    }

    private fun hideElements() {
        mBinding.buttonAction.visibility = View.GONE
    }

    private fun isEmailValid(email: String): Boolean {
        // Matches the whole string, so leading or trailing spaces make an otherwise valid address
        // fail.
        return Patterns.EMAIL_ADDRESS.matcher(email).matches()
    }

    private fun showErrorText(textError: String) {
        mBinding.textDescription.text = textError
        mBinding.textDescription.setTextColor(
            ContextCompat.getColor(
                requireContext(),
                R.color.colorRed
            )
        )
        mBinding.editTextEmail.setTextColor(
            ContextCompat.getColor(
                requireContext(),
                R.color.colorRed
            )
        )
    }

    private fun onOpenRecoveryCode() {
        val fragment = CodeRecoveryFragment.newInstance()
        // replace with addToBackStack lets Back return to this screen; the four animations are
        // enter, exit, pop enter and pop exit in that order.
        parentFragmentManager.beginTransaction()
            .setCustomAnimations(
                R.anim.animation_slide_from_left,
                R.anim.animation_slide_to_right,
                R.anim.animation_slide_from_right,
                R.anim.animation_slide_to_left
            )
            .replace(R.id.frame_layout, fragment).addToBackStack(null).commit()
    }

    companion object {
        /**
         * Screen name reported to AppsFlyerEventHelper.onScreenView when the view is created.
         */
        private const val APPS_FLYER_CONTENT_NAME = "Recover code"

        @JvmStatic
        fun newInstance() = CodeResetFragment()
    }
}
