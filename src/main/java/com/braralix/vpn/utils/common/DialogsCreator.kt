/*
 * Builds the app's alert dialogs for connection failures, expired or missing codes, update
 * prompts, resets and server errors, plus one server-unreachable fragment. Methods taking a
 * nullable Context use the platform AlertDialog and return null when the context is null. Methods
 * taking a non-null Context use the AppCompat AlertDialog and restyle its buttons in a show
 * listener. Each method builds and returns the dialog without showing it, except
 * createInaccessibleApiDialog, which shows its fragment itself. Button actions are either fixed
 * navigation (proxy settings, shop, store page) or caller-supplied callbacks, so the caller
 * decides what retry, purchase or reset does.
 */
package com.braralix.vpn.utils.common

import android.app.AlertDialog
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.core.content.ContextCompat.getColor
import androidx.core.content.ContextCompat.getDrawable
import androidx.core.content.ContextCompat.startActivity
import androidx.fragment.app.FragmentManager
import com.braralix.openvpn.R
import com.braralix.vpn.gui.activity.settings.SettingsActivity
import com.braralix.vpn.gui.activity.shop.ShopActivity
import com.braralix.vpn.gui.dialogs.ServerInaccessibleDialogFragment

/**
 * Stateless singleton: no field is shared between calls, so each call returns a new dialog, and
 * the caller must call show() on it.
 */
object DialogsCreator {


    /**
     * Variant with a no-argument retry. The three overloads below have the same layout and differ
     * only in how many values they pass back to the retry callback.
     */
    fun createUnresolvedHostNameError(context: Context?, retryAction: () -> Unit): AlertDialog? {
        context?.let {
            val builder = AlertDialog.Builder(it)
            builder.apply {
                setTitle(context.getString(R.string.dialog_title_no_connection))
                setMessage(context.getString(R.string.dialog_message_no_connection))
                // The positive button does not retry. It sends the user to proxy settings through
                // openProxySettings, with the same context the dialog was built with.
                setPositiveButton(context.getString(R.string.action_specify_proxy)) { _, _ ->
                    openProxySettings(context)
                }
                // cancel() runs any cancel listener and then dismisses the dialog. The retry
                // callback runs only after that, so a retry that shows this dialog again does not
                // stack it on top of the old one.
                setNegativeButton(R.string.text_try_connect) { dialog, _ ->
                    dialog.cancel()
                    retryAction.invoke()
                }
            }
            // The dialog is created but not shown, so the caller controls when it appears and can
            // keep the reference for dismissal.
            return builder.create()
        }
        // Reached only when context is null, because the let block above always returns. Callers
        // must handle a null dialog.
        return null
    }

    /**
     * Single-button error dialog: OK cancels it and nothing else happens, so the caller gets no
     * callback.
     */
    fun createIkev2CertificateMissingDialog(context: Context?): AlertDialog? {
        context?.let {
            val builder = AlertDialog.Builder(it)
            builder.apply {
                setTitle(R.string.error)
                setMessage(R.string.ikev2_certificate_missing)
                setPositiveButton(R.string.text_alert_button_ok) { dialog, _ ->
                    dialog.cancel()
                }
            }
            return builder.create()
        }
        return null
    }

    /**
     * Same shape as the certificate dialog above, with only the message resource changed.
     */
    fun createVpnUnsupportedDialog(context: Context?): AlertDialog? {
        context?.let {
            val builder = AlertDialog.Builder(it)
            builder.apply {
                setTitle(R.string.error)
                setMessage(R.string.vpn_not_supported)
                setPositiveButton(R.string.text_alert_button_ok) { dialog, _ ->
                    dialog.cancel()
                }
            }
            return builder.create()
        }
        return null
    }

