/*
 * Hilt-enabled receiver that supplies the small Glance VPN widget to the app widget framework.
 */
package com.braralix.vpn.recievers;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.glance.appwidget.GlanceAppWidget;

import com.braralix.vpn.gui.widget.SmallGlanceVpnWidget;

import dagger.hilt.android.AndroidEntryPoint;

import org.jetbrains.annotations.NotNull;

@AndroidEntryPoint
@StabilityInferred(parameters = 1)
public final class SmallGlanceVpnWidgetReceiver extends Hilt_SmallGlanceVpnWidgetReceiver {
    public static final int $stable = 0;

    @NotNull
    @Override
    public GlanceAppWidget getGlanceAppWidget() {
        // Builds a new SmallGlanceVpnWidget for each request, with no state shared between calls.
        return new SmallGlanceVpnWidget();
    }
}
