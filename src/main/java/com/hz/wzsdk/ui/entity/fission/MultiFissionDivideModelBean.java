package com.hz.wzsdk.ui.entity.fission;

/**
 * One divide mode (how a member's withdrawal is shared with the user), for the income search.
 */
public class MultiFissionDivideModelBean {
    private int divideMode;
    private String name;
    public int getDivideMode() { return divideMode; }
    public String getName() { return name; }
}
