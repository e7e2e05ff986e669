/*
 * Lets the user edit, test and save a proxy configuration kept in the app's Settings. The
 * ProxySettingsModel loaded in onCreate is the shared state. The switches and the type spinner
 * write into it as they change, and onUpdateProxySettings copies the text fields into it before
 * every save or check. The save button validates and stores directly. The back arrow, when the
 * proxy is enabled, first sends a test request through the proxy and stores the enabled flag
 * according to the result. Tests run on an IO thread through RxJava, deliver on the main thread,
 * and are disposed when the fragment is destroyed.
 */
package com.braralix.openvpn.gui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.braralix.openvpn.R;
import com.braralix.openvpn.api.ProxySocketFactory;
import com.braralix.openvpn.bus.events.SaveProxyConfigurationEvent;
import com.braralix.openvpn.databinding.FragmentProxyConfigurationBinding;
import com.braralix.openvpn.utils.AppsFlyerEventHelper;
import com.braralix.vpn.models.ProxySettingsModel;
import com.braralix.vpn.settings.Settings;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import me.drakeet.support.toast.ToastCompat;

import okhttp3.Authenticator;
import okhttp3.Call;
import okhttp3.Credentials;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.Route;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import timber.log.Timber;

public class ProxyConfigurationFragment extends Fragment implements View.OnClickListener {

	/**
	 * In seconds; applied to connect, write and read on the test client and also passed to
	 * ProxySocketFactory on the SOCKS path.
	 */
	private static final int TIMEOUT = 15;

	private static String APPS_FLYER_CONTENT_NAME = "Proxy Settings";

	public static ProxyConfigurationFragment newInstance () {
		return new ProxyConfigurationFragment();
	}

	/**
	 * Only one type is offered, so the spinner can only select position 0; the check maps this
	 * entry to an HTTP proxy.
	 */
	private final String[] PROXY_TYPES = {"HTTPS"};

	private FragmentProxyConfigurationBinding mBinding;
	private TextView mTextCheckResult;
	private EditText mEditServer;
	private EditText mEditPort;
	private EditText mEditLogin;
	private EditText mEditPassword;
	private View mLayoutProxyConfig;
	private SwitchCompat mSwitchProxyOnOff;
	private SwitchCompat mSwitchAuthorization;
	private Spinner mSpinnerType;

	private Settings mPreferencesUtils;
	private ProxySettingsModel mProxySettings;
	/**
	 * Result of the latest test request. After the back-arrow test finishes, that path reads it to
	 * decide whether the proxy stays enabled.
	 */
	private boolean mCheckedProxy = false;
	/**
	 * Holds test subscriptions that are still running, so onDestroy can dispose them before their
	 * callbacks touch views.
	 */
	private CompositeDisposable mCompositeDisposable;

	@Override
	public void onCreate (Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mPreferencesUtils = Settings.from(getContext());
		mProxySettings = mPreferencesUtils.getProxySettings();
		mCompositeDisposable = new CompositeDisposable();
	}

