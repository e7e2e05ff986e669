/*
 * Shows the screen for an established VPN connection: country, IP, flag, remaining time, a
 * disconnect button, an IP chooser and a refresh icon. Work is handed to the injected
 * ConnectedPresenter, which writes back through the ConnectedView methods. The presenter is
 * injected in onCreate and receives the view in onViewCreated. onStart passes isCreate, which is
 * true only on the first start after creation because onResume clears it. Toolbar and body colors
 * go through ToolbarCallbacks, which the host activity provides in onAttach and which is cleared
 * in onDetach.
 */
package com.braralix.openvpn.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.braralix.openvpn.AccountService;
import com.braralix.openvpn.Applications;
import com.braralix.openvpn.ConnectVpnListener;
import com.braralix.openvpn.R;
import com.braralix.openvpn.gui.fragment.BaseFragment;
import com.braralix.openvpn.gui.fragment.BaseUpdatableFragment;
import com.braralix.openvpn.presenter.ConnectedPresenter;
import com.braralix.openvpn.until.AppFonts;
import com.braralix.openvpn.until.AppUtilsImpl;
import com.braralix.vpn.settings.Settings;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.util.ArrayList;

import javax.inject.Inject;

import timber.log.Timber;

public class ConnectedFragment extends BaseUpdatableFragment implements ConnectedView {

    private ImageView ivArrowIp;
    private RelativeLayout rlChooseIp;
    private TextView mButtonDisconnect;
    private TextView tvCountryName;
    private TextView tvIpAddress;
    private ImageView ivCountryFlag;
    private TextView tvRemainTime;
    private RelativeLayout rlLocationInfo;
    private LinearLayout llConnectedView;
    private ProgressBar progressBar;
    private ImageView ivHandlerUpdate;
    private TextView tvLocationErrorMessage;

    /**
     * Bundle key for the update-IP flag that getInstance writes and onCreate reads.
     */
    private static final String ARGUMENTS = "connection_arguments";
    private Animation animation;
    private Tracker mTracker;
    private Settings mPreferencesUtils;
    private ToolbarCallbacks toolbarCallbacks;

    /**
     * Falls back to 1 only if the bundle lacks the key, since getInstance always writes 0 or the
     * caller's value.
     */
    private int updateCurrentIp = 1;
    private boolean isCreate = false;

    @Inject
    public ConnectedPresenter presenter;
    private ConnectVpnListener connectVpnListener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Timber.i("onCreate");

        // Injection must happen first, because every later callback uses presenter.
        Applications.component().inject(this);

