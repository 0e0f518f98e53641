package com.hz.wzsdk.ui.entity.fission;

import java.util.List;

/**
 * A page of the members of a team level (type 0 to 3: direct members down to the fourth level).
 */
public class MultiFissionInviteListBean {
    private List<ListBean> list;
    public List<ListBean> getList() { return list; }

    public static class ListBean {
        private String memberId;
        private String nickName;
        private String avatar;
        private String identityName;
        private int identityLevel;
        private int teamNum;
        private int isNewer;
        public String getMemberId() { return memberId; }
        public String getNickName() { return nickName; }
        public String getAvatar() { return avatar; }
        public String getIdentityName() { return identityName; }
        public int getIdentityLevel() { return identityLevel; }
        public int getTeamNum() { return teamNum; }
        public int getIsNewer() { return isNewer; }
    }
}
