package com.example.basemodule.gui.adapter

import android.widget.TextView
import androidx.databinding.BindingAdapter
import model.ServerItem

object ServerTextBindings {
    /**
     * Private servers get a " [P]" suffix, so a server named A shows as "A [P]".
     */
    @BindingAdapter("privateServerText")
    @JvmStatic
    fun setPrivateServerText(view: TextView, model: ServerItem) {
        if (model.isPrivate) {
            view.text = "${model.name} [P]"
        } else {
            view.text = model.name
        }
    }
}
