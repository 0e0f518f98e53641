package com.hz.wzsdk.nodes.common.ui.lookaround.entity;

import java.util.List;

/**
 * The look-around hall's tabs in the user's order.
 */
public class TabListBean {
    private List<TabBean> list;

    public List<TabBean> getList() {
        return list;
    }
}
