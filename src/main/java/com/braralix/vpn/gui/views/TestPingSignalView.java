/*
 * Shows a ping test's state through an inflated layout whose bound model holds four flags: no
 * result, executing, result shown and test failed. setTestPingResult maps a result's status code
 * to clean, start, execute, setResult or setError, each of which sets some of those flags. execute
 * and setResult also choose a signal icon from the average ping value.
 */
package com.braralix.vpn.gui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.braralix.openvpn.R;
import com.braralix.openvpn.databinding.ViewTestPingIndicatorBinding;
import com.braralix.openvpn.databinding.viewmodel.TestPingViewModel;
import com.braralix.openvpn.models.TestPingResult;

import timber.log.Timber;

public class TestPingSignalView extends ConstraintLayout {

    private ViewTestPingIndicatorBinding mBinding;

    public TestPingSignalView(Context context) {
        this(context, null);
    }

    public TestPingSignalView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TestPingSignalView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    private void init(AttributeSet attrs) {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        mBinding = ViewTestPingIndicatorBinding.inflate(inflater, this, true);
        // In the layout editor only the layout is inflated and no model is bound, so the flag
        // methods depend on the model set on the next line.
        if (isInEditMode()) return;
        mBinding.setModel(new TestPingViewModel());
    }

    public void setTestPingResult(final TestPingResult result) {
        // 0 = ready, 1 = started, 2 = running, 3 = finished, 4 = error
        switch (result.getStatus()) {
            case 0:
                clean();
                break;
            case 1:
                start();
                break;
            case 2:
                // The values are passed as min, avg and max, so index 1 read in showPingResult is
                // the average.
                execute(result.getMin(), result.getAvg(), result.getMax());
                break;
            case 3:
                setResult(result.getMin(), result.getAvg(), result.getMax());
                break;
            case 4:
                setError();
                break;
        }
    }

    public void clean() {
        mBinding.getModel().getNoResult().set(true);
        mBinding.getModel().getExecute().set(false);
    }

    public void start() {
        mBinding.getModel().getExecute().set(true);
        mBinding.getModel().getResult().set(false);
    }

    public void setResult(final float... result) {
        // A null array, a length other than three, or all three values zero counts as no result;
        // for example 0, 0, 0 resets the view through clean instead of showing a signal.
        if (result == null || result.length != 3 || (result[0] == 0 && result[1] == 0 && result[2] == 0)) {
            this.clean();
            return;
        }
        mBinding.getModel().getResult().set(true);
        mBinding.getModel().getNoResult().set(false);
        mBinding.getModel().getExecute().set(false);
        mBinding.getModel().getTestFailed().set(false);
        showPingResult(result);
    }

    public void setError() {
        mBinding.getModel().getNoResult().set(false);
        mBinding.getModel().getExecute().set(false);
        mBinding.getModel().getTestFailed().set(true);

    }

    public void execute(final float... result) {
        mBinding.getModel().getNoResult().set(false);
        mBinding.getModel().getTestFailed().set(false);
        mBinding.getModel().getExecute().set(true);
        mBinding.getModel().getResult().set(true);
        showPingResult(result);
    }

    private void showPingResult(final float... result) {
        Timber.i("showPingResult");
        // The average alone picks the icon: 12 gives high, 35 gives medium because it is above 20
        // and at most 50, and 80 gives low.
        if (result[1] <= 20) {
            mBinding.imagePingSignal.setImageResource(R.drawable.ic_ping_signal_high);
        } else if (result[1] > 20 && result[1] <= 50) {
            mBinding.imagePingSignal.setImageResource(R.drawable.ic_ping_signal_medium);
        } else {
            mBinding.imagePingSignal.setImageResource(R.drawable.ic_ping_signal_low);
        }
    }
}
