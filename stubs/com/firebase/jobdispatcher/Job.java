/*
 * Stand-in for Firebase JobDispatcher (com.firebase.jobdispatcher), which no Maven repository serves.
 * Only the members the app calls. Jobs run in this process: FirebaseJobDispatcher posts them on the main
 * looper and starts their JobService once the trigger window opens and the constraints hold.
 */
package com.firebase.jobdispatcher;

public final class Job implements JobParameters {

    final Class<? extends JobService> service;
    final String tag;
    final Trigger.JobTrigger trigger;
    final boolean replaceCurrent;
    final int[] constraints;

    private Job(Builder builder) {
        service = builder.service;
        tag = builder.tag;
        trigger = builder.trigger;
        replaceCurrent = builder.replaceCurrent;
        constraints = builder.constraints;
    }

    @Override
    public String getTag() {
        return tag;
    }

    @Override
    public String toString() {
        return "Job{" + tag + ", " + (service == null ? null : service.getName()) + "}";
    }

    public static final class Builder {
        private Class<? extends JobService> service;
        private String tag;
        private Trigger.JobTrigger trigger = Trigger.executionWindow(0, 0);
        private boolean replaceCurrent;
        private int[] constraints = new int[0];

        Builder() {
        }

        public Builder setService(Class<? extends JobService> service) {
            this.service = service;
            return this;
        }

        public Builder setTag(String tag) {
            this.tag = tag;
            return this;
        }

        public Builder setTrigger(Trigger.JobTrigger trigger) {
            this.trigger = trigger;
            return this;
        }

        public Builder setReplaceCurrent(boolean replaceCurrent) {
            this.replaceCurrent = replaceCurrent;
            return this;
        }

        public Builder setConstraints(int... constraints) {
            this.constraints = constraints;
            return this;
        }

        public Job build() {
            if (service == null || tag == null) {
                throw new IllegalStateException("a job needs a service and a tag");
            }
            return new Job(this);
        }
    }
}
