/*
 * Custom layout that shows a ping test as min, avg and max values, and drives what is visible
 * through flags on a bound view model. Callers move it between states: clean resets to no result,
 * start marks a run with empty text, execute shows interim values while running, setResult shows
 * final values, and setError marks a failure. Clicks are turned off while a test runs and back on
 * in every other state. In the layout editor only the layout is inflated and no model is bound.
 */
package com.braralix.openvpn.gui.view;

import android.content.Context;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.braralix.openvpn.R;
import com.braralix.openvpn.databinding.ViewTestPingBinding;
import com.braralix.vpn.databinding.viewmodels.TestPingViewModel;

public class TestPingView extends ConstraintLayout {
    private ViewTestPingBinding mBinding;

    public TestPingView(Context context) {
        this(context, null);
    }

    public TestPingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TestPingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    private void init(final AttributeSet attrs) {
        mBinding = ViewTestPingBinding.inflate(LayoutInflater.from(getContext()), this, true);
        if (isInEditMode()) {
            return;
        }
        mBinding.setModel(new TestPingViewModel());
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

    /**
     * An array that is not exactly three values (min, avg, max), or that is all zeros, counts as
     * no result and resets the view through clean; for example {0, 0, 0} and {12.5, 20} both
     * clean.
     */
    public void setResult(@NonNull final float... result) {
        if (result == null ||
            result.length != 3 ||
            result[0] == 0 && result[1] == 0 && result[2] == 0) {
              clean();
              return;
        }

        setClickable(true);
        mBinding.getModel().getResult().set(true);
        mBinding.getModel().getNoResult().set(false);
        mBinding.getModel().getExecute().set(false);
        mBinding.getModel().getTestFailed().set(false);
        showPingResult(result);
    }

    /**
     * The result flag is left unchanged, so whatever the layout binds to it keeps its last value.
     */
    public void setError() {
        setClickable(true);
        mBinding.getModel().getNoResult().set(false);
        mBinding.getModel().getExecute().set(false);
        mBinding.getModel().getTestFailed().set(true);
    }

    /**
     * Callers must pass at least three values, since showPingResult reads indexes 0 to 2 without
     * checking the length.
     */
    public void execute(@NonNull final float... result) {
        setClickable(false);
        mBinding.getModel().getNoResult().set(false);
        mBinding.getModel().getTestFailed().set(false);
        mBinding.getModel().getExecute().set(true);
        mBinding.getModel().getResult().set(true);
        showPingResult(result);
    }

    private void showPingResult(@NonNull final float... result) {
        SpannableStringBuilder builder = new SpannableStringBuilder();

        // Each value gets one decimal in the default locale's format, so 12.345 shows as 12.3. Min
        // is colored green, avg uses the primary text color, and max stays uncolored.
        SpannableString minString = new SpannableString(String.format("%.1f", result[0]));
        minString.setSpan(
                new ForegroundColorSpan(
                        ContextCompat.getColor(getContext(), R.color.colorGreen600)),
                0,
                minString.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.append(minString).append(" min\n");

        SpannableString avgString = new SpannableString(String.format("%.1f", result[1]));
        avgString.setSpan(
                new ForegroundColorSpan(
                        ContextCompat.getColor(getContext(), R.color.colorPrimaryText)),
                0,
                avgString.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.append(avgString).append(" avg\n");

        builder.append(String.format("%.1f max", result[2]));

        mBinding.textViewResult.setText(builder);
    }

    private void cleanSpeedResult() {
        mBinding.textViewResult.setText("");
    }
}
