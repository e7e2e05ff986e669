/*
 * Shows the sign-in screen where the user enters an access code, and sends every entry attempt to
 * SignInPresenterImpl, which answers through the SignInViewFragment callbacks such as
 * changeParamsViews, showWarning, updateLoginStatus, runNextScreen and resetView. A temporary code
 * saved earlier is submitted automatically once the view is ready. On most errors other than a
 * wrong code, while the device is online, the fragment opens ApiErrorActivity for a result. When
 * that activity returns a code, the fragment stores it under "cache_code" and submits it again.
 * The presenter is created in onCreate and set to null when the screen hands off to another
 * fragment, so no presenter call may follow runNextScreen or resetView.
 */
package com.braralix.openvpn.gui.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.activeandroid.query.Delete;
import com.braralix.openvpn.Applications;
import com.braralix.openvpn.R;
import com.braralix.openvpn.entities.InputViewStateEntity;
import com.braralix.openvpn.gui.activity.ApiErrorActivity;
import com.braralix.openvpn.gui.activity.PurchasingActivity;
import com.braralix.openvpn.menu.HomePageControllerImpl;
import com.braralix.openvpn.presenter.SignInPresenterImpl;
import com.braralix.openvpn.until.AppFonts;
import com.braralix.openvpn.until.AppUtilsImpl;
import com.braralix.openvpn.until.Connectivity;
import com.braralix.openvpn.utils.AppsFlyerEventHelper;
import com.braralix.openvpn.view.ConnectedFragment;
import com.braralix.openvpn.view.SignInViewFragment;
import com.braralix.vpn.database.entities.SettingsEntity;
import com.braralix.vpn.settings.Settings;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import io.reactivex.Observable;

import me.drakeet.support.toast.ToastCompat;

import timber.log.Timber;

public class SignInFragment extends BaseFragment implements SignInViewFragment {

    /**
     * Factory the host uses to get a new sign-in screen; no arguments are passed in.
     */
    public static BaseFragment getInstance() {
        return new SignInFragment();
    }

    /**
     * Content name reported to AppsFlyer for this screen's view event.
     */
    private static final String APPS_FLYER_CONTENT_NAME = "Sign in";

    private TextView btnEnter;
    private TextView btnGetCode;
    private TextView btnTestCode;
    private TextView tvInfo;
    private EditText etUserKey;
    private ProgressBar progressBar;
    /**
     * Set to null by runNextScreen and resetView once the screen is handed off.
     */
    public SignInPresenterImpl presenter;
    private Tracker mTracker;
    private ConnectedFragment.ToolbarCallbacks toolbarCallbacks;

    /**
     * Assigned in setupViews, not in onCreate, so anything that reads it must run after the views
     * are set up.
     */
    private Settings mPreferencesUtils;
    /**
     * Request code for ApiErrorActivity; onActivityResult acts only on results that carry this
     * code.
     */
    private final int REQUEST_CODE_SHOW_ERROR = 25;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mTracker = Applications.fetchTracker(getContext());
        presenter = new SignInPresenterImpl(getContext());
        // Deletes every SettingsEntity row each time the fragment is created, and errors from the
        // delete are logged through Timber instead of being thrown. With Observable.just and no
        // scheduler, the delete runs synchronously on the calling thread.
        Observable
                .just("")
                .subscribe(
                        s -> new Delete().from(SettingsEntity.class).execute(),
                        Timber::e);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates with attachToRoot false because the fragment manager adds the returned view to
        // the container itself.
        return LayoutInflater
                .from(getActivity())
                .inflate(R.layout.fragment_sign_in, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // setupViews must come first: it binds the views and assigns mPreferencesUtils, which the
        // following lines read.
        setupViews(view);
        // Registers this fragment as the presenter's view before any entry attempt, so results
        // have a view to report to.
        presenter.onViewCreated(this);

        // A non-empty stored temporary code is put into the field and submitted at once, so the
        // user does not have to press Enter. A null or empty code leaves the field unchanged.
        String savedCode = mPreferencesUtils.getTemporaryCode();
        if (savedCode != null && !savedCode.isEmpty()) {
            etUserKey.setText(savedCode);
            presenter.onEnterClicked(getActivity(), etUserKey.getText().toString());
        }
        // Listeners are added after the auto-submit, so the setText call above does not reach
        // onUserCodeChanged through the TextWatcher.
        addListeners();

        Timber.i("SignInFragment onViewCreated()");

        // Analytics event counting visits to this screen, with a value of 1 for each view
        // creation.
        mTracker.send(new HitBuilders.EventBuilder()
                .setCategory("Event open Screen")
                .setAction("Visit screen SignIn")
                .setLabel("is worked user enter success code")
                .setValue(1)
                .build());

        sendScreenName();
        AppsFlyerEventHelper.onScreenView(requireActivity(), APPS_FLYER_CONTENT_NAME);
    }

