/*
 * Lets the user choose between routing every app through the VPN and routing only a chosen set,
 * and shows installed apps as checkable rows. On view creation it reads the stored mode from
 * Settings and mirrors it into the toggle and the view model flag. It then loads installed apps
 * once on a background thread, filters them, turns them into sorted rows pre-checked from the
 * saved allowed list, and fills the adapter. Flipping the toggle saves the mode and the current
 * selection at once; onDestroy saves both again, adding or removing a fixed package name according
 * to the mode.
 */
package com.braralix.vpn.gui.fragments.settings

import android.Manifest
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import com.example.basemodule.gui.view.SettingsSelectionView
import com.braralix.openvpn.R
import com.braralix.openvpn.databinding.FragmentVpnAppsListSettingsBinding
import com.braralix.openvpn.utils.AppsFlyerEventHelper
import com.braralix.vpn.databinding.viewmodels.AllowedAppViewModel
import com.braralix.vpn.databinding.viewmodels.VpnAppsListSettingsFragmentViewModel
import com.braralix.vpn.gui.adapters.AllowedAppsRvAdapter
import com.braralix.vpn.settings.Settings

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import timber.log.Timber

class VpnAppsListSettingsFragment : Fragment(), SettingsSelectionView.OnSelectionListener {
    ///////////////////////////////////////////////////////
    //region Fields

    private lateinit var mBinding: FragmentVpnAppsListSettingsBinding

    /**
     * Nullable, so every read and save below goes through a safe call and is silently skipped when
     * it is null.
     */
    private val mSettings: Settings? by lazy { Settings.from(requireContext()) }
    private val mAdapter: AllowedAppsRvAdapter by lazy { AllowedAppsRvAdapter() }
    private val mViewModel: VpnAppsListSettingsFragmentViewModel by lazy { VpnAppsListSettingsFragmentViewModel() }
    private var mAppsDisposable: Disposable? = null
    /**
     * Set only after a successful load, so a failed or cancelled load is retried the next time the
     * view is created.
     */
    private var mAppsLoaded = false

    //endregion
    ///////////////////////////////////////////////////////
    //region Base methods overrides

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Keeps this instance, with its adapter, view model and mAppsLoaded, across configuration
        // changes, so only the view is rebuilt and the list is not fetched again.
        retainInstance = true
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mBinding = FragmentVpnAppsListSettingsBinding.inflate(inflater, container, false)
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        mBinding.viewModel = mViewModel

        // Checked means "only selected apps", the inverse of the stored all-apps flag; a null
        // Settings counts as selected-apps mode because null != true.
        mViewModel.isAllowedApps().set(mSettings?.isAllAppsWorkThroughVpnConnection != true)

        mBinding.settingsSelectionViewAllowedApps.setChecked(mSettings?.isAllAppsWorkThroughVpnConnection != true)
        mBinding.settingsSelectionViewAllowedApps.setOnSelectionListener(this)
        mBinding.recyclerViewVpnApps.adapter = mAdapter

