package com.braralix.vpn.gui.activity.onboarding;

import V5.l_2;

import android.os.Bundle;

import androidx.activity.u_2;
import androidx.compose.runtime.internal.StabilityInferred;

import dagger.hilt.android.AndroidEntryPoint;

@AndroidEntryPoint
@StabilityInferred(
    parameters = 1
)
public final class OnboardingActivity extends Hilt_OnboardingActivity {
    public static final int $stable = 0;
    
    /**
     * Runs with the saved state on creation. The layout is set only after edge-to-edge display is
     * configured.
     */
    @Override
    public void baseInit(@l_2
    Bundle savedInstanceState) {
        // edge-to-edge display with the default system bar styles
        u_2.d(this, null, null, 3, null);
        setContentView(2131558431);
    }
}
