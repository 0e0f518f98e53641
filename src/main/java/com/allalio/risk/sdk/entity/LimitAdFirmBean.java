package com.allalio.risk.sdk.entity;

import java.util.List;

/**
 * The ad networks the current risk result shuts off, and how that weighs against the anti-fraud
 * ban list (limitPriority 1: risk applies only until anti-fraud has checked; else both add up).
 */
public class LimitAdFirmBean {
    private List<String> limitAdFirms;
    private int limitPriority;

    public LimitAdFirmBean(List<String> limitAdFirms, int limitPriority) {
        this.limitAdFirms = limitAdFirms;
        this.limitPriority = limitPriority;
    }

    public List<String> getLimitAdFirms() {
        return limitAdFirms;
    }

    public int getLimitPriority() {
        return limitPriority;
    }
}
