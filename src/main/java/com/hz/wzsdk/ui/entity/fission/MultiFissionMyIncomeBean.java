package com.hz.wzsdk.ui.entity.fission;

/**
 * The user's fission income summary; inviteNewTaskDivideAmt is the share earned from the
 * invited members' newcomer tasks (empty when there is none). The old income page also shows the
 * total, the count and the share of each divide kind.
 */
public class MultiFissionMyIncomeBean {
    private String inviteNewTaskDivideAmt;
    public String getInviteNewTaskDivideAmt() { return inviteNewTaskDivideAmt; }
    public String totalAmount, totalCount, directDivideAmt, inDirectDivideAmt, inviteNewDivideAmt, memberDivideAmt, rangeDivideAmt;
}
