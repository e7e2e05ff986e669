/*
 * Runs a chain of proxy checks when the screen opens or when save is pressed, shows each result as
 * a CheckingStep row, and marks the stored proxy settings enabled only when every check passes.
 * onSaveSettings shows a progress dialog and, one second later, clears the list and calls
 * startCheckingSteps. The chain then checks connectivity, pings the host in checkServerAvailable,
 * and sends a GET through the proxy in checkAuthorization. Each stage starts the next only on
 * success, and any failure adds a failed row, dismisses the dialog and stops the chain. Blocking
 * work runs on the io scheduler with results delivered on the main thread, and all of it is held
 * in one CompositeDisposable that is cleared with the view.
 */
package com.braralix.vpn.gui.fragments.settings

import android.os.Handler
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.os.Bundle
import android.widget.Toast
import androidx.fragment.app.Fragment
import com.braralix.openvpn.R
import com.braralix.openvpn.api.ProxySocketFactory
import com.braralix.openvpn.databinding.FragmentProxyCheckBinding
import com.braralix.openvpn.until.Connectivity
import com.braralix.openvpn.utils.AppsFlyerEventHelper
import com.braralix.vpn.databinding.viewmodels.settings.ProxySettingsViewModel
import com.braralix.vpn.gui.adapters.CheckingStepsRvAdapter
import com.braralix.vpn.gui.dialogs.ProgressDialogFragment
import com.braralix.vpn.models.CheckingStep
import com.braralix.vpn.models.ProxySettingsModel
import com.braralix.vpn.settings.Settings
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.SingleEmitter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.io.IOException
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.Proxy
import java.util.Locale
import java.util.concurrent.TimeUnit
import me.drakeet.support.toast.ToastCompat
import okhttp3.Authenticator
import okhttp3.Credentials
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route
import timber.log.Timber

class ProxyCheckFragment : Fragment {

    private val mAdapter:
            CheckingStepsRvAdapter by lazy {
        CheckingStepsRvAdapter()
    }

    private val mProgressDialogFragment by lazy {
        ProgressDialogFragment.newInstance()
    }

    private lateinit var mBinding: FragmentProxyCheckBinding
    /**
     * Null when the no-arg constructor is used. Every read goes through ?., so the checks then use
     * a null host, empty credentials, port 0 and the SOCKS type.
     */
    private var mViewModel: ProxySettingsViewModel? = null
    /**
     * Holds the ping and HTTP subscriptions so onDestroyView can drop them together.
     */
    private val mDisposables = CompositeDisposable()

    constructor()

    constructor(viewModel: ProxySettingsViewModel) {
        mViewModel = viewModel
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mBinding = FragmentProxyCheckBinding.inflate(
            inflater,
            container,
            false
        )
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mBinding.recyclerViewCheckingSteps.adapter = mAdapter
        // Checks start as soon as the view exists, without waiting for a button press.
        onSaveSettings()

        mBinding.buttonBack.setOnClickListener { onCancelSaving() }

        mBinding.buttonSaveSettings.setOnClickListener { onSaveSettings() }

        mBinding.buttonCancelSaveSettings.setOnClickListener { onCancelSaving() }
        AppsFlyerEventHelper.onScreenView(requireActivity(), APPS_FLYER_CONTENT_NAME)
    }

    override fun onResume() {
        super.onResume()
        // A progress dialog left showing when the fragment comes back to the foreground is
        // dismissed here.
        if (mProgressDialogFragment.isResumed) {
            mProgressDialogFragment.dismiss()
        }
    }

    override fun onDestroyView() {
        // Clearing disposes in-flight subscriptions, so their callbacks never touch the adapter or
        // resources after the view is gone. clear rather than dispose keeps the container usable
        // if the view is created again.
        mDisposables.clear()
        super.onDestroyView()
    }

