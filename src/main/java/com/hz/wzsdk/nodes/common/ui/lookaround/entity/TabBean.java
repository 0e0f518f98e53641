package com.hz.wzsdk.nodes.common.ui.lookaround.entity;

/**
 * A tab of the look-around hall: its section (funcOpt, e.g. STAR_JUMP_TASK), title and place.
 */
public class TabBean {
    private String funcOpt;
    private String title;
    private int orderNum;

    public String getFuncOpt() {
        return funcOpt;
    }

    public String getTitle() {
        return title;
    }

    public int getOrderNum() {
        return orderNum;
    }

    public void setOrderNum(int orderNum) {
        this.orderNum = orderNum;
    }
}
