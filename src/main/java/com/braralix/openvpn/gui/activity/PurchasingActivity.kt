/*
 * Hosts the purchase, history, restore and error screens of a navigation graph and serves as the
 * EventListener those fragments call back into. Each callback either navigates and sets the
 * toolbar title, or ends the activity after asking the VPN widget to re-authorize. Key lists are
 * split by activation time into active and finished lists and passed as Parcelable lists under
 * "activeKeys" and "inactiveKeys". When only the stored email and token are known, getKeys posts
 * them as a multipart form, parseXml turns the XML reply into Key objects and hands them to
 * onHistory(items). One non-cancelable progress dialog built in onCreate is shown and hidden
 * around the request, and the coroutine scope is cancelled in onDestroy.
 */
package com.braralix.openvpn.gui.activity

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.navigation.NavController
import androidx.navigation.Navigation

import com.braralix.openvpn.R
import com.braralix.openvpn.api.purchases.BackendApiService
import com.braralix.openvpn.api.purchases.RetrofitFactory
import com.braralix.vpn.billing.model.restore.Key
import com.braralix.openvpn.bus.events.DisconnectVpnEvent
import com.braralix.openvpn.gui.fragment.EventListener
import com.braralix.openvpn.gui.widget.VpnConnectionAppWidget
import com.braralix.openvpn.menu.LogOutFacadeImpl
import com.braralix.openvpn.utils.UserAgentData
import com.braralix.vpn.settings.Settings

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

import me.drakeet.support.toast.ToastCompat

import okhttp3.MultipartBody

import org.greenrobot.eventbus.EventBus
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserException
import org.xmlpull.v1.XmlPullParserFactory

import timber.log.Timber

import java.io.ByteArrayInputStream
import java.io.IOException
import java.nio.charset.Charset

class PurchasingActivity : AppCompatActivity(), EventListener {

    /**
     * Assigned only in initDialog, so showDialog must not run before onCreate has called it.
     */
    lateinit var mBuilder: AlertDialog.Builder
    lateinit var mDialogView: View
    lateinit var mAlertDialog: AlertDialog

    /**
     * Created when the activity object is constructed, before onCreate runs.
     */
    val service: BackendApiService = RetrofitFactory.makeRetrofitService()
    lateinit var navController: NavController
    lateinit var toolbar: Toolbar
    lateinit var title: TextView
    /**
     * Built once in onCreate and sent as the first argument of every getCodes request.
     */
    lateinit var userAgentData: String