	@Override
	public View onCreateView (@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_proxy_configuration, container, false);
		return mBinding.getRoot();
	}

	@Override
	public void onViewCreated (View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		mBinding.imageHomeBack.setOnClickListener(this);
		mBinding.imageSaveConfiguration.setOnClickListener(this);
		mBinding.buttonCheckProxy.setOnClickListener(this);
		mTextCheckResult = view.findViewById(R.id.text_check_result);
		mEditServer = view.findViewById(R.id.edit_text_server);
		mEditPort = view.findViewById(R.id.edit_text_port);
		mEditLogin = view.findViewById(R.id.edit_text_login);
		mEditPassword = view.findViewById(R.id.edit_text_password);
		// The on/off listener is attached before onShowProxySettings sets the switch, so restoring
		// a changed checked state also updates the config layout's visibility.
		initSwitchOnOffProxy(view);
		initProxyType(view);
		onShowProxySettings();
		initSwitchOnOffAuthorization(view);
		AppsFlyerEventHelper.onScreenView(requireActivity(), APPS_FLYER_CONTENT_NAME);
	}

	@Override
	public void onStart () {
		super.onStart();
		// Registering here delivers any sticky SaveProxyConfigurationEvent posted earlier, which
		// starts a save as soon as the screen starts.
		EventBus.getDefault().register(this);
	}

	@Override
	public void onStop () {
		super.onStop();
		if (EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().unregister(this);
		}
	}

	@Override
	public void onDestroy () {
		super.onDestroy();
		// clear disposes every pending check, so neither the result text nor the back-arrow
		// save-and-finish runs after destruction.
		mCompositeDisposable.clear();
	}

	@Override
	public void onClick (View view) {
		Timber.i("onClick");
		switch (view.getId()) {
			case R.id.image_save_configuration:
				onSaveConfiguration();
				break;
			case R.id.image_home_back:
				// The back arrow shows no validation toasts; when the proxy is enabled, it saves
				// only after a silent test.
				onQuietSaveConfiguration();
				break;
			case R.id.button_check_proxy:
				onCheckProxy(true);
				break;
		}
	}

	/**
	 * Sticky delivery on the main thread lets a save request posted elsewhere run the full
	 * validating save here, including closing the activity on success.
	 */
	@Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
	public void onReceiveMessage (SaveProxyConfigurationEvent event) {
		Timber.i("onReceiveMessage: %s", event);
		onSaveConfiguration();
	}

	private void initSwitchOnOffProxy (View root) {
		mLayoutProxyConfig = root.findViewById(R.id.layout_proxy_config);
		mSwitchProxyOnOff = root.findViewById(R.id.switch_proxy_on_off);
		mSwitchProxyOnOff.setOnCheckedChangeListener((buttonView, isChecked) -> {
			mLayoutProxyConfig.setVisibility(isChecked ? View.VISIBLE : View.GONE);
			mProxySettings.setEnabled(isChecked);
		});
	}

	private void initSwitchOnOffAuthorization (View root) {
		mSwitchAuthorization = root.findViewById(R.id.switch_proxy_authorization);
		// Visibility is set from the model here because setChecked below fires the listener only
		// when the state actually changes.
		mBinding.textInputLayoutLogin.setVisibility(mProxySettings.isAuthorization() ? View.VISIBLE : View.GONE);
		mBinding.textInputLayoutPassword.setVisibility(mProxySettings.isAuthorization() ? View.VISIBLE : View.GONE);
		mSwitchAuthorization.setOnCheckedChangeListener((buttonView, isChecked) -> {
			mProxySettings.setAuthorization(isChecked);
			mBinding.textInputLayoutLogin.setVisibility(isChecked ? View.VISIBLE : View.GONE);
			mBinding.textInputLayoutPassword.setVisibility(isChecked ? View.VISIBLE : View.GONE);
		});
		mSwitchAuthorization.setChecked(mProxySettings.isAuthorization());
	}

	private void initProxyType (View root) {
		Timber.i("initProxyType");
		mSpinnerType = root.findViewById(R.id.spinner_type_proxy);
		// The adapter shows the fixed PROXY_TYPES array, and a selection writes the chosen string
		// into the model.
		ArrayAdapter adapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_spinner_item, PROXY_TYPES);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		mSpinnerType.setAdapter(adapter);
		mSpinnerType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected (AdapterView<?> adapterView, View view, int position, long id) {
				Timber.i("Proxy type select: %s", adapterView.getItemAtPosition(position));
				mProxySettings.setProxyType((String) adapterView.getItemAtPosition(position));
			}

			@Override
			public void onNothingSelected (AdapterView<?> adapterView) {
			}
		});
	}

	private void onShowProxySettings () {
		Timber.i("onShowProxySettings");
		mSwitchProxyOnOff.setChecked(mProxySettings.isEnabled());
		String type = mProxySettings.getProxyType();
		if (!TextUtils.isEmpty(type)) {
			type.equals(PROXY_TYPES[0]);
		}
		// Position 0 is selected whatever the stored type is.
		mSpinnerType.setSelection(0);
		if (!TextUtils.isEmpty(mProxySettings.getServer())) {
			mEditServer.setText(mProxySettings.getServer());
		}
		if (!TextUtils.isEmpty(mProxySettings.getPort())) {
			mEditPort.setText(mProxySettings.getPort());
		}

		if (!TextUtils.isEmpty(mProxySettings.getLogin())) {
			mEditLogin.setText(mProxySettings.getLogin());
		}
		if (!TextUtils.isEmpty(mProxySettings.getPassword())) {
			mEditPassword.setText(mProxySettings.getPassword());
		}
	}

	private void onUpdateProxySettings () {
		String server = mEditServer.getText().toString();
		// Every field is copied, including login and password when the authorization switch is
		// off, and empty input is kept as an empty string.
		mProxySettings.setServer(TextUtils.isEmpty(server) ? "" : server);
		String port = mEditPort.getText().toString();
		mProxySettings.setPort(TextUtils.isEmpty(port) ? "" : port);
		String login = mEditLogin.getText().toString();
		mProxySettings.setLogin(TextUtils.isEmpty(login) ? "" : login);
		String password = mEditPassword.getText().toString();
		mProxySettings.setPassword(TextUtils.isEmpty(password) ? "" : password);
	}

	private void onSaveConfiguration () {
		Timber.i("onSaveConfiguration");
		onUpdateProxySettings();
		// Only an enabled proxy is validated; a disabled one is saved as it is, and a failed
		// validation leaves the screen open with a toast.
		if (mProxySettings.isEnabled() && !onValidateProxySettings()) return;
		mPreferencesUtils.saveProxySettings(mProxySettings);
		getActivity().finish();
	}

	private void onQuietSaveConfiguration () {
		Timber.i("");
		onUpdateProxySettings();
		if (mProxySettings.isEnabled()) {
			// Nothing is validated on this path: an empty or non-numeric port makes the test
			// request fail, so the settings are stored with the proxy disabled.
			onCheckProxy(false);
		} else {
			mPreferencesUtils.saveProxySettings(mProxySettings);
			getActivity().finish();
		}
	}

	private boolean onValidateProxySettings () {
		Timber.i("onValidateProxySettings");
		// Reads the fields again so validation sees the current text when it is called from the
		// check button.
		onUpdateProxySettings();
		// A missing type falls back to the single offered type before the server and port checks.
		if (TextUtils.isEmpty(mProxySettings.getProxyType())) {
			mProxySettings.setProxyType(PROXY_TYPES[0]);
		}
		// The server is checked before the port, so if both are empty only the server field gets
		// focus and a toast.
		if (TextUtils.isEmpty(mProxySettings.getServer())) {
			mEditServer.requestFocus();
			if (getContext() != null) {
				ToastCompat.makeText(getContext(), getString(R.string.message_input_proxy_server), Toast.LENGTH_SHORT).show();
			}
			return false;
		}
		if (TextUtils.isEmpty(mProxySettings.getPort())) {
			mEditPort.requestFocus();
			if (getContext() != null) {
				ToastCompat.makeText(getContext(), getString(R.string.message_input_proxy_port), Toast.LENGTH_SHORT).show();
			}
			return false;
		}
		return true;
	}

	private void onCheckProxy (boolean showResult) {
		Timber.i("onCheckProxy");
		if (showResult) {
			// An invalid form shows its toast and starts no request.
			if (onValidateProxySettings()) {
				Disposable disposable = takeVerifyingObservable()
						.subscribeOn(Schedulers.io())
						.observeOn(AndroidSchedulers.mainThread())
						.doOnSubscribe(disposable1 -> {
							Timber.i("doOnSubscribe");
							mBinding.buttonCheckProxy.setEnabled(false);
							mBinding.progressBar.setVisibility(View.VISIBLE);
							mTextCheckResult.setVisibility(View.GONE);
							mTextCheckResult.setText("");
						})
						.doOnTerminate(() -> {
							Timber.i("doOnTerminate");
							mBinding.buttonCheckProxy.setEnabled(true);
							mBinding.progressBar.setVisibility(View.GONE);
							mTextCheckResult.setVisibility(View.VISIBLE);
						})
						.subscribe(response -> {
							mTextCheckResult.setText("Server is available");
							mCheckedProxy = true;
							response.close();
						}, throwable -> {
							mTextCheckResult.setText("Server is not available");
							mCheckedProxy = false;
						});
				mCompositeDisposable.add(disposable);
			}
		} else {
			Disposable disposable = takeVerifyingObservable()
					.subscribeOn(Schedulers.io())
					.observeOn(AndroidSchedulers.mainThread())
					.doAfterTerminate(() -> {
						mProxySettings.setEnabled(mCheckedProxy);
						mPreferencesUtils.saveProxySettings(mProxySettings);
						getActivity().finish();
					})
					.subscribe(response -> {
						mCheckedProxy = true;
						response.close();
					}, throwable -> mCheckedProxy = false);
			mCompositeDisposable.add(disposable);
		}
	}

	private Observable<Response> takeVerifyingObservable () {
		// defer builds the client and makes the blocking request only at subscription, so the work
		// runs on the IO scheduler the caller chose.
		return Observable.defer(new Callable<ObservableSource<Response>>() {
			@Override
			public ObservableSource<Response> call () throws Exception {
				try {
					OkHttpClient.Builder builder = new OkHttpClient.Builder()
							.connectTimeout(TIMEOUT, TimeUnit.SECONDS)
							.writeTimeout(TIMEOUT, TimeUnit.SECONDS)
							.readTimeout(TIMEOUT, TimeUnit.SECONDS);
					Proxy.Type typeProxy;
					// The offered HTTPS type uses an HTTP proxy; any other stored type string
					// falls back to SOCKS.
					if (mProxySettings.getProxyType().equals(PROXY_TYPES[0])) {
						typeProxy = Proxy.Type.HTTP;
					} else {
						typeProxy = Proxy.Type.SOCKS;
					}
					String hostName = mProxySettings.getServer();
					// A non-numeric port throws NumberFormatException, which isn't an IOException;
					// it escapes this catch, and defer turns it into an error.
					int port = Integer.valueOf(mProxySettings.getPort());
					Proxy proxy = new Proxy(typeProxy, new InetSocketAddress(hostName, port));
					Timber.i("Proxy: %s", proxy.toString());
					switch (typeProxy) {
						case HTTP:
							builder.proxy(proxy);
							break;
						case SOCKS:
							builder.proxy(proxy);
							// On the SOCKS path a custom socket factory is also set, built from
							// the same proxy, host, port and timeout.
							builder.socketFactory(new ProxySocketFactory(proxy, hostName, port, TIMEOUT));
							break;
					}
					// Credentials are attached whenever both fields are filled, whatever the
					// authorization switch says.
					if (!TextUtils.isEmpty(mProxySettings.getLogin()) && !TextUtils.isEmpty(mProxySettings.getPassword())) {
						builder.proxyAuthenticator(new Authenticator() {
							@Override
							public Request authenticate (Route route, Response response) throws IOException {
								String credential = Credentials.basic(mProxySettings.getLogin(), mProxySettings.getPassword());
								return response.request().newBuilder()
										.header("Proxy-Authorization", credential)
										.build();
							}
						});
					}
					Request request = new Request.Builder()
							.url("http://proxy-check.example")
							.get()
							.build();
					Call call = builder.build().newCall(request);
					// execute blocks this IO thread until a response arrives or one of the
					// timeouts expires.
					Response response = call.execute();
					return Observable.just(response);
				} catch (IOException e) {
					return Observable.error(e);
				}
			}
		});
	}
}
