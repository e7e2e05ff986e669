/*
 * Shows the tariff shop: a Compose ShopScreen is drawn inside a ComposeView, while ShopViewModel
 * supplies tariffs, exceptions, connectivity and error states to handlers registered in onCreate.
 * The view model and its billing manager are set up before any view exists, so every handler and
 * click callback can use mViewModel; onViewCreated then starts the tariff load and the IP location
 * check. onStart and onStop pair subscribe with unsubscribe on the view model. A tap on a tariff
 * goes through onSubscribe, which chooses between a warning dialog, a site page and
 * PurchaseActivity based on currency, availability, price and distribution channel. Tariff API
 * errors become a WarningDialog whose positive button opens the feedback page.
 */
package com.braralix.vpn.gui.fragments.shop.compose.shop

import android.annotation.SuppressLint
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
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
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider

import com.braralix.vpn.R
import com.braralix.vpn.billing.model.VpnItem
import com.braralix.vpn.core.extensions.observe
import com.braralix.vpn.core.extensions.openWebLinkByCustomTabs
import com.braralix.vpn.core.extensions.showDialogSafely
import com.braralix.vpn.core.extensions.toast
import com.braralix.vpn.core.platform.fragment.BaseFragment
import com.braralix.vpn.gui.activity.purchase.PurchaseActivity
import com.braralix.vpn.gui.views.dialogs.SingleActionDialog
import com.braralix.vpn.gui.views.dialogs.WarningDialog
import com.braralix.vpn.settings.Settings
import com.braralix.vpn.utils.AppRestart
import com.braralix.openvpn.utils.AppsFlyerEventHelper
import com.braralix.vpn.utils.DistributionChannel
import com.braralix.vpn.utils.SiteUrl
import com.braralix.vpn.utils.ToastHelper
import com.braralix.vpn.utils.GlobalScaleVIew
import com.braralix.vpn.utils.isTv
import com.braralix.vpn.utils.api.ApiController
import com.braralix.vpn.utils.common.ApiErrorFormatter
import com.braralix.vpn.utils.common.DialogErrorType
import com.braralix.vpn.utils.common.abbreviateDomain
import com.braralix.vpn.utils.common.buildVersionString
import com.braralix.vpn.viewmodel.code.ApiErrorState
import com.braralix.vpn.viewmodel.shop.ShopViewModel

/*
 Отображение листа с доступными тарифами для пользователей и загрузка данных по биллингу
 */
class ShopFragment : BaseFragment() {