    /**
     * Overload for a retry that needs one string. args is captured when the dialog is built, so
     * later changes to the caller's data do not reach the retry.
     */
    fun createUnresolvedHostNameError(
        context: Context?,
        retryAction: (String) -> Unit,
        args: String
    ): AlertDialog? {
        context?.let {
            val builder = AlertDialog.Builder(it)
            builder.apply {
                setTitle(context.getString(R.string.dialog_title_no_connection))
                setMessage(context.getString(R.string.dialog_message_no_connection))
                setPositiveButton(context.getString(R.string.action_specify_proxy)) { _, _ ->
                    openProxySettings(context)
                }
                setNegativeButton(R.string.text_try_connect) { dialog, _ ->
                    dialog.cancel()
                    // Passes back exactly the string given at construction time.
                    retryAction.invoke(args)
                }
            }
            return builder.create()
        }
        return null
    }

    /**
     * Overload for a retry that takes two strings and a follow-up function. All three values are
     * stored in the click lambda and handed to retryAction unchanged when the button is pressed.
     */
    fun createUnresolvedHostNameError(
        context: Context?,
        retryAction: (String, String, () -> Unit) -> Unit,
        arg1: String,
        arg2: String,
        fun1: () -> Unit
    ): AlertDialog? {
        context?.let {
            val builder = AlertDialog.Builder(it)
            builder.apply {
                setTitle(context.getString(R.string.dialog_title_no_connection))
                setMessage(context.getString(R.string.dialog_message_no_connection))
                setPositiveButton(context.getString(R.string.action_specify_proxy)) { _, _ ->
                    openProxySettings(context)
                }
                setNegativeButton(R.string.text_try_connect) { dialog, _ ->
                    dialog.cancel()
                    // fun1 is not invoked here; it is only forwarded, so whether and when it runs
                    // depends on retryAction.
                    retryAction.invoke(arg1, arg2, fun1)
                }
            }
            return builder.create()
        }
        return null
    }

    /**
     * Two-string overload. It behaves like the overloads above, with arg1 and arg2 forwarded in
     * that order.
     */
    fun createUnresolvedHostNameError(
        context: Context?,
        retryAction: (String, String) -> Unit,
        arg1: String,
        arg2: String
    ): AlertDialog? {
        context?.let {
            val builder = AlertDialog.Builder(it)
            builder.apply {
                setTitle(context.getString(R.string.dialog_title_no_connection))
                setMessage(context.getString(R.string.dialog_message_no_connection))
                setPositiveButton(context.getString(R.string.action_specify_proxy)) { _, _ ->
                    openProxySettings(context)
                }
                setNegativeButton(R.string.text_try_connect) { dialog, _ ->
                    dialog.cancel()
                    retryAction.invoke(arg1, arg2)
                }
            }
            return builder.create()
        }
        return null
    }

    /**
     * Unlike the other methods, this one shows its dialog immediately and returns nothing. A null
     * fragmentManager makes it a silent no-op.
     */
    fun createInaccessibleApiDialog(fragmentManager: FragmentManager?) {
        fragmentManager?.let {
            // The fixed tag lets other code locate this fragment through the FragmentManager by
            // its tag.
            ServerInaccessibleDialogFragment.newInstance()
                .show(it, "ServerInaccessibleDialogFragment")
        }
    }


