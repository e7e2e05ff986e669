package com.braralix.vpn.utils

import android.content.Context

import androidx.annotation.StringRes

import com.braralix.vpn.R
import com.braralix.vpn.domain.connection.ObfuscationLabel

/** String resource id for one protocol part. */
@StringRes
internal fun ObfuscationLabel.Part.stringRes(): Int = when (this) {
    ObfuscationLabel.Part.Basic1 -> R.string.connection_obfuscation_label_basic_1
    ObfuscationLabel.Part.Basic2 -> R.string.connection_obfuscation_label_basic_2
    ObfuscationLabel.Part.Chameleon1 -> R.string.connection_obfuscation_label_chameleon_1
    ObfuscationLabel.Part.Chameleon2 -> R.string.connection_obfuscation_label_chameleon_2
    ObfuscationLabel.Part.WebSocket -> R.string.connection_obfuscation_label_websocket
    ObfuscationLabel.Part.NoObfuscation -> R.string.connection_obfuscation_label_no
    ObfuscationLabel.Part.Xray -> R.string.connection_obfuscation_label_xray
    ObfuscationLabel.Part.Auto -> R.string.connection_obfuscation_label_auto
    is ObfuscationLabel.Part.AmneziaWg -> when (version) {
        // Versions 2 and 3 have their own strings; any other version, including 1 or an unknown
        // number, shows the v1 text.
        2 -> R.string.connection_obfuscation_label_amnezia_wg_v2
        3 -> R.string.connection_obfuscation_label_amnezia_wg_v3
        else -> R.string.connection_obfuscation_label_amnezia_wg_v1
    }
}

/** Localized, ", "-joined obfuscation label for the current Context. */
fun List<ObfuscationLabel.Part>.localized(context: Context): String =
    joinToString(", ") { context.getString(it.stringRes()) }
