package com.braralix.vpn.core.extensions

import android.content.Context
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager

/** The application context of the fragment's host; only valid while attached. */
val Fragment.appContext: Context
    get() = requireContext().applicationContext

/**
 * Shows the dialog unless the manager can no longer commit (state saved or destroyed) or the
 * fragment is detached, where show() would throw.
 */
fun Fragment.showDialogSafely(dialog: DialogFragment, tag: String) {
    if (!isAdded) return
    parentFragmentManager.showSafely(dialog, tag)
}

/** Like showDialogSafely, but the dialog belongs to the fragment's child manager. */
fun Fragment.showChildDialogSafely(dialog: DialogFragment, tag: String) {
    if (!isAdded) return
    childFragmentManager.showSafely(dialog, tag)
}

fun FragmentActivity.showDialogSafely(dialog: DialogFragment, tag: String) {
    if (isFinishing || isDestroyed) return
    supportFragmentManager.showSafely(dialog, tag)
}

private fun FragmentManager.showSafely(dialog: DialogFragment, tag: String) {
    if (isStateSaved || isDestroyed) return
    dialog.show(this, tag)
}
