/*
 * Hosts the server speed test screen. onCreate keeps the screen on, inflates the layout, turns on
 * edge-to-edge, applies the device orientation and, on first creation only, adds
 * ServersSpeedTestFragment to frame_servers_container; after that it creates its own Settings and
 * SettingsDatabaseManager. Back finishes the activity. onActivityResult brings MainActivity to the
 * front when request 0 or 70 returns RESULT_OK.
 */
package com.braralix.vpn.gui.activity.speedtest;

import android.content.Intent;
import android.os.Bundle;
import android.view.WindowManager;

import androidx.activity.EdgeToEdge;
import androidx.annotation.Nullable;
import androidx.compose.runtime.internal.StabilityInferred;

import com.braralix.vpn.database.managers.SettingsDatabaseManager;
import com.braralix.vpn.gui.activity.main.MainActivity;
import com.braralix.vpn.gui.fragments.settings.compose.speedtest.ServersSpeedTestFragment;
import com.braralix.vpn.settings.Settings;
import com.braralix.vpn.utils.common.DeviceUtils;

import dagger.hilt.android.AndroidEntryPoint;

import timber.log.Timber;
import com.braralix.vpn.R;

@AndroidEntryPoint
@StabilityInferred(
    parameters = 0
)
public final class ServersSpeedTestActivity extends Hilt_ServersSpeedTestActivity {
    private Settings mSettings;
    private SettingsDatabaseManager mSettingsDatabaseManager;
    public static final int $stable = 8;
    
    @Override
    protected void onCreate(@Nullable
    Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_servers_speed_test);
        EdgeToEdge.enable(this);
        DeviceUtils.INSTANCE.setOrientation(this);
        // On recreation the fragment manager restores the fragment that is already there, so
        // adding it again would stack a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.frame_servers_container, ServersSpeedTestFragment.Companion.newInstance())
                    .addToBackStack(ServersSpeedTestFragment.class.getSimpleName()).commit();
        }
        mSettingsDatabaseManager = new SettingsDatabaseManager();
        mSettings = new Settings(this);
    }
    
    /**
     * Finishes at once instead of popping the fragment's back-stack entry, so one back press
     * leaves the screen.
     */
    @Override
    public void onBackPressed() {
        finish();
    }
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable
    Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Timber.Forest.i("onActivityResult requestCode: %s, resultCode: %s, data: %s", requestCode,
                resultCode, data);
        // Any failure while starting MainActivity is logged instead of crashing the activity.
        try {
            // Both branches do the same thing: REORDER_TO_FRONT brings an existing MainActivity
            // forward instead of creating a new one. For example, requestCode 70 with
            // RESULT_CANCELED does nothing.
            if (requestCode == 0) {
                // Other result codes and request codes are ignored.
                if (resultCode == RESULT_OK) {
                    Intent intent = new Intent(this, MainActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                    startActivityIfNeeded(intent, 0);
                }
            } else if (requestCode == 70 && resultCode == RESULT_OK) {
                Intent intent = new Intent(this, MainActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                startActivityIfNeeded(intent, 0);
            }
        } catch (Throwable e) {
            Timber.Forest.e(e);
        }
    }
}
