package com.hz.wzsdk.ui.entity.contract;

/**
 * The user's e-contract state. isSign: 0 no contract needed, 1 not signed, 2 signed, 3 and 6
 * waiting to sign, 4 failed (actorNote says why), 5 finished, 8 signing.
 */
public class ContractStateBean {
    private int isSign;
    private String actorNote;
    public int getIsSign() { return isSign; }
    public String getActorNote() { return actorNote; }
}
