/*
 * Shows the proxy settings screen by placing a ProxyConfigurationFragment in the layout's fragment
 * container, and turns the back key into a save request posted on the default EventBus.
 */
package com.braralix.openvpn.gui.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentTransaction;

import com.braralix.openvpn.R;
import com.braralix.openvpn.bus.events.SaveProxyConfigurationEvent;
import com.braralix.openvpn.gui.fragment.ProxyConfigurationFragment;

import org.greenrobot.eventbus.EventBus;

import timber.log.Timber;

/**
 * It represents the screen to configure proxy settings.
 */
public class ProxyConfigurationActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Timber.i("onCreate");

        setContentView(R.layout.activity_proxy_configuration);

        // The fragment is added only on a fresh start, because after recreation the fragment
        // manager restores the one already there and adding it again would stack a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                    .add(R.id.fragment_container, ProxyConfigurationFragment.newInstance())
                    .commit();
        }
    }

    @Override
    public void onBackPressed() {
        // Back does not finish the activity here; it only posts the save event with true for its
        // subscribers to act on.
        EventBus.getDefault().post(new SaveProxyConfigurationEvent(true));
    }
}
