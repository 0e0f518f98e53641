package com.hz.wzsdk.ui.entity.fission;

import java.util.List;

/**
 * The user's team: member counts, the user's level and the superiors (up to three) above.
 */
public class MultiFissionMyTeamBean {
    private int actDirectNum;
    private String teamNum;
    private String todayDirectNum;
    private String totalDirectNum;
    private String directTeamNum;
    private int identityLevel;
    private List<MyParentListBean> myParentList;
    public int getActDirectNum() { return actDirectNum; }
    public String getTeamNum() { return teamNum; }
    public String getTodayDirectNum() { return todayDirectNum; }
    public String getTotalDirectNum() { return totalDirectNum; }
    public String getDirectTeamNum() { return directTeamNum; }
    public int getIdentityLevel() { return identityLevel; }
    public List<MyParentListBean> getMyParentList() { return myParentList; }

    public static class MyParentListBean {
        private String memberId;
        private String nickName;
        private String avatar;
        private String identityName;
        private int identityLevel;
        public String getMemberId() { return memberId; }
        public String getNickName() { return nickName; }
        public String getAvatar() { return avatar; }
        public String getIdentityName() { return identityName; }
        public int getIdentityLevel() { return identityLevel; }
    }
}
