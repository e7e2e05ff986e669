/*
 * Shows the main settings menu and routes each menu tap to a sub-screen, a share sheet or app
 * shutdown. View clicks all arrive at one onClick handler, which dispatches by view id. Each
 * sub-screen replaces the content of R.id.frame_layout in the parent fragment manager and goes on
 * the back stack, so Back returns to this menu. Closing the app posts a VPN disconnect event,
 * records the manual disconnect in Settings, finishes the activity and then posts a
 * close-application event.
 */
package com.braralix.vpn.gui.fragments.settings

import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.braralix.openvpn.R
import com.braralix.openvpn.bus.events.CloseApplicationEvent
import com.braralix.openvpn.bus.events.DisconnectVpnEvent
import com.braralix.openvpn.databinding.FragmentMainSettingsBinding
import com.braralix.openvpn.utils.AppsFlyerEventHelper
import com.braralix.vpn.gui.fragments.rateapp.RateAppFragment
import com.braralix.vpn.settings.Settings
import org.greenrobot.eventbus.EventBus
import timber.log.Timber

class MainSettingsFragment : RateAppFragment(), View.OnClickListener {

    companion object {

        /**
         * Screen name reported to AppsFlyerEventHelper each time the view is created.
         */
        private const val APPS_FLYER_CONTENT_NAME = "Settings"

        @JvmStatic
        fun newInstance(): MainSettingsFragment {
            return MainSettingsFragment()
        }
    }

