package com.hz.wzsdk.core.entity.everywithdrawal;

/**
 * Answer of the "withdraw every N videos" request: status 0 WeChat not bound, 1 paid out, 2 no
 * slot won, 3 today's activity over, else kept in the balance; amount in yuan.
 */
public class EveryWithdrawalBean {
    private int status;
    private String amount;

    public int getStatus() {
        return status;
    }

    public String getAmount() {
        return amount;
    }
}
