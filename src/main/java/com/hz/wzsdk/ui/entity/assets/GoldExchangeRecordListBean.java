package com.hz.wzsdk.ui.entity.assets;

import com.hz.wzsdk.core.entity.AdAdapterBean;

import java.util.List;

/**
 * A page of the user's gold exchanges, newest first.
 */
public class GoldExchangeRecordListBean {
    private List<GoldExchangeRecordBean> list;
    public List<GoldExchangeRecordBean> getList() { return list; }

    public static class GoldExchangeRecordBean extends AdAdapterBean {
        private int gold;
        private String showAmount;
        private String createTime;
        public int getGold() { return gold; }
        public String getShowAmount() { return showAmount; }
        public String getCreateTime() { return createTime; }
    }
}
