/*
 * Holds one speed measurement and a status drawn from the Status constants. The nested comparator
 * puts the fastest results first.
 */
package com.braralix.vpn.models;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Comparator;

import org.apache.commons.lang3.builder.ToStringBuilder;

public class TestSpeedResult {

    private double speed;

    public final static int NO_RESULT = 0;
    public final static int START = 1;
    public final static int EXECUTE = 2;
    public final static int FINISH = 3;
    public final static int ERROR = 4;

    @Retention(RetentionPolicy.SOURCE)
    @IntDef({NO_RESULT, START, EXECUTE, FINISH, ERROR})
    public @interface Status {
    }

    /**
     * Defaults to NO_RESULT. The source-retained IntDef is only checked by lint, not at runtime.
     */
    @Status
    private int status = NO_RESULT;

    public double getSpeed() {
        return speed;
    }

    @Status
    public int getStatus() {
        return status;
    }

    public void setSpeed(double speed) {
        this.speed = speed;
    }

    public void setStatus(@Status int status) {
        this.status = status;
    }

    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }

    /**
     * Orders by descending speed; results without a speed go last.
     */
    public static class SpeedResultComparator implements Comparator<TestSpeedResult> {
        @Override
        public int compare(TestSpeedResult first, TestSpeedResult second) {
            // A speed of exactly 0 counts as no result. For example, speeds 5, 0 and 12 sort to
            // 12, 5, 0.
            if (first.getSpeed() == 0 && second.getSpeed() == 0) {
                return 0;
            } else if (first.getSpeed() == 0) {
                return 1;
            } else if (second.getSpeed() == 0) {
                return -1;
            } else if (first.getSpeed() > second.getSpeed()) {
                return -1;
            } else if (first.getSpeed() < second.getSpeed()) {
                return 1;
            }
            return 0;
        }
    }
}
