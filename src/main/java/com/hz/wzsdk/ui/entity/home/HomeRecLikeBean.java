package com.hz.wzsdk.ui.entity.home;

import java.util.List;

/**
 * Apps recommended from the user's interest tags.
 */
public class HomeRecLikeBean {
    private List<LikeBean> list;

    public List<LikeBean> getList() {
        return list;
    }

    public static class LikeBean {
        private int appId;

        public int getAppId() {
            return appId;
        }
    }
}