    /**
     * AppCompat variant of the expired-code prompt. The positive button opens ShopActivity
     * directly instead of taking a callback, and the dialog cannot be cancelled.
     */
    fun createExpiredCodeDialog(context: Context): androidx.appcompat.app.AlertDialog {
        val builder = androidx.appcompat.app.AlertDialog.Builder(context)
        builder.apply {
            setTitle(context.resources.getString(R.string.text_attention))
            setMessage(context.getString(R.string.dialog_code_expired_description))
            // Launches the shop with an explicit Intent built from the dialog's context, with no
            // extras.
            setPositiveButton(context.getString(R.string.action_buy_new_code)) { _, _ ->
                context.startActivity(Intent(context, ShopActivity::class.java))
            }
            setNegativeButton(R.string.action_do_nothing) { dialog, _ ->
                dialog.dismiss()
            }
        }
        val dialog = builder.create()
        // Buttons are looked up only once the dialog is shown, because an AlertDialog builds its
        // button views during its own creation. Before show() the lookups would find nothing to
        // style.
        dialog.setOnShowListener {
            dialog.getButton(DialogInterface.BUTTON_NEGATIVE)?.apply {
                foreground = getDrawable(context, com.example.basemodule.R.drawable.ripple)
            }
            dialog.getButton(DialogInterface.BUTTON_POSITIVE)?.apply {
                foreground = getDrawable(context, com.example.basemodule.R.drawable.ripple)
            }
            // Each button gets a ripple foreground in the first pass and the primary text colour
            // in this second pass. The safe calls skip any button the dialog does not have.
            dialog.getButton(DialogInterface.BUTTON_NEGATIVE)?.apply {
                setTextColor(getColor(context, R.color.colorPrimary))
            }
            dialog.getButton(DialogInterface.BUTTON_POSITIVE)?.apply {
                setTextColor(getColor(context, R.color.colorPrimary))
            }
        }
        // Not cancelable: back press and outside taps do not close it, so the user must pick one
        // of the two buttons.
        dialog.setCancelable(false)
        return dialog
    }

    /**
     * Informational dialog with only a negative button, labelled OK. It must be dismissed with
     * that button, since cancelling is disabled below.
     */
    fun createTimeoutDialog(context: Context): androidx.appcompat.app.AlertDialog {
        val builder = androidx.appcompat.app.AlertDialog.Builder(context)
        builder.apply {
            setTitle(context.resources.getString(R.string.text_attention))
            setMessage(context.getString(R.string.dialog_code_timeout_text))
            setNegativeButton(R.string.text_alert_button_ok) { dialog, _ ->
                dialog.dismiss()
            }
        }
        val dialog = builder.create()
        dialog.setOnShowListener {
            dialog.getButton(DialogInterface.BUTTON_NEGATIVE)?.apply {
                foreground = getDrawable(context, com.example.basemodule.R.drawable.ripple)
            }
            // No positive button was configured, so the safe call skips this block whenever
            // getButton returns null.
            dialog.getButton(DialogInterface.BUTTON_POSITIVE)?.apply {
                foreground = getDrawable(context, com.example.basemodule.R.drawable.ripple)
            }
            dialog.getButton(DialogInterface.BUTTON_NEGATIVE)?.apply {
                setTextColor(getColor(context, R.color.colorPrimary))
            }
            dialog.getButton(DialogInterface.BUTTON_POSITIVE)?.apply {
                setTextColor(getColor(context, R.color.colorPrimary))
            }
        }
        dialog.setCancelable(false)
        return dialog
    }

    /**
     * Same layout as the timeout dialog. Its show listener styles the ripple on both buttons but
     * sets the text colour only on the negative button, the only one configured.
     */
    fun createProtocolErrorDialog(context: Context): androidx.appcompat.app.AlertDialog {
        val builder = androidx.appcompat.app.AlertDialog.Builder(context)
        builder.apply {
            setTitle(context.resources.getString(R.string.error))
            setMessage(context.getString(R.string.dialog_protocol_error))
            setNegativeButton(R.string.text_alert_button_ok) { dialog, _ ->
                dialog.dismiss()
            }
        }
        val dialog = builder.create()
        dialog.setOnShowListener {
            dialog.getButton(DialogInterface.BUTTON_NEGATIVE)?.apply {
                foreground = getDrawable(context, com.example.basemodule.R.drawable.ripple)
            }
            dialog.getButton(DialogInterface.BUTTON_POSITIVE)?.apply {
                foreground = getDrawable(context, com.example.basemodule.R.drawable.ripple)
            }
            // Colours the negative button, which is the dialog's only action.
            dialog.getButton(DialogInterface.BUTTON_NEGATIVE)?.apply {
                setTextColor(getColor(context, R.color.colorPrimary))
            }
        }
        dialog.setCancelable(false)
        return dialog
    }

