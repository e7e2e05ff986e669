package com.braralix.vpn.core.extensions

import android.content.Context
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager

/** The application context of the fragment's host. */
val Fragment.appContext: Context
    get() = requireContext().applicationContext

/** Shows [dialog] unless the activity is going away or its state is already saved. */
fun FragmentActivity.showDialogSafely(dialog: DialogFragment, tag: String) {
    if (isFinishing || isDestroyed) return
    showIn(supportFragmentManager, dialog, tag)
}

/** Shows [dialog] over this fragment's screen unless the fragment is detached or its state saved. */
fun Fragment.showDialogSafely(dialog: DialogFragment, tag: String) {
    if (!isAdded) return
    showIn(parentFragmentManager, dialog, tag)
}

/** The same as [Fragment.showDialogSafely], for callers that pass the fragment. */
@JvmName("showDialogSafelyIn")
fun showDialogSafely(fragment: Fragment, dialog: DialogFragment, tag: String) =
    fragment.showDialogSafely(dialog, tag)

/** Shows [dialog] as a child of this fragment unless it is detached or its state saved. */
fun Fragment.showChildDialogSafely(dialog: DialogFragment, tag: String) {
    if (!isAdded) return
    showIn(childFragmentManager, dialog, tag)
}

private fun showIn(manager: FragmentManager, dialog: DialogFragment, tag: String) {
    if (manager.isStateSaved || manager.isDestroyed) return
    dialog.show(manager, tag)
}
