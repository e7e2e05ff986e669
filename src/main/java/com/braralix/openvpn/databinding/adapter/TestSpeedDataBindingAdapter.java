/*
 * Turns a TestSpeedResult status into calls on a TestSpeedView when data binding evaluates the
 * handleTestSpeed attribute. A null result is logged as an error and leaves the view as it was.
 */
package com.braralix.openvpn.databinding.adapter;

import androidx.databinding.BindingAdapter;

import com.braralix.openvpn.gui.view.TestSpeedView;
import com.braralix.openvpn.models.TestSpeedResult;

import timber.log.Timber;

@SuppressWarnings("unused")
public final class TestSpeedDataBindingAdapter {

    private TestSpeedDataBindingAdapter() {
        // non instantiable
    }

    @BindingAdapter("handleTestSpeed")
    public static void handleSpeedTest(TestSpeedView view, TestSpeedResult testSpeedResult) {
        if (testSpeedResult == null) {
            Timber.e("Test result cannot be null");
            return;
        }
        // Status 1 calls start, 2 sends the speed to execute, 3 sends it to setResult, and 4 calls
        // setError. Any other status, such as 0, calls clean.
        switch (testSpeedResult.getStatus()) {

            case 1:
                view.start();
                break;

            case 2:
                view.execute(testSpeedResult.getSpeed());
                break;

            case 3:
                view.setResult(testSpeedResult.getSpeed());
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
