/*
 * Applies the screen orientation saved under the "app_orientation" setting to an activity.
 */
package com.braralix.vpn.utils.common

import android.annotation.SuppressLint
import android.content.pm.ActivityInfo
import androidx.appcompat.app.AppCompatActivity
import com.braralix.vpn.settings.Settings
import timber.log.Timber

object DeviceUtils {

	@SuppressLint("SourceLockedOrientationActivity")
	fun setOrientation(activity: AppCompatActivity) {
	}

	fun lockOrientation(activity: AppCompatActivity) {
		// Only "portrait_orientation" and "unspecified" are recognised here. Any other value, a
		// missing value or a null Settings locks the activity to landscape.
		if (Settings.from(activity)?.getStringState("app_orientation") == "portrait_orientation") {
			Timber.i("AppConstants.PORTRATION")
			activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
		} else if (Settings.from(activity)?.getStringState("app_orientation") == "unspecified") {
			Timber.i("AppConstants.UNSPECIFIED")
			activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
		} else {
			Timber.i("AppConstants.SCREEN_ORIENTATION_LANDSCAPE")
			activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
		}
	}

	fun lockOrientationPortrait(activity: AppCompatActivity){
		// Unlike lockOrientation, any other value leaves the activity's current orientation
		// untouched.
		if (Settings.from(activity)?.getStringState("app_orientation") == "portrait_orientation") {
			activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
		}
	}

}
