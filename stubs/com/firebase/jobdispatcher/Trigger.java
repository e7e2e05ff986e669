/*
 * Stand-in for Firebase JobDispatcher (com.firebase.jobdispatcher), which no Maven repository serves.
 * Only the members the app calls. Jobs run in this process: FirebaseJobDispatcher posts them on the main
 * looper and starts their JobService once the trigger window opens and the constraints hold.
 */
package com.firebase.jobdispatcher;

public final class Trigger {

    private Trigger() {
    }

    /** A window of {@code windowStart}..{@code windowEnd} seconds from the moment the job is scheduled. */
    public static JobTrigger executionWindow(int windowStart, int windowEnd) {
        if (windowStart < 0 || windowEnd < windowStart) {
            throw new IllegalArgumentException("bad execution window " + windowStart + ".." + windowEnd);
        }
        return new JobTrigger(windowStart, windowEnd);
    }

    public static final class JobTrigger {
        final int windowStart;
        final int windowEnd;

        JobTrigger(int windowStart, int windowEnd) {
            this.windowStart = windowStart;
            this.windowEnd = windowEnd;
        }
    }
}
