/*
 * Shows and edits the stored proxy settings: initModel copies the values from Settings into a
 * ProxySettingsViewModel bound to the layout, and initAdapter builds the list of proxy types for
 * the type-choice dialog. Clicks and switch changes are sent through onClick and onSelection to
 * handlers that either write to Settings at once or open input dialogs, passing this fragment as
 * their listener. Those dialogs then call onSaveSettings, which compares the model with the stored
 * values and reloads the model from mSettings. initModel must run before initAdapter and before
 * any handler, because they all read the lateinit mSettings.
 */
package com.braralix.vpn.gui.fragments.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import com.example.basemodule.gui.dialogs.BaseInputDialogFragment
import com.example.basemodule.gui.view.SettingsSelectionView
import com.example.basemodule.viewmodel.ItemDialogSelectionViewModel
import com.braralix.openvpn.R
import com.braralix.openvpn.databinding.FragmentProxySettingsBinding
import com.braralix.openvpn.utils.AppsFlyerEventHelper
import com.braralix.vpn.databinding.viewmodels.settings.ProxySettingsViewModel
import com.braralix.vpn.gui.adapters.ItemDialogSelectionRvAdapter
import com.braralix.vpn.gui.dialogs.LoginInputDialogFragment
import com.braralix.vpn.gui.dialogs.PasswordInputDialogFragment
import com.braralix.vpn.gui.dialogs.PortInputDialogFragment
import com.braralix.vpn.gui.dialogs.ProxyServerInputDialogFragment
import com.braralix.vpn.gui.dialogs.SingleChoiceDialogFragment
import com.braralix.vpn.settings.Settings

/**
 * One instance serves as click listener, switch listener and dialog save listener, so every
 * callback branches on the view id or the dialog that sent it.
 */
