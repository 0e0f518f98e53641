/*
 * Smooths a stream of timestamped Vector3 samples with a first-order filter whose blend weight
 * grows with the time since the previous sample; the first sample seeds the state directly.
 * Timestamps are in nanoseconds, and filteredData is updated in place and handed out by
 * getFilteredData itself.
 */
package com.lanmelor;

import java.util.concurrent.TimeUnit;

/**
 * 低通滤波器
 */
public final class LowPassFilter {
    /**
     * Seconds per nanosecond, 1e-9, to turn timestamp gaps into seconds.
     */
    public static final double SECONDS_PER_NANO = 1.0 / TimeUnit.NANOSECONDS.convert(1, TimeUnit.SECONDS);

    public final double timeConstant;


    public final Vector3 filteredData = new Vector3();
    public int runningCount = 0;
    public long lastTimestamp;

    public LowPassFilter(double cutoffFrequency) {
        // tau = 1/(2πf); a 1 Hz cutoff gives about 0.159 s.
        timeConstant = 1.0d / (2.0d * Math.PI * cutoffFrequency);
    }

    public final void addWeightedSample(Vector3 sample, long timestamp, double factor) {
        runningCount++;
        if (runningCount == 1) {
            filteredData.set(sample);
            lastTimestamp = timestamp;
            return;
        }

        // factor scales the elapsed seconds; e.g. 20 ms, factor 1 and tau 0.159 give gamma =
        // 0.02/0.179 ≈ 0.112, so about 11% of the new sample is blended in.
        double alpha = factor * (timestamp - lastTimestamp) * SECONDS_PER_NANO;
        double gamma = alpha / (timeConstant + alpha);

        // Running mean
        filteredData.scale(1 - gamma);
        // temp is reused on every call instead of allocating a new vector.
        temp.set(sample);
        temp.scale(gamma);
        Vector3.add(temp, filteredData, filteredData);
        lastTimestamp = timestamp;
    }

    public final void addSample(Vector3 sample, long timestamp) {
        addWeightedSample(sample, timestamp, 1.0);
    }

    public final Vector3 temp = new Vector3();

    public final Vector3 getFilteredData() {
        return filteredData;
    }

    public final int getRunningCount() {
        return runningCount;
    }
}
