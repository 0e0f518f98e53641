package com.hz.wzsdk.ui.entity.ranks;

import com.hz.wzsdk.core.entity.AdAdapterBean;
import com.hz.wzsdk.core.entity.assets.PagingBean;
import com.hz.wzsdk.core.entity.ranks.RankingSetBean;

import java.io.Serializable;
import java.util.List;

/**
 * One page of the users' income ranking (/user/api/wz/user/rank/rank-list).
 */
public class RichBaseRankListBean implements Serializable, PagingBean<RichBaseRankListBean.RichRankItemBean> {
    private List<RichRankItemBean> list;

    @Override
    public List<RichRankItemBean> getList() {
        return list;
    }

    public void setList(List<RichRankItemBean> list) {
        this.list = list;
    }

    /**
     * A ranked user; an empty instance (hasAd true) stands for an ad row.
     */
    public static class RichRankItemBean extends AdAdapterBean implements Serializable, RankingSetBean {
        private String userId;
        private String userName;
        private String avatar;
        private String showIncome;
        private int ranking;

        public String getUserId() {
            return userId;
        }

        public String getUserName() {
            return userName;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getShowIncome() {
            return showIncome;
        }

        @Override
        public int getRanking() {
            return ranking;
        }

        @Override
        public void setRanking(int rank) {
            this.ranking = rank;
        }
    }
}