    /**
     * Update prompt. The message resource is formatted with changeLog alone, so that string must
     * have exactly one placeholder for it. The version argument is not read in this method.
     */
    fun createUpdateAvailableDialog(context: Context, version: String, changeLog: String): androidx.appcompat.app.AlertDialog {
        val builder = androidx.appcompat.app.AlertDialog.Builder(context)
        builder.apply {
            setTitle(context.resources.getString(R.string.text_attention))
            setMessage(context.resources.getString(R.string.text_dialog_update_available, changeLog))
            setPositiveButton(context.getString(R.string.text_dialog_update)) { dialog, _ ->
                try {
                    // First tries the store app through its market scheme URI. If no installed
                    // activity can handle that scheme, the call throws ActivityNotFoundException.
                    startActivity(context,
                        Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.braralix.openvpn")),
                        Bundle.EMPTY)
                } catch (e: ActivityNotFoundException) {
                    // Fallback for devices without the store app: the same package opened as a web
                    // URL, which a browser can handle.
                    startActivity(context,
                        Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.braralix.openvpn")),
                        Bundle.EMPTY)
                }
                // Dismissal happens after either launch path, so the dialog closes whichever URI
                // was used.
                dialog.dismiss()
            }
            setNegativeButton(R.string.text_alert_button_later) { dialog, _ ->
                dialog.dismiss()
            }
        }
        val dialog = builder.create()
        dialog.setOnShowListener {
            dialog.getButton(DialogInterface.BUTTON_NEGATIVE)?.apply {
                foreground = getDrawable(context, com.example.basemodule.R.drawable.ripple)
            }
            dialog.getButton(DialogInterface.BUTTON_POSITIVE)?.apply {
                foreground = getDrawable(context, com.example.basemodule.R.drawable.ripple)
            }
            dialog.getButton(DialogInterface.BUTTON_NEGATIVE)?.apply {
                setTextColor(getColor(context, R.color.colorPrimary))
            }
            dialog.getButton(DialogInterface.BUTTON_POSITIVE)?.apply {
                setTextColor(getColor(context, R.color.colorPrimary))
            }
        }
        dialog.setCancelable(false)
        return dialog
    }

    /**
     * Same store-opening flow as createUpdateAvailableDialog. The dismiss button here reads OK
     * rather than Later.
     */
    fun createTimeoutUpdateDialog(context: Context, version: String, changeLog: String): androidx.appcompat.app.AlertDialog {
        val builder = androidx.appcompat.app.AlertDialog.Builder(context)
        builder.apply {
            setTitle(context.resources.getString(R.string.text_attention))
            // Formats the message with two arguments, version then changeLog, so the resource must
            // take them in that positional order.
            setMessage(context.resources.getString(R.string.text_dialog_timeout_update, version, changeLog))
            setPositiveButton(context.getString(R.string.text_dialog_update)) { dialog, _ ->
                try {
                    startActivity(context,
                        Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.braralix.openvpn")),
                        Bundle.EMPTY)
                } catch (e: ActivityNotFoundException) {
                    startActivity(context,
                        Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.braralix.openvpn")),
                        Bundle.EMPTY)
                }
                dialog.dismiss()
            }
            setNegativeButton(R.string.text_alert_button_ok) { dialog, _ ->
                dialog.dismiss()
            }
        }
        val dialog = builder.create()
        dialog.setOnShowListener {
            dialog.getButton(DialogInterface.BUTTON_NEGATIVE)?.apply {
                foreground = getDrawable(context, com.example.basemodule.R.drawable.ripple)
            }
            dialog.getButton(DialogInterface.BUTTON_POSITIVE)?.apply {
                foreground = getDrawable(context, com.example.basemodule.R.drawable.ripple)
            }
            dialog.getButton(DialogInterface.BUTTON_NEGATIVE)?.apply {
                setTextColor(getColor(context, R.color.colorPrimary))
            }
            dialog.getButton(DialogInterface.BUTTON_POSITIVE)?.apply {
                setTextColor(getColor(context, R.color.colorPrimary))
            }
        }
        dialog.setCancelable(false)
        return dialog
    }

