package com.hz.wzsdk.ui.entity.home;

import com.hz.wzsdk.core.entity.assets.ProductBean;

import java.util.List;

/**
 * Apps recommended from the user's interest tags.
 */
public class HomeRecLikeBean {
    private List<LikeBean> list;

    public List<LikeBean> getList() {
        return list;
    }

    /** A recommended app (ProductBean's appId is what the risk filter checks). */
    public static class LikeBean extends ProductBean {
    }
}
