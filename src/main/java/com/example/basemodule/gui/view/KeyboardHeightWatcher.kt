/*
 * Watches global layout passes of a view and reports when its height drops below a recorded
 * baseline or comes back to it. The first pass records the baseline, and later passes compare
 * against it. Calling detach unregisters the listener and drops all references.
 */
package com.example.basemodule.gui.view

import android.view.View
import android.view.ViewTreeObserver
import timber.log.Timber

class KeyboardHeightWatcher(
    view: View
) : ViewTreeObserver.OnGlobalLayoutListener {

    private var view: View? = view

    private var listener: OnResizeListener? = null

    private var firstHeight = 0
    private var firstResize = true

    constructor(
        view: View,
        listener: OnResizeListener
    ) : this(view) {
        this.listener = listener
    }

    init {
        view?.viewTreeObserver?.addOnGlobalLayoutListener(this)
    }

    fun detach() {
        view?.viewTreeObserver?.removeOnGlobalLayoutListener(this)
        view = null
        listener = null
        firstHeight = 0
        firstResize = true
    }

    /**
     * For a baseline of 2000, a pass at 1200 calls onDecrease and a later pass at 2000 calls
     * onIncrease. A pass at 2100 raises the baseline silently. onIncrease fires on every pass at
     * the baseline height, not only after a drop.
     */
    override fun onGlobalLayout() {
        view?.let {
            Timber.i("IsFirstResize: $firstResize")
            if (firstResize) {
                firstHeight = it.height
                firstResize = false
                return
            }
            if (firstHeight != 0) {
                Timber.i("Current Height = ${it.height}, FirstHeight = $firstHeight")
                if (it.height == firstHeight) listener?.onIncrease()
                else if (it.height > firstHeight) firstHeight = it.height
                else listener?.onDecrease()
            } else {
                // A zero baseline is replaced by the current height instead of being compared.
                firstHeight = it.height
            }
        }
    }

    interface OnResizeListener {
        fun onDecrease()
        fun onIncrease()
    }

}
