/*
 * Emits one CodeItem and an 8-unit spacer per Key in codes.value inside a column, routes clicks to
 * one of two alert callbacks, and writes selected positions into overlayPosition, which
 * resetOverlayOnRelease clears.
 */
package com.braralix.vpn.gui.fragments.settings.compose.mycodes

import V.g_2
import androidx.compose.animation.p_2
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.C3_2
import androidx.compose.foundation.layout.s_2
import androidx.compose.foundation.layout.z3_2
import androidx.compose.runtime.M1_2
import androidx.compose.runtime.R3_2
import androidx.compose.runtime.r_2
import androidx.compose.runtime.remember
import androidx.compose.ui.D_2
import androidx.compose.ui.e_2
import androidx.compose.ui.unit.i_2
import com.braralix.vpn.billing.model.restore.Key

@r_2
internal fun p_2.MyCodesList(
    codes: R3_2<List<Key>>,
    currentCode: String,
    onNewKeyAlert: (String) -> Unit,
    onNotActivatedAlert: (String) -> Unit,
    overlayPosition: M1_2<g_2?>,
) {
    Column(
        modifier = D_2.E,
        verticalArrangement = s_2.a.y(),
        horizontalAlignment = e_2.a.u(),
    ) {
        // For an empty list the column emits nothing; each click lambda is rebuilt only when the
        // code, currentCode or either callback changes, and a spacer follows every item, including
        // the last.
        codes.value.forEach { code ->
            val onClick = remember(
                code,
                currentCode,
                onNewKeyAlert,
                onNotActivatedAlert,
            ) {
                {
                    // Tapping the current code does nothing; otherwise days 30 with activated 1
                    // triggers onNewKeyAlert, while days 30 with activated 0, or days 0, triggers
                    // onNotActivatedAlert.
                    if (code.code.toString() != currentCode) {
                        if (code.days > 0 && code.activated > 0) {
                            onNewKeyAlert(code.code.toString())
                        } else {
                            onNotActivatedAlert(code.code.toString())
                        }
                    }
                }
            }

            CodeItem(
                code = code,
                onClick = onClick,
                showCurrent = code.code.toString() == currentCode,
                onSelect = remember {
                    { position: g_2 ->
                        overlayPosition.value = position
                    }
                },
            )

            C3_2.a(
                modifier = z3_2.i(
                    D_2.E,
                    i_2.h(8f),
                ),
            )
        }
    }
}
