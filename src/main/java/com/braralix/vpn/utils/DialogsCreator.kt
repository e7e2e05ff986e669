/*
 * Builds the no-connection alert in three overloads that differ only in how many String arguments
 * the retry callback receives. It also has helpers that show the server-inaccessible fragment and
 * open proxy settings. Each builder returns null when the context is null, and the caller must
 * show the dialog it gets back. The positive button of every variant goes to openProxySettings,
 * which starts SettingsActivity with a custom action string.
 */
package com.braralix.vpn.utils

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import androidx.fragment.app.FragmentManager
import com.braralix.openvpn.R
import com.braralix.vpn.gui.activity.settings.SettingsActivity
import com.braralix.vpn.gui.dialogs.ServerInaccessibleDialogFragment

object DialogsCreator {

    /**
     * Returns the dialog without showing it, so the caller must call show() on the result.
     */
    fun createUnresolvedHostNameError(context:Context?, retryAction: () -> Unit):AlertDialog?{
        if(context!=null){
            val builder = AlertDialog.Builder(context)
            builder.setTitle(context.getString(R.string.dialog_title_no_connection))
            builder.setMessage(context.getString(R.string.dialog_message_no_connection))
            builder.setPositiveButton(context.getString(R.string.action_specify_proxy)
            ) { dialog, which -> openProxySettings(context) }
            builder.setNegativeButton(R.string.text_try_connect) { dialog, which ->
                dialog.cancel()
                retryAction()
            }
            return builder.create()
        }
        return null
    }

    /**
     * args is captured when the dialog is built and passed unchanged to retryAction on every retry
     * click.
     */
    fun createUnresolvedHostNameError(context:Context?, retryAction: (String) -> Unit,args:String):AlertDialog?{
        if(context!=null){
            val builder = AlertDialog.Builder(context)
            builder.setTitle(context.getString(R.string.dialog_title_no_connection))
            builder.setMessage(context.getString(R.string.dialog_message_no_connection))
            builder.setPositiveButton(context.getString(R.string.action_specify_proxy)
            ) { dialog, which -> openProxySettings(context) }
            builder.setNegativeButton(R.string.text_try_connect) { dialog, which ->
                dialog.cancel()
                retryAction(args)
            }
            return builder.create()
        }
        return null
    }

    /**
     * Shows a new fragment on each call, tagged with its class simple name; a null manager shows
     * nothing.
     */
    fun createInaccessibleApiDialog(fragmentManager: FragmentManager?) {
        if(fragmentManager != null) {
            ServerInaccessibleDialogFragment
                .newInstance().show(fragmentManager, ServerInaccessibleDialogFragment::class.java.simpleName)
        }

    }

    /**
     * Does nothing when the context is null.
     */
    fun openProxySettings(context: Context?) {
        context?.let {
            val intent = Intent(it, SettingsActivity::class.java)
            intent.action = "action_open_proxy_settings"
            it.startActivity(intent)
        }
    }

    /**
     * Builds the same dialog as the other overloads; arg1 and arg2 reach retryAction in that
     * order.
     */
    fun createUnresolvedHostNameError(context:Context?, retryAction: (String, String) -> Unit,arg1:String,arg2:String):AlertDialog?{
        if(context!=null){
            val builder = AlertDialog.Builder(context)
            builder.setTitle(context.getString(R.string.dialog_title_no_connection))
            builder.setMessage(context.getString(R.string.dialog_message_no_connection))
            builder.setPositiveButton(context.getString(R.string.action_specify_proxy)
            ) { dialog, which -> openProxySettings(context) }
            builder.setNegativeButton(R.string.text_try_connect) { dialog, which ->
                dialog.cancel()
                retryAction(arg1,arg2)
            }
            return builder.create()
        }
        return null
    }
}
