/*
 * Holds one page of ranked products. The outer bean supplies the page through the PagingBean
 * contract, and each item is a ProductBean that also carries its position through getRanking and
 * setRanking. Both classes are Serializable with no explicit serialVersionUID, so changing their
 * fields changes the default serialized form.
 */
package com.hz.wzsdk.core.entity.ranks;

import com.hz.wzsdk.core.entity.assets.PagingBean;
import com.hz.wzsdk.core.entity.assets.ProductBean;

import java.io.Serializable;
import java.util.List;

public class CommonBaseRankListBean implements Serializable, PagingBean<CommonBaseRankListBean.CommonRankItemBean> {
    /**
     * Stays null until setList is called. getList returns this same reference rather than a copy,
     * so callers see any later changes to the list.
     */
    private List<CommonRankItemBean> list;

    @Override
    public List<CommonRankItemBean> getList() {
        return list;
    }

    public void setList(List<CommonRankItemBean> list) {
        this.list = list;
    }

    /**
     * toString reads appId, tags and the reward, play and status fields inherited from
     * ProductBean, plus the ranking held here, so it lists both the product data and the position.
     */
    public static class CommonRankItemBean extends ProductBean implements Serializable, RankingSetBean{
        /**
         * Defaults to 0 until setRanking is called, so an item that was never ranked reports 0
         * rather than failing.
         */
        private int ranking;

        @Override
        public int getRanking() {
            return ranking;
        }

        @Override
        public void setRanking(int rank){
            this.ranking = rank;
        }

        @Override
        public String toString() {
            return "CommonRankItemBean{" +
                    "appId=" + appId +
                    ", appBrif='" + appBrif + '\'' +
                    ", appName='" + appName + '\'' +
                    ", appIcon='" + appIcon + '\'' +
                    ", packageName='" + packageName + '\'' +
                    ", appDownUrl='" + appDownUrl + '\'' +
                    ", tags=" + tags +
                    ", totalRewardAmount=" + totalRewardAmount +
                    ", totalShowRewardAmount='" + totalShowRewardAmount + '\'' +
                    ", totalRewardGold=" + totalRewardGold +
                    ", totalShowRewardGold='" + totalShowRewardGold + '\'' +
                    ", totalPlayNum=" + totalPlayNum +
                    ", totalShowPlayNum='" + totalShowPlayNum + '\'' +
                    ", perReward=" + perReward +
                    ", playStatus=" + playStatus +
                    ", collectStatus=" + collectStatus +
                    ", signStatus=" + signStatus +
                    ", rank=" + ranking +
                    '}';
        }
    }



    @Override
    public String toString() {
        return "ProfitRankListBean{" +
                "list=" + list +
                '}';
    }
}
