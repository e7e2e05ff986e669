/*
 * Acts as the passive view of the connection screen. It binds the widgets, then hands clicks, VPN
 * status keys and network changes to a ConnectionPresenterImpl, which updates the screen through
 * the ConnectionViewFragment methods. Status keys from updateFragmentState reach the presenter
 * first and then changeStatus, which sets the progress label or resets the connect button on
 * NOPROCESS and FATAL. On TV devices it tracks which control last gained focus, saves the connect
 * button id in Settings before leaving, and restores it on resume. clickUp and clickDown move
 * focus by injecting TAB key events.
 */
package com.braralix.openvpn.view;

import android.app.Instrumentation;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.braralix.openvpn.AccountService;
import com.braralix.openvpn.Applications;
import com.braralix.openvpn.R;
import com.braralix.openvpn.db.queries.PrivateIpsQuery;
import com.braralix.openvpn.entities.StatusConnectionEntity;
import com.braralix.openvpn.gui.fragment.BaseFragment;
import com.braralix.openvpn.gui.fragment.BaseUpdatableFragment;
import com.braralix.openvpn.gui.widget.VpnConnectionAppWidget;
import com.braralix.openvpn.logs.Logger;
import com.braralix.openvpn.presenter.ConnectionPresenterImpl;
import com.braralix.openvpn.until.AppFonts;
import com.braralix.openvpn.until.AppUtilsImpl;
import com.braralix.vpn.settings.Settings;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import me.drakeet.support.toast.ToastCompat;

import timber.log.Timber;

/**
 * Active vpn connection fragment
 */
public class ConnectionFragment extends BaseUpdatableFragment implements ConnectionViewFragment {
    private static final String TAG = ConnectionFragment.class.getSimpleName();
    public static final String PREVIOUSLY_FRAGMENT_TYPE_TAG = "previously_fragment_type_tag";
    private ConnectionPresenterImpl mPresenter;
    private TextView tvNoConnection;
    private TextView tvIp;
    private Tracker mTracker;
    private ImageView imgCountryFlag;
    private TextView tvCountryName;
    private ImageView imgServerFlag;
    private TextView tvRemainTime;
    private TextView mButtonConnect;
    private TextView tvConnCountryName;
    private ProgressBar progressBar;
    private RelativeLayout rlLocationInfo;
    private ImageView ivHandlerUpdate;
    private Animation animation;
    private ImageView ivArrow;
    private TextView tvLabelApply;
    /**
     * Set only by displayStatusReconnect and read once in onResume, which shows the
     * connection-lost text and clears it, so the message appears on a single resume.
     */
    private boolean isNetworkTimeout = false;
    private ConnectedFragment.ToolbarCallbacks toolbarCallbacks;
    private Bundle arguments;
    private TextView tvLocationError;
    /**
     * True from onCreate until the first onResume; onStart runs between them, so the presenter
     * gets true only on the first start after creation and false on later restarts.
     */
    private boolean isCreate = false;
    /**
     * Together with ivUpdateFocused, records which of the connect and update buttons last gained
     * focus; onFocusChange maintains both, and clickUp and clickDown read them.
     */
    private boolean btnConnectFocused = false;
    private boolean ivUpdateFocused = false;
    private RelativeLayout rlChooseServer;
    private Settings mPreferencesUtils;

    /**
     * Creates the fragment.
     *
     * @param objects an array of one integer, type of the previous screen
     * @return link to created fragment
     */
    public static BaseFragment getInstance(Object... objects) {
        ConnectionFragment fragment = new ConnectionFragment();
        Bundle args = new Bundle();
        // With no objects the stored type is 0; otherwise the first element is cast to int, so
        // getInstance(3) stores 3, and a non-Integer first element throws ClassCastException.
        args.putInt(PREVIOUSLY_FRAGMENT_TYPE_TAG, objects.length != 0 ? (int) objects[0] : 0);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Timber.i("onCreate");
        mPresenter = new ConnectionPresenterImpl(this, getActivity(), getPreviouslyFragment());
        // Cached here and passed to the presenter in onViewCreated, once the widgets exist.
        arguments = getArguments();
        isCreate = true;
        mPreferencesUtils = Settings.from(getContext());
        // AccountService is started each time the fragment is created.
        getActivity().startService(new Intent(getActivity(), AccountService.class));
        Applications application = (Applications) getActivity().getApplication();
        mTracker = application.fetchTracker(getContext());
        // Sends a widget update broadcast so any home-screen widgets of VpnConnectionAppWidget
        // refresh when the screen opens.
        onUpdateWidgetInfo();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_connection, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initView must run first because setFonts and addListeners use the fields it binds; the
        // presenter is told last so any view calls it makes find bound widgets.
        initView(view);
        setFonts(view);
        addListeners(view);
        mPresenter.onViewCreated(getActivity(), arguments);
        mTracker.send(new HitBuilders.EventBuilder()
                .setCategory("Event open Screen").setAction("Visit screen ConnectionFragment")
                .setLabel("is worked").setValue(1).build());
        sendScreenName();
        PrivateIpsQuery.clearPrivateIps();
    }