    /**
     * getKeys compares these against the whole response body, so a body with any other text, even
     * with extra whitespace, goes to parseXml instead.
     */
    private val errorGetKeysArr = arrayListOf(
        "ERROR: Incorrect email", "ERROR: Incorrect key",
        "ERROR: The API key is invalid"
    )
    /**
     * Null until onCreate assigns it, and the safe calls below then skip reads and writes.
     */
    var mPreferencesUtils: Settings? = null
    /**
     * Replaced with a fresh list on each parseXml call, so results never accumulate across
     * requests.
     */
    lateinit var keysArr: MutableList<Key>
    /**
     * Main-dispatcher scope tied to this activity by the cancel in onDestroy, which stops a
     * pending getCodes request.
     */
    private val scope = MainScope()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_purchasing)
        // Requires the layout to contain nav_host_fragment, otherwise findNavController throws.
        navController = Navigation.findNavController(this, R.id.nav_host_fragment)
        
        supportActionBar?.setDisplayShowHomeEnabled(true)

        toolbar = findViewById(R.id.toolbar)
        title = findViewById(R.id.tvTitle)

        userAgentData = "${UserAgentData.projectVersion()} (${UserAgentData.getType()}; ${UserAgentData.getAndroidVersion()}; ${UserAgentData.getLanguage()}; ${UserAgentData.getTimeZone()}) ${UserAgentData.getVpnVersion()}"
        
        // Must run before any fragment callback can reach showDialog, because mAlertDialog is
        // lateinit.
        initDialog()
        mPreferencesUtils = Settings.from(this)
    }

    override fun onDestroy() {
        scope.cancel()
        super.onDestroy()
    }

    /**
     * True shows the progress dialog; false dismisses it only when it is showing, so repeated
     * false calls do nothing.
     */
    override fun showDialog(status: Boolean) {
        if (status) {
            mAlertDialog.show()
        } else {
            if (status.not() && mAlertDialog.isShowing) mAlertDialog.dismiss()
        }
    }

    override fun onBack() {
        Timber.d("onBack()")
        navController.popBackStack()
    }

    override fun onProxySettings() {
        startActivity(Intent(this, ProxyConfigurationActivity::class.java))
    }

    override fun onHistory() {
        Timber.d("onHistory()")
        
        // This action starts at the purchase fragment, so the call throws if another destination
        // is current.
        navController.navigate(R.id.action_purchaseFragment_to_purchaseHistoryFragment)
        
        title.text = getString(R.string.text_title_history)
    }

    override fun onHistoryFromError() {
        Timber.d("onHistoryFromError()")
        navController.navigate(R.id.action_purchaseErrorFragment_to_purchasingHistoryFragment)
        title.text = getString(R.string.text_title_history)
    }

    override fun onRestore() {
        Timber.d("onRestore()")
        navController.navigate(R.id.action_purchaseHistoryFragment_to_restoreFragment)
        // Clears the stored email and token, so a later onHistory(email, token) finds them empty
        // and sends no request.
        mPreferencesUtils?.saveUserEmail("")
        mPreferencesUtils?.setToken("")
        title.text = getString(R.string.text_title_history)
    }

    override fun onRestoreFromPurchase() {
        Timber.d("onRestoreFrompurchase()")
        navController.navigate(R.id.action_purchaseFragment_to_restoreFragment)
        title.text = getString(R.string.text_title_history)
    }

    override fun onHistory(items: MutableList<Key>) {
        Timber.d("onHistory(items: MutableList<Key>)")
        // Current time in seconds, the unit the code assumes for activated.
        val timeMill = System.currentTimeMillis() / 1000
        val completeKeys = mutableListOf<Key>()
        val currentKeys = mutableListOf<Key>()
        
        items.forEach { key ->
            when {
                // A key with activated 0 has not started and counts as current. Otherwise the
                // remaining time decides: activated 1000 with days 30 ends at 1000 + 2,592,000 =
                // 2,593,000; at now 2,600,000 the difference is negative, so the key is completed,
                // and a difference of exactly 0 also counts as completed.
                key.activated == 0L -> currentKeys.add(key)
                (key.activated + (key.days * 24 * 3600)) - timeMill > 0 -> currentKeys.add(key)
                else -> completeKeys.add(key)
            }
        }
        
        val bundle = Bundle().apply {
            // The cast works because mutableListOf yields an ArrayList on the JVM.
            putParcelableArrayList("activeKeys", currentKeys as ArrayList<out Parcelable>)
            putParcelableArrayList("inactiveKeys", completeKeys as ArrayList<out Parcelable>)
        }
        
        val currentDestId = navController.currentDestination?.id
        
        // Only the restore and purchase destinations navigate; from any other destination the
        // bundle is dropped but the title still changes.
        when (currentDestId) {
            R.id.restoreFragment -> {
                navController.navigate(R.id.action_restoreFragment_to_purchaseHistoryFragment, bundle)
            }
            R.id.purchaseFragment -> {
                navController.navigate(R.id.action_purchaseFragment_to_purchaseHistoryFragment, bundle)
            }
        }
        
        title.text = getString(R.string.text_title_history)
    }

    override fun onHistoryFromRestore(items: MutableList<Key>) {
        Timber.d("onHistoryFromRestore(items: MutableList<Key>) ")
        val timeMill = System.currentTimeMillis() / 1000
        val completeKeys = mutableListOf<Key>()
        val currentKeys = mutableListOf<Key>()
        items.forEach { item ->
            when {
                item.activated == 0L -> { // not yet activated
                    currentKeys.add(item)
                }
                // Same strict comparison as in onHistory(items), so a key is completed from the
                // exact second its days run out.
                item.days * 24 * 3600 + item.activated > timeMill -> { // still active
                    currentKeys.add(item)
                }
                else -> {
                    completeKeys.add(item)
                    Timber.d("completeSubscriptionsArray: %s", item.toString())
                }
            }
        }
        val bundle = Bundle().apply {
            putParcelableArrayList("activeKeys", currentKeys as ArrayList<out Parcelable>)
            // Unlike the other history callbacks, this one also caches both lists under
            // keys_current and keys_completed.
            mPreferencesUtils?.saveKeysCache("keys_current", currentKeys)
            putParcelableArrayList("inactiveKeys", completeKeys as ArrayList<out Parcelable>)
            mPreferencesUtils?.saveKeysCache("keys_completed", completeKeys)
        }
        navController.navigate(
            R.id.action_restoreFragment_to_purchaseHistoryFragment,
            bundle
        )
        title.text = getString(R.string.text_title_history)
    }

    override fun onHistory(email: String, token: String) {
        Timber.d("onHistory(email: String, token: String)")
        // The request uses the stored token and email, not the arguments, and runs only when both
        // stored values are non-empty; otherwise nothing happens and no dialog appears.
        if (!mPreferencesUtils?.getToken().isNullOrEmpty() && !mPreferencesUtils?.getUserEmail()
                .isNullOrEmpty()
        ) {
            // The non-null assertions rely on the emptiness check just above.
            getKeys(
                mPreferencesUtils?.getToken()!!,
                mPreferencesUtils?.getUserEmail()!!
            )
        }
    }

    /**
     * Disconnects the VPN, resets via the logout facade, stores the key as temporary_code, tells
     * the widget authorization is needed and closes the activity. The key is written after the
     * reset.
     */
    override fun onUse(key: String) {
        EventBus.getDefault()
            .post(DisconnectVpnEvent(true))
        Timber.i("Exit step 2")
        LogOutFacadeImpl(this).reset()
        mPreferencesUtils?.setStringState("temporary_code", key)
        val intent = Intent(applicationContext, VpnConnectionAppWidget::class.java)
        intent.action = "com.braralix.openvpn.ACTION_VPN_NEED_AUTHORIZATION"
        sendBroadcast(intent)
        finish()
    }

    /**
     * Same sequence as onUse except that the key is not stored.
     */
    override fun onActivate(key: String) {
        EventBus.getDefault()
            .post(DisconnectVpnEvent(true))
        Timber.i("Exit step 2")
        LogOutFacadeImpl(this).reset()
        val intent = Intent(applicationContext, VpnConnectionAppWidget::class.java)
        intent.action = "com.braralix.openvpn.ACTION_VPN_NEED_AUTHORIZATION"
        sendBroadcast(intent)
        finish()
    }

    /**
     * The caller has already split the lists, so this only wraps them and routes by the current
     * destination, without caching.
     */
    override fun onHistoryFromPurchase(
        currentKeys: MutableList<Key>,
        completedkeys: MutableList<Key>
    ) {
        Timber.d("onHistoryFromPurchase(currentKeys: MutableList<Key>, completedkeys: MutableList<Key>) ")
        val bundle = Bundle().apply {
            putParcelableArrayList("activeKeys", currentKeys as ArrayList<out Parcelable>)
            putParcelableArrayList("inactiveKeys", completedkeys as ArrayList<out Parcelable>)
        }
        
        val currentDestId = navController.currentDestination?.id
        
        when (currentDestId) {
            R.id.restoreFragment -> {
                navController.navigate(R.id.action_restoreFragment_to_purchaseHistoryFragment, bundle)
            }
            R.id.purchaseFragment -> {
                navController.navigate(R.id.action_purchaseFragment_to_purchaseHistoryFragment, bundle)
            }
        }
        
        title.text = getString(R.string.text_title_history)
    }

    /**
     * Hides the progress dialog first; the action starts at the purchase fragment, so this expects
     * that destination to be current.
     */
    override fun onError() {
        Timber.d("onError()")
        showDialog(false)
        navController.navigate(R.id.action_purchaseFragment_to_purchaseErrorFragment)
    }

    private fun initDialog() {
        // Inflated without a parent because the dialog becomes the view's container.
        mDialogView = LayoutInflater.from(this).inflate(R.layout.progress_dialog, null)
        mBuilder = AlertDialog
            .Builder(this)
            .setView(mDialogView)
            .setCancelable(false)
        mAlertDialog = mBuilder.create()
        // Transparent window so only the progress layout itself is visible.
        mAlertDialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    /**
     * Takes the token first and the email second, and sends them as the "key" and "email" form
     * fields.
     */
    private fun getKeys(token: String, email: String) {
        showDialog(true)

        val requestBody = MultipartBody.Builder()
            .setType(MultipartBody.FORM)
            .addFormDataPart(
                "email",
                email
            )
            .addFormDataPart("key", token)
            .build()

        // Runs on the main thread, so the toasts and dialog calls below touch views directly while
        // await suspends without blocking.
        scope.launch(Dispatchers.Main) {
            val requestCall =
                service.getCodes(userAgentData, requestBody, "xml")
            try {
                val response = requestCall.await()
                when {
                    response.isSuccessful -> {
                        // An exact error string shows the matching localized toast and hides the
                        // dialog.
                        when (errorGetKeysArr.contains(response.body())) {
                            true -> {
                                when (response.body()) {
                                    "ERROR: Incorrect email" -> ToastCompat.makeText(
                                        this@PurchasingActivity,
                                        getString(R.string.text_error_incorrect_email),
                                        Toast.LENGTH_LONG
                                    ).show()
                                    "ERROR: Incorrect key" -> ToastCompat.makeText(
                                        this@PurchasingActivity,
                                        getString(R.string.text_error_incorrect_key),
                                        Toast.LENGTH_LONG
                                    ).show()
                                    "ERROR: The API key is invalid" -> ToastCompat.makeText(
                                        this@PurchasingActivity,
                                        getString(R.string.text_api_key_invalid),
                                        Toast.LENGTH_LONG
                                    ).show()
                                }
                                showDialog(false)
                            }
                            false -> {
                                when (response.body() != null) {
                                    true -> {
                                        // Any XML or number-format failure in parseXml propagates
                                        // to the Exception catch below, which shows the
                                        // invalid-response toast. On success this branch does not
                                        // hide the dialog itself.
                                        parseXml(response.body().toString())
                                        Timber.d("body: %s", response.body())
                                    }
                                    false -> showDialog(false)
                                }
                            }
                        }
                    }
                    // Only a 404 gets a message; any other unsuccessful code just hides the
                    // dialog.
                    response.code() == 404 -> {
                        ToastCompat.makeText(
                            this@PurchasingActivity,
                            "Page not found",
                            Toast.LENGTH_SHORT
                        ).show()
                        showDialog(false)
                    }
                    else -> showDialog(false)
                }
            } catch (e: CancellationException) {
                // Rethrown so that cancellation from onDestroy is not reported as an error; this
                // clause must precede the Exception catch because CancellationException is an
                // Exception.
                throw e
            } catch (e: Exception) {
                Timber.d("exeption: %s", e.toString())
                ToastCompat.makeText(
                    this@PurchasingActivity,
                    getString(R.string.text_error_invalid_api_response),
                    Toast.LENGTH_SHORT
                )
                    .show()
                showDialog(false)
            } catch (throwable: Throwable) {
                // Catches Errors and other non-Exception throwables, with the same toast and
                // dialog handling.
                Timber.d("throwable: %s", throwable.toString())
                ToastCompat.makeText(
                    this@PurchasingActivity,
                    getString(R.string.text_error_invalid_api_response),
                    Toast.LENGTH_SHORT
                )
                    .show()
                showDialog(false)
            }
        }
    }

    @Throws(IOException::class, XmlPullParserException::class)
    private fun parseXml(xml: String) {
        val factory = XmlPullParserFactory.newInstance()
        val parser = factory.newPullParser()
        // Namespace processing is off, so tags are matched by their plain names.
        parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, false)
        // The string is re-encoded as UTF-8 bytes; a null encoding lets the parser detect it from
        // the document.
        parser.setInput(ByteArrayInputStream(xml.toByteArray(Charset.forName("UTF-8"))), null)
        var eventType = parser.eventType
        keysArr = mutableListOf()
        // Placeholder so that fields appearing before the first item are written to a Key that is
        // never added.
        var key: Key = Key()

        while (eventType != XmlPullParser.END_DOCUMENT) {
            when (eventType) {
                XmlPullParser.START_TAG -> {
                    val xmlTag = parser.name
                    when {
                        // Each item tag starts a new Key that is added to the list at once, and
                        // the following field tags fill it in. For example, item, code 5, days 30
                        // gives a Key with code 5, days 30 and default generated and activated.
                        xmlTag == "item" -> {
                            key = Key()
                            keysArr.add(key)
                        }
                        parser.name == "code" -> {
                            // nextText reads the element text and leaves the parser on its end
                            // tag; non-numeric text makes toLong or toInt throw.
                            val text = parser.nextText()
                            key.code = text.toLong()
                        }
                        parser.name == "days" -> {
                            val text = parser.nextText()
                            key.days = text.toInt()
                        }
                        parser.name == "generated" -> {
                            val text = parser.nextText()
                            key.generated = text.toLong()
                        }
                        parser.name == "activated" -> {
                            val text = parser.nextText()
                            key.activated = text.toLong()
                        }
                    }
                }
            }

            eventType = parser.next()
        }
        // The cast holds because keysArr was created by mutableListOf. The result then follows the
        // same split and routing as any other key list.
        onHistory(keysArr as ArrayList<Key>)
    }
}
