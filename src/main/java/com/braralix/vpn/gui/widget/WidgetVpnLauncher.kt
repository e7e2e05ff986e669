/*
 * Stateless helpers that each wrap one app or platform call for widget callbacks. Only
 * toastBlocker adds logic, by choosing a message for the blocker and posting the toast to the main
 * looper.
 */
package com.braralix.vpn.gui.widget

import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.widget.Toast

import com.braralix.core.VpnClient
import com.braralix.vpn.R
import com.braralix.vpn.domain.connection.OpenVpnBlocker
import com.braralix.vpn.gui.activity.splash.SplashActivity
import com.braralix.vpn.utils.NewLogHandler

import me.drakeet.support.toast.ToastCompat

/**
 * Helpers for widget callbacks: logging, disconnecting, showing blocker toasts and opening the app.
 */
object WidgetVpnLauncher {
    fun addLog(text: String) {
        NewLogHandler.write(text)
    }

    /**
     * Suspends until client.disconnect() returns, so it must be called from a coroutine.
     */
    suspend fun disconnect(client: VpnClient) {
        client.disconnect()
    }

    fun toastBlocker(
        context: Context,
        blocker: OpenVpnBlocker,
    ) {
        // MissingEndpoint maps to the unavailable-server message; every other blocker falls to the
        // no-internet message.
        val resId =
            when (blocker) {
                is OpenVpnBlocker.MissingEndpoint -> R.string.msg_unavailableServer
                else -> R.string.msg_noInternetVpn
            }
        // Toasts must be shown on the main thread.
        Handler(Looper.getMainLooper()).post {
            // The posted lambda captures context and uses it when the main looper runs it, which
            // may be after the caller has returned.
            ToastCompat.makeText(context, context.getString(resId), Toast.LENGTH_SHORT).show()
        }
    }

    fun openApp(context: Context) {
        // NEW_TASK is needed to start an activity from a non-activity context; CLEAR_TOP with
        // SINGLE_TOP reuses an existing SplashActivity instead of stacking another.
        val intent =
            Intent(context, SplashActivity::class.java)
                .setFlags(
                    Intent.FLAG_ACTIVITY_NEW_TASK or
                        Intent.FLAG_ACTIVITY_CLEAR_TOP or
                        Intent.FLAG_ACTIVITY_SINGLE_TOP,
                )
        context.startActivity(intent)
    }
}
