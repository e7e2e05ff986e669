/*
 * Converts a restore Key into a CodeModel for display. It fills in the code, the purchase date and
 * leftTime. The meaning of leftTime depends on whether the key was ever activated and whether its
 * days have run out, judged against the current Unix time in seconds.
 */
package com.braralix.vpn.mappers

import ua.knight.marvelius.core.mappers.Mappers
import com.braralix.base.mappers.Mapper
import com.braralix.vpn.billing.model.restore.Key
import com.braralix.vpn.databinding.viewmodels.purchase.CodeModel
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object CodeModelMappers: Mappers<Key, CodeModel> {

    override val mapper: Mapper<Key, CodeModel>
        get() = object : Mapper<Key, CodeModel> {

        override fun map(input: Key): CodeModel {

            val codeModel = CodeModel()
            // Seconds, like generated and activated, which are multiplied by 1000 only when
            // building a Date.
            val time: Long = System.currentTimeMillis() / 1000L

            codeModel.currentCode.set(input.code.toString())
            codeModel.isActivate.set(false)
            codeModel.isDetermined.set(false)
            val simpleDateFormat = SimpleDateFormat("dd.MM.yyyy", Locale.getDefault())
            val date = Date(input.generated * 1000)
            val amgDate = simpleDateFormat.format(date)
            codeModel.boughtDate.set(amgDate)

            // An activated value of 0 means never activated, so the full day count is shown. For
            // example, days 30 with activation 864000 seconds ago gives 30 - 10 = 20 days left.
            if (input.activated == 0L) {
                codeModel.leftTime.set(input.days.toLong())
            } else if (input.activated + input.days * 86400 - time > 0 ) {
                // days remaining since activation
                val dcc: Int = (input.days - (time - input.activated)/86400).toInt()
                codeModel.isActivate.set(true)
                codeModel.leftTime.set(dcc.toLong())
            } else {
                // expiry time in seconds
                val act = input.activated + input.days * 86400
                // In this branch leftTime holds a timestamp in seconds, unlike the day counts set
                // by the other two branches.
                codeModel.isDetermined.set(true)
                codeModel.leftTime.set(act)
            }

            return codeModel
        }
    }

}
