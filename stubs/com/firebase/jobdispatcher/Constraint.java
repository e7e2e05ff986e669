/*
 * Stand-in for Firebase JobDispatcher (com.firebase.jobdispatcher), which no Maven repository serves.
 * Only the members the app calls. Jobs run in this process: FirebaseJobDispatcher posts them on the main
 * looper and starts their JobService once the trigger window opens and the constraints hold.
 */
package com.firebase.jobdispatcher;

public final class Constraint {

    public static final int ON_ANY_NETWORK = 2;

    private Constraint() {
    }
}