    /**
     * Offers to fall back to OpenVPN when a WireGuard configuration fails. The two caller-supplied
     * lines are shown above a fixed question.
     */
    fun createWgConfigCorrupted(
        context: Context,
        firstLine: String,
        secondLine: String,
        launchOpenVpn: () -> Unit
    ): androidx.appcompat.app.AlertDialog {
        val builder = androidx.appcompat.app.AlertDialog.Builder(context)

        builder.apply {
            setTitle(R.string.text_wg_error_title)
            // Joins three lines with newlines. For example, firstLine "Parse error" and secondLine
            // "Missing key" give those two lines, followed by the localized try-OpenVPN question.
            setMessage("$firstLine\n$secondLine\n${context.getString(R.string.text_wg_try_openvpn)}")
            setNegativeButton(R.string.text_wg_dialog_no) { dialog, _ ->
                dialog.dismiss()
            }
            // Calls launchOpenVpn with no explicit dismiss. A standard AlertDialog button click
            // closes the dialog on its own after the listener returns.
            setPositiveButton(R.string.text_wg_dialog_yes) { _, _ ->
                launchOpenVpn.invoke()
            }
        }

        val dialog = builder.create()

        dialog.setOnShowListener {
            dialog.getButton(DialogInterface.BUTTON_NEGATIVE)?.apply {
                foreground = getDrawable(context, com.example.basemodule.R.drawable.ripple)
            }
            dialog.getButton(DialogInterface.BUTTON_POSITIVE)?.apply {
                foreground = getDrawable(context, com.example.basemodule.R.drawable.ripple)
            }
            dialog.getButton(DialogInterface.BUTTON_NEGATIVE)?.apply {
                setTextColor(getColor(context, R.color.colorPrimary))
            }
            dialog.getButton(DialogInterface.BUTTON_POSITIVE)?.apply {
                setTextColor(getColor(context, R.color.colorPrimary))
            }
        }

        // Cancelable, unlike the informational dialogs: back press or an outside tap closes it
        // without launching OpenVPN.
        dialog.setCancelable(true)

        return dialog
    }

    /**
     * Confirmation for a reset. Only the positive button calls onReset, and back press or an
     * outside tap close the dialog with no reset.
     */
    fun createResetDialog(
        context: Context,
        onReset: () -> Unit
    ): androidx.appcompat.app.AlertDialog {
        val builder = androidx.appcompat.app.AlertDialog.Builder(context)

        builder.apply {
            setTitle(R.string.text_developer_reset)
            setMessage(R.string.text_developer_reset_desc)

            setNegativeButton(R.string.text_wg_dialog_no) { dialog, _ ->
                dialog.dismiss()
            }

            // Runs the reset before dismissing, so onReset runs on the UI thread while the dialog
            // is still attached.
            setPositiveButton(R.string.text_wg_dialog_yes) { dialog, _ ->
                onReset.invoke()
                dialog.dismiss()
            }
        }

        val dialog = builder.create()

        dialog.setOnShowListener {
            dialog.getButton(DialogInterface.BUTTON_NEGATIVE)?.apply {
                foreground = getDrawable(context, com.example.basemodule.R.drawable.ripple)
            }
            dialog.getButton(DialogInterface.BUTTON_POSITIVE)?.apply {
                foreground = getDrawable(context, com.example.basemodule.R.drawable.ripple)
            }
            dialog.getButton(DialogInterface.BUTTON_NEGATIVE)?.apply {
                setTextColor(getColor(context, R.color.colorPrimary))
            }
            dialog.getButton(DialogInterface.BUTTON_POSITIVE)?.apply {
                setTextColor(getColor(context, R.color.colorPrimary))
            }
        }

        dialog.setCancelable(true)

        return dialog
    }

