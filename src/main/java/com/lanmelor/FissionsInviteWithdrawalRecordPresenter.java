package com.lanmelor;

/**
 * The two lists of the fission withdrawal records page: all withdrawals, and those still waiting
 * for their invoice.
 */
public class FissionsInviteWithdrawalRecordPresenter extends MultiFissionWithdrawalListPresenter {

    public void loadInviteRecordList(String startTime, int pageNum, int pageSize) {
        requestWithdrawalList(startTime, pageNum, pageSize);
    }

    public void loadWithdrawalRecordList(String startTime, int pageNum, int pageSize) {
        load(getService(ApiService2.class).getIncomeBillingStat(RequestParams.build(params(startTime, pageNum, pageSize))));
    }
}