    /**
     * Assigned in onCreate; reading it earlier throws UninitializedPropertyAccessException, so
     * every caller below runs after onCreate.
     */
    private lateinit var mViewModel: ShopViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val factory = viewModelFactory
        // Scoped to the fragment itself rather than to viewLifecycleOwner, so the same view model
        // and its loaded tariffs outlive a destroyed and recreated view.
        mViewModel = ViewModelProvider(this, factory)[ShopViewModel::class.java]
        // The handlers registered here are not tied to the view. handleExceptions and
        // handleErrorState return early unless isAdded, so a value delivered while the fragment is
        // detached shows no dialog.
        observe(mViewModel.tariffs, ::handleTariffs)
        observe(mViewModel.exceptions, ::handleExceptions)
        observe(mViewModel.networkConnection, ::handleConnection)
        observe(mViewModel.errorState, ::handleErrorState)
        // requireActivity is safe here because onCreate runs only while the fragment is attached
        // to its activity.
        mViewModel.setupBillingManager(requireActivity())
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        return ComposeView(requireContext()).apply {
            // Disposes the composition when the view lifecycle ends, not when the fragment is
            // destroyed, so a fragment kept on the back stack does not hold a composition for a
            // view it no longer has.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnLifecycleDestroyed(viewLifecycleOwner))
            setContent {
                // Top and bottom system bar heights are read as Dp and applied as Scaffold padding
                // below, which keeps the content clear of the status and navigation bars.
                val topInset = with(LocalDensity.current) {
                    WindowInsets.systemBars.asPaddingValues().calculateTopPadding()
                }

                val bottomInset = with(LocalDensity.current) {
                    WindowInsets.systemBars.asPaddingValues().calculateBottomPadding()
                }

                // Here this is the ComposeView from apply. The assignment sits inside the
                // composable content, so it runs again on every recomposition of that block, not
                // just once.
                this.isFocusableInTouchMode = true

                // The corner radius is 16dp when isTv() returns true and 0dp otherwise. A 0dp clip
                // leaves the edges square.
                GlobalScaleVIew {
                    Scaffold(
                        modifier = Modifier
                            .clip(RoundedCornerShape((if (isTv()) 16 else 0).dp))
                            .padding(
                                top = topInset,
                                bottom = bottomInset
                            ),
                        containerColor = colorResource(R.color.main_background_color),
                        contentColor = Color.White,
                        content = { _ ->
                            ShopScreen(
                                mViewModel,
                                ::openMainScreen,
                                { activity?.onBackPressed() },
                                ::onSubscribe,
                                arguments?.getBoolean(BUNDLE_FROM_SETTINGS),
                                ::onTerms,
                                ::onPrivacy,
                                ::onDetails,
                                ::onOpenWebShop
                            )
                        }
                    )
                }
            }
        }
    }

    /**
     * Called from onViewCreated, so each new view asks for tariffs again, even when the retained
     * view model already holds a list.
     */
    private fun initializeView() {
        // загружаем список тарифов
        mViewModel.loadTariffsItems()
    }

    /**
     * Проверка страны пользователя
     * */
    private fun checkClientCountry() {
        mViewModel.checkLocationByIp()
    }

    override fun onStart() {
        super.onStart()
        // Only IllegalArgumentException is caught and logged, so a failing subscribe does not
        // crash onStart. Any other exception still propagates.
        try {
            mViewModel.subscribe()
        } catch (e: IllegalArgumentException) {
            timber.log.Timber.e(e)
        }
    }

    override fun onStop() {
        // Unsubscribes before super.onStop, the reverse of onStart, which subscribes after
        // super.onStart. The same exception rule applies.
        try {
            mViewModel.unsubscribe()
        } catch (e: IllegalArgumentException) {
            timber.log.Timber.e(e)
        }
        super.onStop()
    }

    /**
     * Загрузка списка с тарифами
     */
    internal fun handleTariffs(tariffs: List<VpnItem?>) {
        // скрываем индикатор загрузки
        mViewModel.disableLoading()
    }

    /**
     * Описание ошибки при невозможности получить тарифы
     */
    internal fun handleExceptions(t: Exception?) {
        // A null value is ignored. Detached fragments return too, because getString and
        // showDialogSafely need an attached fragment.
        if (t == null || !isAdded) {
            return
        }

        val caption = getString(R.string.message)
        val action = getString(R.string.btn_text_ok)

        val dialog = SingleActionDialog()
        dialog.apply {
            title = caption
            // An exception without a message yields a dialog with an empty description instead of
            // a null one.
            description = (t.message ?: "")
            positiveText = action
        }
        showDialogSafely(dialog, "billingError")
    }


    /**
     * Обработка подключения клиента к сети
     * Если состояние подключение true и список тарифов пуст или не загрузился, то грузим список тарифов
     */
    internal fun handleConnection(connected: Boolean?) {
        // Both null and false are ignored, so only a confirmed connection can trigger a reload.
        if (connected != true) return

        val tariffs: List<VpnItem?>? = mViewModel.tariffs.value
        // Loads when the list is empty or still missing after a failed load; a load still running is not started again.
        val isNeedLoadTariffs: Boolean = tariffs.isNullOrEmpty() && !mViewModel.isLoading.value
        // Example: with tariffs null or empty and isLoading false, a load starts. With tariffs
        // holding one item, nothing happens whatever isLoading is.
        if (isNeedLoadTariffs) {
            // показываем состояние загрузки данных из сети
            mViewModel.enableLoading()
            // теперь можно и список тарифов загрузить
            mViewModel.loadTariffsItems()
        }
    }

    /**
     * Обработка ошибки с загрузкой списка тарифов
     */
    internal fun handleErrorState(errorState: ApiErrorState) {
        if (!isAdded) {
            return
        }
        // Only ApiErrorState.Tariff is shown and cleared here. Every other state is left as it is
        // for other observers.
        when (errorState) {
            is ApiErrorState.Tariff -> {
                val type = DialogErrorType.Tariff
                val editedMessage = ApiErrorFormatter.formatError(requireContext(), errorState.error)
                showApiError(type, editedMessage)
                // очищаем состояние ошибки
                mViewModel.clearState()
            }

            else -> {
                // остальные ошибки здесь не обрабатываем
                return
            }
        }
    }

    protected fun onOpenWebShop() {
        // закрываем окно с Toast, если оно еще не закрыто
        ToastHelper.killAllToasts()
        // переходим в веб версию магазина
        try {
            // The literal is the value of Intent.ACTION_VIEW, so the intent opens the order page
            // in whatever app handles the link.
            val intent = Intent("android.intent.action.VIEW")
            intent.data = (Uri.parse(SiteUrl.page(requireContext(), "order/vpn")))
            // With no activity nothing starts. Any failure, including having no browser, is only
            // logged, and unlike onSubscribeSite no toast is shown.
            activity?.startActivity(intent)
        } catch (e: Exception) {
            timber.log.Timber.e(e, "ShopFragment: could not open the web shop")
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.requestFocus()
        view.isFocusableInTouchMode = true
        super.onViewCreated(view, savedInstanceState)
        // Runs on every view creation, so the tariff load, the IP location check and the analytics
        // screen event all repeat when the fragment comes back from the back stack.
        initializeView()
        checkClientCountry()
        // регистрируем событие открытия экрана по тарифам
        AppsFlyerEventHelper.onScreenView(requireContext(), APPS_FLYER_CONTENT_NAME)
    }

    /**
     * Reached only from the positive button of the API error dialog. Using activity?. means the
     * call does nothing once the fragment is detached.
     */
    private fun onContactSupport() {
        // переходим на страницу обратной связи
        activity?.openWebLinkByCustomTabs(feedbackUri.toString())
    }

    /**
     * Показ условий возврата
     */
    internal fun onDetails() {
        // переходим на страницу условий возврата
        requireContext().openWebLinkByCustomTabs(
            SiteUrl.page(requireContext(), "docs/moneyback"), getString(R.string.err_no_browser_for_web_pages)
        )
    }

    /**
     * Показ условий использования приложения
     */
    internal fun onTerms() {
        // переходим на страницу соглашения
        requireContext().openWebLinkByCustomTabs(
            SiteUrl.page(requireContext(), "docs/agreement"), getString(R.string.err_no_browser_for_web_pages)
        )
    }

    /**
     * Показ политики конфиденциальности
     */
    internal fun onPrivacy() {
        // переходим на страницу политики конфиденциальности
        requireContext().openWebLinkByCustomTabs(
            SiteUrl.page(requireContext(), "docs/privacy"), getString(R.string.err_no_browser_for_web_pages)
        )
    }

    /**
     * Оформление подписки пользователя.
     * Варианты:
     *  - показ сайта
     *  - покупка подписки через биллинг Google
     *
     * @param item - данные тарифа
     */
    @SuppressLint("UseKtx")
    internal fun onSubscribe(item: VpnItem) {
        // для цен в рублях показываем предупреждение
        val currencyCode = item.sku?.price_currency_code

        // This check comes before the availability and free checks, so any ruble-priced tariff,
        // free or not, gets only the warning dialog. A null sku gives a null code and skips it.
        if (currencyCode == "RUB") {
            createAlertDialog()
            return
        }

        // тариф не доступен для оформления через Play Market
        if (item.isUnavailable == true) {
            // переход на сайт для оформления подписки
            requireContext().openWebLinkByCustomTabs(
                SiteUrl.page(requireContext(), "order/vpn"), getString(R.string.err_no_browser_for_web_pages)
            )
            // Unavailable tariffs never reach the analytics event or the purchase flow below.
            return
        }

        // если выбран бесплатный тариф, то переходим на сайт
        if (item.isFree()) {
            // переходим на страницу демо-версии
            requireContext().openWebLinkByCustomTabs(
                SiteUrl.page(requireContext(), "demo"), getString(R.string.err_no_browser_for_web_pages)
            )
            // A free tariff opens the demo page and is not logged as an added product.
            return
        }

        // Logged for every available, paid, non-ruble tariff before the channel is chosen, so it
        // is recorded even when the site flow follows.
        AppsFlyerEventHelper.addProductToTheCard(
            requireActivity(),
            item.sku.price,
            item.sku.title,
            item.sku.productId,
            item.sku.price_currency_code
        )

        // оформляем подписку
        // закрываем окно с Toast, если оно еще не закрыто
        ToastHelper.killAllToasts()
        // запускаем оплату подписки только в случае установки значения покупки по сценарию Store
        if (DistributionChannel.current.usesStorePurchaseFlow) {
            // The store branch may still send the user to the site, depending on the view model's
            // region check.
            onSubscribeStore(item)
        } else {
            onSubscribeSite()
        }
    }

    /**
     * Rebuilt on each read with requireContext, so reading it while detached throws.
     */
    private val feedbackUri: Uri
        get() {
            return Uri.parse(SiteUrl.page(requireContext(), "feedback"))
        }

    /**
     * Shown only while attached. Its positive button runs onOpenWebShop, which closes toasts and
     * opens the order page.
     */
    private fun createAlertDialog() {
        if (isAdded) {
            val dialogTitle = getString(R.string.google_policy_title)
            val dialogDescription = getString(R.string.google_policy_description)
            val positiveButton = getString(R.string.shop_now)
            val negativeButton = getString(R.string.cancel)
            val dialog = WarningDialog()

            dialog.apply {
                title = dialogTitle
                description = dialogDescription
                positiveText = positiveButton
                negativeText = negativeButton
                onPositive = ::onOpenWebShop
            }
            showDialogSafely(dialog, "googlePolicy")
        }
    }

    /**
     * Only ActivityNotFoundException is caught, and it turns into a toast plus a log entry. Other
     * failures propagate to the click handler.
     */
    private fun onSubscribeSite() {
        // работаем через веб версию
        val uri = Uri.parse(SiteUrl.page(requireContext(), "order/vpn"));
        try {
            // формируем данные для открытия страницы сайта
            val target = Intent(Intent.ACTION_VIEW, uri)

            // показываем страницу сайта
            ContextCompat.startActivity(requireContext(), target, Bundle.EMPTY)
        } catch (e: ActivityNotFoundException) {
            val caption = getString(R.string.err_no_browser_for_web_pages);
            toast(caption)
            timber.log.Timber.e(e, "ShopFragment: no browser for the site subscription link")
        }
    }

    /**
     * Users flagged by checkIsUserFromRussia get the same site page and error handling as
     * onSubscribeSite. All others go to PurchaseActivity.
     */
    private fun onSubscribeStore(item: VpnItem) {
        // проверяем регион пользователя и показываем соответствующее окно оформления тарифа
        val isUserFromRussia = mViewModel.checkIsUserFromRussia()
        if (isUserFromRussia) {
            // работаем через веб версию
            val uri = Uri.parse(SiteUrl.page(requireContext(), "order/vpn"));
            try {
                // формируем данные для открытия страницы сайта
                val target = Intent(Intent.ACTION_VIEW, uri)

                // показываем страницу сайта
                ContextCompat.startActivity(requireContext(), target, Bundle.EMPTY)
            } catch (e: ActivityNotFoundException) {
                val caption = getString(R.string.err_no_browser_for_web_pages);
                toast(caption)
                timber.log.Timber.e(e, "ShopFragment: no browser for the store subscription link")
            }
        } else {
            // оформляем подписку
            val intent = Intent(context, PurchaseActivity::class.java)
            intent.action = "action_open_purchase"
            // The tariff travels as an intent extra under "extra_tariff", which needs VpnItem to
            // be Parcelable or Serializable for this putExtra overload to compile.
            intent.putExtra("extra_tariff", item)
            requireActivity().startActivity(intent)
        }
    }

    /**
     * Отображение главного экрана приложения
     */
    internal fun openMainScreen() {
        // возвращаем пользователя на главный экран
        AppRestart.toMain(context)
    }

    private fun showApiError(type: DialogErrorType, message: String?) {
        if (!isAdded) {
            return
        }

        // A when used as a value without else must cover every DialogErrorType case, so adding a
        // case elsewhere fails to compile until a title is mapped here.
        val title = when (type) {
            DialogErrorType.CheckCode -> R.string.correct_your_code_error
            DialogErrorType.IKEv2Config -> R.string.get_config_error
            DialogErrorType.OpenVpnConfig -> R.string.text_error_title_ovpn
            DialogErrorType.Servers -> R.string.server_error
            DialogErrorType.Tariff -> R.string.shop_error
            DialogErrorType.CodeRecovery -> R.string.code_restore_error
            DialogErrorType.UserCodes -> R.string.check_code_error
            DialogErrorType.GooglePlayBilling -> R.string.google_play_billing_error
        }

        val positive = getString(R.string.text_contact)
        val negative = getString(R.string.text_close)

        // Settings.from may give null. infoState then falls back to an empty string, and
        // buildVersionString receives the null as it is.
        val settings = Settings.from(requireContext())
        val infoState = settings?.infoState ?: ""
        // Each error type names its own endpoint string resource, and the dialog shows it
        // alongside the abbreviated API domain and the build string.
        val endPointStr = getString(type.endpointNameRes)
        val dialog = WarningDialog()
        dialog.apply {
            setTitle(this@ShopFragment.getString(title))
            setDescription(message.orEmpty())
            setPositiveText(positive)
            setNegativeText(negative)
            // The positive button leads to support through the feedback page, not back into the
            // shop.
            setOnPositive { onContactSupport() }
            setInfoState(infoState)
            setEndpoint(endPointStr)
            setDomain(abbreviateDomain(ApiController.apiDomain))
            setBuild(buildVersionString(settings))
        }
        showDialogSafely(dialog, "apiError")
    }

    companion object {

        private const val APPS_FLYER_CONTENT_NAME = "Tariff plan list"

        /**
         * Read in onCreateView. Passed through newInstance, it tells ShopScreen whether the shop
         * was opened from settings.
         */
        private const val BUNDLE_FROM_SETTINGS = "from_settings"

        private const val ITEM_EVENT_ALREADY_SEND = -1

        private const val NEGATIVE_ITEM_POSITION = -1

        @JvmStatic
        fun newInstance(fromSettings: Boolean): ShopFragment {
            val fragment = ShopFragment()
            val bundle = Bundle()
            // The key is always set here, so getBoolean returns the given value instead of the
            // false default.
            bundle.putBoolean(BUNDLE_FROM_SETTINGS, fromSettings)
            fragment.arguments = bundle
            return fragment
        }
    }
}
