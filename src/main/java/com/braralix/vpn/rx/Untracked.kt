package com.braralix.vpn.rx

import io.reactivex.disposables.c_2

/**
 * Marks the given disposables as intentionally untracked. Does nothing.
 */
fun untracked(vararg disposables: c_2) {
}