    private fun onSaveSettings() {
        // The same lazy dialog instance is reused on every run, so it is shown only when it is not
        // already added.
        if (!mProgressDialogFragment.isAdded) {
            mProgressDialogFragment.show(
                parentFragmentManager,
                mProgressDialogFragment.tag
            )
        }
        // The no-arg Handler posts to the calling thread's looper, which is the main thread here.
        // The runnable is not cancelled on teardown, hence the isAdded check before any work.
        Handler().postDelayed(
            {
                if (isAdded) {
                    // Clearing first means a rerun from the save button starts with an empty list.
                    mAdapter.clear()
                    startCheckingSteps()
                }
            }, 1000
        )
    }

    /**
     * Reached only after authorization succeeds. It sets the stored proxy settings to enabled,
     * writes them back and adds the final row.
     */
    private fun saveSettings() {
        if (context != null) {
            val context = context ?: return
            val settings = Settings.from(context)
            val proxySettings = settings?.proxySettings

            proxySettings?.isEnabled = true

            settings?.saveProxySettings(proxySettings!!)
            mAdapter.addItem(
                CheckingStep(
                    getString(R.string.state_proxy_settings_saved),
                    true
                )
            )
            // Dismisses the dialog and then leaves after a delay, so the last row stays visible
            // briefly.
            onSuccessSettingsSave()

            logSuccess()
        } else {
            mAdapter.addItem(
                CheckingStep(
                    getString(R.string.state_proxy_settings_saved),
                    false
                )
            )
            logError(
                R.string.state_proxy_settings_saved,
                Throwable("Context must not be null!")
            )
        }
    }

    /**
     * Stores the proxy as disabled whether or not the checks passed, then navigates back. Without
     * a context, the storing is skipped but navigation still happens.
     */
    private fun onCancelSaving() {
        context?.let { context ->
            val settings = Settings.from(context)
            val proxySettings = settings?.proxySettings

            proxySettings?.isEnabled = false

            settings?.saveProxySettings(proxySettings!!)
        }

        activity?.onBackPressed()
    }

    private fun onSuccessSettingsSave() {
        if (mProgressDialogFragment.isAdded) {
            mProgressDialogFragment.dismiss()
        }
        // The activity may be gone one second later, and activity?. then skips the back press.
        Handler().postDelayed(
            { activity?.onBackPressed()}, 1000
        )
    }

    /**
     * First stage of the chain. When it fails, a toast is shown and no later stage runs.
     */
    private fun startCheckingSteps() {
        if (Connectivity.isConnected(context)) {
            mAdapter.addItem(
                CheckingStep(
                    getString(R.string.format_state_connection_with_server),
                    true
                )
            )
            checkServerAvailable()
        } else {
            mAdapter.addItem(
                CheckingStep(
                    getString(R.string.format_state_connection_with_server),
                    false
                )
            )
            context?.let {
                ToastCompat.makeText(
                    it,
                    getString(R.string.no_internet_connection),
                    Toast.LENGTH_LONG
                ).show()
            }
            logError(
                R.string.format_state_connection_with_server,
                Throwable("No internet connection!")
            )
        }
    }

    /**
     * Second stage: a reachability test of the configured host, separate from the proxy protocol.
     */
    private fun checkServerAvailable() {
        val disposable = mDisposables
        val single = Single.create<Boolean> { emitter: SingleEmitter<Boolean> ->
            try {
                // Name resolution and isReachable with its 2000 ms timeout both block. That is why
                // the Single is built lazily and subscribed on the io scheduler. A lookup failure
                // arrives through onError and handleErrorServerAvailable, while an unreachable
                // host arrives as false.
                val isReachable = InetAddress
                    .getByName(
                        mViewModel?.server?.get()
                    ).isReachable(2000)
                emitter.onSuccess(isReachable)
            } catch (e: Exception) {
                emitter.onError(e)
            }
        }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
        disposable.add(
            single.subscribe(
                {
                    // A false result becomes a Throwable carrying the "not reachable" text, so
                    // handleError can show that text as a toast.
                    if (it) {
                        mAdapter.addItem(
                            CheckingStep(
                                getString(R.string.state_server_available),
                                true
                            )
                        )
                        checkAuthorization()
                    } else {
                        val e = Throwable(getString(R.string.server_is_not_reachable))
                        mAdapter.addItem(
                            CheckingStep(
                                getString(R.string.state_server_available),
                                false
                            )
                        )
                        logError(
                            R.string.state_server_available,
                            e
                        )
                        handleError(e)
                    }
                }, { error -> handleErrorServerAvailable(error) }
            )
        )
    }

