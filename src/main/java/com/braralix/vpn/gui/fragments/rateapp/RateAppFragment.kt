/*
 * Schedules a rating dialog five seconds after start, on the main thread, when the distribution
 * channel allows it and the rate-app and access settings all agree. Pausing or stopping cancels
 * the pending runnable, so the dialog only appears if the fragment stays visible for the whole
 * delay. When the runnable fires, the dialog is marked shown and given two outcomes: opening the
 * store page or composing a feedback email. Either outcome then sets the rated flag.
 */
package com.braralix.vpn.gui.fragments.rateapp

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.widget.Toast
import com.braralix.vpn.R
import com.braralix.vpn.core.extensions.toast
import com.braralix.vpn.data.repository.settings.getAccess
import com.braralix.vpn.data.repository.settings.getRateApp
import com.braralix.vpn.gui.views.dialogs.NewRatingDialog
import com.braralix.vpn.settings.Settings
import com.braralix.vpn.utils.DistributionChannel
import dagger.hilt.android.AndroidEntryPoint
import me.drakeet.support.toast.ToastCompat

@AndroidEntryPoint
open class RateAppFragment : Hilt_RateAppFragment() {

    /**
     * The handler is bound to the main looper so the delayed dialog runs on the UI thread, where
     * fragment transactions can happen.
     */
    private val rateHandler = Handler(Looper.getMainLooper())

    override fun onStart() {
        super.onStart()
        if (DistributionChannel.current.showsRateAppDialog) {
            // All three settings checks must be true; a null Settings or a null sub-object fails
            // the comparison with true, and nothing is posted.
            context?.let { context ->
                if (Settings.from(context)?.getRateApp()?.isNeedToShowRateApp() == true && Settings.from(context)
                        ?.getAccess()?.hasAccess == true && Settings.from(context)
                        ?.getRateApp()?.isTimeToShowRateApp() == true
                ) {
                    // Show the rate dialog after a 5 second delay
                    rateHandler.postDelayed(openRateAppDialogRunnable, 5000L)
                }
            }
        }
    }

    override fun onStop() {
        rateHandler.removeCallbacks(openRateAppDialogRunnable)
        super.onStop()
    }

    /**
     * Cancelling here as well as in onStop means the dialog never opens once the fragment loses
     * focus, even if it is not yet stopped.
     */
    override fun onPause() {
        rateHandler.removeCallbacks(openRateAppDialogRunnable)
        super.onPause()
    }

    private val openRateAppDialogRunnable: Runnable = Runnable {
        onRateApp()
    }

    private fun onRateApp() {
        // The runnable can fire after detachment, so it rechecks attachment and returns early
        // without a context or fragment manager.
        if (!isAdded) return
        val context = context ?: return
        val fragmentManager = fragmentManager ?: return
        // The dialog is marked shown before it opens, so the showing is recorded even if the user
        // dismisses it without choosing.
        Settings.from(context)?.getRateApp()?.markShown(false)

        val newRate = NewRatingDialog()
        newRate.setOnRate {
            openPlaystore(context)
            Settings.from(context)?.getRateApp()?.ratedApp = true
        }
        newRate.setOnFeedBack { level, text ->
            sendFeedbackOnEmail(level, text)
            Settings.from(context)?.getRateApp()?.ratedApp = true
        }

        val infoState = Settings.from(context)?.getInfoState() ?: ""

        newRate.setInfoState(infoState)
        newRate.show(fragmentManager, "Rate Dialog")

    }


    private fun openPlaystore(context: Context) {
        // For example, a non-Huawei store URL gets the package name appended, while the Huawei
        // store URL is used unchanged.
        val distributionChannel = DistributionChannel.current
        val marketUri =
            if (distributionChannel == DistributionChannel.HUAWEI) distributionChannel.storeUrl else distributionChannel.storeUrl + context.packageName

        try {
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(marketUri)))
        } catch (e: ActivityNotFoundException) {
            context.toast(context.getString(R.string.unable_to_open_google_play))
        } catch (e: SecurityException) {
        }
    }

    private fun sendFeedbackOnEmail(level: Int, text: String) {
        // The selector limits the chooser to apps handling mailto, while the send intent carries
        // the recipient, a subject with the rating level formatted in, and the body text.
        val selectorIntent = Intent(Intent.ACTION_SENDTO).apply { data = Uri.parse("mailto:") }
        val emailIntent = Intent(Intent.ACTION_SEND).apply {
            type = "message/rfc822"
            data = Uri.parse("mailto:")
            putExtra(Intent.EXTRA_EMAIL, arrayOf("feedback@mail.example"))
            putExtra(Intent.EXTRA_SUBJECT, String.format(getString(R.string.feedback_about_app), level))
            putExtra(Intent.EXTRA_TEXT, text)
            selector = selectorIntent
        }
        try {
            startActivity(Intent.createChooser(emailIntent, getString(R.string.feedback)))
        } catch (ex: ActivityNotFoundException) {
            ToastCompat.makeText(requireContext(), "There are no email clients installed.", Toast.LENGTH_SHORT).show()
        }
    }
}
