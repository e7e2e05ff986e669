/*
 * Watches global layout passes of one view to detect changes in its height. The first pass records
 * a baseline height; later passes compare against it, raising the baseline when the view grows,
 * calling onDecrease when it is shorter and onIncrease when it is back at the baseline. onDetach
 * unregisters the listener and resets all state, including the listener reference.
 */
package com.example.basemodule.gui.view

import android.view.View
import android.view.ViewTreeObserver

import timber.log.Timber

class ScreenResizeHandler : ViewTreeObserver.OnGlobalLayoutListener {

    private var mMainLayout: View? = null
    /**
     * Baseline height; after the first pass it only rises, except that a zero baseline is replaced
     * outright.
     */
    private var mFirstHeight = 0
    private var isFirstResize = true

    /* Interface */
    interface OnScreenResizeListener {
        fun onIncrease()
        fun onDecrease()
    }

    /* Listener */
    private var mOnScreenResizeListener: OnScreenResizeListener? = null

    /* Constructor */
    constructor(view: View) {
        isFirstResize = true
        mMainLayout = view

        val observer = mMainLayout?.let { it.viewTreeObserver }
        observer?.addOnGlobalLayoutListener(this)
    }

    constructor(view: View, listener: OnScreenResizeListener) : this(view) {
        mOnScreenResizeListener = listener
    }

    override fun onGlobalLayout() {

        val mainLayout = mMainLayout
        if (mainLayout == null) {
            return
        }

        Timber.i("IsFirstResize: $isFirstResize")

        // Check Type
        when {
            isFirstResize -> {
                /* FIRST TIME */
                mFirstHeight = mainLayout.height
                isFirstResize = false
            }
            // A baseline of 0, e.g. recorded before the view had any height, is replaced by the
            // next height instead of being compared.
            mFirstHeight != 0 -> {
                Timber.i("Current Height = ${mainLayout.height}, FirstHeight = $mFirstHeight")
                when {
                    // Equal height counts as restored: with a baseline of 1200, a pass at 800
                    // calls onDecrease and a later pass at 1200 calls onIncrease.
                    mainLayout.height == mFirstHeight -> {
                        /* INCREASE */
                        mOnScreenResizeListener.also { it?.onIncrease() }
                    }
                    mainLayout.height > mFirstHeight -> {
                        mFirstHeight = mainLayout.height
                    }
                    else -> {
                        /* SQUEEZE DOWN */
                        mOnScreenResizeListener.also { it?.onDecrease() }
                    }
                }
            }
            else -> {
                mFirstHeight = mainLayout.height
            }
        }
    }

    fun onDetach() {
        val mainLayout = mMainLayout
        if (mainLayout != null) {
            mainLayout.viewTreeObserver.removeOnGlobalLayoutListener(this)
            mMainLayout = null
        }
        mOnScreenResizeListener = null
        mFirstHeight = 0
        isFirstResize = true
    }

}
