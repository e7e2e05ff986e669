/*
 * Shows a list of server IP addresses in a RecyclerView and passes user actions to an injected
 * IpPresenter. The presenter receives this view in onViewCreated and drives it through
 * showIpAddress, which wraps each string in an IpItem and builds a new IpAdapter. The presenter
 * also uses showViewReplaceIp, hideViewReplaceIp and runNextScreen, which change the tv_sync
 * message and the presenter's setting flag. onResume and updateAuth add private addresses once the
 * INNER_AUTHORIZE_KEY setting exists, but only when an adapter has already been built. Moves to
 * other screens go through the inherited displayFragment with numeric screen codes.
 */
package com.braralix.openvpn.view;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.braralix.openvpn.AppConstants;
import com.braralix.openvpn.Applications;
import com.braralix.openvpn.R;
import com.braralix.openvpn.adapters.IpAdapter;
import com.braralix.openvpn.entities.IpItem;
import com.braralix.openvpn.gui.fragment.BaseFragment;
import com.braralix.openvpn.presenter.IpPresenter;
import com.braralix.openvpn.until.AppUtilsImpl;
import com.braralix.openvpn.until.Connectivity;
import com.braralix.vpn.settings.Settings;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import me.drakeet.support.toast.ToastCompat;

public class IpViewFragmentImpl extends BaseAdditionalFragment implements IpViewFragment {
    /**
     * Public so the members injector can assign it directly; it stays null until the inject call
     * in onCreate, so nothing may touch it before then.
     */
    @Inject
    public IpPresenter presenter;

    private RecyclerView rvShowIp;
    private LinearLayoutManager layoutManager;
    private TextView tvSync;
    private IpAdapter adapter;
    private Settings preferencesUtils;
    /**
     * Set only on TV devices, from the position stored in settings.
     */
    private int selectedPosition;
    /**
     * Rebuilt on every showIpAddress call and handed to the new adapter as its change-IP action.
     */
    private Runnable runnableChangeIp;

    public static BaseFragment getInstance() {
        return new IpViewFragmentImpl();
    }

