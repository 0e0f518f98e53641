package com.hz.wzsdk.ui.entity.setting;

/**
 * One reason to delete the account: type 0 is a fixed text, type 1 "other" with the user's own
 * text (otherReason).
 */
public class UnregisterReasonBean {
    private final int reasonType;
    private final String reason;
    private String otherReason;
    private boolean selected;

    public UnregisterReasonBean(int reasonType, String reason) {
        this.reasonType = reasonType;
        this.reason = reason;
    }

    public int getReasonType() {
        return reasonType;
    }

    public String getReason() {
        return reason;
    }

    public String getOtherReason() {
        return otherReason;
    }

    public void setOtherReason(String otherReason) {
        this.otherReason = otherReason;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
