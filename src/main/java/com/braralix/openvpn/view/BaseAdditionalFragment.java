/*
 * Base for secondary screens that use the connection-log title and a back arrow, with a fixed gray
 * toolbar color and no body or toolbar drawable. Its network, state and auth hooks are empty, so
 * subclasses get no reaction to those events. Back presses arrive from MainActivity through
 * onBackClicked and are turned into displayFragment.showFragment calls.
 */
package com.braralix.openvpn.view;

import android.content.Context;

import com.braralix.openvpn.R;
import com.braralix.openvpn.gui.fragment.BaseUpdatableFragment;
import com.braralix.openvpn.until.Connectivity;

public class BaseAdditionalFragment extends BaseUpdatableFragment implements MainActivity.OnLogBackClickedListener {

    @Override
    protected int getPreviouslyFragment() {
        // The back target is whatever displayFragment recorded as the previous fragment.
        return displayFragment.getPreviousFragment();
    }

    @Override
    protected void networkChanged(String stat) {

    }

    @Override
    public void networkTimeOut() {

    }

    @Override
    public int getDrawableBody() {
        // Returns 0 instead of a drawable resource id, and getDrawableToolbar does the same.
        return 0;
    }

    @Override
    public int getDrawableToolbar() {
        return 0;
    }

    @Override
    public String getToolBarColor() {
        return "#697c81";
    }

    @Override
    public boolean isShowArrowBack() {
        return true;
    }

    @Override
    public String getNameScreen(Context context) {
        return context.getResources().getString(R.string.connection_log);
    }

    @Override
    public void onBackClicked(int fragmentID) {
        // Destination 2 gets an argument that depends on connectivity, and every other id, 4
        // included, gets -10.
        int updateIpPreviouslyFragment = -10;
        if (fragmentID == 4) {
            displayFragment.showFragment(fragmentID, updateIpPreviouslyFragment);
        } else if (fragmentID == 2) {
            conditionsStartConnectionFragment(fragmentID);
        } else {
            displayFragment.showFragment(fragmentID, updateIpPreviouslyFragment);
        }

    }

    // Passes -1 when there is no network connection, 0 otherwise
    private void conditionsStartConnectionFragment(int fragmentID) {
        // Connectivity is checked at the moment of the back press, so the value passed reflects
        // the current network state.
        if (!Connectivity.isConnected(getActivity())) {
            displayFragment.showFragment(fragmentID, -1);
        } else {
            displayFragment.showFragment(fragmentID, 0);
        }
    }

    @Override
    protected void updateFragmentState(String state) {

    }

    @Override
    protected void updateAuth(String auth) {

    }
}
