package com.hz.wzsdk.ui.entity.fission;

/**
 * Posted on the bus by the income search: the filter of the divide details. Empty times mean no
 * date filter.
 */
public class MultiFissionSearchEventBean {
    private final String startTime;
    private final String endTime;
    private final String withdrawMemberId;
    private final String inviteId;
    private final int divideMode;

    public MultiFissionSearchEventBean(String startTime, String endTime, String withdrawMemberId, String inviteId, int divideMode) {
        this.startTime = startTime;
        this.endTime = endTime;
        this.withdrawMemberId = withdrawMemberId;
        this.inviteId = inviteId;
        this.divideMode = divideMode;
    }

    public String getStartTime() { return startTime; }
    public String getEndTime() { return endTime; }
    public String getWithdrawMemberId() { return withdrawMemberId; }
    public String getInviteId() { return inviteId; }
    public int getDivideMode() { return divideMode; }
}
