/*
 * A developer screen that shows and edits three override settings: a WS mode stored as the string
 * "ns", "false" or "true", a domain string, and an integer padding. onViewCreated creates
 * Settings, builds the WS selection adapter and the bound DeveloperModel, then sends every menu
 * click through onClick to a dialog. Each change is written to Settings first, and initModel then
 * rebuilds the display model from Settings, so the screen always shows what was stored. The
 * padding and domain dialogs report back through onSaveSettings, which refreshes the model and
 * passes a non-empty domain on to ApiController.
 */
package com.braralix.vpn.gui.fragments.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.example.basemodule.gui.dialogs.BaseInputDialogFragment
import com.example.basemodule.viewmodel.ItemDialogSelectionViewModel
import com.braralix.openvpn.R
import com.braralix.openvpn.databinding.FragmentDeveloperSettingsBinding
import com.braralix.vpn.database.models.DeveloperModel
import com.braralix.vpn.gui.adapters.ItemDialogSelectionRvAdapter
import com.braralix.vpn.gui.dialogs.ChangeDomainDialogFragment
import com.braralix.vpn.gui.dialogs.ChangePaddingDialogFragment
import com.braralix.vpn.gui.dialogs.SingleChoiceDialogFragment
import com.braralix.vpn.gui.fragments.rateapp.RateAppFragment
import com.braralix.vpn.settings.Settings
import com.braralix.vpn.utils.api.ApiController
import com.braralix.vpn.utils.api.DomainSelector
import com.braralix.vpn.utils.common.DialogsCreator

