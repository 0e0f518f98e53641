package com.lanmelor;

import org.json.JSONObject;

/**
 * One bucket of a metric (MetricsReporter): the values tracked under the same name, flags, bucket
 * and parameter values, counted and summed.
 */
public class MetricEntry {
    public final String metricsName;
    public final String key;
    public final int flags;
    public final long createTime;
    public final JSONObject params;
    public final String printableValue;
    public int count;
    public double sum;

    public MetricEntry(String metricsName, String key, int flags, long createTime, JSONObject params, String printableValue) {
        this.metricsName = metricsName;
        this.key = key;
        this.flags = flags;
        this.createTime = createTime;
        this.params = params;
        this.printableValue = printableValue;
    }

    /** Counts the value; a number is also added to the sum. */
    public void addValue(Object value) {
        count++;
        if (value instanceof Number) {
            sum += ((Number) value).doubleValue();
        }
    }
}
