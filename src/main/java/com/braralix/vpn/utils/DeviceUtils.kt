/*
 * Sets an activity's requested orientation from the value stored under the app_orientation
 * setting.
 */
package com.braralix.vpn.utils

import android.content.pm.ActivityInfo
import androidx.appcompat.app.AppCompatActivity
import com.braralix.vpn.settings.Settings
import timber.log.Timber

object DeviceUtils {
    /**
     * Delegates entirely to lockOrientation, so every stored value results in some orientation
     * being set.
     */
    fun setOrientation(activity: AppCompatActivity) {
        lockOrientation(activity)
    }

    /**
     * Changes nothing unless the setting is portrait_orientation, so with any other value the
     * activity keeps its current orientation.
     */
    fun lockOrientationPortrait(activity: AppCompatActivity) {
        if (Settings.from(activity).getStringState("app_orientation") == "portrait_orientation") {
            activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT

        }
    }

    fun lockOrientation(activity: AppCompatActivity) {
        if (Settings.from(activity).getStringState("app_orientation") == "portrait_orientation") {
            Timber.i("AppConstants.PORTRATION")
            activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        } else if (Settings.from(activity).getStringState("app_orientation") == "unspecified") {
            Timber.i("AppConstants.UNSPECIFIED")
            activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
        } else {
            // Any value other than the two checked above falls through to landscape.
            Timber.i("AppConstants.SCREEN_ORIENTATION_LANDSCAPE")
            activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        }
    }
}
