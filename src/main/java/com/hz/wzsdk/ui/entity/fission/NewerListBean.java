package com.hz.wzsdk.ui.entity.fission;

import java.util.List;

/**
 * One page of the newcomers (apprentices) the user invited: who, when, and the reward they
 * brought so far.
 */
public class NewerListBean {
    private List<NewerBean> list;

    public List<NewerBean> getList() {
        return list;
    }

    public static class NewerBean {
        private String memberId;
        private String nickName;
        private String avatar;
        private String createTime;
        private String rewardDesc;

        public String getMemberId() {
            return memberId;
        }

        public String getNickName() {
            return nickName;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getRewardDesc() {
            return rewardDesc;
        }
    }
}
