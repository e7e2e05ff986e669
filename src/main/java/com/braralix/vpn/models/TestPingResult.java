/*
 * Holds one ping measurement as min, average and max floats, plus a status drawn from the Status
 * constants. setResult fills all three numbers at once. The nested comparator sorts results by
 * their average value.
 */
package com.braralix.vpn.models;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Comparator;

import org.apache.commons.lang3.builder.ToStringBuilder;

public class TestPingResult {

    private float min;

    private float avg;

    private float max;

    public final static int NO_RESULT = 0;
    public final static int START = 1;
    public final static int EXECUTE = 2;
    public final static int FINISH = 3;
    public final static int ERROR = 4;
    public final static int SELECTED_OPTIMAL = 5;

    @Retention(RetentionPolicy.SOURCE)
    @IntDef({NO_RESULT, START, EXECUTE, FINISH, ERROR, SELECTED_OPTIMAL})
    public @interface Status {
    }

    /**
     * Starts at NO_RESULT. The IntDef has source retention, so only lint checks the value and any
     * int is accepted at runtime.
     */
    @Status
    private int status = NO_RESULT;

    public float getAvg() {
        return avg;
    }

    public float getMax() {
        return max;
    }

    public float getMin() {
        return min;
    }

    @Status
    public int getStatus() {
        return status;
    }

    public void setAvg(float avg) {
        this.avg = avg;
    }

    public void setMax(float max) {
        this.max = max;
    }

    public void setMin(float min) {
        this.min = min;
    }

    /**
     * Expects exactly min, avg and max in that order. A null array or any other length returns
     * without touching the current values.
     */
    public void setResult(final float... result) {
        if (result == null || result.length != 3) return;
        setMin(result[0]);
        setAvg(result[1]);
        setMax(result[2]);
    }

    public void setStatus(@Status int status) {
        this.status = status;
    }

    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }

    /**
     * Orders by ascending average ping; results without a ping go last.
     */
    public static class PingResultComparator implements Comparator<TestPingResult> {
        @Override
        public int compare(TestPingResult first, TestPingResult second) {
            // An average of exactly 0 is treated as no result. For example, averages 20, 0 and 10
            // sort to 10, 20, 0.
            if (first.getAvg() == 0 && second.getAvg() == 0) {
                return 0;
            } else if (first.getAvg() == 0) {
                return 1;
            } else if (second.getAvg() == 0) {
                return -1;
            } else if (first.getAvg() > second.getAvg()) {
                return 1;
            } else if (first.getAvg() < second.getAvg()) {
                return -1;
            }
            return 0;
        }
    }
}
