package com.hz.wzsdk.ui.entity.fission;

import java.util.List;

/**
 * The members of the user's team: who, their level and the size of their own team.
 */
public class TeamMemberBean {
    private List<MemberBean> list;

    public List<MemberBean> getList() {
        return list;
    }

    public static class MemberBean {
        private String memberId;
        private String nickName;
        private String avatar;
        private String levelName;
        private int teamNum;
        private int isNewer;

        public String getMemberId() {
            return memberId;
        }

        public String getNickName() {
            return nickName;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getLevelName() {
            return levelName;
        }

        public int getTeamNum() {
            return teamNum;
        }

        public boolean isNewer() {
            return isNewer == 1;
        }
    }
}
