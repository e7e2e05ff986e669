package com.example.basemodule.gui.adapter

import android.widget.TextView
import androidx.databinding.BindingAdapter
import com.example.basemodule.viewmodel.ItemIpAddressViewModel

object ServerTextBindings {
    /**
     * Private servers get a " [P]" suffix, so address A shows as "A [P]".
     */
    @BindingAdapter("privateServerText")
    @JvmStatic
    fun setPrivateServerText(view: TextView, model: ItemIpAddressViewModel) {
        if (model.isPrivate) {
            view.text = "${model.ipAddress} [P]"
        } else {
            view.text = model.ipAddress
        }
    }
}
