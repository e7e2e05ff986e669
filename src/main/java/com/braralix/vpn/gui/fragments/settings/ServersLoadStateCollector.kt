/*
 * Maps a stream of load states onto the update-servers menu item, logging each state first.
 * Loading and LoadingPager disable the item and its view: the first runs the animation, the second
 * shows the pager loader with progress instead. Idle, Success and Error all stop the animation,
 * hide the pager loader and ask the fragment to recheck when servers were last refreshed.
 */
package com.braralix.vpn.gui.fragments.settings

import android.util.Log

import com.braralix.vpn.data.repository.LoadState

import kotlinx.coroutines.flow.FlowCollector

class ServersLoadStateCollector(private val fragment: AdditionallySettingsFragment) :
    FlowCollector<LoadState> {
    override suspend fun emit(value: LoadState) {
        Log.e("test", "catch state: " + value)
        if (value is LoadState.Idle) {
            fragment.mBinding.settingsMenuItemUpdateServers?.disablePagerLoader()

            fragment.mBinding.settingsMenuItemUpdateServers.endAnimation()
            fragment.checkLastTimeRefreshedServers()
        } else if (value is LoadState.Loading) {
            // The item and its inner view are both disabled so neither can start another update
            // while loading runs.
            fragment.mBinding.settingsMenuItemUpdateServers?.isEnabled = false
            fragment.mBinding.settingsMenuItemUpdateServers?.setViewEnabled(false)
            fragment.mBinding.settingsMenuItemUpdateServers?.startAnimation()
            fragment.mBinding.settingsMenuItemUpdateServers?.disablePagerLoader()
        } else if (value is LoadState.Success) {
            fragment.mBinding.settingsMenuItemUpdateServers?.endAnimation()
            fragment.mBinding.settingsMenuItemUpdateServers?.disablePagerLoader()
            fragment.checkLastTimeRefreshedServers()
        } else if (value is LoadState.Error) {
            fragment.mBinding.settingsMenuItemUpdateServers.endAnimation()
            fragment.mBinding.settingsMenuItemUpdateServers?.disablePagerLoader()
            fragment.checkLastTimeRefreshedServers()
        } else if (value is LoadState.LoadingPager) {
            // Share of servers already loaded before the current page, in percent
            val pagePart = value.page.dec() * value.perPage
            // For page 3, perPage 20 and maxPage 5, pagePart is 2 * 20 = 40 and percentage is 4000
            // / 100 = 40; toInt then truncates, so 33.3 shows as 33.
            val percentage = (pagePart.toFloat() * 100) / (value.maxPage * value.perPage)

            fragment.mBinding.settingsMenuItemUpdateServers?.isEnabled = false
            fragment.mBinding.settingsMenuItemUpdateServers?.setViewEnabled(false)
            // In paged loading, the pager loader takes over from the animation and shows the
            // percentage together with value.tryNumb.
            fragment.mBinding.settingsMenuItemUpdateServers?.endAnimation()
            fragment.mBinding.settingsMenuItemUpdateServers?.enablePagerLoader()
            fragment.mBinding.settingsMenuItemUpdateServers?.provideLoadingValues(
                percentage.toInt(),
                value.tryNumb
            )
        }
    }
}