        mTracker = Applications.fetchTracker(getContext());
        // Assumes arguments were set, as getInstance does, and getArguments() returning null here
        // would throw.
        updateCurrentIp = getArguments().getInt(ARGUMENTS, 1);
        // The cast throws ClassCastException if the host activity does not implement
        // ConnectVpnListener.
        connectVpnListener = (ConnectVpnListener) getActivity();
        isCreate = true;
        mPreferencesUtils = Settings.from(getContext());
        sendScreenImageName();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.connection_preview_fragment, container, false);
        initView(view);

        // The presenter handles the disconnect, and the manual-disconnect flag is then saved to
        // Settings.
        mButtonDisconnect.setOnClickListener(view1 -> {
            Timber.d("onClick btnDisconnect");
            presenter.onDisconnectClicked();
            mPreferencesUtils.saveManuallyDisconnect(true);
        });

        // Opens screen 6 with an empty list as its argument.
        rlChooseIp.setOnClickListener(view12 -> displayFragment.showFragment(6, new ArrayList<>()));
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        presenter.onViewCreated(this);
    }

    public static BaseFragment getInstance(Object... arguments) {
        BaseFragment fragment = new ConnectedFragment();
        Bundle bundle = new Bundle();
        // arguments[0] must be an Integer, because the (int) cast throws on anything else. For
        // example, getInstance() stores 0 and getInstance(1) stores 1.
        bundle.putInt(ARGUMENTS, arguments.length == 0 ? 0 : (int) arguments[0]);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public void onStart() {
        super.onStart();

        Timber.i("onStart");
        presenter.onResume(getActivity(), isCreate);
    }

    @Override
    public void onResume() {
        super.onResume();

        Timber.i("onResume");
        // Cleared after the first resume, so any later onStart passes false to the presenter.
        isCreate = false;

        if (isAdded() && toolbarCallbacks != null) {
            toolbarCallbacks.onToolbarTitleChanged(getString(R.string.app_name));
        }

        // The disconnect button is usable only between onResume and onPause, and initView keeps it
        // disabled until the first resume.
        mButtonDisconnect.setEnabled(true);
        // Asks the presenter to refresh the IP on every resume.
        presenter.handlerUpdateIp();
    }

    @Override
    public void onPause() {
        super.onPause();
        Timber.i("onPause");
        mButtonDisconnect.setEnabled(false);
    }

    private void enableControls(boolean enabled) {
        displayFragment.enableOptionsMenu(enabled);
    }

    private void initView(View view) {
        rlChooseIp = view.findViewById(R.id.rl_choose_ip);
        ivArrowIp = view.findViewById(R.id.iv_arrow);
        mButtonDisconnect = view.findViewById(R.id.btn_disconnected);
        mButtonDisconnect.setEnabled(false);
        ivCountryFlag = view.findViewById(R.id.img_country_conn);
        tvCountryName = view.findViewById(R.id.tv_conn_country_name);
        tvIpAddress = view.findViewById(R.id.tv_ip_address);
        progressBar = view.findViewById(R.id.progress_bar);
        tvRemainTime = view.findViewById(R.id.tv_remain_time);
        ivHandlerUpdate = view.findViewById(R.id.ivHandlerUpdate);
        rlLocationInfo = view.findViewById(R.id.rlLocationInfo);
        tvLocationErrorMessage = view.findViewById(R.id.locationError);
        llConnectedView = view.findViewById(R.id.llConnectedView);
        setFonts(view);
        setListeners();
    }

    private void setFonts(View view) {
        Typeface openSansSemmibolt = AppFonts.getOpenSansSemmibolt(getActivity());
        Typeface openRegular = AppFonts.getOpenRegular(getActivity());
        mButtonDisconnect.setTypeface(openSansSemmibolt);
        tvCountryName.setTypeface(openSansSemmibolt);
        tvIpAddress.setTypeface(openSansSemmibolt);
        tvCountryName.setTypeface(openSansSemmibolt);
        tvRemainTime.setTypeface(openRegular);
        TextView tvLabelView = view.findViewById(R.id.tvLabelChooseIp);
        tvLabelView.setTypeface(openSansSemmibolt);
    }

    private void setListeners() {
        // A tap dims the location block and starts an IP refresh through the presenter.
        ivHandlerUpdate.setOnClickListener(view -> {
            presenter.handlerUpdateIp();
            rlLocationInfo.setAlpha(0.6f);
        });
    }

    private void startAnimation() {
        // The animation is reloaded on each start, and finishProgress stops it with
        // clearAnimation.
        animation = AnimationUtils.loadAnimation(getActivity(), R.anim.anim_btn);
        animation.setInterpolator(new LinearInterpolator());
        ivHandlerUpdate.startAnimation(animation);
    }

    @Override
    protected void updateAuth(String auth) {

    }

    @Override
    protected void updateFragmentState(String stat) {
        Log.i("ConnectedFragment", stat);
        // Only the exact string "CONNECTED" gets the green theme, and any other status gets gray.
        // The status reaches the presenter in both cases.
        if (!stat.equals("CONNECTED")) {
            llConnectedView.setBackgroundColor(getActivity().getResources().getColor(R.color.color_entering_gray));
            toolbarCallbacks.onToolbarColorChanged("#697c81", R.drawable.bgsw600_body_connect_toolbar);
            toolbarCallbacks.onBodyColorChanged("#697c81", R.drawable.bgsw600_body_connect);
        } else {
            llConnectedView.setBackgroundColor(getActivity().getResources().getColor(R.color.color_preview_connection));
            toolbarCallbacks.onToolbarColorChanged("#79bc00", R.drawable.bgs600_toolbar_preview);
            toolbarCallbacks.onBodyColorChanged("#79bc00", R.drawable.bgsw600_body_preview);
        }
        presenter.onNetworkStatusChangedStatus(stat);
    }

    @Override
    protected void networkChanged(String status) {
        presenter.onNetworkStatusChangedStatus(status);
    }

    /**
     * totalTime is ignored, so this does the same as the no-argument overload: screen 2 with -1.
     */
    @Override
    public void showPreviousScreen(int totalTime) {
        enableControls(true);
        displayFragment.showFragment(2, -1);
    }

    @Override
    public void setCountryName(String countryName) {
        tvCountryName.setText(countryName);
    }

    @Override
    public void setIp(String ip) {
        tvIpAddress.setText(ip);
    }

    @Override
    public void setCountryFlag(Drawable bitmap) {
        ivCountryFlag.setImageDrawable(bitmap);
    }

    @Override
    public void changeViewParams(int progressBarViewState, boolean ivArrowState, int ivArrorViewState) {
        progressBar.setVisibility(progressBarViewState);
        rlChooseIp.setClickable(ivArrowState);
        ivArrowIp.setVisibility(ivArrorViewState);
    }

    @Override
    public void setCodeRemain(String code) {
        // code must parse as an integer, or Integer.valueOf throws NumberFormatException. For
        // example, "5" becomes the remaining label, a space, 5, and the suffix from getDeclension.
        String tVRemainTime = this.getString(R.string.remaining) + " " + code + AppUtilsImpl
                .getDeclension(Integer.valueOf(code), getActivity());
        tvRemainTime.setText(tVRemainTime);
    }

    @Override
    public void updateIp(String ip) {
        // Unlike setIp, this prefixes the text with "IP:".
        tvIpAddress.setText("IP:" + ip);
    }

    @Override
    public int getFlagUpdateIp() {
        return updateCurrentIp;
    }


    @Override
    public void startProgress() {
        startAnimation();
        ivHandlerUpdate.setEnabled(false);
        rlLocationInfo.setAlpha(0.5f);
    }

    @Override
    public void finishProgress() {
        ivHandlerUpdate.clearAnimation();
        rlLocationInfo.setAlpha(1f);
        ivHandlerUpdate.setEnabled(true);
    }

    @Override
    public void showErrorLocationMessage(boolean show) {
        // GONE also removes the message from layout, not just from view.
        tvLocationErrorMessage.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public String getToolBarColor() {
        return "#79bc00";
    }

    @Override
    public String getNameScreen(Context context) {
        // Returns an empty title when attached with toolbar callbacks, and the fixed label
        // otherwise.
        return toolbarCallbacks != null && isAdded() ? "" : "Sample VPN";
    }

    @Override
    public Context getFragmentContext() {
        return getActivity();
    }

    @Override
    public void showPreviousScreen() {
        enableControls(true);
        displayFragment.showFragment(2, -1);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // If the VPN is still up when this screen is destroyed, AccountService is started.
        if (connectVpnListener.isConnectedToVpn()) {
            getActivity().startService(new Intent(getActivity(), AccountService.class));
        }
    }

    @Override
    public void networkTimeOut() {
        enableControls(true);
        // A timeout also returns to screen 2, but passes -3 instead of the -1 used by
        // showPreviousScreen.
        displayFragment.showFragment(2, -3);
    }

    private void sendScreenImageName() {
        mTracker.setScreenName("\u042d\u043a\u0440\u0430\u043d \u0443\u0441\u0442\u0430\u043d\u043e\u0432\u043b\u0435\u043d\u043e\u0433\u043e \u043f\u043e\u0434\u043a\u043b\u044e\u0447\u0435\u043d\u0438\u044f ");
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // A host that does not implement ToolbarCallbacks leaves the field null, and only
            // onResume checks for that.
            toolbarCallbacks = (ToolbarCallbacks) context;
        } catch (ClassCastException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Dropping the reference keeps the fragment from calling into a detached activity.
        toolbarCallbacks = null;
    }

    @Override
    public int getDrawableBody() {
        return R.drawable.bgsw600_body_preview;
    }

    @Override
    public int getDrawableToolbar() {
        return R.drawable.bgs600_toolbar_preview;
    }

    @Override
    public boolean isShowArrowBack() {
        return false;
    }

    /**
     * Implemented by the host activity and obtained in onAttach.
     */
    public interface ToolbarCallbacks {

        void onToolbarColorChanged(String color, int tResID);

        void onBodyColorChanged(String color, int tResID);

        void onToolbarTitleChanged(String title);
    }

}