    @Override
    protected void networkChanged(String typeNet) {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must happen before onViewCreated and onResume, which both call the presenter.
        Applications.component().inject(this);
        // Kept for the authorization check in onResume and updateAuth and for the stored TV
        // position.
        preferencesUtils = Settings.from(getContext());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.ip_fragment, container, false);
        initView(view);
        return view;
    }

    @Override
    public void onViewCreated(final View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after initView, so when the presenter calls back, rvShowIp and tvSync already
        // exist.
        presenter.onViewCreated(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Both conditions are needed: once showViewReplaceIp has set the presenter flag to true,
        // an authorized user still sees tvSync on resume and no private addresses are added.
        if (preferencesUtils.hasKey(AppConstants.INNER_AUTHORIZE_KEY) && !presenter.getSateSettings()) {
            addPrivateIps();
            tvSync.setVisibility(View.GONE);
        } else {
            tvSync.setVisibility(View.VISIBLE);
        }

        rvShowIp.requestFocus();
    }

    @Override
    public int getDrawableToolbar() {
        return R.drawable.bgs600_toolbar_ip;
    }

    @Override
    public int getDrawableBody() {
        return R.drawable.bgs600_body_ip;
    }

    private void initView(View view) {
        rvShowIp = view.findViewById(R.id.rc_show_ip);
        layoutManager = new LinearLayoutManager(getActivity());
        rvShowIp.setLayoutManager(layoutManager);
        tvSync = view.findViewById(R.id.tv_sync);
        rvShowIp.requestFocus();
    }

    @Override
    protected void updateFragmentState(String extra) {
        // Every other extra value is ignored.
        if (extra.equals("NONETWORK")) {
            displayFragment.showFragment(2, 2);
        }
    }

    /**
     * Unlike onResume, this ignores the presenter's setting flag and reacts only to the
     * authorization key.
     */
    @Override
    protected void updateAuth(String typeNet) {
        if (preferencesUtils.hasKey(AppConstants.INNER_AUTHORIZE_KEY)) {
            addPrivateIps();
            tvSync.setVisibility(View.GONE);
        }
    }

    @Override
    public void clickUp() {

    }

    @Override
    public void clickDown() {

    }

    @Override
    public String getToolBarColor() {
        return "#79bc00";
    }

    @Override
    public String getNameScreen(Context context) {
        return context.getResources().getString(R.string.choice_server_ip);
    }

    @Override
    public boolean isShowArrowBack() {
        return true;
    }

    @Override
    public Context getFragmentContext() {
        return getActivity();
    }

    @Override
    public void showIpAddress(List<String> ips) {

        // Connectivity is checked when the action runs, not when the list is built, so a
        // connection lost in between shows the no-internet toast instead of calling the presenter.
        runnableChangeIp = () -> {
            if (Connectivity.isConnected(getActivity())) {
                presenter.eventChangeIp();
            } else {
                ToastCompat.makeText(getActivity(), getString(R.string.no_internet_connection), Toast.LENGTH_SHORT).show();
            }
        };

        // The adapter is replaced wholesale, so private addresses added to an earlier adapter are
        // gone until the next onResume or updateAuth.
        List<IpItem> listIp = mapValues(ips);
        adapter = new IpAdapter(getActivity(), listIp, runnableChangeIp);
        // On TV the previously chosen row gets focus again: a stored position of 3 sets
        // focusedPosition to 3 before the adapter is attached.
        if (AppUtilsImpl.isTv(getActivity())) {
            selectedPosition = getSelectedServerPosition();
            adapter.focusedPosition = selectedPosition;
        }
        rvShowIp.setAdapter(adapter);
    }

    @Override
    public void showViewReplaceIp() {
        // Posts the work to the UI thread so it can be called from a background thread. Setting
        // the flag to true here makes the next onResume keep tvSync visible.
        getActivity().runOnUiThread(() -> {
            presenter.setStateSetting(true);
            tvSync.setText(getString(R.string.install_ip));
            tvSync.setVisibility(View.VISIBLE);
        });
    }

    @Override
    public void hideViewReplaceIp() {
        // Has no UI-thread hop, unlike showViewReplaceIp, so it must be called on the main thread.
        tvSync.setVisibility(View.GONE);
    }

    @Override
    public void runNextScreen(int stateScreen) {
        // The flag is cleared before navigating, so this screen's next onResume can add private
        // addresses again.
        presenter.setStateSetting(false);
        displayFragment.showFragment(4, stateScreen);
    }

    @Override
    public void setTextSettingIp() {
        tvSync.setText(getString(R.string.install_ip));
    }

    @Override
    public void onBackClicked(int stateScreen) {
        // The presenter's progress bar is switched off before the base class handles the back
        // action.
        presenter.notShowProgressBar();
        super.onBackClicked(stateScreen);
    }

    @Override
    public void clickCenter() {

    }

    @Override
    public void auth(String type) {
        Log.i("auth", "Ip");
    }

    @Override
    public void networkTimeOut() {
        displayFragment.showFragment(2, -3);
    }

    /**
     * get saved position by tv
     *
     * @return int position
     */
    private int getSelectedServerPosition() {
        return preferencesUtils.getIntState("tv_selected_ip_position");
    }

    /**
     * Scrolls one row further only when the last visible position equals size: with size 4 and
     * last visible 4, it scrolls to 5.
     */
    private void scrollControlDown(int size) {
        int itemPosition = layoutManager.findLastVisibleItemPosition();
        if (itemPosition == size) {
            layoutManager.scrollToPosition(itemPosition + 1);
        }
    }

    /**
     * The mirror of scrollControlDown: with size 2 and first visible 2, it scrolls to 1.
     */
    private void scrollControlUp(int size) {
        int itemPosition = layoutManager.findFirstVisibleItemPosition();
        if (itemPosition == size) {
            layoutManager.scrollToPosition(itemPosition - 1);
        }
    }

    /**
     * Keeps the input order. If any element throws, the items mapped so far are returned, and a
     * null list yields an empty result.
     */
    private List<IpItem> mapValues(List<String> ips) {
        List<IpItem> listIp = new ArrayList<>();
        try {
            for (int i = 0; i < ips.size(); i++) {
                listIp.add(new IpItem(ips.get(i)));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return listIp;
    }

    private void addPrivateIps() {
        // Before the presenter has shown the list the adapter is null, so the call is skipped.
        if (this.adapter != null) {
            adapter.addPrivateIps();
        }
    }
}
