/*
 * Onboarding screen as a Hilt entry-point activity whose baseInit override turns on edge-to-edge
 * drawing and then inflates the onboarding layout. Its other behaviour comes from the
 * Hilt_OnboardingActivity parent.
 */
package com.braralix.vpn.gui.activity.onboarding;

import android.os.Bundle;

import androidx.activity.EdgeToEdge;
import androidx.annotation.Nullable;
import androidx.compose.runtime.internal.StabilityInferred;

import dagger.hilt.android.AndroidEntryPoint;
import com.braralix.vpn.R;

@AndroidEntryPoint
@StabilityInferred(
    parameters = 1
)
public final class OnboardingActivity extends Hilt_OnboardingActivity {
    public static final int $stable = 0;
    
    @Override
    public void baseInit(@Nullable
    Bundle savedInstanceState) {
        // edge-to-edge display with the default system bar styles
        EdgeToEdge.enable(this);
        setContentView(R.layout.activity_onboarding);
    }
}