    /**
     * Missing credentials become empty strings. createProxyVerification then installs no proxy
     * authenticator.
     */
    fun checkAuthorization() {
        val login = mViewModel?.login?.get() ?: ""
        val password = mViewModel?.password?.get() ?: ""

        val disposable = mDisposables
        val observable = createProxyVerification(login, password)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
        disposable.add(
            observable.subscribe(
                {
                    mAdapter.addItem(
                        CheckingStep(
                            getString(R.string.state_authorization_is_success),
                            true
                        )
                    )
                    saveSettings()
                }, { error -> handleErrorProxyAuthorization(error) }
            )
        )
    }

    fun createProxyVerification(login: String, password: String): Observable<Response> {
        // defer delays building the client and the blocking execute until subscription. The work
        // therefore runs on whatever scheduler the caller picks, which is io in
        // checkAuthorization.
        return Observable.defer {
            return@defer try {
                // Connect, write and read each time out after 10 seconds. A timeout is an
                // IOException, so it ends in the catch below.
                val httpClientBuilder = OkHttpClient.Builder()
                    .connectTimeout(10, TimeUnit.SECONDS)
                    .writeTimeout(10, TimeUnit.SECONDS)
                    .readTimeout(10, TimeUnit.SECONDS)
                val proxyType = mViewModel?.proxyType?.get()?.name
                // The HTTP type is chosen only when the view model's type name equals the first
                // entry of a fresh ProxySettingsModel's proxyTypes. Any other name, including a
                // null one, selects SOCKS.
                val type =
                    if (proxyType == ProxySettingsModel().proxyTypes[0].name) {
                        Proxy.Type.HTTP
                    } else {
                        Proxy.Type.SOCKS
                    }
                val server = mViewModel?.server?.get() ?: ""
                // Non-numeric or empty text falls back to port 0. For example, "8080" gives 8080
                // and "abc" gives 0.
                val port = mViewModel?.port?.get()?.toIntOrNull() ?: 0
                // Building an InetSocketAddress from a host name attempts to resolve it right
                // away.
                val proxy = Proxy(type, InetSocketAddress(server, port))

                Timber.i(
                    "Proxy: %s",
                    proxy.toString()
                )

                // type is always HTTP or SOCKS here, so the else branch never runs.
                when (type) {
                    Proxy.Type.HTTP -> {
                        httpClientBuilder.proxy(proxy)
                    }
                    Proxy.Type.SOCKS -> {
                        httpClientBuilder.proxy(proxy)
                        // For SOCKS, OkHttp also gets a ProxySocketFactory built from the same
                        // proxy, host and port.
                        httpClientBuilder.socketFactory(
                            ProxySocketFactory(
                                proxy,
                                server,
                                port,
                                15
                            )
                        )
                    }
                    else -> {
                    }
                }

                // Both values must be non-empty. Otherwise no authenticator is set, and a proxy
                // that demands credentials answers 407, which fails the check below.
                if (!TextUtils.isEmpty(login) &&
                    !TextUtils.isEmpty(password)
                ) {
                    httpClientBuilder.proxyAuthenticator(object : Authenticator {
                        @Throws(IOException::class)
                        override fun authenticate(route: Route?, response: Response): Request? {
                            // OkHttp calls this when the proxy answers 407. Credentials.basic
                            // encodes login:password as a Basic header value. On the first 407 the
                            // request is retried with that header. A second 407 that already
                            // carried it returns null, so OkHttp hands back the 407.
                            val credential = Credentials.basic(
                                login,
                                password
                            )
                            // These credentials were already sent and rejected, so give up.
                            if (response.request.header("Proxy-Authorization") == credential) return null
                            return response.request
                                .newBuilder()
                                .header("Proxy-Authorization", credential)
                                .build()
                        }
                    })
                }

                // Only the proxy's answer matters. The target URL is just something to route
                // through it.
                val request: Request = Request.Builder()
                    .url("http://proxycheck.example")
                    .get()
                    .build()

                // Any response that arrives reaches the success branch in checkAuthorization,
                // except the proxy's 407 refusal. Exceptions also fail the authorization step.
                val response = httpClientBuilder
                    .build()
                    .newCall(request)
                    .execute()
                // Closing releases the connection. The status code was already parsed and is still
                // readable afterwards.
                response.close()
                // Only 407 counts as failure, so an answer such as 404 or 502 still marks
                // authorization as passed.
                if (response.code != 407) {
                    Observable.just(response)
                } else {
                    Observable.error(IOException("Proxy responded with HTTP ${response.code}"))
                }
            } catch (e: IOException) {
                // IOException is the only exception type mapped to an error in this catch.
                Observable.error(e)
            }
        }
    }

