/*
 * Drives the activation-code entry screen: it inflates the bound layout, fills the code field from
 * a stored temporary code or from a clipboard value of 13 to 16 digits, and submits through
 * onAuthorize when the API is reachable. The send icon is wired or unwired on each text change, so
 * it reacts only while the field holds text. The base fragment's view model receives every edit,
 * and the render callbacks show its messages in the description text. A successful entry restarts
 * MainActivity in a fresh task. A ScreenResizeHandler, created in onCreateView and detached in
 * onDestroyView, shows or hides header elements.
 */
package com.braralix.vpn.gui.fragments.code

import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import com.example.basemodule.gui.view.ScreenResizeHandler
import com.braralix.openvpn.R
import com.braralix.openvpn.databinding.FragmentCodeEntryBinding
import com.braralix.vpn.databinding.viewmodels.login.CodeEntryFragmentViewModel
import com.braralix.vpn.gui.activity.main.MainActivity
import com.braralix.vpn.settings.Settings
import com.braralix.vpn.utils.api.ApiController
import com.braralix.vpn.utils.common.DialogsCreator
import com.google.android.gms.analytics.HitBuilders
import com.google.android.gms.analytics.Tracker
import javax.inject.Inject
import timber.log.Timber

class CodeEntryFragment : BaseCodeFragment(), View.OnClickListener,
        ScreenResizeHandler.OnScreenResizeListener{

    private lateinit var mBinding: FragmentCodeEntryBinding
    private var screenResizeHandler: ScreenResizeHandler? = null
    /**
     * Resolved on first use with no synchronization, so it must only be read on the main thread
     * after the fragment is attached.
     */
    private val mSettings: Settings? by lazy(LazyThreadSafetyMode.NONE) { Settings.from(requireContext()) }
    /**
     * Set in onViewCreated before the text watcher is added, so defaultDescription always finds it
     * initialised.
     */
    private lateinit var defaultText: String

    @Inject lateinit var mTracker: Tracker

    companion object {
        @JvmStatic fun newInstance(): CodeEntryFragment {
            return CodeEntryFragment()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection happens here rather than in onViewCreated because sendAnalyticsEvent needs
        // mTracker set by then.
        appComponent.inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_code_entry, container, false)
        initScreenResizeHandler()
        return mBinding.root
    }

    private fun hideKeyboard(view: View) {
        val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A fresh view model is bound each time the view is created, so field state does not
        // survive view recreation except through the settings restore below.
        mBinding.model = CodeEntryFragmentViewModel()
        mBinding.model?.info?.set(this.getString(R.string.text_vpn_without_connection))
        mBinding.mainLayout.setOnClickListener {
            mBinding.editTextCodeEntry.clearFocus()
            this.hideKeyboard(mBinding.editTextCodeEntry)
        }
        mBinding.vpnStateInfoView.setState(this.getString(R.string.text_vpn_no_connect))

        defaultText = getString(R.string.text_code_entry_description)

        // The stored temporary code is shown once and then removed, so a later visit starts with
        // an empty field.
        if (mSettings?.temporaryCode != null){
            Timber.i("Settings: %s", mSettings?.temporaryCode)
            mBinding.model?.code?.set(mSettings?.temporaryCode)
            mSettings?.removeTemporaryCode()
        }
        mBinding.editTextCodeEntry.addTextChangedListener(object: TextWatcher {
            override fun afterTextChanged(s: Editable?) { }
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) { }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Any edit resets the description to the default grey text, clearing an error
                // shown by renderError.
                defaultDescription()
                s?.let {
                    // Tapping the send icon does nothing while the field is empty because its
                    // click listener is only attached here. Example: typing "1" attaches it, and
                    // deleting back to "" removes it again.
                    if (s.isNotEmpty()) {
                        mViewModel.updateEnteredActivationCode(s.toString())
                        mBinding.imageViewSend.setOnClickListener(this@CodeEntryFragment)
                        mBinding.imageViewSend.setImageDrawable(ContextCompat.getDrawable(requireContext(),
                                R.drawable.ic_send_enabled))
                    } else {
                        mViewModel.updateEnteredActivationCode("")
                        mBinding.imageViewSend.setOnClickListener(null)
                        mBinding.imageViewSend.setImageDrawable(ContextCompat.getDrawable(requireContext(),
                                R.drawable.ic_send))
                    }
                }
            }
        })

        context?.let {
            val settings = Settings.from(it)
            // Focus is requested on every orientation setting except "portrait_orientation",
            // including when no value is stored.
            if (settings?.getStringState("app_orientation") != "portrait_orientation") {
                mBinding.editTextCodeEntry.requestFocus()
                mBinding.editTextCodeEntry.requestFocusFromTouch()
            }
        }
        mBinding.imageButtonBack.setOnClickListener(this)
        mBinding.buttonAction.setOnClickListener(this)
        mBinding.textViewForgotCode.setOnClickListener(this)

        // Runs on every focus change, both gaining and losing focus, and checks the first
        // clipboard item each time.
        mBinding.editTextCodeEntry.setOnFocusChangeListener { v, hasFocus ->
            val clipboard = context?.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager
            val item = clipboard?.primaryClip?.getItemAt(0)
            val copied = item?.text
            Log.i("regex", "got after focus event")
            val regex = """^[0-9]{13,16}$""".toRegex()
            // A null clip text becomes the string "null", which fails the regex, so the field is
            // left alone. Example: "1234567890123" (13 digits) matches and replaces the field
            // text, while a 12-digit value does not.
            if  (copied.toString().matches(regex))
            {
                mBinding.editTextCodeEntry.setText(copied)
            }
        }
        checkIsFromSettings()

        sendAnalyticsEvent()
    }

    override fun onDestroyView() {
        Timber.i("onDestroyView")
        super.onDestroyView()
        screenResizeHandler?.onDetach()
        screenResizeHandler = null
    }

    /**
     * The back button, the action button, the forgot-code link and the send icon all route through
     * this one handler, keyed by view id.
     */
    override fun onClick(p0: View?) {
        when(p0?.id) {
            R.id.image_button_back -> {
                activity?.onBackPressed()
            }
            R.id.button_action -> onAuthorize()
            R.id.text_view_forgot_code -> onOpenResetFragment()
            R.id.imageViewSend -> onAuthorize()
        }
    }

    private fun onAuthorize(){
        // Authorisation is only attempted when the API is reported available; otherwise a dialog
        // is shown and the view model is not called.
        if (ApiController.isAvailableApi()){
            mViewModel.authorize()
        } else {
            DialogsCreator.createInaccessibleApiDialog(parentFragmentManager)
        }
    }

    override fun codeEntrySuccess() {
        openMainScreen()
    }

    private fun openMainScreen(){
        val intent = Intent(this.context, MainActivity::class.java)
        // NEW_TASK together with CLEAR_TASK removes the existing task, so Back from the main
        // screen cannot return here.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        startActivity(intent)
    }

    override fun renderInfo(info: String?) {
        mBinding.textDescription.text = info
        mBinding.textDescription.setTextColor(ContextCompat.getColor(requireContext(),R.color.colorSecondary))
    }

    override fun renderError(error: String?) {
        mBinding.textDescription.text = error
        mBinding.textDescription.setTextColor(ContextCompat.getColor(requireContext(),R.color.colorRed))
    }

    private fun onOpenResetFragment() {
        val codeResetFragment = CodeResetFragment.newInstance()
        // Added to the back stack so that Back returns from the reset screen to code entry.
        parentFragmentManager.beginTransaction()
                .replace(R.id.frame_layout, codeResetFragment)
                .addToBackStack(null)
                .commit()
    }

    /**
     * Restores the header views that onDecrease hides.
     */
    override fun onIncrease() {
        Timber.i("onIncrease")
        mBinding.imageViewHint.visibility = View.VISIBLE
        mBinding.textViewTitle.visibility = View.VISIBLE
        mBinding.imageButtonBack.visibility = View.VISIBLE
    }

    override fun onDecrease() {
        Timber.i("onDecrease")
        mBinding.imageViewHint.visibility = View.GONE
        mBinding.textViewTitle.visibility = View.GONE
        mBinding.imageButtonBack.visibility = View.GONE
    }

    private fun initScreenResizeHandler() {
        screenResizeHandler = ScreenResizeHandler(mBinding.mainLayout, this)
    }

    //Проверяем, открыт ли этот фрагмент, с экрана Настроек
    private fun checkIsFromSettings(){
        // The extra defaults to false, so only a launch that sets "from_settings" hides the action
        // button and enables the Enter key.
        if (this.activity?.intent?.getBooleanExtra("from_settings", false)!!){
            hideElements()
            val settings = Settings.from(requireContext())
            if (settings?.isAccessSession == true) {
                mBinding.textViewHeadlineHint.text =
                        getString(R.string.text_entry_code_logged_in_hint)
            }

            // With the action button hidden, Enter on ACTION_DOWN submits the code; returning true
            // consumes the key so the field does not also handle it.
            mBinding.editTextCodeEntry.setOnKeyListener { view, keyCode, keyEvent ->
                if (keyEvent != null && keyEvent.action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_ENTER) {
                    onAuthorize()
                    return@setOnKeyListener true
                }
                return@setOnKeyListener false
            }
        }
    }

    private fun hideElements() {
        mBinding.buttonAction.visibility = View.GONE
    }


    /**
     * The event is sent before setScreenName, so it carries no screen name, while the screen-view
     * hit that follows does.
     */
    private fun sendAnalyticsEvent(){
        mTracker.send(HitBuilders.EventBuilder()
                .setCategory("Event open Screen")
                .setAction("Visit screen SignIn")
                .setLabel("is worked user enter success code")
                .setValue(1L)
                .build())
        mTracker.setScreenName("Экран входа")
        mTracker.send(HitBuilders.ScreenViewBuilder().build())
    }

    /**
     * Uses the same secondary colour as renderInfo, so only renderError changes the colour.
     */
    private fun defaultDescription() {
        mBinding.textDescription.text = defaultText
        mBinding.textDescription.setTextColor(ContextCompat.getColor(requireContext(),R.color.colorSecondary))
    }
}
