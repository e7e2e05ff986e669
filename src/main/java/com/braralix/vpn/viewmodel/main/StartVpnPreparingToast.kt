/*
 * Shows the vpn_preparing string as a long toast through ToastCompat, using the application
 * context of the given connection view model.
 */
package com.braralix.vpn.viewmodel.main

import android.widget.Toast

import com.braralix.vpn.R

import me.drakeet.support.toast.ToastCompat

class StartVpnPreparingToast(private val model: MainConnectionViewModel) {

	operator fun invoke() =
		ToastCompat.makeText(
			model.applicationContext,
			model.applicationContext.getString(R.string.vpn_preparing),
			Toast.LENGTH_LONG,
		).show()
}
