/*
 * A settings screen for the current connection. onCreate takes SettingsConnectionViewModel from
 * viewModelFactory, subscribes it and sends each value of model.model to renderModel, which binds
 * it to the inflated layout. onViewCreated then calls initializeView to refresh the model and
 * route every button to onClick. onClick picks an action by view id and logs an AppsFlyer event
 * after it. The order matters: mViewModel is set in onCreate and mBinding in onCreateView, and
 * both must exist before onViewCreated uses them. subscribe in onCreate is paired with unsubscribe
 * in onDestroy.
 */
package com.braralix.vpn.gui.fragments.settings.connection

import android.content.ActivityNotFoundException
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProviders
import com.example.basemodule.viewmodel.SettingsConnectionModel
import com.braralix.openvpn.R
import com.braralix.openvpn.databinding.LayoutSettingsConnectionBinding
import com.braralix.openvpn.utils.AppsFlyerEventHelper
import com.braralix.vpn.core.extensions.observe
import com.braralix.vpn.core.platform.fragment.BaseFragment
import com.braralix.vpn.settings.Settings
import com.braralix.vpn.utils.getBaseUrlWithLocale
import com.braralix.vpn.viewmodel.settings.connection.SettingsConnectionViewModel
import me.drakeet.support.toast.ToastCompat

class SettingsConnectionFragment: BaseFragment(), View.OnClickListener {
    /**
     * @return the view model
     */
    lateinit var mViewModel: SettingsConnectionViewModel

    /**
     * @return the data binding
     */
    private lateinit var mBinding: LayoutSettingsConnectionBinding

    companion object {

        private const val APPS_FLYER_CONTENT_NAME = "Connection settings"
        private const val APPS_FLYER_CONTENT_SELECT_IP = "Select ip address"
        private const val APPS_FLYER_CONTENT_CHECK_IP = "Check ip address"
        private const val APPS_FLYER_CONTENT_COPY_IP = "Copy ip address"
        private const val APPS_FLYER_CONTENT_MANAGE_FAVOURITE = "Manage favourite connection"

        /**
         * @return new instance [SettingsConnectionFragment]
         */
        @JvmStatic
        fun newInstance(): SettingsConnectionFragment {
            return SettingsConnectionFragment()
        }
    }

    /* (non-Javadoc)
     * @see com.braralix.vpn.core.platform.fragment.BaseFragment#onCreate(Bundle)
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // ViewModelProviders scopes the view model to this fragment, so the same instance is
        // returned while the fragment's ViewModelStore is kept, for example across a configuration
        // change.
        val model =
            ViewModelProviders.of(this, viewModelFactory).get(SettingsConnectionViewModel::class.java)
        observe(this, model.model, this::renderModel)
        mViewModel = model
        // Subscribed once per fragment instance here. The matching unsubscribe is in
        // onDestroy.
        mViewModel.subscribe()
        mViewModel.startCollectState()
        // The connection type is set once here and again in onResume, so it is refreshed each time
        // the screen comes back to the foreground.
        mViewModel.setConnectionType()
    }

    /* (non-Javadoc)
     * @see com.braralix.vpn.core.platform.fragment.BaseFragment#onCreateView(LayoutInflater, ViewGroup, Bundle)
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToRoot is false because the fragment manager attaches the returned root view to
        // the container itself.
        mBinding = DataBindingUtil.inflate(inflater, R.layout.layout_settings_connection, container, false)
        return mBinding.root
    }

    override fun onResume() {
        super.onResume()
        mViewModel.setConnectionType()
    }

    /* (non-Javadoc)
     * @see com.braralix.vpn.core.platform.fragment.BaseFragment#onViewCreated(View, Bundle)
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This relies on mViewModel from onCreate and mBinding from onCreateView, both of which
        // run before onViewCreated.
        initializeView()
        AppsFlyerEventHelper.onScreenView(requireActivity(), APPS_FLYER_CONTENT_NAME)
    }

    /* (non-Javadoc)
     * @see com.braralix.vpn.core.platform.fragment.BaseFragment#onDestroyView()
     */
    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onDestroy() {
        // This undoes the subscribe from onCreate before the base class tears down.
        mViewModel.unsubscribe()
        super.onDestroy()
    }

