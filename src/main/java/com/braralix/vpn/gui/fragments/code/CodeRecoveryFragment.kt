/*
 * Screen where the user types a recovery code and submits it through the view model inherited from
 * BaseCodeFragment. Each keystroke stores the text with updateRecoveryCode and turns the send icon
 * on or off. The action button or the send icon then calls onFetchAllUserCodes. The view model
 * answers through the overrides: handleCodes maps the received keys and passes them to
 * chooseOptimalCode, renderInfo and renderError show messages, and codeEntrySuccess opens the
 * splash screen. When the hosting intent carries from_settings, the action button is hidden and
 * Enter calls authorize instead. ScreenResizeHandler callbacks show or hide the header views.
 */
package com.braralix.vpn.gui.fragments.code

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.content.ContextCompat
import com.example.basemodule.gui.view.ScreenResizeHandler
import com.braralix.openvpn.R
import com.braralix.openvpn.api.purchases.pojo.Restore.Key
import com.braralix.openvpn.databinding.FragmentCodeRecoveryBinding
import com.braralix.vpn.mappers.CodeModelMappers
import com.braralix.vpn.settings.Settings
import me.drakeet.support.toast.ToastCompat
import timber.log.Timber

class CodeRecoveryFragment :
    BaseCodeFragment(),
    View.OnClickListener,
    ScreenResizeHandler.OnScreenResizeListener {

    private lateinit var mBinding: FragmentCodeRecoveryBinding
    private var mScreenResizeHandler: ScreenResizeHandler? = null

    /**
     * Set in onViewCreated before the text watcher is added, so defaultDescription never reads it
     * uninitialised.
     */
    private lateinit var defaultText: String

    companion object {

        fun newInstance(): CodeRecoveryFragment {
            return CodeRecoveryFragment()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Must come before initScreenResizeHandler, which reads mBinding.mainLayout.
        mBinding = FragmentCodeRecoveryBinding.inflate(inflater, container, false)

        initScreenResizeHandler()

        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        defaultText = getString(R.string.text_code_recovery_description)

        // editTextCodeEntry
        mBinding.editTextCodeEntry.addTextChangedListener(object : TextWatcher {

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Each edit restores the default description and colour, replacing any text left
                // there by renderInfo.
                defaultDescription()

                if (s != null) {
                    when {
                        s.isNotEmpty() -> {
                            mViewModel.updateRecoveryCode(s.toString())

                            // The send icon only gets a click listener while the field has text.
                            // Typing "a" attaches it, and deleting back to "" removes it, so
                            // tapping the icon with an empty field does nothing.
                            mBinding.imageViewSend.setOnClickListener(this@CodeRecoveryFragment)
                            mBinding.imageViewSend.setImageDrawable(
                                ContextCompat.getDrawable(
                                    requireContext(),
                                    R.drawable.ic_send_enabled
                                )
                            )
                        }

                        else -> {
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
            }

            override fun afterTextChanged(s: Editable?) {
                // do nothing
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                // do nothing
            }
        })

        // Focus the code field unless the app is locked to portrait
        context?.let {
            // If Settings.from returns null, the comparison with "portrait_orientation" is still
            // unequal, so focus is requested.
            if (Settings.from(it)?.getStringState("app_orientation") != "portrait_orientation") {
                mBinding.editTextCodeEntry.requestFocus()
            }
        }

        // imageButtonBack
        mBinding.imageButtonBack.setOnClickListener(this)

        // textViewForgotCode
        mBinding.textViewForgotCode.setOnClickListener(this)

        // buttonAction
        mBinding.buttonAction.setOnClickListener(this)

        checkIsFromSettings()
    }

    override fun onClick(v: View?) {
        // Back and forgot-code both just go back. The action button and the send icon both call
        // onFetchAllUserCodes.
        when (v?.id) {

            R.id.image_button_back -> {
                activity?.onBackPressed()
            }

            R.id.button_action -> {
                mViewModel.onFetchAllUserCodes()
            }

            // textViewForgotCode
            R.id.text_view_forgot_code -> {
                activity?.onBackPressed()
            }

            R.id.imageViewSend -> {
                mViewModel.onFetchAllUserCodes()
            }
        }
    }

    override fun codeEntrySuccess() {
        openSplashScreen()
    }

    private fun initScreenResizeHandler() {
        mScreenResizeHandler = ScreenResizeHandler(
            mBinding.mainLayout,
            this
        )
    }

    private fun defaultDescription() {
        mBinding.textDescription.text = defaultText
        mBinding.textDescription.setTextColor(
            ContextCompat.getColor(
                requireContext(),
                R.color.colorSecondary
            )
        )
    }

    private fun checkIsFromSettings() {
        // A missing extra counts as false, so the normal layout is kept.
        val isFromSettings = activity?.intent?.getBooleanExtra(
            "from_settings",
            false
        )!!

        if (isFromSettings) {
            hideElements()
            // This listener is only installed when opened from settings. Enter on ACTION_DOWN
            // calls authorize and is consumed; every other key returns false so the field handles
            // it normally.
            mBinding.editTextCodeEntry.setOnKeyListener(object : View.OnKeyListener {
                override fun onKey(v: View?, keyCode: Int, event: KeyEvent?): Boolean {
                    if (event != null) {
                        if (event.action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_ENTER) {
                            mViewModel.authorize()
                            return true
                        }
                    }
                    return false
                }
            })
        }
    }

    override fun handleCodes(keys: ArrayList<Key>?) {
        // Only a non-empty list reaches chooseOptimalCode; a null or empty list is logged and
        // nothing else happens.
        if (!keys.isNullOrEmpty()) {
            mViewModel.chooseOptimalCode(CodeModelMappers.createMapperList().map(keys))
        } else {
            Timber.e("Received keys is null or empty!")
        }
    }

    private fun hideElements() {
        mBinding.buttonAction.visibility = View.GONE
    }

    /**
     * Called by ScreenResizeHandler; shows the hint, title and back button that onDecrease hides.
     */
    override fun onIncrease() {
        mBinding.imageViewHint.visibility = View.VISIBLE
        mBinding.textViewTitle.visibility = View.VISIBLE
        mBinding.imageButtonBack.visibility = View.VISIBLE
    }

    override fun onDecrease() {
        mBinding.imageViewHint.visibility = View.GONE
        mBinding.textViewTitle.visibility = View.GONE
        mBinding.imageButtonBack.visibility = View.GONE
    }

    override fun renderInfo(info: String?) {
        // A null info leaves the current description unchanged.
        info?.let {
            mBinding.textDescription.text = info
        }
    }

    override fun renderError(error: String?) {
        context?.let {
            // A null error falls back to the generic invalid-response string; no toast is shown
            // once the fragment has no context.
            ToastCompat.makeText(it, error ?: getString(R.string.text_error_invalid_api_response), Toast.LENGTH_LONG).show()
        }
    }
}
