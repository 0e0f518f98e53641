/*
 * Smooths acceleration samples through three low-pass filters and two debouncers to build an
 * averaged vector for applySpeedLimit. updateBrake and updateSteer each feed a filter and debounce
 * the derived vector's magnitude. When both debouncers are stable, updateSteer adds a weighted
 * sample to ENABLED_B. Only updateBrake updates STABLE_B, so without it nothing reaches ENABLED_B.
 */
package com.lanmelor;

public final class VehicleSteering {

    public LowPassFilter ENABLED_H;
    public LowPassFilter ENABLED_B;
    public LowPassFilter THRESHOLD;
    public Debouncer STABLE_B;
    public Debouncer STEER_B;
    public Vector3 STABLE_H;
    public Vector3 STEER_H;

    public VehicleSteering() {
        initComponents();
    }

    public final void applyBrakeAssist(Vector3 acceleration, long timestamp) {
        if (acceleration.getMagnitude() < 0.35f) {
            // Weight grows as the magnitude falls below 0.35:
            final double d = Math.max(0.0, 1.0 - (acceleration.getMagnitude() / 0.35f));
            // Example: magnitude 0.175 gives d = 0.5 and weight 0.25; the sample added is
            // THRESHOLD's smoothed vector, not the raw input.
            this.ENABLED_B.addWeightedSample(this.THRESHOLD.getFilteredData(), timestamp, d * d);
        }
    }

    public final void updateBrake(Vector3 acceleration, long timestamp) {
        this.ENABLED_H.addSample(acceleration, timestamp);
        Vector3.filter(acceleration, this.ENABLED_H.getFilteredData(), this.STABLE_H);
        // Counts consecutive samples whose derived magnitude is under 0.5; any larger one resets
        // the count.
        this.STABLE_B.update(this.STABLE_H.getMagnitude() < 0.5);
    }

    public final void updateSteer(Vector3 acceleration, long timestamp) {
        this.THRESHOLD.addSample(acceleration, timestamp);
        Vector3.filter(acceleration, this.THRESHOLD.getFilteredData(), this.STEER_H);
        // The steer test is far tighter than the brake one: 0.008 against 0.5.
        this.STEER_B.update(this.STEER_H.getMagnitude() < 0.008f);
        if (this.STEER_B.isStable() && this.STABLE_B.isStable()) {
            applyBrakeAssist(acceleration, timestamp);
        }
    }

    public final void initComponents() {
        this.STEER_H = new Vector3();
        this.STABLE_H = new Vector3();
        // Setup filters:
        this.ENABLED_H = new LowPassFilter(1.0);
        this.THRESHOLD = new LowPassFilter(10.0);
        this.ENABLED_B = new LowPassFilter(0.15f);
        // And the debouncers:
        this.STABLE_B = new Debouncer(10);
        this.STEER_B = new Debouncer(10);
    }

    public final void applySpeedLimit(Vector3 acceleration) {
        // Samples needed before the limit applies:
        final int limitMode = 30;
        // Below 30 weighted samples the caller gets a reset vector.
        if (this.ENABLED_B.getRunningCount() < limitMode) {
            acceleration.reset();
            return;
        }
        acceleration.set(this.ENABLED_B.getFilteredData());
        final int endStabilization = 100;
        // Linear ramp: 80 samples give (80 - 30) / 100 = 0.5, and 130 or more cap at 1.0; the
        // double cast avoids integer division.
        final double s = Math.min(1.0, (this.ENABLED_B.getRunningCount() - limitMode) / (double) endStabilization);
        acceleration.scale(s);
    }

    public static final class Debouncer {
        public final int THRESHOLD;
        public int THRESHOLD_H;

        public Debouncer(int threshold) {
            // The threshold is fixed at 10 whatever the argument.
            this.THRESHOLD = 10;
        }

        public final void update(boolean flag) {
            if (!flag) {
                this.THRESHOLD_H = 0;
            } else {
                ++this.THRESHOLD_H;
            }
        }

        /**
         * True after 10 consecutive true updates; one false resets the streak.
         */
        public final boolean isStable() {
            return this.THRESHOLD_H >= (this.THRESHOLD);
        }
    }
}
