/*
 * Shows the support settings menu. The FAQ, ask-a-question and license agreement items open an
 * external app through ACTION_VIEW intents, while the logs item pushes SelectLogsFragment into
 * frame_layout on the back stack. Each web address joins the locale-aware base URL, a fixed path
 * and the URL tag read from Settings. Settings is created lazily on first use. All five clickable
 * views are routed through one onClick dispatcher keyed on view id.
 */
package com.braralix.vpn.gui.fragments.settings

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import com.example.basemodule.databinding.FragmentSupportSettingsBinding
import com.braralix.openvpn.R
import com.braralix.vpn.settings.Settings
import com.braralix.vpn.utils.getBaseUrlWithLocale
import me.drakeet.support.toast.ToastCompat

class SupportSettingsFragment : Fragment(), View.OnClickListener {
    private lateinit var mBinding: FragmentSupportSettingsBinding
    /**
     * Created on first access, and that first access must happen while the fragment is attached,
     * because requireContext throws otherwise. NONE skips locking, so this assumes access only
     * from the main thread, where the click handlers run.
     */
    private val mSettings by lazy(LazyThreadSafetyMode.NONE) {
        Settings.from(requireContext())
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        // attachToParent is false because the fragment manager adds the root to the container
        // itself.
        mBinding = DataBindingUtil.inflate(inflater,
                R.layout.fragment_support_settings, container, false)
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mBinding.buttonBack.setOnClickListener(this)
        mBinding.settingsMenuItemAskAQuestion.setOnClickListener(this)
        mBinding.settingsMenuItemFaq.setOnClickListener(this)
        mBinding.settingsMenuItemLogs.setOnClickListener(this)
        mBinding.settingsMenuItemLicenseAgree.setOnClickListener(this)
    }

    /**
     * Ids not listed are ignored; a null view matches nothing.
     */
    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.settings_menu_item_faq -> {
                onOpenFaqScreen()
            }

            R.id.settings_menu_item_ask_a_question -> {
                onOpenSupportSite()
            }

            R.id.settings_menu_item_logs -> {
                onOpenLogScreen()
            }

            R.id.settings_menu_item_license_agree -> {
                onOpenLicensAgreeScreen()
            }

            R.id.button_back -> {
                activity?.onBackPressed()
            }
        }
    }

    private fun onOpenFaqScreen() {
        // The try also covers building the URI, so any Exception raised while reading settings or
        // starting the activity ends in the toast below, not in a crash.
        try {
            val browse = Intent(Intent.ACTION_VIEW, getFaqUri())
            val activity = activity
            // When the fragment is detached, activity is null and nothing starts.
            activity?.startActivity(browse)
        } catch (activityNotFoundEx: Exception) {
            ToastCompat.makeText(requireContext(),
                    "No application can handle this request. Please install a webbrowser",
                    Toast.LENGTH_LONG)
                    .show()
            activityNotFoundEx.printStackTrace()
        }
    }

    private fun onOpenSupportScreen() {
    }

    private fun onOpenSupportSite() {
        // The intent is built outside the try, so only an ActivityNotFoundException from
        // startActivity is caught here. That case is dropped without any message to the user.
        val browse = Intent(Intent.ACTION_VIEW, getSupportUri())
        try {
            val activity = activity
            activity?.startActivity(browse)
        } catch (activityEx: ActivityNotFoundException) {
        }
    }

    private fun onOpenLogScreen() {
        // Uses the same slide animations and back stack behaviour as the log openers in
        // SelectLogsFragment, so back returns to this menu.
        parentFragmentManager.beginTransaction()
                .setCustomAnimations(R.anim.animation_slide_from_right,
                        R.anim.animation_slide_to_left,
                        R.anim.animation_slide_from_left,
                        R.anim.animation_slide_to_right)
                .replace(R.id.frame_layout, SelectLogsFragment.newInstance())
                .addToBackStack(null)
                .commit()
    }

    private fun onOpenLicensAgreeScreen() {
        // Handles a missing browser the same way as onOpenSupportSite: only
        // ActivityNotFoundException is caught, and nothing is shown.
        val browse = Intent(Intent.ACTION_VIEW, getAgreementUri())
        try {
            val activity = activity
            activity?.startActivity(browse)
        } catch (activityEx: ActivityNotFoundException) {
        }
    }

    /**
     * The result has the form base URL, then /faq/, then the tag. The other two builders differ
     * only in the middle path: /feedback/ and /docs/agreement/.
     */
    private fun getFaqUri(): Uri {
        val tag = mSettings?.prefUrlTags
        return Uri.parse("${getBaseUrlWithLocale()}/faq/$tag")
    }

    private fun getSupportUri(): Uri {
        val tag = mSettings?.prefUrlTags
        return Uri.parse("${getBaseUrlWithLocale()}/feedback/$tag")
    }

    private fun getAgreementUri(): Uri {
        val tag = mSettings?.prefUrlTags
        return Uri.parse("${getBaseUrlWithLocale()}/docs/agreement/$tag")
    }


    companion object {
        /**
         * Lets Java callers use SupportSettingsFragment.newInstance(); no arguments are set on the
         * fragment.
         */
        @JvmStatic
        fun newInstance() = SupportSettingsFragment()
    }

}
