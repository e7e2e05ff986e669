package com.braralix.vpn.rx

import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.SingleTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/** The Single counterpart of [DefaultCompletableSchedulerTransformer]. */
class DefaultSingleSchedulerTransformer<T> : SingleTransformer<T, T> {
    override fun apply(upstream: Single<T>): SingleSource<T> {
        // Upstream work runs on the IO pool; the result and errors arrive on the Android main
        // thread.
        return upstream.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }
}