        // The package query runs on the IO scheduler and results arrive on the main thread, so the
        // progress bar and adapter are only touched on the UI thread.
        if (!mAppsLoaded) {
            mAppsDisposable = fetchAppsList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { mBinding.progressBar.visibility = View.VISIBLE }
                .doOnSuccess { mBinding.progressBar.visibility = View.GONE }
                .doOnError { mBinding.progressBar.visibility = View.GONE }
                .subscribe(
                    { list ->
                        mAppsLoaded = true
                        mAdapter.addAll(convertToAllowedAppViewModels(list)) },
                    { throwable -> Timber.e(throwable) })
        }
        mBinding.buttonBack.setOnClickListener { activity?.onBackPressed() }
        // Reports the screen view under a constant content name, trailing spaces included.
        AppsFlyerEventHelper.onScreenView(requireActivity(),
            APPS_FLYER_CONTENT_NAME
        )
    }

    override fun onDestroyView() {
        // Stops a pending load from writing into a binding that is being torn down; mAppsLoaded
        // stays false, so the load restarts on the next onViewCreated.
        mAppsDisposable?.dispose()
        super.onDestroyView()
    }

    override fun onDestroy() {

        // The mode is written from the toggle first, so the branch below reads back this
        // just-saved value whenever mSettings is non-null.
        mSettings?.saveAllAppsWorkThroughVpnConnection(!mBinding.settingsSelectionViewAllowedApps.isChecked())

        val list = mAdapter.fetchAllowedApps()
        // In all-apps mode the fixed package is taken out of the saved list; in selected-apps mode
        // it is added, so it always stays allowed.
        if (mSettings?.isAllAppsWorkThroughVpnConnection == true) {
            list.remove("com.braralix.openvpn")
        } else {
            list.add("com.braralix.openvpn")
        }
        mSettings?.saveAllowedApps(list)

        super.onDestroy()
    }

    //endregion
    ///////////////////////////////////////////////////////
    //region Interfaces Implementation

    ///////////////////////////////////////////////////////
    //region SettingsSelectionView.OnSelectionListener implementation

    override fun onSelection(view: View, isSelection: Boolean) {
        when (view.id) {
            R.id.settings_selection_view_allowed_apps -> {
                mViewModel.isAllowedApps().set(isSelection)
                // Saves straight away so the choice persists even before onDestroy; the list saved
                // here does not yet include the fixed package that onDestroy adds.
                mSettings?.saveAllAppsWorkThroughVpnConnection(!isSelection)
                mSettings?.saveAllowedApps(mAdapter.fetchAllowedApps())

            }
        }
    }

    //endregion

    //endregion
    ///////////////////////////////////////////////////////
    //region Private methods

    // Installed apps that hold the INTERNET permission and can be launched, excluding this app
    private fun fetchAppsList(): Single<ArrayList<ApplicationInfo>> {
        return Single.create { emitter ->
            val packageManager = activity?.packageManager
            val apps = packageManager?.getInstalledApplications(PackageManager.GET_META_DATA)

            val data = ArrayList<ApplicationInfo>()

            apps?.let {
                for (packageInfo in it) {
                    Timber.d("Installed package: %s", packageInfo.packageName)

                    if (packageManager?.checkPermission(Manifest.permission.INTERNET, packageInfo.packageName) == PackageManager.PERMISSION_GRANTED) {
                        // Leanback launch intents are also accepted, so apps that are launchable
                        // only from a TV launcher are listed too.
                        if (packageManager.getLaunchIntentForPackage(packageInfo.packageName) != null || packageManager.getLeanbackLaunchIntentForPackage(packageInfo.packageName) != null) {
                            if (packageInfo.packageName != activity?.packageName) {
                                data.add(packageInfo)
                            }
                        }
                    }
                }
            }

            emitter.onSuccess(data)
        }
    }

    //endregion

    private fun convertToAllowedAppViewModels(arrayList: ArrayList<ApplicationInfo>)
            : ArrayList<AllowedAppViewModel> {
        val allowedPackages = mSettings?.allowedApps
        val packageManager = activity?.packageManager
        val allowedAppViewModels = ArrayList<AllowedAppViewModel>()
        for (info in arrayList) {
            packageManager?.let {
                AllowedAppViewModel(
                    info.loadLabel(it).toString(),
                    info.packageName,
                    info.loadIcon(it)
                ).apply {
                    // A row starts checked only when the saved list is non-empty and contains its
                    // package; a null Settings or an empty list leaves every row unchecked.
                    isAllowed().set(
                        allowedPackages?.isNotEmpty() == true
                                && allowedPackages.contains(info.packageName)
                    )
                    allowedAppViewModels.add(this)
                }
            }
        }

        // Rows are ordered by their loaded labels; lists of zero or one row are already in order
        // and are left unsorted.
        if (allowedAppViewModels.size > 1) {
            allowedAppViewModels.sortBy { it.getName() }
        }

        return allowedAppViewModels
    }

    companion object {
        ///////////////////////////////////////////////////////
        //region Constants

        private const val APPS_FLYER_CONTENT_NAME = "Applications list settings  "

        //endregion
        ///////////////////////////////////////////////////////
        //region Factory methods

        @JvmStatic
        fun newInstance(): VpnAppsListSettingsFragment {
            return VpnAppsListSettingsFragment()
        }

        //endregion
    }
}
