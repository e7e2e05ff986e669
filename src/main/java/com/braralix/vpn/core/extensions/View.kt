/*
 * Small View helpers: visibility checks and setters, and click listeners that use RxBinding's
 * throttleFirst so only the first click in each time window reaches the handler.
 */
package com.braralix.vpn.core.extensions

import android.annotation.SuppressLint
import android.view.View

import com.jakewharton.rxbinding2.view.RxView

import io.reactivex.disposables.CompositeDisposable

import java.util.concurrent.TimeUnit

fun View.isVisible(): Boolean = this.visibility == View.VISIBLE

// Clicks repeated within [delay] ms are ignored
@SuppressLint("CheckResult")
fun View.setSafeOnClickListener(onClick: (View) -> Unit, delay: Long) {
    // throttleFirst forwards a click, then drops every click until delay ms have passed; with a
    // delay of 500, taps at 0, 200 and 600 ms give two calls.
    CompositeDisposable().add(
        RxView.clicks(this)
            .throttleFirst(delay, TimeUnit.MILLISECONDS)
            .subscribe { onClick(this) },
    )
}

@SuppressLint("CheckResult")
fun View.setSafeOnClickListener(onClickListener: View.OnClickListener, delay: Long = 1000L) {
    CompositeDisposable().add(
        RxView.clicks(this)
            .throttleFirst(delay, TimeUnit.MILLISECONDS)
            .subscribe { onClickListener.onClick(this) },
    )
}

fun View.invisible() { visibility = View.GONE }

fun View.visible() { visibility = View.VISIBLE }
