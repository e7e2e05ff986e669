/*
 * A Compose proxy settings screen inside a fragment. ProxyViewModel is created in onCreate, and
 * its state holders are handed to ProxySettingsScreen together with callbacks that either call the
 * ViewModel's update methods directly or open bottom-sheet dialogs. Each dialog is filled with the
 * current value and the ViewModel's infoState, and its save callback writes back through the
 * matching update method. Nothing is persisted until onSave calls onSaveSettings; when the proxy
 * is enabled, a confirmation dialog comes first. onViewCreated reports a screen view.
 */
package com.braralix.vpn.gui.fragments.settings.compose.proxy

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Scaffold
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.ViewModelProvider
import com.braralix.vpn.R
import com.braralix.vpn.gui.fragments.rateapp.RateAppFragment
import com.braralix.vpn.gui.views.dialogs.WarningDialog
import com.braralix.vpn.gui.views.dialogs.settings.proxy.ProxyLoginBottomSheetDialog
import com.braralix.vpn.gui.views.dialogs.settings.proxy.ProxyPasswordBottomSheetDialog
import com.braralix.vpn.gui.views.dialogs.settings.proxy.ProxyPortModalBottomSheetDialog
import com.braralix.vpn.gui.views.dialogs.settings.proxy.ProxyServerModalBottomSheetDialog
import com.braralix.vpn.gui.views.dialogs.settings.proxy.SelectProxyTypeModalBottomSheetDialog
import com.braralix.openvpn.utils.AppsFlyerEventHelper
import com.braralix.vpn.utils.GlobalScaleVIew
import com.braralix.vpn.utils.isTv
import com.braralix.vpn.viewmodel.settings.proxy.ProxyViewModel
import kotlin.jvm.JvmStatic

class ProxySettingsFragment : RateAppFragment() {

    companion object {
        /**
         * Screen name passed to AppsFlyerEventHelper.onScreenView in onViewCreated.
         */
        private const val APPS_FLYER_CONTENT_NAME = "Proxy settings"
        @JvmStatic
        fun newInstance() = ProxySettingsFragment()
    }

    /**
     * Assigned in onCreate; every handler and the Compose content read it, so reading it before
     * onCreate would throw UninitializedPropertyAccessException.
     */
    lateinit var mViewModel: ProxyViewModel

    private fun onChangePort() {
        // parentFragmentManager throws when the fragment is not attached, so a late tap on a
        // detached fragment opens nothing.
        if (!isAdded) return

        ProxyPortModalBottomSheetDialog().also {
            it.setOnSave { port -> mViewModel.updatePort(port) }
            // The dialog starts from the port currently held by the ViewModel and hands a new one
            // back through updatePort.
            it.setPreviousPort(mViewModel.port.value)
            it.setInfoState(mViewModel.infoState)
        }.show(parentFragmentManager, "ProxyPortChange")
    }

    private fun onChangeProxyType() {
        if (!isAdded) return

        SelectProxyTypeModalBottomSheetDialog().also {
            // A null type list from the ViewModel is shown as an empty list.
            it.setTypes(mViewModel.proxyTypes ?: emptyList())
            // The current type is preselected, and a chosen type is written back through
            // updateProxyType.
            it.setSelectedType(mViewModel.proxyType.value)
            it.setOnUpdateConnectionType { proxyType -> mViewModel.updateProxyType(proxyType) }
            it.setInfoState(mViewModel.infoState)
        }.show(parentFragmentManager, "ProxyTypeChange")
    }

    private fun onChangeServer() {
        if (!isAdded) return

        ProxyServerModalBottomSheetDialog().also {
            it.setOnSave { server -> mViewModel.updateServer(server) }
            // The dialog starts from the current server and passes the edited one to updateServer.
            it.setCurrentServer(mViewModel.server.value)
            it.setInfoState(mViewModel.infoState)
        }.show(parentFragmentManager, "ProxyServerChange")
    }


