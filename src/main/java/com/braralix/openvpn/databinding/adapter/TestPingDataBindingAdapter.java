/*
 * Turns a TestPingResult status into calls on a TestPingView when data binding evaluates the
 * handleTestPing attribute. A null result is logged as an error and leaves the view as it was.
 */
package com.braralix.openvpn.databinding.adapter;

import androidx.databinding.BindingAdapter;

import com.braralix.openvpn.gui.view.TestPingView;
import com.braralix.openvpn.models.TestPingResult;

import timber.log.Timber;

@SuppressWarnings("all")
public final class TestPingDataBindingAdapter {

    /**
     * Private, so the class is only a holder for the static adapter.
     */
    private TestPingDataBindingAdapter() {
        // non instantiable
    }

    @BindingAdapter("handleTestPing")
    public static void handlePingTest(TestPingView view, TestPingResult testPingResult) {
        if (testPingResult == null) {
            Timber.e("Test result cannot be null");
            return;
        }
        // Status 1 calls start, 2 passes min, avg and max to execute, 3 passes the same three
        // values to setResult, and 4 calls setError. Any other value, such as 0 or 5, falls
        // through to clean.
        switch (testPingResult.getStatus()) {
            case 1:
                view.start();
                break;

            case 2:
                view.execute(testPingResult.getMin(), testPingResult.getAvg(), testPingResult.getMax());
                break;

            case 3:
                view.setResult(testPingResult.getMin(), testPingResult.getAvg(), testPingResult.getMax());
                break;

            case 4:
                view.setError();
                break;

            default:
                view.clean();
                break;
        }
    }
}