    /**
     * Non-cancelable notice with a single OK action. It is built and styled the same way as
     * createTimeoutDialog, with a different message.
     */
    fun createNoInternetDialog(context: Context): androidx.appcompat.app.AlertDialog {
        val builder = androidx.appcompat.app.AlertDialog.Builder(context)
        builder.apply {
            setTitle(context.resources.getString(R.string.text_attention))
            setMessage(context.getString(R.string.dialog_code_no_internet))
            setNegativeButton(R.string.text_alert_button_ok) { dialog, _ ->
                dialog.dismiss()
            }
        }
        val dialog = builder.create()
        dialog.setOnShowListener {
            dialog.getButton(DialogInterface.BUTTON_NEGATIVE)?.apply {
                foreground = getDrawable(context, com.example.basemodule.R.drawable.ripple)
            }
            dialog.getButton(DialogInterface.BUTTON_POSITIVE)?.apply {
                foreground = getDrawable(context, com.example.basemodule.R.drawable.ripple)
            }
            dialog.getButton(DialogInterface.BUTTON_NEGATIVE)?.apply {
                setTextColor(getColor(context, R.color.colorPrimary))
            }
            dialog.getButton(DialogInterface.BUTTON_POSITIVE)?.apply {
                setTextColor(getColor(context, R.color.colorPrimary))
            }
        }
        dialog.setCancelable(false)
        return dialog
    }

    /**
     * Same single-OK, non-cancelable pattern as createNoInternetDialog, with its own message
     * resource.
     */
    fun createObfuscationUnavailableDialog(context: Context): androidx.appcompat.app.AlertDialog {
        val builder = androidx.appcompat.app.AlertDialog.Builder(context)
        builder.apply {
            setTitle(context.resources.getString(R.string.text_attention))
            setMessage(context.getString(R.string.dialog_code_obfuscation_unavailable))
            setNegativeButton(R.string.text_alert_button_ok) { dialog, _ ->
                dialog.dismiss()
            }
        }
        val dialog = builder.create()
        dialog.setOnShowListener {
            dialog.getButton(DialogInterface.BUTTON_NEGATIVE)?.apply {
                foreground = getDrawable(context, com.example.basemodule.R.drawable.ripple)
            }
            dialog.getButton(DialogInterface.BUTTON_POSITIVE)?.apply {
                foreground = getDrawable(context, com.example.basemodule.R.drawable.ripple)
            }
            dialog.getButton(DialogInterface.BUTTON_NEGATIVE)?.apply {
                setTextColor(getColor(context, R.color.colorPrimary))
            }
            dialog.getButton(DialogInterface.BUTTON_POSITIVE)?.apply {
                setTextColor(getColor(context, R.color.colorPrimary))
            }
        }
        dialog.setCancelable(false)
        return dialog
    }


    /**
     * Opens SettingsActivity with a custom action string. The Intent names the class explicitly,
     * so the action does not affect which activity starts; it only travels with the Intent. A null
     * context does nothing.
     */
    fun openProxySettings(context: Context?) {
        context?.let {
            // Uses the context's own startActivity. This is the shared target of the proxy buttons
            // in all createUnresolvedHostNameError overloads.
            it.startActivity(Intent(it, SettingsActivity::class.java).apply {
                action = "action_open_proxy_settings"
            })
        }
    }

    /**
     * Platform-dialog expired-code prompt with a title that includes the code. Unlike
     * createExpiredCodeDialog, the purchase action is delegated to the caller.
     */
    fun createCodeExpiredAlertDialog(context: Context?, code: String, positiveAction: (Context) -> Unit): AlertDialog? {
        context?.let {
            val builder = AlertDialog.Builder(it)
            // The title resource is used as a format string with code as its one argument, so it
            // needs a placeholder for it. If it has none, the code is dropped from the title.
            val title = String.format(context.getString(R.string.dialog_code_format_title), code)
            builder.apply {
                setTitle(title)
                setMessage(R.string.dialog_code_expired_description)
                // Passes the non-null context captured by let, so positiveAction gets a usable
                // Context without its own null check.
                setPositiveButton(R.string.action_buy_new_code) { _, _ -> positiveAction.invoke(it) }
                setNegativeButton(R.string.action_do_nothing) { dialog, _ -> dialog.cancel() }
            }
            return builder.create()
        }
        return null
    }