class ProxySettingsFragment : Fragment(), View.OnClickListener,
        SettingsSelectionView.OnSelectionListener, BaseInputDialogFragment.OnSaveSettingsListener {

    private lateinit var mBinding: FragmentProxySettingsBinding

    private lateinit var mItemsProxyTypeAdapter: ItemDialogSelectionRvAdapter

    /**
     * Kept so closeAlertDialog can dismiss the proxy-type dialog after a choice; stays null until
     * onChangeProxyType first runs, and dismissing it is then skipped.
     */
    private var mSingleChoiceDialogFragment: SingleChoiceDialogFragment? = null

    /**
     * Assigned in initModel; reading it before onViewCreated throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mSettings: Settings

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_proxy_settings, container, false)
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Order matters: initAdapter reads mSettings.proxySettings, which initModel sets up.
        initModel()
        initAdapter()

        mBinding.buttonBack.setOnClickListener(this)

        mBinding.settingsSelectionViewTurnOnProxy.setOnSelectionListener(this)
        mBinding.settingsMenuItemProxyType.setOnClickListener(this)
        mBinding.settingsMenuItemServer.setOnClickListener(this)
        mBinding.settingsMenuItemPort.setOnClickListener(this)
        mBinding.settingsSelectionViewAuthorization.setOnSelectionListener(this)
        mBinding.settingsMenuItemLogin.setOnClickListener(this)
        mBinding.settingsMenuItemPassword.setOnClickListener(this)
        // Data binding makes this property nullable, so the listener is only attached when the
        // layout in use contains the check-proxy item.
        mBinding.settingsMenuItemCheckProxy?.setOnClickListener(this)

        AppsFlyerEventHelper.onScreenView(requireActivity(), APPS_FLYER_CONTENT_NAME)
    }

    override fun onClick(v: View?) {

        // A null view or an id not listed here does nothing.
        when (v?.id) {
            R.id.button_back ->
                activity?.onBackPressed()
            R.id.settings_menu_item_proxy_type ->
                onChangeProxyType()
            R.id.settings_menu_item_server ->
                onChangeServer()
            R.id.settings_menu_item_port ->
                onChangePort()
            R.id.settings_menu_item_login ->
                onSetLoginAtStart()
            R.id.settings_menu_item_password ->
                onSetPasswordAtStart()
            R.id.settings_menu_item_check_proxy ->
                onOpenCheckProxy()
        }
    }

    override fun onSelection(view: View, isSelection: Boolean) {

        when (view.id) {
            R.id.settings_selection_view_turn_on_proxy ->
                onChangeTurningProxy()
            R.id.settings_selection_view_authorization ->
                onChangeAuthorizationEnabled()
        }
    }

    /**
     * This method initialize view model.
     */
    private fun initModel() {
        mSettings = Settings(requireContext())

        mBinding.model = ProxySettingsViewModel()
        mBinding.model?.login?.set(mSettings.proxySettings?.login)
        mBinding.model?.password?.set(mSettings.proxySettings?.password)
        // The !! throws a NullPointerException if no proxy settings are stored, so the screen
        // cannot open in that state.
        mBinding.model?.isTurnOnProxySettings()?.set(mSettings.proxySettings?.isEnabled!!)
        mBinding.model?.isTurnOnAuthorization()?.set(mSettings.proxySettings?.isAuthorization!!)
        mBinding.model!!.proxyType.set(mSettings.proxySettings?.selectedProxyTypeModel)
        // A stored port of null shows as "5555"; the stored value itself is not changed here.
        mBinding.model!!.port.set(mSettings.proxySettings?.port ?: "5555")
        // Server is only copied when non-empty, so otherwise the model keeps its own initial
        // server value.
        if (!mSettings.proxySettings?.server.isNullOrEmpty()) {
            mBinding.model!!.server.set(mSettings.proxySettings?.server)
        }
    }

    private fun initAdapter() {
        mItemsProxyTypeAdapter = ItemDialogSelectionRvAdapter()
        val proxyTypes = mSettings.proxySettings?.proxyTypes!!
        // Each stored proxy type becomes one dialog row that keeps its id, name and selected flag,
        // in list order.
        for (i in proxyTypes.indices) {
            val itemViewModel = proxyTypes[i].run {
                ItemDialogSelectionViewModel(id, name)
            }
            itemViewModel.isSelected().set(proxyTypes[i].isSelected)
            mItemsProxyTypeAdapter.addItem(itemViewModel)
        }
        mItemsProxyTypeAdapter.setOnSelectionListener(object : ItemDialogSelectionRvAdapter.OnSelectedItemListener {
            override fun onSelectedItem(view: View, isSelection: Boolean, id: Int) {
                // Choosing a row always saves and closes the dialog; the isSelection flag is not
                // used.
                saveProxyType(id)
                closeAlertDialog()
            }
        })
    }

    /**
     * This method save proxy type by selected item id in list.
     */
    private fun saveProxyType(id: Int) {
        val proxySettings = mSettings.proxySettings
        // Ids are 1-based: id 1 maps to proxyTypes[0], id 2 to proxyTypes[1]. Only a type whose
        // name differs from the stored one clears the data-same flag and disables the proxy, so
        // choosing the current type again keeps the enabled state.
        if (proxySettings?.proxyType != proxySettings?.proxyTypes?.get(id - 1)?.name!!) {
            mBinding.model?.isDataSame()?.set(false)
            proxySettings?.setEnabled(false)
        }
        proxySettings?.proxyType = proxySettings?.proxyTypes?.get(id - 1)?.name!!
        proxySettings!!.setProxyType(id)
        // Saved before the model is updated, so the model shows the selectedProxyTypeModel of the
        // object just saved.
        mSettings.saveProxySettings(proxySettings)
        mBinding.model!!.proxyType.set(proxySettings.selectedProxyTypeModel)
    }

    /**
     * This method call when the user changes the state of the proxy switch.
     * It disables the saved proxy and notifies the view model about the new state.
     */
    private fun onChangeTurningProxy() {
        context?.let {
            // Uses a fresh Settings from Settings.from instead of mSettings; when the fragment has
            // no context nothing is saved, but the model is still updated below.
            val settings = Settings.from(it)
            val proxySettings = settings?.proxySettings
            proxySettings?.setEnabled(false)
            settings?.saveProxySettings(proxySettings!!)
        }
        // The model follows the switch's checked state, while the stored enabled flag was set to
        // false above.
        mBinding.model?.isTurnOnProxySettings()?.set(mBinding.settingsSelectionViewTurnOnProxy.isChecked)
    }

    /**
     * This method called when the user wants to change the proxy type.
     */
    private fun onChangeProxyType() {
        // The dialog receives the same adapter each time, so it shows the rows and selection flags
        // built in initAdapter; each call replaces the stored dialog reference.
        mSingleChoiceDialogFragment = SingleChoiceDialogFragment.newInstance(
                R.string.text_settings_proxy_type, -1, mItemsProxyTypeAdapter)
        mSingleChoiceDialogFragment?.show(parentFragmentManager, SingleChoiceDialogFragment.TAG)
    }

    private fun onChangeServer() {
        // This fragment is passed as the third argument, so the dialog can call onSaveSettings
        // once the user saves.
        val dialogFragment = ProxyServerInputDialogFragment(
                resources.getString(R.string.text_server), null, this)
        dialogFragment.show(parentFragmentManager, ProxyServerInputDialogFragment.TAG)
    }

    private fun closeAlertDialog() {
        mSingleChoiceDialogFragment?.dismiss()
    }

    /**
     * This method called when the user wants to change the port.
     */
    private fun onChangePort() {
        val dialogFragment = PortInputDialogFragment(
                resources.getString(R.string.text_settings_port), null, this)
        dialogFragment.show(parentFragmentManager, PortInputDialogFragment.TAG)
    }

    /**
     * This method call when the user changes the state of the authorization switch.
     * It saves proxy settings and notifies the view model.
     */
    private fun onChangeAuthorizationEnabled() {
        val proxySettings = mSettings.proxySettings
        // The new switch state is written to the object that mSettings.proxySettings returns, then
        // saved; the model is then read back from mSettings.
        proxySettings?.isAuthorization = mBinding.settingsSelectionViewAuthorization.isChecked
        mSettings.saveProxySettings(proxySettings!!)
        mBinding.model?.isTurnOnAuthorization()?.set(mSettings.proxySettings?.isAuthorization!!)
    }

    /**
     * This method called when the user wants to set the proxy authorization at first time
     */
    private fun onSetLoginAtStart() {
        // Like the other input dialogs, it reports back through onSaveSettings on this fragment.
        val dialogFragment = LoginInputDialogFragment(
                "example@gmail.com", resources.getString(R.string.text_settings_login), this)
        dialogFragment.show(parentFragmentManager, LoginInputDialogFragment.TAG)
    }

    /**
     * This method called when the user wants to set the proxy authorization at first time
     */
    private fun onSetPasswordAtStart() {
        val dialogFragment = PasswordInputDialogFragment(
                resources.getString(R.string.text_settings_password), null, this)
        dialogFragment.show(parentFragmentManager, PasswordInputDialogFragment.TAG)
    }

    /**
     * This method opens a proxy checking screen.
     */
    private fun onOpenCheckProxy() {
        // The four animations cover enter, exit, pop-enter and pop-exit. Adding to the back stack
        // lets Back return here, and the bound model is passed so the check screen uses the values
        // shown.
        parentFragmentManager.beginTransaction()
                .setCustomAnimations(
                        R.anim.animation_slide_from_right,
                        R.anim.animation_slide_to_left,
                        R.anim.animation_slide_from_left,
                        R.anim.animation_slide_to_right)
                .replace(R.id.frame_layout, ProxyCheckFragment.newInstance(mBinding.model),
                        "ProxyCheckFragment")
                .addToBackStack("ProxyCheckFragment")
                .commit()
    }

    /**
     * This method called when the user changes some data in fragment.
     * It notify [ProxySettingsViewModel].
     */
    override fun onSaveSettings() {
        // If any of login, password, port or server in the model differs from the stored value,
        // the data-same flag is cleared and the stored proxy is changed.
        if (mBinding.model?.login?.get() != mSettings.proxySettings?.login ||
                mBinding.model?.password?.get() != mSettings.proxySettings?.password ||
                mBinding.model?.port?.get() != mSettings.proxySettings?.port ||
                mBinding.model?.server?.get() != mSettings.proxySettings?.server) {

            mBinding.model?.isDataSame()?.set(false)
            context?.let {
                val settings = Settings.from(it)
                val proxySettings = settings?.proxySettings
                // The flag was just cleared, so isDataSame() reads false here and enabled is saved
                // as false; it also reads false when the model is null.
                proxySettings?.setEnabled(
                        if (isDataSame()) {
                            mBinding.settingsSelectionViewTurnOnProxy.isChecked
                        } else {
                            false
                        })
                // The !! throws if the fresh Settings has no proxy settings.
                settings?.saveProxySettings(proxySettings!!)
            }
        }
        // Whatever the comparison found, the four fields are then reloaded from mSettings, so the
        // screen shows what mSettings returns.
        mBinding.model?.login?.set(mSettings.proxySettings?.login)
        mBinding.model?.password?.set(mSettings.proxySettings?.password)
        mBinding.model?.port?.set(mSettings.proxySettings?.port)
        mBinding.model?.server?.set(mSettings.proxySettings?.server)
    }

    /**
     * Checks the equality of user data during saving.
     */
    private fun isDataSame(): Boolean {
        // A missing model or flag counts as not the same.
        return mBinding.model?.isDataSame()?.get() ?: false
    }

    companion object {

        /**
         * Screen name sent to AppsFlyerEventHelper.onScreenView from onViewCreated.
         */
        private const val APPS_FLYER_CONTENT_NAME = "Proxy settings"

        @JvmStatic
        fun newInstance(): ProxySettingsFragment {
            return ProxySettingsFragment()
        }
    }
}