class DeveloperSettingsFragment : RateAppFragment(),
    View.OnClickListener,
    BaseInputDialogFragment.OnSaveSettingsListener {
    /**
     * Assigned only in onViewCreated, and initAdapter and initModel both read it, so calling
     * either one earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var mSettings: Settings
    lateinit var mBinding: FragmentDeveloperSettingsBinding
    /**
     * Kept so the selection callback can dismiss the dialog it came from; it stays null until the
     * WS dialog is first opened.
     */
    private var mSingleChoiceDialogFragment: SingleChoiceDialogFragment? = null
    /**
     * Built once per view in initAdapter, and every WS dialog opened afterwards reuses this same
     * adapter.
     */
    private lateinit var mItemsWsEnabledAdapter: ItemDialogSelectionRvAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        appComponent.inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager attaches the returned root view
        // itself.
        mBinding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_developer_settings, container, false
        )
        return mBinding.root
    }

    private fun initAdapter() {
        mItemsWsEnabledAdapter = ItemDialogSelectionRvAdapter()

        // Item ids 1, 2 and 3 map to the stored values "ns", "false" and "true" in setWsStatus.
        val nsModel =
            ItemDialogSelectionViewModel(
                1,
                getString(R.string.text_developer_vs_not_set)
            )
        // An item is marked selected only when the stored string matches it exactly; any other
        // stored value leaves all three unselected.
        nsModel.isSelected.set(mSettings.prefOverridenWs == "ns")

        val disabledModel =
            ItemDialogSelectionViewModel(
                2,
                getString(R.string.text_developer_vs_disabled)
            )
        disabledModel.isSelected.set(mSettings.prefOverridenWs == "false")


        val enabledModel =
            ItemDialogSelectionViewModel(
                3,
                getString(R.string.text_developer_vs_enabled)
            )
        enabledModel.isSelected.set(mSettings.prefOverridenWs == "true")

        mItemsWsEnabledAdapter.addItem(nsModel)
        mItemsWsEnabledAdapter.addItem(disabledModel)
        mItemsWsEnabledAdapter.addItem(enabledModel)

        mItemsWsEnabledAdapter.setOnSelectionListener(object :
            ItemDialogSelectionRvAdapter.OnSelectedItemListener {
            // The id of the tapped item is saved as the new WS mode, and the dialog is then
            // dismissed.
            override fun onSelectedItem(view: View, isSelected: Boolean, id: Int) {
                setWsStatus(id)
                closeAlertDialog()
            }
        })
    }

    private fun closeAlertDialog() {
        mSingleChoiceDialogFragment?.dismiss()
    }

    // Ids match the selection items built in initAdapter
    private fun setWsStatus(id: Int) {
        // Any id other than 1, 2 or 3 changes neither the preference nor the model.
        when (id) {
            1 -> {
                mSettings.prefOverridenWs = "ns"
                initModel()
            }
            2 -> {
                mSettings.prefOverridenWs = "false"
                initModel()
            }
            3 -> {
                mSettings.prefOverridenWs = "true"
                initModel()
            }
        }
    }

    private fun onChangeWsStatus() {
        // A new dialog instance is created on each click, and the field is overwritten so
        // closeAlertDialog dismisses the latest one.
        mSingleChoiceDialogFragment = SingleChoiceDialogFragment.newInstance(
            R.string.text_set_ws,
            mItemsWsEnabledAdapter
        )

        mSingleChoiceDialogFragment?.show(parentFragmentManager, SingleChoiceDialogFragment.TAG)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // This must run before initAdapter and initModel, because both read stored values through
        // mSettings.
        mSettings = Settings(requireContext())

        initAdapter()
        initModel()

        mBinding.buttonBack.setOnClickListener(this)

        mBinding.settingsMenuItemSetWs.setOnClickListener(this)
        mBinding.settingsMenuItemSetDomain.setOnClickListener(this)
        mBinding.settingsMenuItemResetSettings.setOnClickListener(this)
        mBinding.settingsMenuItemSetPadding.setOnClickListener(this)
    }

    private fun initModel() {
        // The binding gets a fresh DeveloperModel, so data binding redraws every field from the
        // current Settings values.
        mBinding.model = DeveloperModel()
        // An empty domain means no override and is shown as the "not set" text.
        if (mSettings.prefOverridenDomain == "") {
            mBinding.model?.domain?.set(getString(R.string.text_developer_vs_not_set))
        } else {
            mBinding.model?.domain?.set(mSettings.prefOverridenDomain)
        }

        // If the stored value is none of the three strings, ws keeps whatever a new DeveloperModel
        // starts with.
        when (mSettings.prefOverridenWs) {
            "ns" -> {
                mBinding.model?.ws?.set(getString(R.string.text_developer_vs_not_set))
            }
            "false" -> {
                mBinding.model?.ws?.set(getString(R.string.text_developer_vs_disabled))
            }
            "true" -> {
                mBinding.model?.ws?.set(getString(R.string.text_developer_vs_enabled))
            }
        }

        // Zero means no override; a stored value of 12, for example, is shown as the text "12".
        if (mSettings.prefOverridenPadding == 0) {
            mBinding.model?.padding?.set(getString(R.string.text_developer_vs_not_set))
        } else {
            mBinding.model?.padding?.set(mSettings.prefOverridenPadding.toString())
        }
    }

    fun onReset() {
        // Writes the values that initModel treats as "not set", so the initModel call at the end
        // shows every field as unset.
        mSettings.prefOverridenWs = "ns"
        mSettings.prefOverridenDomain = ""
        mSettings.prefOverridenPadding = 0
        DomainSelector.setNextDomain(false)
        initModel()
    }

    override fun onClick(view: View?) {

        // A null view matches no branch, so the click is ignored.
        when (view?.id) {
            R.id.button_back -> {
                activity?.onBackPressed()
            }
            R.id.settings_menu_item_set_padding -> {
                onChangePadding()
            }
            R.id.settings_menu_item_set_domain -> {
                onChangeDomain()
            }
            R.id.settings_menu_item_set_ws -> {
                onChangeWsStatus()
            }
            R.id.settings_menu_item_reset_settings -> {
                onResetDialog()
            }
        }
    }

    private fun onResetDialog() {
        // onReset runs only when the dialog calls this lambda, so building or showing the dialog
        // does not change any settings.
        DialogsCreator.createResetDialog(requireContext()) {
            onReset()
        }.show()
    }

    private fun onChangePadding() {
        // Passing this as the listener is what makes onSaveSettings run after the dialog saves.
        ChangePaddingDialogFragment(
            getString(R.string.text_hint_padding),
            resources.getString(R.string.text_set_padding),
            this
        ).show(parentFragmentManager, ChangePaddingDialogFragment.TAG)
    }

    private fun onChangeDomain() {
        ChangeDomainDialogFragment(
            getString(R.string.text_hint_domain),
            resources.getString(R.string.text_set_domain),
            this
        ).show(parentFragmentManager, ChangeDomainDialogFragment.TAG)
    }

    companion object {
        fun newInstance(): DeveloperSettingsFragment {
            return DeveloperSettingsFragment()
        }
    }

    override fun onSaveSettings() {
        initModel()

        // A domain reset to empty is not sent to ApiController; only a non-empty override is saved
        // as the API domain.
        if (mSettings.prefOverridenDomain.isNotEmpty()) {
            ApiController.saveApiDomain(mSettings.prefOverridenDomain)
        }
    }
}
