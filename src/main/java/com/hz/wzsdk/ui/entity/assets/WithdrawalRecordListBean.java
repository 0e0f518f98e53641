package com.hz.wzsdk.ui.entity.assets;

import com.hz.wzsdk.core.entity.AdAdapterBean;

import java.util.List;

/**
 * The user's cash withdrawals, newest first. status: 0 under review, 1 refused, 2 paid,
 * 3 failed; desc is the reason of a refusal or failure.
 */
public class WithdrawalRecordListBean {
    private List<WithdrawalRecordBean> list;
    public List<WithdrawalRecordBean> getList() { return list; }

    public static class WithdrawalRecordBean extends AdAdapterBean {
        private String name;
        private String icon;
        private String amount;
        private String fee;
        private String createTime;
        private int status;
        private String statusDesc;
        private String desc;
        public String getName() { return name; }
        public String getIcon() { return icon; }
        public String getAmount() { return amount; }
        public String getFee() { return fee; }
        public String getCreateTime() { return createTime; }
        public int getStatus() { return status; }
        public String getStatusDesc() { return statusDesc; }
        public String getDesc() { return desc; }
    }
}