    private fun onSave() {
        // Without a context the method returns, so nothing is saved and the screen stays open.
        val context = getContext() ?: return
        val proxyEnabled = mViewModel.proxyEnabled.value

        // While the proxy is enabled, saving has to be confirmed first
        if (proxyEnabled) {
            val fragmentManager = getParentFragmentManager()

            val quiteMessage = context.getString(R.string.questionTitle)
            val messageWarningText = context.getString(R.string.changeProxyWarning)
            val yesName = context.getString(R.string.yes)
            val noName = context.getString(R.string.no)

            val dialog = WarningDialog().also { dialog ->
                dialog.setTitle(quiteMessage)
                dialog.setDescription(messageWarningText)
                dialog.setPositiveText(yesName)
                dialog.setNegativeText(noName)
                // Only this yes path saves when the proxy is enabled. dialog.parentFragmentManager
                // is the manager the dialog was shown on, the same parent manager, so popBackStack
                // closes this settings screen after saving.
                dialog.setOnPositive {
                    mViewModel.onSaveSettings()

                    dialog.parentFragmentManager.popBackStack()
                }
                dialog.setInfoState(infoState = mViewModel.infoState)
            }

            dialog.show(fragmentManager, "ProxyPortChange")

            // Returning here keeps the screen open while the user decides, instead of reaching the
            // pop below.
            return
        } else {
            // With the proxy disabled, saving needs no confirmation and falls through to close the
            // screen.
            mViewModel.onSaveSettings()
        }

        getParentFragmentManager().popBackStack()
    }

    private fun onSetLoginAtStart() {
        if (!isAdded) return

        ProxyLoginBottomSheetDialog().also {
            it.setOnSave { login -> mViewModel.updateLogin(login) }
            // The dialog starts from the stored login, and a saved value goes to updateLogin.
            it.setPreviousLogin(mViewModel.login.value)
            it.setInfoState(mViewModel.infoState)
        }.show(parentFragmentManager, "ProxyPortChange")

    }

    private fun onSetPasswordAtStart() {
        if (!isAdded) return

        ProxyPasswordBottomSheetDialog().also {
            it.setOnSave { password -> mViewModel.updatePassword(password) }
            // The dialog starts from the stored password, and a saved value goes to
            // updatePassword.
            it.setPreviousPassword(mViewModel.password.value)
            it.setInfoState(mViewModel.infoState)
        }.show(parentFragmentManager, "ProxyPortChange")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Scoped to this fragment, so the same ProxyViewModel instance, with its unsaved edits, is
        // returned after a configuration change.
        mViewModel = ViewModelProvider(this,
            viewModelFactory
        )[ProxyViewModel::class.java]
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val composeView =
            ComposeView(context = requireContext())
                .apply {
                    // The composition is tied to the view lifecycle, not the fragment, so it is
                    // disposed when the view is destroyed while the fragment sits on the back
                    // stack.
                    setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnLifecycleDestroyed(viewLifecycleOwner))
                    setContent {
                        // Keep the content clear of the system bars
                        val statusBarSize = with(LocalDensity.current) {
                            // System bar insets become top and bottom padding on the Scaffold, so
                            // the screen does not draw under the status or navigation bars.
                            WindowInsets.systemBars.asPaddingValues().calculateTopPadding()
                        }
                        val navigationBarSize = with(LocalDensity.current) {
                            WindowInsets.systemBars.asPaddingValues().calculateBottomPadding()
                        }

                        GlobalScaleVIew {
                            // On TV the container is clipped to 16dp rounded corners; elsewhere
                            // the radius is 0dp, so there is no visible rounding.
                            Scaffold(
                                modifier = Modifier
                                    .clip(RoundedCornerShape((if (isTv()) 16 else 0).dp))
                                    .padding(
                                        top = statusBarSize,
                                        bottom = navigationBarSize,
                                    ),
                                containerColor = colorResource(R.color.white_to_dark),
                                contentColor = Color.White,
                            ) { _ ->
                                ProxySettingsScreen(
                                    onBackPressed = {
                                        getParentFragmentManager().popBackStack()
                                    },
                                    proxyEnabled = mViewModel.proxyEnabled,
                                    proxyType = mViewModel.proxyType,
                                    server = mViewModel.server,
                                    port = mViewModel.port,
                                    isAuthorization = mViewModel.authorizationEnabled,
                                    password = mViewModel.password,
                                    login = mViewModel.login,
                                    updateProxyEnabled = { mViewModel.updateProxyEnabled(it) },
                                    updateIsAuthorization = { mViewModel.updateAuthorization(it) },
                                    onChangeProxyType = ::onChangeProxyType,
                                    onChangeServer = ::onChangeServer,
                                    onChangePort = ::onChangePort,
                                    onChangeLogin = ::onSetLoginAtStart,
                                    onChangePassword = ::onSetPasswordAtStart,
                                    onSave = ::onSave
                                )
                            }
                        }
                    }
                }

        return composeView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // By onViewCreated the fragment is attached, so requireActivity returns the host activity
        // passed to the event helper.
        val activity = requireActivity()
        AppsFlyerEventHelper.onScreenView(activity, APPS_FLYER_CONTENT_NAME)
    }

}
