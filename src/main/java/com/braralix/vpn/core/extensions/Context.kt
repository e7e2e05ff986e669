/*
 * Extension helpers on Context and Fragment that copy text to the clipboard, show toasts through
 * ToastCompat, and build three alert dialogs. Each dialog follows the same order: configure an
 * AlertDialog.Builder, create the dialog, style its buttons in an OnShowListener, then show it.
 * The connect dialog posts a ServerSelectedEvent on the default EventBus, the premium dialog opens
 * ShopActivity, and the temporary-server dialog opens the feedback page through
 * openWebLinkByCustomTabs.
 */
package com.braralix.vpn.core.extensions

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Build
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.braralix.vpn.R
import com.braralix.vpn.data.db.entities.NewConfigurationServersEntity
import com.braralix.vpn.eventbus.servers.ServerSelectedEvent
import com.braralix.vpn.gui.activity.shop.ShopActivity
import com.braralix.vpn.utils.SiteUrl
import me.drakeet.support.toast.ToastCompat
import org.greenrobot.eventbus.EventBus

/**
 * The default msg is read from resources on each call, so it follows the current locale; label is
 * the clip description passed to ClipData.
 */
fun Context.copyText(
    text: String,
    msg: String = getString(R.string.copied_message),
    label: String = "text"
) {
    val clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
    val clip = ClipData.newPlainText(label, text)
    clipboard.setPrimaryClip(clip)

    // From Android 13 (TIRAMISU) the system shows its own confirmation when the clipboard changes,
    // so the toast appears only on older versions to avoid a second notice.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
        toast(msg)
    }
}

fun Context.showConnectToServerDialog(newConfigurationServersEntity: NewConfigurationServersEntity?) {

    // The cast throws ClassCastException unless the receiver is an AppCompatActivity, so this may
    // only be called on such an activity.
    val activity = this as AppCompatActivity
    val alertDialog: AlertDialog
    val builder = AlertDialog.Builder(activity)
    with(builder) {
        setTitle(resources.getString(R.string.app_name))
        setMessage(getString(R.string.server_static_warning))
        setPositiveButton(getString(R.string.connect)) { _, _ ->
            EventBus.getDefault().post(ServerSelectedEvent(newConfigurationServersEntity!!))
            // onBackPressed is called twice, so the activity handles back once for each call.
            activity.onBackPressed()
            activity.onBackPressed()
        }
        setNegativeButton(R.string.cancel) { dialog, _ ->
            dialog.dismiss()
        }
    }

    alertDialog = builder.create()
    // The dialog creates its buttons only when it is shown, so styling happens here; the safe
    // calls skip any button that is absent.
    alertDialog.setOnShowListener {
        alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE)?.foreground =
            activity.resources.getDrawable(R.drawable.rect_theme_color_background_ripple_shape)
        alertDialog.getButton(AlertDialog.BUTTON_POSITIVE)?.foreground =
            activity.resources.getDrawable(R.drawable.rect_theme_color_background_ripple_shape)
        alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE)?.setTextColor(
            ContextCompat.getColor(
                activity,
                R.color.colorWhite
            )
        )
        alertDialog.getButton(AlertDialog.BUTTON_POSITIVE)?.setTextColor(
            ContextCompat.getColor(
                activity,
                R.color.colorWhite
            )
        )
    }
    alertDialog.show()

}

fun Context.showPremiumServerWarning() {
    val builder = AlertDialog.Builder(this)
    with(builder) {
        setTitle(resources.getString(R.string.app_name))
        setMessage(getString(R.string.server_premium_warning))
        // Tapping a button also dismisses the dialog, so only the activity launch is needed here.
        setPositiveButton(getString(R.string.status_premium)) { _, _ ->
            startActivity(Intent(this@showPremiumServerWarning, ShopActivity::class.java))
        }
        setNegativeButton(R.string.not_now) { dialog, _ ->
            dialog.dismiss()
        }
    }

    val alertDialog = builder.create()
    // Same styling as the connect dialog, except that getDrawable is called on this Context rather
    // than through activity resources.
    alertDialog.setOnShowListener {
        alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE)
            ?.foreground = getDrawable(R.drawable.rect_theme_color_background_ripple_shape)
        alertDialog.getButton(AlertDialog.BUTTON_POSITIVE)
            ?.foreground = getDrawable(R.drawable.rect_theme_color_background_ripple_shape)
        alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE)
            ?.setTextColor(ContextCompat.getColor(this, R.color.colorWhite))
        alertDialog.getButton(AlertDialog.BUTTON_POSITIVE)
            ?.setTextColor(ContextCompat.getColor(this, R.color.colorWhite))
    }
    alertDialog.show()

}

fun Context.showTempServerWarning(country: String) {
    val builder = AlertDialog.Builder(this)
    with(builder) {
        setTitle(resources.getString(R.string.temp_server_title))
        // The country argument is inserted into the formatted warning string.
        setMessage(getString(R.string.server_temp_warning, country))
        setPositiveButton(getString(R.string.contact_us)) { _, _ ->
            this@showTempServerWarning.openWebLinkByCustomTabs(
                SiteUrl.page(this@showTempServerWarning, "feedback")
            )
        }
        setNegativeButton(R.string.done) { dialog, _ ->
            dialog.dismiss()
        }
    }

    val alertDialog = builder.create()
    alertDialog.setOnShowListener {
        alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE)
            ?.foreground = getDrawable(R.drawable.rect_theme_color_background_ripple_shape)
        alertDialog.getButton(AlertDialog.BUTTON_POSITIVE)
            ?.foreground = getDrawable(R.drawable.rect_theme_color_background_ripple_shape)
        alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE)
            ?.setTextColor(ContextCompat.getColor(this, R.color.colorWhite))
        alertDialog.getButton(AlertDialog.BUTTON_POSITIVE)
            ?.setTextColor(ContextCompat.getColor(this, R.color.colorWhite))
    }
    alertDialog.show()

}

fun Context.toast(message: CharSequence, duration: Int = Toast.LENGTH_SHORT) {
    // The CharSequence is turned into a String because that is the form passed to
    // ToastCompat.makeText.
    ToastCompat.makeText(this, message.toString(), duration).show()
}

fun Fragment.toast(message: String) {
    // When the fragment has no context, for example when it is not attached, the call returns
    // without showing anything.
    ToastCompat.makeText(context ?: return, message, Toast.LENGTH_SHORT).show()
}
