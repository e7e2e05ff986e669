/*
 * Base fragment for Hilt screens that supplies an injected view-model factory, toast notices and a
 * shared progress indicator. showProgress and hideProgress both go through progressStatus, which
 * toggles a subclass view if one is given and otherwise shows or dismisses one progress dialog
 * tagged with its class name.
 */
package com.braralix.vpn.core.platform.fragment

import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.annotation.StringRes
import androidx.lifecycle.ViewModelProvider
import com.braralix.vpn.core.extensions.appContext
import com.braralix.vpn.gui.dialogs.ProgressDialogFragment
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
abstract class BaseFragment : Hilt_BaseFragment() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    private val progressDialog = ProgressDialogFragment.newInstance()
    /**
     * While false, show and hide both do nothing, so a dialog already shown stays up.
     */
    private var enableProgressShown = true

    fun disableBaseProgress() {
        enableProgressShown = false
    }

    fun enableBaseProgress() {
        enableProgressShown = true
    }

    /**
     * A recreated fragment gets a non-null saved bundle.
     */
    internal fun firstTimeCreated(savedInstanceState: Bundle?) = savedInstanceState == null

    internal fun notify(@StringRes message: Int) =
        Toast.makeText(appContext, message, Toast.LENGTH_LONG).show()


    internal fun showProgress() {
        progressStatus(View.VISIBLE)
    }

    internal fun hideProgress() {
        progressStatus(View.GONE)
    }

    /** A view to toggle instead of showing the progress dialog; null uses the dialog. */
    protected open fun progressView(): View? {
        return null
    }

    private fun progressStatus(visibility: Int) {
        if (isAdded.not()) return
        if (!enableProgressShown) return

        progressView()?.let { view ->
            view.visibility = visibility
            // Returning here skips the dialog path whenever a view is supplied.
            return
        }

        if (visibility == View.VISIBLE) {
            childFragmentManager.let {
                // Showing after state is saved would throw, so the call is dropped.
                if (it.isStateSaved || it.isDestroyed) return
                val fragment = it.findFragmentByTag(ProgressDialogFragment::class.java.simpleName)
                // The tag lookup keeps repeated calls from stacking dialogs.
                if (fragment == null)
                    ProgressDialogFragment.newInstance()
                        .show(it, ProgressDialogFragment::class.java.simpleName)
            }
        } else {
            val fragment = childFragmentManager.findFragmentByTag(ProgressDialogFragment::class.java.simpleName)
            if (fragment is ProgressDialogFragment)
                fragment.dismissAllowingStateLoss()
        }
    }

}
