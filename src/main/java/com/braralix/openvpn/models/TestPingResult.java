/*
 * Holds one ping test: a status code and the min, avg and max times. setResult fills all three
 * times from one array. The nested comparator orders results by average, ascending, with zero
 * averages last.
 */
package com.braralix.openvpn.models;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Comparator;

import org.apache.commons.lang3.builder.ReflectionToStringBuilder;

public class TestPingResult {

    public static final int NO_RESULT = 0;
    public static final int START = 1;
    public static final int EXECUTE = 2;
    public static final int FINISH = 3;
    public static final int ERROR = 4;
    public static final int SELECTED_OPTIMAL = 5;

    /**
     * With SOURCE retention the annotation serves only lint checks, and since setStatus takes a
     * plain int, any value can be stored.
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef({
            NO_RESULT,
            START,
            EXECUTE,
            FINISH,
            ERROR,
            SELECTED_OPTIMAL

    })
    public @interface Status {
    }

    /**
     * Starts as NO_RESULT (0).
     */
    private int status = 0;
    private float min;
    private float avg;
    private float max;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public float getMin() {
        return min;
    }

    public void setMin(float min) {
        this.min = min;
    }

    public float getAvg() {
        return avg;
    }

    public void setAvg(float avg) {
        this.avg = avg;
    }

    public float getMax() {
        return max;
    }

    public void setMax(float max) {
        this.max = max;
    }

    /**
     * Only an array of exactly three values is applied, as min, avg and max in that order. For
     * example, setResult(10, 20, 30) gives min 10, avg 20, max 30, while setResult(5, 6) or null
     * changes nothing.
     */
    public void setResult(final float... result) {
        if(result != null && result.length == 3) {
            setMin(result[0]);
            setAvg(result[1]);
            setMax(result[2]);
        }
    }

    @Override
    public String toString() {
        return ReflectionToStringBuilder.toString(this);
    }

    public static class PingResultComparator implements Comparator<TestPingResult> {

        //сортировка по возрастанию
        @Override
        public int compare(TestPingResult o1, TestPingResult o2) {

            // A zero average sorts after every nonzero one. For example, averages [0, 40, 12] sort
            // to [12, 40, 0], and two zeros compare as equal.
            if (o1.getAvg() == 0) {
                return o2.getAvg() == 0 ? 0 : 1;
            }
            if (o2.getAvg() == 0) {
                return -1;
            }
            if (o1.getAvg() > o2.getAvg()) {
                return 1;
            } else if (o1.getAvg() < o2.getAvg()) {
                return -1;
            } else {
                return 0;
            }
        }
    }
}
