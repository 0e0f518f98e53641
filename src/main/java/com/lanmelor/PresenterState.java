/*
 * Abstract holder of public state fields; retryIntervalMillis and maxWaitMillis start at
 * Integer.MAX_VALUE, widened to long, until something sets them otherwise.
 */
package com.lanmelor;

public abstract class PresenterState
{
    public long adTime;
    public boolean enabled;
    public String subType;
    public String type;
    public AdSourceInfo rewardManager;
    public String subscriptions;

    public long retryIntervalMillis;
    public long maxWaitMillis;

    public PresenterState()
    {
        this.maxWaitMillis = Integer.MAX_VALUE;
        this.retryIntervalMillis = Integer.MAX_VALUE;
    }
}
