/*
 * Custom layout that shows a speed test result as a number plus unit text, and drives what is
 * visible through flags on a bound view model. It uses the same sequence of states as the ping
 * view: clean, start, execute for interim speeds, setResult for the final one, and setError.
 * Speeds arrive as byte counts, are converted to bits and are shown in binary megabits.
 */
package com.braralix.openvpn.gui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.util.Pair;

import com.braralix.openvpn.R;
import com.braralix.openvpn.databinding.ViewTestSpeedBinding;
import com.braralix.vpn.databinding.viewmodels.TestSpeedViewModel;

public class TestSpeedView extends ConstraintLayout {
    private ViewTestSpeedBinding mBinding;

    /**
     * These are binary multiples: one Mbit here is 1,048,576 bits, not one million.
     */
    private static final double Kbit = 1024.0;
    private static final double Mbit = 1024.0 * Kbit;
    private static final double Gbit = 1024.0 * Mbit;

    public TestSpeedView(Context context) {
        this(context, null);
    }

    public TestSpeedView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TestSpeedView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    private void init(final AttributeSet attrs) {
        mBinding = ViewTestSpeedBinding.inflate(LayoutInflater.from(getContext()), this, true);
        if (isInEditMode()) {
            return;
        }
        mBinding.setModel(new TestSpeedViewModel());
    }

    public void clean() {
        setClickable(true);
        mBinding.getModel().getNoResult().set(true);
        mBinding.getModel().getExecute().set(false);
        cleanSpeedResult();
    }

    public void start() {
        setClickable(false);
        mBinding.getModel().getExecute().set(true);
        mBinding.getModel().getResult().set(false);
        cleanSpeedResult();
    }

    public void setResult(final double speed) {
        // A speed of exactly zero counts as no result and resets the view.
        if (speed == 0) {
            clean();
            return;
        }

        setClickable(true);
        mBinding.getModel().getResult().set(true);
        mBinding.getModel().getNoResult().set(false);
        mBinding.getModel().getExecute().set(false);
        mBinding.getModel().getTestFailed().set(false);
        showSpeedResult(speed);
    }

    public void setError() {
        setClickable(true);
        mBinding.getModel().getNoResult().set(false);
        mBinding.getModel().getExecute().set(false);
        mBinding.getModel().getTestFailed().set(true);
    }

    /**
     * Shows an interim speed while keeping the view non-clickable and the running flag set.
     */
    public void execute(final double speed) {
        setClickable(false);
        mBinding.getModel().getNoResult().set(false);
        mBinding.getModel().getTestFailed().set(false);
        mBinding.getModel().getExecute().set(true);
        mBinding.getModel().getResult().set(true);
        showSpeedResult(speed);
    }

    private void showSpeedResult(final double speed) {
        Pair<String, String> speedResult = internetSpeed(speed);
        mBinding.getModel().getSpeedValue().set(speedResult.first);
        mBinding.getModel().getFormatSpeed().set(speedResult.second);
    }

    private void cleanSpeedResult() {
        mBinding.getModel().getSpeedValue().set("");
        mBinding.getModel().getFormatSpeed().set("");
    }

    // Speed is shown in Mbps only; values of a gigabit and above are not formatted
    private Pair<String, String> internetSpeed(final double itemsInBytes) {
        // Bytes become bits; for example 262,144 bytes is 2,097,152 bits, which divided by Mbit
        // gives 2.00.
        final double itemInBit      =   itemsInBytes * 8;

        // The cutoff is 134,217,728 bytes, which is exactly Gbit in bits; at or above it both
        // strings are question-mark placeholders.
        if (itemInBit < Gbit)
            return new Pair<>(String.format("%.2f", itemInBit / Mbit),
                              getResources().getString(R.string.text_speed_format_mbps));

        return new Pair<>("???", "???");
    }
}
