/*
 * Carries the data for one reward notice as plain fields, each with a getter and setter and no
 * logic. Reward values appear twice: as numbers (rewardAmount as a float, rewardGold as an int)
 * and as ready-made display strings (showRewardAmount, showRewardGold). The fields amount, gold,
 * showAmount and showGold repeat that same pairing. Flags such as limitFlag, currencyType,
 * preCondType and isExtraVideoFlag are plain int codes whose meanings are not defined here. The
 * class is Serializable without an explicit serialVersionUID, so adding or removing fields changes
 * its default serialized form.
 */
package com.hz.wzsdk.core.entity.reawrd;

import java.io.Serializable;

public class RewardNoticeBean implements Serializable {

    private int limitFlag;
    private int currencyType;
    /**
     * Stored as a float, so fractional amounts keep only float precision. The displayed text comes
     * from showRewardAmount and is not derived from this value.
     */
    private float rewardAmount;
    private int rewardGold;
    /**
     * Nothing in this class computes this from rewardAmount, so whoever fills the bean must set
     * both for the number and its display text to agree.
     */
    private String showRewardAmount;
    private String showRewardGold;
    /**
     * Kept apart from rewardAmount, and the class never relates the two, so each must be set on
     * its own.
     */
    private float amount;
    private int gold;
    private String showAmount;
    private String showGold;
    private String rewardTitle;
    private String rewardDesc;
    private int preCondType;
    private String btnDesc;
    private String rewardSign;
    /**
     * Held as an int rather than a boolean. The getter getIsExtraVideoFlag exposes it as a bean
     * property named isExtraVideoFlag.
     */
    private int isExtraVideoFlag;
    private String hzAdLocation;
    private String sceneParam;

    /**
     * Like the other String fields, this stays null until set. Nothing here supplies a default, so
     * code that shows it must handle null.
     */
    private String btnAmount;
    private String dialogBottomText;


    public float getAmount() {
        return amount;
    }

    public String getBtnAmount() {
        return btnAmount;
    }

    public String getBtnDesc() {
        return btnDesc;
    }

    public int getCurrencyType() {
        return currencyType;
    }

    public String getDialogBottomText() {
        return dialogBottomText;
    }

    public int getGold() {
        return gold;
    }

    public String getHzAdLocation() {
        return hzAdLocation;
    }

    public int getIsExtraVideoFlag() {
        return isExtraVideoFlag;
    }

    public int getLimitFlag() {
        return limitFlag;
    }

    public int getPreCondType() {
        return preCondType;
    }

    public float getRewardAmount() {
        return rewardAmount;
    }

    public String getRewardDesc() {
        return rewardDesc;
    }

    public int getRewardGold() {
        return rewardGold;
    }

    public String getRewardSign() {
        return rewardSign;
    }

    public String getRewardTitle() {
        return rewardTitle;
    }

    public String getSceneParam() {
        return sceneParam;
    }

    public String getShowAmount() {
        return showAmount;
    }

    public String getShowGold() {
        return showGold;
    }

    public String getShowRewardAmount() {
        return showRewardAmount;
    }

    public String getShowRewardGold() {
        return showRewardGold;
    }

    public void setAmount(float amount) {
        this.amount = amount;
    }

    public void setBtnAmount(String btnAmount) {
        this.btnAmount = btnAmount;
    }

    public void setBtnDesc(String btnDesc) {
        this.btnDesc = btnDesc;
    }

    public void setCurrencyType(int currencyType) {
        this.currencyType = currencyType;
    }

    public void setDialogBottomText(String dialogBottomText) {
        this.dialogBottomText = dialogBottomText;
    }

    public void setGold(int gold) {
        this.gold = gold;
    }

    public void setHzAdLocation(String hzAdLocation) {
        this.hzAdLocation = hzAdLocation;
    }

    public void setIsExtraVideoFlag(int isExtraVideoFlag) {
        this.isExtraVideoFlag = isExtraVideoFlag;
    }

    public void setLimitFlag(int limitFlag) {
        this.limitFlag = limitFlag;
    }

    public void setPreCondType(int preCondType) {
        this.preCondType = preCondType;
    }

    public void setRewardAmount(float rewardAmount) {
        this.rewardAmount = rewardAmount;
    }

    public void setRewardDesc(String rewardDesc) {
        this.rewardDesc = rewardDesc;
    }

    public void setRewardGold(int rewardGold) {
        this.rewardGold = rewardGold;
    }

    public void setRewardSign(String rewardSign) {
        this.rewardSign = rewardSign;
    }

    public void setRewardTitle(String rewardTitle) {
        this.rewardTitle = rewardTitle;
    }

    public void setSceneParam(String sceneParam) {
        this.sceneParam = sceneParam;
    }

    public void setShowAmount(String showAmount) {
        this.showAmount = showAmount;
    }

    public void setShowGold(String showGold) {
        this.showGold = showGold;
    }

    public void setShowRewardAmount(String showRewardAmount) {
        this.showRewardAmount = showRewardAmount;
    }

    public void setShowRewardGold(String showRewardGold) {
        this.showRewardGold = showRewardGold;
    }

    /**
     * Prints fifteen of the twenty fields in declaration order. isExtraVideoFlag, hzAdLocation,
     * sceneParam, btnAmount and dialogBottomText never appear, so log output alone cannot show
     * their values.
     */
    @Override
    public String toString() {
        return "RewardNoticeBean{" +
                "limitFlag=" + limitFlag +
                ", currencyType=" + currencyType +
                ", rewardAmount=" + rewardAmount +
                ", rewardGold=" + rewardGold +
                ", showRewardAmount='" + showRewardAmount + '\'' +
                ", showRewardGold='" + showRewardGold + '\'' +
                ", amount=" + amount +
                ", gold=" + gold +
                ", showAmount='" + showAmount + '\'' +
                ", showGold='" + showGold + '\'' +
                ", rewardTitle='" + rewardTitle + '\'' +
                ", rewardDesc='" + rewardDesc + '\'' +
                ", preCondType=" + preCondType +
                ", btnDesc='" + btnDesc + '\'' +
                ", rewardSign='" + rewardSign + '\'' +
                '}';
    }
}
