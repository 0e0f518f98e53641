package com.hz.wzsdk.nodes.common.ui.lookaround.entity;

import java.util.List;

/**
 * The promotion entries of the look-around hall.
 */
public class PromoteListBean {
    private List<PromoteBean> list;

    public List<PromoteBean> getList() {
        return list;
    }
}
