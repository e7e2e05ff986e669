package com.braralix.vpn.rx

import io.reactivex.disposables.Disposable

/**
 * Marks the given disposables as intentionally untracked. Does nothing.
 */
fun untracked(vararg disposables: Disposable) {
}
