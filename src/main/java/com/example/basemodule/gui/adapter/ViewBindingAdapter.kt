/*
 * Data binding adapter for the privateServerText attribute: the TextView shows the model's IP
 * address, followed by a space and "[P]" when the model is marked private.
 */
package com.example.basemodule.gui.adapter

import android.widget.TextView

import androidx.databinding.BindingAdapter

import com.example.basemodule.viewmodel.ItemIpAddressViewModel

object ViewBindingAdapter {

    @BindingAdapter(value = ["privateServerText"])
    @JvmStatic
    fun changePrivateText(view: TextView, model: ItemIpAddressViewModel) {
        if (model.isPrivate) {
            view.text = "${model.ipAddress} [P]"
        } else {
            view.text = model.ipAddress
        }
    }

}
