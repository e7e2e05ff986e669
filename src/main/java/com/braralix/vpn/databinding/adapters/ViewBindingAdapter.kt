/*
 * Binding adapters that show, hide or rotate a view from a boolean. The three visibility adapters
 * share one pattern. With isAnimate they fade alpha to the target over 500 ms and change
 * visibility only when the fade ends; without it they change visibility at once. goneUntil and
 * invisibleUntil show the view when the predicate is true, and visibleUntil hides it.
 */
package com.braralix.vpn.databinding.adapters

import android.view.View
import androidx.databinding.BindingAdapter

object ViewBindingAdapter {

    @JvmStatic
    @BindingAdapter(
        value = ["goneUntil", "isAnimate"],
        requireAll = false
    )
    /**
     * Since requireAll is false, a layout that leaves out isAnimate passes false, and the change
     * happens without animation.
     */
    fun goneUntil(view: View, predicate: Boolean, isAnimate: Boolean) {
        // On a fade-in the view keeps its old visibility until the end action runs, so a GONE view
        // fades while still hidden and appears only at full alpha.
        if(isAnimate) {
            val value: Float = if (predicate) 1F else 0F
            view
                .animate()
                .alpha(value)
                .setDuration(500)
                .withEndAction {
                    view.visibility = if (predicate) View.VISIBLE else View.GONE
                }
                .start()
        } else {
            view.visibility = if (predicate) View.VISIBLE else View.GONE
        }
    }

    @JvmStatic
    @BindingAdapter(
        value = ["invisibleUntil", "isAnimate"],
        requireAll = false
    )
    fun invisibleUntil(view: View, predicate: Boolean, isAnimate: Boolean) {
        if(isAnimate) {
            val value: Float = if (predicate) 1F else 0F
            view
                .animate()
                .alpha(value)
                .setDuration(500)
                .withEndAction {
                    view.visibility = if (predicate) View.VISIBLE else View.INVISIBLE
                }
                .start()
        } else {
            view.visibility = if (predicate) View.VISIBLE else View.INVISIBLE
        }
    }

    @JvmStatic
    @BindingAdapter(
        value = ["visibleUntil", "isAnimate"],
        requireAll = false
    )
    fun visibleUntil(view: View, predicate: Boolean, isAnimate: Boolean) {
        if(isAnimate) {
            val value: Float = if (predicate) 0F else 1F
            view
                .animate()
                .alpha(value)
                .setDuration(500)
                .withEndAction {
                    view.visibility = if (predicate) View.GONE else View.VISIBLE
                }
                .start()
        } else {
            view.visibility = if (predicate) View.GONE else View.VISIBLE
        }
    }

    @JvmStatic
    @BindingAdapter("predicate", "degree")
    fun rotateAnimation(view: View, predicate: Boolean, degree: Int) {
        // The rotation is absolute, not added up: true turns the view to degree and false turns it
        // back to 0, using the animator's default duration.
        view.animate().rotation(if (predicate) degree.toFloat() else 0F).start()
    }
}