    private lateinit var mBinding: FragmentMainSettingsBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Keeps the fragment instance across configuration changes; the binding is still
        // re-inflated in onCreateView for each new view.
        retainInstance = true
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding is stored for onViewCreated, so the lateinit field is always set before
        // listeners are attached.
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_main_settings, container, false)

        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The fragment itself is the listener for every item, so a new menu item needs both a
        // listener here and a matching id branch in onClick.
        mBinding.buttonBack.setOnClickListener(this)

        mBinding.settingsMenuItemMyCodes.setOnClickListener(this)
        mBinding.settingsMenuItemAutostart.setOnClickListener(this)
        // This binding field is nullable, so the language item is missing from at least one layout
        // variant; the safe call skips it there.
        mBinding.settingsMenuItemSelectLanguage?.setOnClickListener(this)
        mBinding.settingsMenuItemAdditionally.setOnClickListener(this)
        mBinding.settingsMenuItemSupport.setOnClickListener(this)
        mBinding.settingsMenuItemShareApp.setOnClickListener(this)
        mBinding.settingsMenuItemCloseApp.setOnClickListener(this)

        AppsFlyerEventHelper.onScreenView(requireActivity(), APPS_FLYER_CONTENT_NAME)
    }

    override fun onClick(v: View?) {
        // A null view gives a null id, which matches no branch, so nothing happens.
        when (v?.id) {
            R.id.button_back -> {
                activity?.finish()
                // Called right after finish so the slide animations replace the default exit
                // transition.
                activity?.overridePendingTransition(
                    R.anim.animation_slide_from_right,
                    R.anim.animation_slide_to_left
                )
            }

            R.id.settings_menu_item_my_codes -> onOpenMyCodes()

            R.id.settings_menu_item_autostart -> onOpenAutostart()

            R.id.settings_menu_item_additionally -> onOpenAdditionally()

            R.id.settings_menu_item_support -> onOpenSupport()

            R.id.settings_menu_item_share_app -> onShareApp()

            R.id.settings_menu_item_close_app -> onCloseApp()

            R.id.settings_menu_item_select_language -> onOpenSelectLanguage()
        }
    }

    private fun onOpenMyCodes() {
        // The four animations are enter, exit, pop enter and pop exit, so popping the back stack
        // slides the screens in the opposite direction.
        parentFragmentManager.beginTransaction()
            .setCustomAnimations(
                R.anim.animation_slide_from_right,
                R.anim.animation_slide_to_left,
                R.anim.animation_slide_from_left,
                R.anim.animation_slide_to_right
            )
            .replace(
                R.id.frame_layout,
                MyCodesSettingsFragment.newInstance()
            )
            .addToBackStack(null)
            .commit()
    }

    private fun onOpenAutostart() {
        parentFragmentManager.beginTransaction()
            .setCustomAnimations(
                R.anim.animation_slide_from_right,
                R.anim.animation_slide_to_left,
                R.anim.animation_slide_from_left,
                R.anim.animation_slide_to_right
            )
            .replace(
                R.id.frame_layout,
                AutorunSettingsFragment.newInstance()
            )
            .addToBackStack(null)
            .commit()
    }

    private fun onOpenAdditionally() {
        parentFragmentManager.beginTransaction()
            .setCustomAnimations(
                R.anim.animation_slide_from_right,
                R.anim.animation_slide_to_left,
                R.anim.animation_slide_from_left,
                R.anim.animation_slide_to_right
            )
            .replace(
                R.id.frame_layout,
                AdditionallySettingsFragment.newInstance()
            )
            .addToBackStack(null)
            .commit()
    }

    private fun onOpenSelectLanguage() {
        parentFragmentManager.beginTransaction()
            .setCustomAnimations(
                R.anim.animation_slide_from_right,
                R.anim.animation_slide_to_left,
                R.anim.animation_slide_from_left,
                R.anim.animation_slide_to_right
            )
            .replace(
                R.id.frame_layout,
                SelectLanguageFragment.newInstance()
            )
            .addToBackStack(null)
            .commit()
    }

    /**
     * Unlike the other sub-screens, this one is added under a tag and a back stack name, so it can
     * be found by that tag and popped by that name.
     */
    private fun onOpenSupport() {
        parentFragmentManager.beginTransaction()
            .setCustomAnimations(
                R.anim.animation_slide_from_right,
                R.anim.animation_slide_to_left,
                R.anim.animation_slide_from_left,
                R.anim.animation_slide_to_right
            )
            .replace(
                R.id.frame_layout,
                SupportSettingsFragment.newInstance(),
                "SupportSettingsFragment"
            )
            .addToBackStack("SupportSettingsFragment")
            .commit()
    }

    /**
     * Any exception thrown while building or launching the chooser is logged and dropped, so a
     * failed share leaves the user on this screen.
     */
    private fun onShareApp() {
        try {
            val sendIntent = Intent()
            sendIntent.action = Intent.ACTION_SEND
            sendIntent.type = "text/plain"
            sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Example App")
            sendIntent.putExtra(
                Intent.EXTRA_TEXT,
                "\n${getString(R.string.text_share_info)}\n\nhttps://share.example/app"
            )
            val title = getString(R.string.text_choose_way)
            val chooser = Intent.createChooser(sendIntent, title)
            startActivity(chooser)
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    /**
     * Closes the app right away, with no confirmation step.
     */
    private fun onCloseApp() {
        closeApp()
    }

    // Styles the buttons of the close-app confirmation dialog once it is shown.
    private fun styleCloseAppDialogButtons(dialog: AlertDialog) {
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE)?.foreground =
            resources.getDrawable(com.example.basemodule.R.drawable.ripple)
        dialog.getButton(AlertDialog.BUTTON_POSITIVE)?.foreground =
            resources.getDrawable(com.example.basemodule.R.drawable.ripple)

        dialog.getButton(AlertDialog.BUTTON_NEGATIVE)?.isAllCaps = true
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE)?.setTextColor(resources.getColor(R.color.colorPrimary))

        dialog.getButton(AlertDialog.BUTTON_POSITIVE)?.isAllCaps = true
        dialog.getButton(AlertDialog.BUTTON_POSITIVE)?.setTextColor(resources.getColor(R.color.colorPrimary))
    }

    /**
     * Returns null when the fragment has no context. The positive button calls closeApp, and the
     * negative one only cancels the dialog.
     */
    private fun createSignOutAlertDialog(): AlertDialog? {
        val alertDialogBuilder = AlertDialog.Builder(context ?: return null)
        alertDialogBuilder.setTitle(R.string.text_attention)
        alertDialogBuilder.setMessage(R.string.text_message_close_app)
        alertDialogBuilder
            .setPositiveButton(R.string.text_dialog_sign_out_yes) { dialogInterface, i ->
                closeApp()
            }
            .setNegativeButton(R.string.text_dialog_sign_out_no) { dialog, _ -> dialog.cancel() }
        return alertDialogBuilder.create()
    }

    private fun closeApp() {
        // The order matters: the disconnect is requested first, then the state is saved, and only
        // after the activity finishes is the application close broadcast.
        Timber.i("closeApp")
        EventBus.getDefault().post(DisconnectVpnEvent(true))
        // requireContext throws if the fragment is detached; if Settings.from returns null, the
        // state below is not saved but the app still closes.
        Settings.from(requireContext())?.apply {
            // Resets the stored connected VPN type to 0, and the manual-disconnect flag records
            // that the user ended the session.
            setIntState("connected_vpn_type", 0)
            saveManuallyDisconnect(true)
        }
        activity?.finish()
        EventBus.getDefault().post(CloseApplicationEvent(true))
    }
}
