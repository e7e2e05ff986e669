/*
 * Shows and edits the VPN settings: DNS server, auto-connect, auto-run, chameleon, collapse after
 * connection, IPv6 blocking, connection type and encoding, with rows that open the proxy and
 * allowed-apps screens. onViewCreated binds the view to a SettingsPresenterImpl, caches the
 * widgets and wires listeners that either write straight to the Settings store or forward to the
 * presenter. The presenter then pushes state back through the setMark*, setServerDns and display*
 * callbacks. Choosing connection type 3 opens a confirmation activity whose result keeps the
 * choice or restores the earlier type. clickUp and clickDown drive directional focus by injecting
 * TAB, guided by flags kept in onFocusChange.
 */
package com.braralix.openvpn.gui.fragment;

import android.app.Activity;
import android.app.Instrumentation;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.InputFilter;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import com.braralix.openvpn.DialogChange;
import com.braralix.openvpn.R;
import com.braralix.openvpn.databinding.SettingsFragmentBinding;
import com.braralix.openvpn.entities.SpinnerItem;
import com.braralix.openvpn.gui.activity.AppsListActivity;
import com.braralix.openvpn.gui.activity.ProxyConfigurationActivity;
import com.braralix.openvpn.gui.dialog.InfoDialogFragment;
import com.braralix.openvpn.gui.text.IpAddressInputFilter;
import com.braralix.openvpn.presenter.SettingsPresenterImpl;
import com.braralix.openvpn.until.AppFonts;
import com.braralix.openvpn.utils.AppsFlyerEventHelper;
import com.braralix.openvpn.view.BaseAdditionalFragment;
import com.braralix.openvpn.view.SettingsViewFragment;
import com.braralix.openvpn.view.SpinnerAdapter;
import com.braralix.vpn.settings.Settings;
import com.kyleduo.switchbutton.SwitchButton;

import java.util.List;

import timber.log.Timber;