    fun logSuccess(stringId: Int, vararg args: String) {
        if (context != null) {
            val success = StringBuilder(getEngResource(stringId))
            for (arg in args) {
                success.append(" ").append(arg)
            }
        }
    }

    fun logSuccess() {
        if (context != null) {
        }
    }

    fun logError(stringId: Int, error: Throwable, vararg args: String) {
        if (mProgressDialogFragment.isResumed) {
            mProgressDialogFragment.dismiss()
        }
        if (context != null) {
            String.format(
                getEngResource(stringId),
                args
            )
        }
    }

    /**
     * All calls in this class use this overload. The effect that matters here is dismissing the
     * progress dialog once a step fails.
     */
    fun logError(stringId: Int, error: Throwable) {
        if (mProgressDialogFragment.isResumed) {
            mProgressDialogFragment.dismiss()
        }
        if (context != null) {
        }
    }

    /**
     * Returns the string in English whatever the app's locale. It swaps the configuration locale
     * to "en", reads the string, then restores the previous locale.
     */
    private fun getEngResource(id: Int): String {
        val conf = resources.configuration
        val lang = conf.locale
        val locale = Locale("en")
        conf.locale = locale
        resources.updateConfiguration(conf, null)
        val res = resources.getString(id)
        conf.locale = lang
        resources.updateConfiguration(conf, null)
        return res
    }

    /**
     * The toast comes from handleError first, then the failed authorization row is added.
     */
    fun handleErrorProxyAuthorization(error: Throwable) {
        handleError(error)
        mAdapter.addItem(
            CheckingStep(
                getString(R.string.state_authorization_is_success),
                false
            )
        )
        logError(
            R.string.state_authorization_is_success,
            error
        )
    }

    /**
     * Runs when the host lookup or isReachable throws. A plain false result is handled inline in
     * checkServerAvailable.
     */
    fun handleErrorServerAvailable(error: Throwable) {
        if (mProgressDialogFragment.isResumed) {
            mProgressDialogFragment.dismiss()
        }
        handleError(error)
        mAdapter.addItem(
            CheckingStep(
                getString(R.string.state_server_available),
                false
            )
        )
        logError(
            R.string.state_server_available,
            error
        )
    }

    /**
     * Shared by every failure path. It closes the dialog, logs the throwable and shows its message
     * as a long toast, or an empty text when the message is null.
     */
    fun handleError(error: Throwable) {
        if (mProgressDialogFragment.isResumed) {
            mProgressDialogFragment.dismiss()
        }
        Timber.e(error)
        context?.let {
            ToastCompat.makeText(
                it,
                error.message.orEmpty(),
                Toast.LENGTH_LONG)
                .show()
        }
    }

    companion object {

        /**
         * Screen name sent with the AppsFlyer screen-view event in onViewCreated.
         */
        private const val APPS_FLYER_CONTENT_NAME = "Proxy check"

        /**
         * Only this path supplies the view model. Without it, the checks fall back to the defaults
         * described at mViewModel.
         */
        fun newInstance(proxySettingsViewModel: ProxySettingsViewModel) = ProxyCheckFragment(
            proxySettingsViewModel
        )
    }
}