    private void sendScreenName() {
        mTracker.setScreenName("Экран входа");
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());
    }

    /**
     * Every focus listener set here goes to onFocusChange below.
     */
    private void setupViews(View view) {
        etUserKey = view.findViewById(R.id.edt_your_code);
        btnEnter = view.findViewById(R.id.btn_enter);
        btnGetCode = view.findViewById(R.id.btn_get_code);
        btnTestCode = view.findViewById(R.id.btn_test_code);
        tvInfo = view.findViewById(R.id.tv_info);
        progressBar = view.findViewById(R.id.progress_bar);

        btnEnter.setOnFocusChangeListener(this);
        btnGetCode.setOnFocusChangeListener(this);
        btnTestCode.setOnFocusChangeListener(this);
        etUserKey.setOnFocusChangeListener(this);
        mPreferencesUtils = Settings.from(getContext());

        setFonts();
    }

    private void setFonts() {
        Typeface typeface = AppFonts.getOpenSansSemmibolt(getActivity());
        etUserKey.setTypeface(typeface);
        btnGetCode.setTypeface(typeface);
        btnTestCode.setTypeface(typeface);
        btnEnter.setTypeface(typeface);
    }

    private void addListeners() {
        btnGetCode.setOnClickListener(v -> {
            startActivity(
                    new Intent(getActivity(), PurchasingActivity.class));
        });


        btnTestCode.setOnClickListener(v -> {
            // The controller builds the Intent for the test-subscription flow, and startActivity
            // receives it directly.
            startActivity(
                    new HomePageControllerImpl().testSubscription(getActivity()));
        });

        // The Enter button, the hardware Enter key and emulatedEnterClick all submit the same way:
        // they pass the current field text to presenter.onEnterClicked.
        btnEnter.setOnClickListener(v ->
                presenter.onEnterClicked(getActivity(), etUserKey.getText().toString())
        );

        etUserKey.setOnKeyListener((v, keyCode, event) -> {
            // Only the key-up of Enter submits, so one press sends one request. Returning true
            // consumes the key so the EditText does not also handle it; other keys return false
            // and reach the field normally.
            if ((event.getAction() == KeyEvent.ACTION_UP) && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                presenter.onEnterClicked(getActivity(), etUserKey.getText().toString());
                return true;
            }
            return false;
        });

        etUserKey.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each edit passes the full current text to the presenter, not just the changed
                // range.
                presenter.onUserCodeChanged(s.toString());
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A result with no data is ignored whatever its request code.
        if (data == null)
            return;
        switch (requestCode) {
            case REQUEST_CODE_SHOW_ERROR:
                String codeCached = data.getStringExtra("code");
                Timber.i("Cashe code = %s", codeCached);
                // Only a non-empty returned code is used. It is shown in the field, saved as
                // cache_code so a later error screen receives it again, and submitted again.
                if (codeCached != null && !codeCached.isEmpty()) {
                    etUserKey.setText(codeCached);
                    mPreferencesUtils.setStringState("cache_code", codeCached);
                    emulatedEnterClick();
                }
                break;
        }
    }

    @Override
    public String getToolBarColor() {
        return "#1c98d7";
    }

    @Override
    public void changeParamsViews(final InputViewStateEntity viewStateEntity) {
        // getString and ContextCompat need an attached activity, so updates that arrive after the
        // fragment has left its activity are dropped.
        if (getActivity() == null || !isAdded())
            return;

        etUserKey.setTextColor(ContextCompat.getColor(getActivity(), viewStateEntity.getTextColor()));
        etUserKey.setEnabled(viewStateEntity.isEnable());
        tvInfo.setText(getString(viewStateEntity.getInfoText()));
        btnEnter.setText(getString(viewStateEntity.getEntryText()));
        tvInfo.setGravity(viewStateEntity.getGravity());
        setDrawable(btnEnter, viewStateEntity.getDrawable());

        // The get-code and test-code buttons both follow the single getCodeVisibility value.
        btnGetCode.setVisibility(viewStateEntity.getGetCodeVisibility());
        btnTestCode.setVisibility(viewStateEntity.getGetCodeVisibility());
        progressBar.setVisibility(viewStateEntity.getProgressVisibility());
    }

    private void setDrawable(View view, int drawable) {
        if (getActivity() == null || !isAdded())
            return;

        view.setBackground(ContextCompat.getDrawable(getActivity(), drawable));
    }

    @Override
    public void runNextScreen() {
        // Any exception during the hand-off is caught and ignored, and the sign-in screen stays
        // shown. autoConnected gives the next fragment index, and it is read before the presenter
        // is reset and released.
        try {
            int nextFragment = presenter.autoConnected();
            presenter.setRecreated(false);
            presenter.resetModel();
            presenter = null;

            displayFragment.showFragment(2, nextFragment);
        } catch (Exception e) {
            //nothing
        }
    }

    @Override
    public void resetView() {
        // Unlike runNextScreen, this marks the presenter as recreated and calls showFragment(2)
        // without a target index.
        presenter.setRecreated(true);
        presenter.resetModel();
        presenter = null;

        displayFragment.showFragment(2);
    }

    @Override
    public void showWarning(String msg) {
        // The stored temporary code is removed on any warning, so a failing code is not submitted
        // automatically the next time the view is created.
        mPreferencesUtils.removeTemporaryCode();

        // The error screen is opened for every message except the wrong-code text. The check
        // compares against the localized resource string, so msg must match that text exactly to
        // be skipped.
        if (isAdded() && !msg.equals(getResources().getString(R.string.wrong_code)))
            isConnected();

        if (getActivity() == null || !isAdded())
            return;

        // The toast is posted through runOnUiThread so the call works from whichever thread the
        // presenter reports on.
        getActivity().runOnUiThread(() -> ToastCompat.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show());
    }

    @Override
    public void showWarning(int msgId) {
        mPreferencesUtils.removeTemporaryCode();

        // Three ids skip the error screen: wrong code, failed server-list fetch and the code time
        // limit. Any other id opens it while the fragment is attached and the device is online.
        if (isAdded() && msgId != R.string.wrong_code && msgId != R.string.error_getting_server_list && msgId != R.string.code_time_limit)
            isConnected();

        if (getActivity() == null || !isAdded())
            return;

        getActivity().runOnUiThread(() -> ToastCompat.makeText(getActivity(), getString(msgId), Toast.LENGTH_SHORT).show());
    }

    /**
     * Opens ApiErrorActivity for a result only when Connectivity reports a connection, and passes
     * the cached code; offline it does nothing. CLEAR_TOP removes activities above an existing
     * ApiErrorActivity in the task instead of stacking a new one on them.
     */
    private void isConnected() {
        if (Connectivity.isConnected(getActivity())) {
            Intent intent = new Intent(getActivity(), ApiErrorActivity.class);
            intent.putExtra("code", mPreferencesUtils.getStringState("cache_code"));
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivityForResult(intent, REQUEST_CODE_SHOW_ERROR);
        }
    }

    @Override
    public void setAccountKey(String key) {
        etUserKey.setText(key);
        // Moves the cursor to the end of the new key; for example, a 10-character key puts the
        // cursor at index 10.
        etUserKey.setSelection(key.length());
    }

    @Override
    public void emulatedEnterClick() {
        presenter.onEnterClicked(getActivity(), etUserKey.getText().toString());
    }

    @Override
    public void updateLoginStatus(int msgId) {
        if (getActivity() == null || !isAdded())
            return;

        tvInfo.setText(getString(msgId));
    }

    @Override
    public String getNameScreen(Context context) {
        // The title is left empty while the fragment is attached to a host that implements the
        // toolbar callbacks, because onResume sets the title through them. Otherwise a fixed name
        // is returned.
        if (toolbarCallbacks != null
                && isAdded()) {
            return "";
        } else {
            return "hidemy.name VPN";
        }
    }

    @Override
    public boolean isShowArrowBack() {
        return false;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isAdded()) {
            if (toolbarCallbacks != null) {
                toolbarCallbacks.onToolbarTitleChanged(getString(R.string.app_name));
            }
        }
    }

    @Override
    public int getDrawableBody() {
        return R.drawable.bgsw600_body_sign_in;
    }

    @Override
    public int getDrawableToolbar() {
        return R.drawable.bgsw600_toolbar_sign_in;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that does not implement ToolbarCallbacks is accepted: the cast failure is
        // printed, toolbarCallbacks stays null, and title updates are skipped.
        try {
            toolbarCallbacks = (ConnectedFragment.ToolbarCallbacks) context;
        } catch (ClassCastException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so that no callbacks go to the detached host.
        toolbarCallbacks = null;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Calls AppUtilsImpl.isTv on every focus change and ignores the result.
        AppUtilsImpl.isTv(getActivity());
    }

    /**
     * This screen does not handle remote-control navigation; the three click hooks are empty.
     */
    @Override
    public void clickUp() {
    }

    @Override
    public void clickDown() {
    }

    @Override
    public void clickCenter() {
    }
}