    /* (non-Javadoc)
     * @see View.OnClickListener#onClick(View)
     */
    override fun onClick(view: View?) {
        // A null view gives a null id, which matches no branch, so nothing happens. The close
        // button logs no event. Saving to favorites logs a screen view, and the other buttons log
        // a menu-item click.
        when (view?.getId()) {
            // If the fragment is no longer attached, activity is null and the click is ignored.
            R.id.button_close -> activity?.onBackPressed()
            R.id.button_save_to_favorites -> {
                onSaveToFavorites()
                AppsFlyerEventHelper.onScreenView(requireActivity(), APPS_FLYER_CONTENT_MANAGE_FAVOURITE)
            }
            R.id.button_copy_ip_address -> {
                onCopyIpAddress()
                AppsFlyerEventHelper.onMenuItemClick(requireActivity(), APPS_FLYER_CONTENT_COPY_IP)
            }
            R.id.button_check_ip_address -> {
                onCheckIpAddress()
                AppsFlyerEventHelper.onMenuItemClick(requireActivity(), APPS_FLYER_CONTENT_CHECK_IP)
            }
            R.id.button_choose_ip_address -> {
                onChooseIpAddress()
                AppsFlyerEventHelper.onMenuItemClick(requireActivity(), APPS_FLYER_CONTENT_SELECT_IP)
            }
            R.id.button_contact_support -> {
                onContactSupport()
                AppsFlyerEventHelper.onMenuItemClick(requireActivity(), APPS_FLYER_CONTENT_SELECT_IP)
            }
        }
    }

    private fun initializeView() {
        // The model is refreshed before any button listener is attached.
        mViewModel.refreshModel()
        mBinding.buttonClose.setOnClickListener(this)
        mBinding.buttonSaveToFavorites.setOnClickListener(this)
        mBinding.buttonCopyIpAddress.setOnClickListener(this)
        mBinding.buttonCheckIpAddress.setOnClickListener(this)
        mBinding.buttonChooseIpAddress.setOnClickListener(this)
        mBinding.buttonContactSupport.setOnClickListener(this)
    }

    private fun onChooseIpAddress() {
    }

    private fun onSaveToFavorites() {
        mViewModel.onSaveToFavorites()
    }

    private fun onCopyIpAddress() {
        // The model is set only by renderModel, so the !! throws if a copy is requested before the
        // first model has been rendered.
        val ipAddress = mBinding.model!!.ipAddress.get()

        val clipboard = context?.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // "ip_address" is only the clip's description label; the copied text is the address.
        clipboard.setPrimaryClip(ClipData.newPlainText("ip_address", ipAddress))

        ToastCompat.makeText(requireContext(), getString(R.string.text_copied), Toast.LENGTH_LONG).show()
    }

    private fun onCheckIpAddress() {
        mViewModel.fetchIpAddress()
    }

    private fun onContactSupport() {
        // ACTION_VIEW hands the feedback URI to whichever installed app handles it.
        val intent = Intent(Intent.ACTION_VIEW)
        intent.data = getFeedbackUri()
        // If no app can handle the URI, ActivityNotFoundException is caught and the click has no
        // visible effect.
        try {
            activity?.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
        }
    }

    private fun getFeedbackUri(): Uri {
        val settings = Settings.from(requireContext())
        val tags = settings?.prefUrlTags
        // The pieces are joined with no separator. With base B and tags T the result is
        // B/feedbackT, so any query delimiter has to be part of prefUrlTags itself.
        return Uri.parse(getBaseUrlWithLocale() + "/feedback" + tags)
    }

    private fun renderModel(model: SettingsConnectionModel?) {
        // Data binding updates the views from this model, and onCopyIpAddress later reads the
        // address back from the same binding.
        mBinding.model = model
    }
}