public class SettingsFragment extends BaseAdditionalFragment implements SettingsViewFragment, View.OnClickListener {
    private static final String APPS_FLYER_CONTENT_NAME = "Settings";
    /**
     * Request code for the DialogChange confirmation; onActivityResult compares requestCode
     * against it, unboxing the Integer.
     */
    private static final Integer REQUEST_CODE_ALERT_USER = 16;
    private Settings mPreferencesUtils;
    private SettingsPresenterImpl mPresenter;
    private TextView tvLabelDns;
    private EditText mEditTextServerDns;
    private SwitchButton swAutoConn;
    private SwitchButton swAutoRun;
    private TextView tvLabelAutoRun;
    private TextView tvLabelAutoConn;
    private SwitchButton swChameleon;
    private TextView tvLabelChameleon;
    private TextView tvConnectionType;
    private Spinner spConnectionType;
    private Spinner spEncoding;
    private TextView tvEncoding;
    private LinearLayout llEncoding;
    private LinearLayout llHameleon;
    /**
     * True means presenter updates snap the switches without animation; a user toggle sets it
     * false so the next setMark* call animates once and then sets it back to true.
     */
    private boolean noAnimation = true;
    private RelativeLayout rlProxy;
    private RelativeLayout rlAutorun;
    private LinearLayout llAutoconnect;
    private RelativeLayout rlMinimize;
    private TextView mTextProxyConfiguration;
    private TextView mTextAllowedApps;
    private TextView mTextCollapseAfterConnection;
    private SwitchButton mCollapseAfterConnection;
    private RelativeLayout rlAllowedApps;
    /**
     * Set and cleared in onFocusChange and read by clickUp and clickDown to decide whether to
     * inject a TAB.
     */
    private boolean edtDnsFocused = false;
    private boolean spEncodingFocused = false;
    private boolean spConnTypeFocused = false;
    /**
     * Connection type that was active before type 3 was picked, restored by onActivityResult when
     * the confirmation is not accepted.
     */
    private int previousConnectionType;
    private SettingsFragmentBinding mBinding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Presenter and settings store exist from here, but the presenter gets its view only in
        // onViewCreated.
        mPresenter = new SettingsPresenterImpl();
        mPreferencesUtils = Settings.from(getContext());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.settings_fragment, container, false);
        return mBinding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Order matters: the presenter needs its view before it can call back, and addListeners
        // uses the fields that initView fills. The listeners are registered before
        // mPresenter.onViewCreated, so the spinner selection made in displayConnectionTypes can
        // reach the item-selected listener.
        mPresenter.setView(this);
        initView(view);
        addListeners();
        mPresenter.onViewCreated();
        AppsFlyerEventHelper.onScreenView(requireActivity(), APPS_FLYER_CONTENT_NAME);
    }

    @Override
    public void onPause() {
        super.onPause();
        Timber.i("onPause");
        // Commits whatever DNS text is in the field when the screen leaves the foreground, so
        // edits are kept without any explicit save action.
        mPresenter.saveDnsServer(mEditTextServerDns.getText().toString());
    }

    @Override
    public void onClick(View v) {
        Timber.i("onClick");
        // Row clicks flip the switch inside the row; setChecked runs that switch's change
        // listener, so the result is stored exactly as if the switch itself were tapped.
        switch (v.getId()) {
            case R.id.ll_chameleon: {
                swChameleon.setChecked(!swChameleon.isChecked());
                break;
            }
            case R.id.rlProxy: {
                Intent intent = new Intent(getContext(), ProxyConfigurationActivity.class);
                startActivity(intent);
                break;
            }
            case R.id.rlAllowedApps: {
                Intent intent = new Intent(getContext(), AppsListActivity.class);
                startActivity(intent);
                break;
            }
            case R.id.rlAutorun: {
                swAutoRun.setChecked(!swAutoRun.isChecked());
                break;
            }
            case R.id.llAutoconnect: {
                swAutoConn.setChecked(!swAutoConn.isChecked());
                break;
            }
            case R.id.rlMinimize: {
                mCollapseAfterConnection.setChecked(!mCollapseAfterConnection.isChecked());
                break;
            }
            case R.id.layout_block_ipv6:
                onClickBlockIpv6();
                break;
            default: {
                break;
            }
        }
    }

    /**
     * onCreateView returns the binding root, so this view is that root and these lookups find the
     * same widgets that the mBinding fields hold.
     */
    private void initView(View view) {
        tvLabelDns = (TextView) view.findViewById(R.id.tv_label_server_dns);
        mEditTextServerDns = (EditText) view.findViewById(R.id.edit_text_server_dns);
        swAutoConn = (SwitchButton) view.findViewById(R.id.check_auto_conn);
        swAutoRun = (SwitchButton) view.findViewById(R.id.check_auto_run);
        tvLabelAutoRun = (TextView) view.findViewById(R.id.tv_auto_run_label);
        tvLabelAutoConn = (TextView) view.findViewById(R.id.tv_auto_conn_label);
        swChameleon = (SwitchButton) view.findViewById(R.id.check_chameleon);
        tvLabelChameleon = (TextView) view.findViewById(R.id.tv_chameleon_label);
        tvConnectionType = (TextView) view.findViewById(R.id.tvConnectionType);
        spConnectionType = (Spinner) view.findViewById(R.id.spConnectionType);
        spEncoding = (Spinner) view.findViewById(R.id.spEncoding);
        tvEncoding = (TextView) view.findViewById(R.id.tvEncoding);
        llEncoding = (LinearLayout) view.findViewById(R.id.llEncoding);
        llHameleon = (LinearLayout) view.findViewById(R.id.ll_chameleon);
        rlProxy = (RelativeLayout) view.findViewById(R.id.rlProxy);
        rlAutorun = (RelativeLayout) view.findViewById(R.id.rlAutorun);
        llAutoconnect = (LinearLayout) view.findViewById(R.id.llAutoconnect);
        rlMinimize = (RelativeLayout) view.findViewById(R.id.rlMinimize);
        mTextProxyConfiguration = view.findViewById(R.id.text_proxy_configuration);
        mTextAllowedApps = view.findViewById(R.id.text_allowed_apps);
        mTextCollapseAfterConnection = view.findViewById(R.id.text_view_collapse_after_connection);
        mCollapseAfterConnection = view.findViewById(R.id.switch_collapse_after_connection);
        rlAllowedApps = view.findViewById(R.id.rlAllowedApps);
    }

    private void setFonts() {
        Typeface openSansSemmibolt = AppFonts.getOpenSansSemmibolt(getActivity());
        tvLabelDns.setTypeface(openSansSemmibolt);
        tvLabelAutoRun.setTypeface(openSansSemmibolt);
        tvLabelAutoConn.setTypeface(openSansSemmibolt);
        tvLabelChameleon.setTypeface(openSansSemmibolt);
        tvConnectionType.setTypeface(openSansSemmibolt);
        tvEncoding.setTypeface(openSansSemmibolt);
        mTextProxyConfiguration.setTypeface(openSansSemmibolt);
        mTextAllowedApps.setTypeface(openSansSemmibolt);
        mTextCollapseAfterConnection.setTypeface(openSansSemmibolt);
        mBinding.textViewBlockIpv6Title.setTypeface(openSansSemmibolt);
    }


    private void addListeners() {
        mBinding.rlProxy.setOnClickListener(this);
        mBinding.rlAllowedApps.setOnClickListener(this);
        mBinding.rlAutorun.setOnClickListener(this);
        mBinding.llAutoconnect.setOnClickListener(this);
        mBinding.rlMinimize.setOnClickListener(this);
        mBinding.llChameleon.setOnClickListener(this);
        // The fragment itself receives focus changes, which onFocusChange turns into the flags
        // used by clickUp and clickDown.
        mBinding.checkAutoConn.setOnFocusChangeListener(this);
        mBinding.checkAutoRun.setOnFocusChangeListener(this);
        swChameleon.setOnFocusChangeListener(this);
        mEditTextServerDns.setOnFocusChangeListener(this);
        spConnectionType.setOnFocusChangeListener(this);
        mBinding.switchButtonBlockIpv6.setOnFocusChangeListener(this);
        // The stored value is applied before the change listener is attached further down, so
        // restoring it does not write it back.
        mBinding.switchButtonBlockIpv6.setChecked(mPreferencesUtils.isBlockIpv6());

        // As with IPv6, the saved state is set before the listener exists, so only later user
        // changes reach the presenter and the store.
        swAutoConn.setChecked(mPreferencesUtils.isAutoConnection());
        swAutoConn.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // Clearing noAnimation makes the presenter's echo through setMarkAutoConn animate
            // instead of snapping.
            noAnimation = false;
            mPresenter.onClickAutoConn(isChecked);
            mPreferencesUtils.saveAutoConnect(isChecked);
        });

        swAutoRun.setChecked(mPreferencesUtils.isAutoRun());
        swAutoRun.setOnCheckedChangeListener((buttonView, isChecked) -> {
            noAnimation = false;
            // Only turning auto-run on shows the info dialog; turning it off just notifies and
            // saves.
            if (isChecked) {
                final InfoDialogFragment fragment = InfoDialogFragment.newInstance();
                fragment.show(getFragmentManager(), "InfoDialogFragment");
            }
            mPresenter.onClickAutoRun(isChecked);
            mPreferencesUtils.saveAutoRun(isChecked);
        });

        // Chameleon gets no stored initial state here; its state arrives from the presenter via
        // setMarkChameleon, and nothing in this listener writes to the store.
        swChameleon.setOnCheckedChangeListener((buttonView, isChecked) -> {

                    mPresenter.onClickChameleon(isChecked);
                    noAnimation = false;
                }
        );
        mCollapseAfterConnection.setChecked(mPreferencesUtils.isCollapseAfterConnection());
        // Collapse-after-connection goes straight to the store without involving the presenter.
        mCollapseAfterConnection.setOnCheckedChangeListener((buttonView, isChecked) -> {
            mPreferencesUtils.saveCollapseAfterConnection(isChecked);
        });
        // IpAddressInputFilter is the only filter on the DNS field, replacing any filters it had.
        InputFilter[] filters = new InputFilter[1];
        filters[0] = new IpAddressInputFilter();
        mEditTextServerDns.setFilters(filters);
        spConnectionType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Switching to connection type 3 needs the user's confirmation first
                if (id == 3L && id != mPresenter.getPreviusConnectionType()) {
                    // Read before the new type is recorded below, so a declined dialog can go back
                    // to it. For example, going from type 1 to type 3 stores 1 here.
                    previousConnectionType = mPresenter.getPreviusConnectionType();
                    Intent dialogChange = new Intent(getContext(), DialogChange.class);
                    dialogChange.putExtra("msg", getString(R.string.text_alert_dialog));
                    // No setVisibility call on this path: the rows keep their state until the
                    // result arrives, while the type 3 choice is already passed to the presenter
                    // and saved below.
                    startActivityForResult(dialogChange, REQUEST_CODE_ALERT_USER);
                } else {
                    setVisibility(id);
                }
                mPresenter.onConnectionTypeSelected((int) id);
                mPreferencesUtils.setIntState("setting_connection_type", (int) id);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                // With nothing selected the presenter is told type 1 and the encoding row is shown
                // again.
                mPresenter.onConnectionTypeSelected(1);
                llEncoding.setVisibility(View.VISIBLE);
            }
        });

        spEncoding.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        mBinding.layoutBlockIpv6.setOnClickListener(this);
        mBinding.switchButtonBlockIpv6.setOnCheckedChangeListener((buttonView, isChecked) ->
                mPreferencesUtils.saveBlockIpv6(isChecked));

    }

    /**
     * Type 3 hides the encoding, chameleon, allowed-apps and IPv6 rows; any other value, including
     * a position passed by displayConnectionTypes, shows all four.
     */
    private void setVisibility(long id) {
        if (id != 3L) {
            llEncoding.setVisibility(View.VISIBLE);
            llHameleon.setVisibility(View.VISIBLE);
            mBinding.rlAllowedApps.setVisibility(View.VISIBLE);
            mBinding.layoutBlockIpv6.setVisibility(View.VISIBLE);
        } else {
            llEncoding.setVisibility(View.GONE);
            llHameleon.setVisibility(View.GONE);
            mBinding.layoutBlockIpv6.setVisibility(View.GONE);
            mBinding.rlAllowedApps.setVisibility(View.GONE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Anything but RESULT_OK for the confirmation request, including a result for some other
        // request code, reverts to the type stored before type 3 was chosen. When the selection
        // changes, setSelection fires the item listener again, and that listener saves the type.
        if (requestCode == REQUEST_CODE_ALERT_USER && resultCode == Activity.RESULT_OK) {
            // Confirmed: selection and stored type are already 3 from the item listener, so only
            // the rows need hiding.
            setVisibility(3L);
        } else {
            ((SpinnerAdapter) spConnectionType.getAdapter()).selectSpinnerItemByValue(spConnectionType, previousConnectionType);
            setVisibility(previousConnectionType);
        }
    }

    /**
     * Each call creates a fresh fragment with no arguments.
     */
    public static BaseFragment getInstance() {
        return new SettingsFragment();
    }

    @Override
    public String getToolBarColor() {
        // Toolbar colour as a hex RGB string for the base fragment.
        return "#697c81";
    }

    @Override
    public String getNameScreen(Context context) {
        return context.getResources().getString(R.string.fragment_settings);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void setMarkAutoConn(boolean isMarkAutoConn) {
        // Snaps when the change came from the presenter alone; animates once after a user toggle
        // and then restores noAnimation. The same pattern is used in setMarkAutoRun and
        // setMarkChameleon.
        if (this.noAnimation) {
            swAutoConn.setCheckedImmediately(isMarkAutoConn);
        } else {
            swAutoConn.setChecked(isMarkAutoConn);
            this.noAnimation = true;
        }
    }

    @Override
    public void setMarkAutoRun(boolean isMarkAutoRun) {
        if (this.noAnimation) {
            swAutoRun.setCheckedImmediately(isMarkAutoRun);
        } else {
            swAutoRun.setChecked(isMarkAutoRun);
            this.noAnimation = true;
        }
    }

    @Override
    public void setMarkChameleon(boolean isMarkChameleon) {
        if (this.noAnimation) {
            swChameleon.setCheckedImmediately(isMarkChameleon);
        } else {
            swChameleon.setChecked(isMarkChameleon);
            this.noAnimation = true;
        }
    }

    @Override
    public void setServerDns(String serverDns) {
        Timber.i("setServerDns: %s", serverDns);
        mEditTextServerDns.setText(serverDns);
    }

    @Override
    public void displayConnectionTypes(List<SpinnerItem> list) {
        // A new adapter is built on every call. Each item flagged selected is selected in turn, so
        // if several are flagged the last one wins, and the row visibility follows its list
        // position.
        SpinnerAdapter adapter = new SpinnerAdapter(getContext(), R.layout.spinner_dark_layout, list);
        spConnectionType.setAdapter(adapter);
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).isSelected()) {
                spConnectionType.setSelection(i);
                setVisibility(i);
            }
        }
    }

    @Override
    public void displayConnectionEncoding(List<SpinnerItem> list) {
        SpinnerAdapter adapter = new SpinnerAdapter(getContext(), R.layout.spinner_dark_layout, list);
        spEncoding.setAdapter(adapter);
        for (int i = 0; i < list.size(); i++) {
            // The stored encoding is one-based: a stored 2 selects position 1. A stored value
            // outside the list selects nothing and leaves the adapter default.
            if (mPreferencesUtils.getEncoding() - 1 == i) {
                spEncoding.setSelection(i);
            }
        }
    }

    @Override
    public void onDestroy() {
        // The null check covers a fragment destroyed before initView ran; otherwise the id of the
        // selected encoding item is stored.
        if (spEncoding != null) {
            mPreferencesUtils.saveEncoding((int) spEncoding.getSelectedItemId());
        }
        super.onDestroy();
    }

    @Override
    public void onFocusChange(View view, boolean b) {
        // Example: the DNS field gains focus, so edtDnsFocused becomes true and the check below
        // clears spConnTypeFocused. The spinner sets its flag only while the encoding row is GONE,
        // that is, in the type 3 layout. Focus losses (b false) leave both flags unchanged.
        if (view.getId() == R.id.edit_text_server_dns && b) {
            edtDnsFocused = true;
        } else {
            if (view.getId() == R.id.spConnectionType && b && llEncoding.getVisibility() == View.GONE) {
                spConnTypeFocused = true;
            }
        }
        if (view.getId() != R.id.spConnectionType && b) {
            spConnTypeFocused = false;
        }
        if (view.getId() != R.id.edit_text_server_dns && b) {
            edtDnsFocused = false;
        }
    }

    @Override
    public void clickUp() {
        Log.i("focus", "click Up");
        // Only from the DNS field: the controls are made unfocusable first, so the injected TAB
        // moves focus past them.
        if (edtDnsFocused) {
            setFocused(false);
            // Simulate a TAB key press to move focus on
            final Instrumentation instrumentation = new Instrumentation();
            // A separate thread is used because Instrumentation's synchronous key injection cannot
            // run on the main thread.
            new Thread(() -> {
                instrumentation.sendCharacterSync(KeyEvent.KEYCODE_TAB);
            }).start();
        }
    }

    @Override
    public void clickCenter() {

    }

    @Override
    public void clickDown() {
        // Focusability is restored on every down press, and a TAB is injected only when the
        // connection-type spinner holds focus in the type 3 layout.
        setFocused(true);
        if (spConnTypeFocused) {
            Log.i("focus", "click down");

            final Instrumentation instrumentation = new Instrumentation();
            new Thread(() -> {
                instrumentation.sendCharacterSync(KeyEvent.KEYCODE_TAB);
            }).start();

        }
    }

    private void setFocused(boolean value) {
        // Covers the three switches, both spinners and the DNS field; the IPv6 and collapse
        // switches keep their focusability.
        swChameleon.setFocusable(value);
        swAutoConn.setFocusable(value);
        swAutoRun.setFocusable(value);
        spEncoding.setFocusable(value);
        spConnectionType.setFocusable(value);
        mEditTextServerDns.setFocusable(value);
    }

    @Override
    public int getDrawableBody() {
        // Background drawables supplied to the base fragment for the body and toolbar.
        return R.drawable.bgsw600_body_connect;
    }

    @Override
    public int getDrawableToolbar() {
        return R.drawable.bgsw600_body_connect_toolbar;
    }


    @Override
    public boolean isShowArrowBack() {
        // Settings always shows a back arrow in the toolbar.
        return true;
    }

    private void onClickBlockIpv6() {
        Timber.i("onClickBlockIpv6");
        // Flipping the switch runs its change listener, which stores the new IPv6 setting.
        mBinding.switchButtonBlockIpv6.setChecked(!mBinding.switchButtonBlockIpv6.isChecked());
    }

}