    @Override
    public void onPause() {
        // Clears the progress label so stale status text is not shown when the screen returns.
        if (tvLabelApply != null) tvLabelApply.setText("");
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        Logger.i(TAG, "onResume");
        if (tvLabelApply != null) {
            // The label is reset, then replaced by the connection-lost text only if a timeout was
            // flagged while away.
            tvLabelApply.setText("");
            if (isNetworkTimeout) {
                tvLabelApply.setText(R.string.connection_lost);
                isNetworkTimeout = false;
            }
        }
        // From here on onStart passes false to the presenter, since the fragment is no longer
        // freshly created.
        isCreate = false;
        // toolbarCallbacks stays null when the host does not implement ToolbarCallbacks, so the
        // title is only set for such hosts.
        if (isAdded() && toolbarCallbacks != null) {
            toolbarCallbacks.onToolbarTitleChanged(getString(R.string.app_name));
        }
        restoreViewFocus();
    }

    @Override
    public void onStart() {
        super.onStart();
        // onStart precedes onResume, so on the first start after onCreate isCreate is still true
        // here.
        mPresenter.onResume(getActivity(), isCreate);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that does not implement ToolbarCallbacks makes the cast fail; the exception is
        // caught and the field stays null, which onResume and getNameScreen check.
        try {
            toolbarCallbacks = (ConnectedFragment.ToolbarCallbacks) context;
        } catch (ClassCastException ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Send screen name to Google Analytics
     */
    private void sendScreenName() {
        mTracker.setScreenName("Экран Подключения");
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());
    }

    /**
     * Initialize listeners for view`s
     *
     * @param view view of fragment
     */
    private void addListeners(View view) {
        Logger.i(TAG, "addListeners");
        view.findViewById(R.id.rl_choose_server).setOnClickListener(v -> {

        });
        mButtonConnect.setOnClickListener(v -> {
            Timber.i("onClick btnConnect");
            // The server chooser, options menu and settings stay disabled until changeStatus
            // receives NOPROCESS or FATAL; only NOPROCESS shows the settings again.
            rlChooseServer.setClickable(false);
            displayFragment.enableOptionsMenu(false);
            hideSettings();
            mPresenter.onConnectBtnClicked(getActivity());
        });
        ivHandlerUpdate.setOnClickListener(v -> mPresenter.handlerUpdate());
        // The fragment listens to focus on all three controls, feeding onFocusChange.
        mButtonConnect.setOnFocusChangeListener(this);
        view.findViewById(R.id.rl_choose_server).setOnFocusChangeListener(this);
        ivHandlerUpdate.setOnFocusChangeListener(this);
    }

    private void restoreViewFocus(){
        // Runs only on TV; an id of 0 or less means nothing was saved.
        if (!AppUtilsImpl.isTv(getActivity())) return;
        int id = mPreferencesUtils.getFocusedId();
        if (getView() != null && id > 0) {
            View view = getView().findViewById(id);
            if (view != null) view.requestFocus();
            // The saved id is cleared even when the view is not found, so focus is restored at
            // most once per save.
            mPreferencesUtils.clearFocusState();
        }
    }

    private void saveFocusedView(final int id) {
        if (!AppUtilsImpl.isTv(getActivity())) return;
        // Called from nextScreen with the connect button id, so returning to this screen puts
        // focus back on that button.
        mPreferencesUtils.saveFocusId(id);
    }

    /**
     * Initialization all view`s
     *
     * @param view view of fragment
     */
    private void initView(View view) {
        tvLocationError = view.findViewById(R.id.locationError);
        tvNoConnection = view.findViewById(R.id.tvNoConnection);
        tvLabelApply = view.findViewById(R.id.tv_label_apply);
        ivArrow = view.findViewById(R.id.iv_arrow);
        progressBar = view.findViewById(R.id.progress_bar);
        mButtonConnect = view.findViewById(R.id.btn_connect);
        tvRemainTime = view.findViewById(R.id.tv_remain_time);
        tvCountryName = view.findViewById(R.id.tv_name_country);
        tvConnCountryName = view.findViewById(R.id.tv_conn_country_name);
        tvIp = view.findViewById(R.id.tv_your_ip);
        imgCountryFlag = view.findViewById(R.id.img_country_flag);
        imgServerFlag = view.findViewById(R.id.img_country_conn);
        rlLocationInfo = view.findViewById(R.id.rlLocationInfo);
        ivHandlerUpdate = view.findViewById(R.id.ivHandlerUpdate);
        rlChooseServer = view.findViewById(R.id.rl_choose_server);
    }

    /**
     * Start animation for updating button
     */
    private void startAnimation() {
        // A new animation is loaded on each call; setStateUpdatingFinish stops it with
        // clearAnimation.
        animation = AnimationUtils.loadAnimation(getActivity(), R.anim.anim_btn);
        animation.setInterpolator(new LinearInterpolator());
        ivHandlerUpdate.startAnimation(animation);
    }

    /**
     * Set fonts for view in fragment
     *
     * @param view view of fragment
     */
    private void setFonts(View view) {
        Typeface bold = AppFonts.getOpenSansSemmibolt(getActivity());
        Typeface regular = AppFonts.getOpenRegular(getActivity());
        TextView tvConnection = view.findViewById(R.id.tv_text_info);
        tvConnection.setTypeface(bold);
        tvIp.setTypeface(bold);
        tvConnCountryName.setTypeface(bold);
        tvCountryName.setTypeface(bold);
        tvNoConnection.setTypeface(bold);
        tvRemainTime.setTypeface(regular);
        mButtonConnect.setTypeface(bold);
    }

    @Override
    protected void updateFragmentState(String status) {
        // The presenter sees the status before the label and button are updated by changeStatus.
        mPresenter.onChangeVpnStatus(status);
        changeStatus(status);
    }

    @Override
    protected void updateAuth(String auth) {
    }

    @Override
    protected void networkChanged(String status) {
        mPresenter.onNetworkChanged(status);
    }

    @Override
    public boolean isShowArrowBack() {
        return false;
    }

    @Override
    public void setStateUpdatingFinish() {
        // Reverses changeAlpha: full opacity, animation stopped, update button enabled again.
        tvNoConnection.setVisibility(View.GONE);
        ivHandlerUpdate.setVisibility(View.VISIBLE);
        rlLocationInfo.setVisibility(View.VISIBLE);
        ivHandlerUpdate.setEnabled(true);
        ivHandlerUpdate.clearAnimation();
        rlLocationInfo.setAlpha(1F);
    }

    @Override
    public void changeAlpha() {
        // Dims the location block and disables the update button so it cannot be pressed again
        // while an update runs.
        rlLocationInfo.setAlpha(0.5f);
        startAnimation();
        ivHandlerUpdate.setEnabled(false);
        tvNoConnection.setVisibility(View.GONE);
    }

    @Override
    public void networkTimeOut() {

    }

    @Override
    public void displayStatusReconnect() {
        // Only sets the flag; the text appears on the next onResume.
        isNetworkTimeout = true;
    }

    @Override
    public void showLocationError(boolean b) {
        tvLocationError.setVisibility(b ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setStateNoConnection() {
        ivHandlerUpdate.setVisibility(View.GONE);
        tvNoConnection.setVisibility(View.VISIBLE);
        rlLocationInfo.setVisibility(View.INVISIBLE);
    }

    @Override
    public String getToolBarColor() {
        return "#697c81";
    }

    @Override
    public String getNameScreen(Context context) {
        // Returns an empty name while attached to a host with toolbar callbacks, whose title
        // onResume sets; otherwise it returns the fixed name.
        if (toolbarCallbacks != null && isAdded()) {
            return "";
        }
        return "vpn-provider.example VPN";
    }

    @Override
    public void setYourIp(String ip) {
        tvIp.setText(ip);
    }

    @Override
    public void setYourCountry(String name, Drawable icon) {
        imgCountryFlag.setImageDrawable(icon);
        tvCountryName.setText(name);
    }

    @Override
    public void setServerFlag(Drawable icon) {
        imgServerFlag.setImageDrawable(icon);
    }

    @Override
    public void setCodeRemain(String text) {
        tvRemainTime.setText(text);
    }

    @Override
    public void setServerName(String text) {
        try {
            // The text is set before the colour, so a bad stored colour leaves the name shown in
            // its current colour.
            tvConnCountryName.setText(text);
            Settings settings = Settings.from(getContext());
            if (settings.hasKey("status_color")) {
                String color = settings.getStringState("status_color");
                // Color.parseColor throws IllegalArgumentException for an unparseable value such
                // as "#12"; the catch keeps that from crashing the screen.
                tvConnCountryName.setTextColor(Color.parseColor(color));
            }
        } catch (IllegalArgumentException ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void changeViewParams(StatusConnectionEntity statusConnectionEntity) {
        Timber.i("changeViewParams");
        // The apply label uses the progress visibility, so the status text shows and hides
        // together with the progress bar.
        progressBar.setVisibility(statusConnectionEntity.getVisibilityProgress());
        ivArrow.setVisibility(statusConnectionEntity.getVisibilityArrow());
        tvLabelApply.setVisibility(statusConnectionEntity.getVisibilityProgress());
        // getString and ContextCompat.getDrawable need an attached activity; without one only the
        // visibilities change.
        if (getActivity() != null) {
            mButtonConnect.setText(getString(statusConnectionEntity.getResource()));
            mButtonConnect.setBackground(ContextCompat.getDrawable(getActivity(), statusConnectionEntity.getDrawable()));
            // Makes the three controls focusable again, undoing setFocusable(false) from clickUp.
            setFocusable(true);
        }
    }

    @Override
    public int getDrawableBody() {
        return R.drawable.bgsw600_body_connect;
    }

    @Override
    public int getDrawableToolbar() {
        return R.drawable.bgsw600_body_connect_toolbar;
    }


    @Override
    public void nextScreen() {
        // The focus is saved before leaving so restoreViewFocus can put it back on the connect
        // button; the options menu is re-enabled because the connect click disabled it.
        saveFocusedView(mButtonConnect.getId());
        displayFragment.enableOptionsMenu(true);
        displayFragment.showFragment(4, 1);
    }

    @Override
    public void emulatedClickConnect() {
        // Calls the presenter directly, without the click handler's steps that disable the server
        // chooser, options menu and settings.
        mPresenter.onConnectBtnClicked(getActivity());
    }

    @Override
    public void showNetError() {
        // Settings hidden by the connect click are shown again so the user can act on the error.
        showSettings();
        ToastCompat.makeText(getActivity(), getString(R.string.no_internet_connection), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void hideSettings() {
        displayFragment.settingsHide();
    }

    @Override
    public void showSettings() {
        displayFragment.settingsShow();
    }

    /**
     * Change status for label apply in view
     *
     * @param status - key of status (state)
     */
    public void changeStatus(String status) {
        // Status keys are matched exactly; an unknown key clears the label, and a null key throws
        // NullPointerException from the string switch.
        switch (status) {
            case "TCP_CONNECT":
                tvLabelApply.setText(getString(R.string.status_сonnecting));
                break;
            case "VPN_GENERATE_CONFIG":
                tvLabelApply.setText(getString(R.string.status_generate));
                break;
            case "AUTH":
                tvLabelApply.setText(getString(R.string.status_apply));
                break;
            case "WAIT":
                tvLabelApply.setText(getString(R.string.state_wait));
                break;
            case "ADD_ROUTES":
                tvLabelApply.setText(getString(R.string.state_add_routes));
                break;
            case "ASSIGN_IP":
                tvLabelApply.setText(getString(R.string.assign_ip));
                break;
            case "NOPROCESS":
                // TV builds use a selector drawable for the button and other devices a plain
                // background; either way the button returns to the Connect text with progress
                // hidden.
                if (AppUtilsImpl.isTv(getActivity())) {
                    changeViewParams(new StatusConnectionEntity(View.GONE, R.string.connect, 0, R.drawable.btn_connect_selector));
                } else {
                    changeViewParams(new StatusConnectionEntity(View.GONE, R.string.connect, 0, R.drawable.bg_button_auth_screen));
                }
                // After NOPROCESS the settings, server chooser and options menu are all available
                // again.
                showSettings();
                rlChooseServer.setClickable(true);
                displayFragment.enableOptionsMenu(true);
                break;
            case "USER_VPN_PERMISSION_CANCELLED":
                // The presenter supplies the button state for a cancelled VPN permission request.
                changeViewParams(mPresenter.permissionCanceled());
                break;
            case "FATAL":
                // FATAL resets the button like NOPROCESS but leaves the settings hidden and
                // reports the error in a toast.
                if (AppUtilsImpl.isTv(getActivity())) {
                    changeViewParams(new StatusConnectionEntity(View.GONE, R.string.connect, 0, R.drawable.btn_connect_selector));
                } else {
                    changeViewParams(new StatusConnectionEntity(View.GONE, R.string.connect, 0, R.drawable.bg_button_auth_screen));
                }
                rlChooseServer.setClickable(true);
                displayFragment.enableOptionsMenu(true);
                ToastCompat.makeText(getActivity(), getString(R.string.tun_open_error), Toast.LENGTH_SHORT).show();
                break;
            default:
                tvLabelApply.setText("");
                break;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so getNameScreen and onResume do not use a detached host.
        toolbarCallbacks = null;
    }

    @Override
    public void clickUp() {
        // Pressing up from the update button turns off focus on the three controls and injects one
        // TAB; sendCharacterSync waits for the event to be handled, so it runs on a new thread
        // rather than the UI thread.
        if (ivUpdateFocused) {
            setFocusable(false);
            Instrumentation instrumentation = new Instrumentation();
            new Thread(() -> instrumentation.sendCharacterSync(KeyEvent.KEYCODE_TAB)).start();
        }
    }

    @Override
    public void clickDown() {
        // Focus is re-enabled first; from the connect button two TABs are injected, again off the
        // UI thread.
        setFocusable(true);
        if (btnConnectFocused) {
            Instrumentation instrumentation = new Instrumentation();
            new Thread(() -> {
                for (int i = 0; i < 2; i++)
                    instrumentation.sendCharacterSync(KeyEvent.KEYCODE_TAB);
            }).start();
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Gaining focus sets the matching flag and clears the other, while losing focus changes
        // nothing; when rl_choose_server gains focus, both flags become false.
        if (v.getId() == R.id.btn_connect && hasFocus) {
            btnConnectFocused = true;
        } else if (v.getId() == R.id.ivHandlerUpdate && hasFocus) {
            ivUpdateFocused = true;
        }
        if (v.getId() != R.id.btn_connect && hasFocus) {
            btnConnectFocused = false;
        }
        if (v.getId() != R.id.ivHandlerUpdate && hasFocus) {
            ivUpdateFocused = false;
        }
    }

    @Override
    public void clickCenter() {

    }

    private void setFocusable(boolean isFocusable) {
        // Applies to all three focusable controls together, so clickUp and clickDown toggle them
        // as a group.
        rlChooseServer.setFocusable(isFocusable);
        mButtonConnect.setFocusable(isFocusable);
        ivHandlerUpdate.setFocusable(isFocusable);
    }

    @Override
    public void startDisconnectService() {
    }

    private void onUpdateWidgetInfo() {
        Intent intent = new Intent(getContext(), VpnConnectionAppWidget.class);
        intent.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
        // Collects the ids of every placed VpnConnectionAppWidget; with none placed the array is
        // empty.
        int[] appWidgetId = AppWidgetManager.getInstance(
                getContext()).getAppWidgetIds(new ComponentName(getContext(),
                VpnConnectionAppWidget.class));
        intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS,
                appWidgetId);
        // Sent as an explicit update intent to the widget class, so only that provider receives
        // it.
        getContext().sendBroadcast(intent);
    }
}
