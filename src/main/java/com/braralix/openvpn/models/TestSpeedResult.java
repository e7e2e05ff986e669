/*
 * Holds one speed test: a status code and a measured speed. The nested comparator orders results
 * by speed, descending, with zero speeds placed last.
 */
package com.braralix.openvpn.models;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Comparator;

import org.apache.commons.lang3.builder.ReflectionToStringBuilder;

public class TestSpeedResult {

    public static final int NO_RESULT = 0;
    public static final int START = 1;
    public static final int EXECUTE = 2;
    public static final int FINISH = 3;
    public static final int ERROR = 4;

    /**
     * SOURCE retention limits this annotation to lint checks, and setStatus still accepts any int.
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef({
            NO_RESULT,
            START,
            EXECUTE,
            FINISH,
            ERROR,
    })
    public @interface Status {
    }

    /**
     * Starts as NO_RESULT (0).
     */
    private int status = 0;
    private double speed;

    public double getSpeed() {
        return speed;
    }

    public void setSpeed(double speed) {
        this.speed = speed;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    @Override
    public String toString() {
        return ReflectionToStringBuilder.toString(this);
    }

    public static class SpeedResultComparator implements Comparator<TestSpeedResult> {

        //сортировка по убыванию
        @Override
        public int compare(TestSpeedResult o1, TestSpeedResult o2) {

            // A zero speed sorts after every nonzero one. For example, speeds [0, 5.0, 20.0] sort
            // to [20.0, 5.0, 0], and two zeros compare as equal.
            if (o1.getSpeed() == 0) {
                return o2.getSpeed() == 0 ? 0 : 1;
            }
            if (o2.getSpeed() == 0) {
                return -1;
            }
            if (o1.getSpeed() > o2.getSpeed()) {
                return -1;
            } else if (o1.getSpeed() < o2.getSpeed()) {
                return 1;
            } else {
                return 0;
            }
        }
    }
}