    /**
     * Same layout as the expired-code prompt, with a fixed title and a message saying no codes are
     * available to activate. Buy passes the context to the callback.
     */
    fun createNoCodesForActivate(context: Context?, positiveAction: (Context) -> Unit): AlertDialog? {
        context?.let {
            val builder = AlertDialog.Builder(it)
            builder.apply {
                setTitle(R.string.dialog_recovery_success_title)
                setMessage(R.string.dialog_recovery_no_codes_description)
                setPositiveButton(R.string.action_buy_new_code) { _, _ -> positiveAction.invoke(it) }
                setNegativeButton(R.string.action_do_nothing) { dialog, _ -> dialog.cancel() }
            }
            return builder.create()
        }
        return null
    }

    /**
     * Success notice after recovery. The positive action takes no arguments, and the dismiss
     * button cancels the dialog without a callback.
     */
    fun createSuccessRecovery(context: Context?, positiveAction: () -> Unit): AlertDialog? {
        context?.let {
            val builder = AlertDialog.Builder(it)
            builder.apply {
                setTitle(R.string.dialog_recovery_success_title)
                setMessage(R.string.dialog_success_recovery_description)
                setPositiveButton(R.string.action_open_history) { _, _ -> positiveAction.invoke() }
                setNegativeButton(R.string.action_do_nothing) { dialog, _ -> dialog.cancel() }
            }
            return builder.create()
        }
        return null
    }

    /**
     * Single-button notice. The DialogInterface is handed to positiveAction, so the caller can
     * dismiss or cancel it as part of its own handling.
     */
    fun createKickedFromServer(context: Context?, positiveAction: (DialogInterface) -> Unit): AlertDialog? {
        context?.let {
            val builder = AlertDialog.Builder(it)
            builder.apply {
                setTitle(context.getString(R.string.text_attention))
                setMessage(context.getString(R.string.text_dialog_too_many_connections))
                // This lambda does no dismissal of its own. What happens to the dialog besides the
                // default close on a button click is left to positiveAction.
                setPositiveButton(R.string.text_alert_button_ok) {
                        dialog, _ -> positiveAction.invoke(dialog)
                }
            }
            return builder.create()
        }
        return null
    }

    /**
     * Non-cancelable notice for an empty server list, built like createNoInternetDialog. Only the
     * negative button, labelled OK, closes it.
     */
    fun createEmptyServerListError(context: Context): androidx.appcompat.app.AlertDialog {
        val builder = androidx.appcompat.app.AlertDialog.Builder(context)
        builder.apply {
            setTitle(context.resources.getString(R.string.text_attention))
            setMessage(context.getString(R.string.dialog_code_empty_server_list))
            setNegativeButton(R.string.text_alert_button_ok) { dialog, _ ->
                dialog.dismiss()
            }
        }
        val dialog = builder.create()
        dialog.setOnShowListener {
            dialog.getButton(DialogInterface.BUTTON_NEGATIVE)?.apply {
                foreground = getDrawable(context, com.example.basemodule.R.drawable.ripple)
            }
            dialog.getButton(DialogInterface.BUTTON_POSITIVE)?.apply {
                foreground = getDrawable(context, com.example.basemodule.R.drawable.ripple)
            }
            dialog.getButton(DialogInterface.BUTTON_NEGATIVE)?.apply {
                setTextColor(getColor(context, R.color.colorPrimary))
            }
            dialog.getButton(DialogInterface.BUTTON_POSITIVE)?.apply {
                setTextColor(getColor(context, R.color.colorPrimary))
            }
        }
        // Back press and outside taps are blocked, so only the OK button closes this dialog.
        dialog.setCancelable(false)
        return dialog
    }
}
