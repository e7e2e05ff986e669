/*
 * Wraps any Completable so its work runs on the IO scheduler and its completion or error reaches
 * observers on the Android main thread.
 */
package com.braralix.vpn.rx

import io.reactivex.Completable
import io.reactivex.CompletableSource
import io.reactivex.CompletableTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class DefaultCompletableSchedulerTransformer : CompletableTransformer {
    override fun apply(upstream: Completable): CompletableSource {
        // Only downstream callbacks switch to the main thread, because observeOn comes after
        // subscribeOn.
        return upstream.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }
}
