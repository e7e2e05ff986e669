/*
 * Lets the user pick which servers may be chosen as the optimal server, and whether the optimal
 * server shows in the status bar. On view creation the adapter and listeners are set up first,
 * then the server list is grouped by country code into selectable country items. A city server
 * starts selected unless its idConfig is in the excluded list from Settings. Clicks on a country
 * row change its expansion or selection. Selection edits are held only in the adapter until
 * onPause writes the unselected servers back as the new excluded list, while the status bar toggle
 * is saved on every change.
 */
package com.braralix.vpn.gui.fragments.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.example.basemodule.gui.adapter.RecyclerCollectionAdapter
import com.example.basemodule.gui.view.SettingsSelectionView
import com.braralix.openvpn.R
import com.braralix.openvpn.api.ServersManager
import com.braralix.openvpn.databinding.FragmentOptimalServerSettingsBinding
import com.braralix.openvpn.utils.AppsFlyerEventHelper
import com.braralix.vpn.gui.adapters.server.ServersByCountrySelectableRvAdapter
import com.braralix.vpn.models.ServerByCitySelectable
import com.braralix.vpn.models.ServerByCountrySelectable
import com.braralix.vpn.rx.DefaultSchedulerTransformer
import com.braralix.vpn.settings.Settings
import io.reactivex.Observable
import timber.log.Timber

class OptimalServerSettingsFragment : Fragment() {
    private lateinit var mBinding: FragmentOptimalServerSettingsBinding
    /**
     * One adapter instance serves the load, the click handling and the save in onPause, so all
     * three see the same selection state.
     */
    private val mAdapter: ServersByCountrySelectableRvAdapter by lazy {
        ServersByCountrySelectableRvAdapter()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mBinding = FragmentOptimalServerSettingsBinding.inflate(inflater, container, false)
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initializeView()
        initializeData()
        AppsFlyerEventHelper.onScreenView(requireActivity(), APPS_FLYER_CONTENT_NAME)
    }

    override fun onPause() {
        // The excluded list is rebuilt from the adapter's current state on every pause, so each
        // pause replaces what was stored before.
        saveExcludedServers()
        super.onPause()
    }

    private fun initializeView() {
        initializeAdapters()
        initializeListeners()
    }

    private fun initializeData() {
        // If Settings.from returns null, the toggle starts unchecked.
        mBinding.settingsSelectionViewShowOptimalServerInStatus.setChecked(Settings.from(requireContext())?.isShowOptimalServerInStatusBar ?: false)
        val serversManager = ServersManager()
        // A null Settings or a null array both give an empty list, so every server then starts
        // selected.
        val excludedServers = Settings.from(requireContext())?.excludedServersFromChoosingOptimalServer?.asList() ?: emptyList()

        // Observable.just reads ServersManager.listServers once, at the moment this line runs, so
        // servers added to that list later do not appear here. The progress bar is shown on
        // subscribe and hidden on completion.
        Observable.just(ServersManager.listServers)
            .doOnSubscribe { mBinding.progressBar.visibility = View.VISIBLE }
            .doOnComplete { mBinding.progressBar.visibility = View.GONE }
            .compose(DefaultSchedulerTransformer())
            .subscribe ({ allServersByContriesMap ->
                allServersByContriesMap.groupBy { it.countryCode }
                    .map { serversByCountry ->
                        // Servers not excluded from the optimal server choice are shown as selected
                        val serversByCity = serversByCountry.value.map { serverByCity ->
                            ServerByCitySelectable(serverByCity).apply {
                                // Example: with excluded ids [5], a server with idConfig 5 starts
                                // unchecked and one with idConfig 7 starts checked.
                                isSelected.set(!excludedServers.contains(serverByCity.idConfig))
                            }
                        }

                        // The country name is taken from the last server in the group, and groupBy
                        // keeps countries in the order they first appear in the list.
                        ServerByCountrySelectable(
                            serversByCountry.key,
                            ServersManager.fetchCountryName(serversByCountry.value.last()),
                            serversByCity
                        )
                    }
                    .also { mAdapter.clearAndAddAll(it) }
            }, { Timber.e(it) })
    }

    private fun initializeAdapters() {
        mBinding.recyclerViewServersByCountry.apply {
            mAdapter.apply {
                setOnItemClickListener(object : RecyclerCollectionAdapter.OnItemClickListener {
                    override fun onItemClick(item: Any) {}

                    override fun onItemClick(item: Any?, view: View?) {
                        // This cast assumes every item is a ServerByCountrySelectable, which is
                        // the only type initializeData puts into the adapter.
                        val serversByCountry = item as ServerByCountrySelectable
                        when (view?.id) {
                            R.id.image_view_chevron -> {
                                // The chevron only flips expansion and leaves selection as it was.
                                serversByCountry.isExpanded.set(!serversByCountry.isExpanded.get())
                            }
                            R.id.parent_layout, R.id.check_box_include -> {
                                // A tap on the row or on the checkbox flips the country's own
                                // flag, then hands the country to the adapter's applySelection.
                                serversByCountry.isSelected.set(!serversByCountry.isSelected.get())
                                this@apply.applySelection(serversByCountry)
                            }
                        }
                    }

                    override fun onItemClick(view: View) {}
                })
            }.also { adapter = it }
        }
    }

    private fun initializeListeners() {
        mBinding.buttonBack.setOnClickListener {
            requireActivity().onBackPressed()
        }

        mBinding.settingsSelectionViewShowOptimalServerInStatus.setOnSelectionListener(object : SettingsSelectionView.OnSelectionListener {
            override fun onSelection(view: View, isSelection: Boolean) {
                // Unlike the excluded servers, this value is written at once rather than in
                // onPause.
                Settings.from(requireContext())?.isShowOptimalServerInStatusBar = isSelection
            }
        })
    }

    private fun saveExcludedServers() {
        // Example: with servers 1, 2 and 3 where only 2 is unchecked, the stored excluded array
        // becomes [2].
        Settings.from(requireContext())?.saveExcludedServersFromChoosingOptimalServer(
            mAdapter.getServersBy(isSelected = false).map { it.idConfig }.toLongArray()
        )
    }

    companion object {
        fun newInstance(): OptimalServerSettingsFragment {
            return OptimalServerSettingsFragment()
        }

        private const val APPS_FLYER_CONTENT_NAME = "Optimal server list"
    }
}
