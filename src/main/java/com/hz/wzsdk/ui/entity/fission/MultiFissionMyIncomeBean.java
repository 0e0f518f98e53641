package com.hz.wzsdk.ui.entity.fission;

/**
 * The user's fission income summary; inviteNewTaskDivideAmt is the share earned from the
 * invited members' newcomer tasks (empty when there is none).
 */
public class MultiFissionMyIncomeBean {
    private String inviteNewTaskDivideAmt;
    public String getInviteNewTaskDivideAmt() { return inviteNewTaskDivideAmt; }
}
