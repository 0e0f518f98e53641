package com.hz.wzsdk.nodes.common.ui.lookaround.entity;

import java.util.List;

/**
 * The look-around hall's sections: ads (STAR_JUMP_AD), red-book notes (STAR_JUMP_RED), KTZ
 * promotions (STAR_JUMP_KTZ) and tasks (STAR_JUMP_TASK).
 */
public class LookAroundBean {
    private List<PromoteBean> adList;
    private List<PromoteBean> redList;
    private List<PromoteBean> ktzList;
    private List<PromoteBean> taskList;

    public List<PromoteBean> getAdList() {
        return adList;
    }

    public List<PromoteBean> getRedList() {
        return redList;
    }

    public List<PromoteBean> getKtzList() {
        return ktzList;
    }

    public List<PromoteBean> getTaskList() {
        return taskList;
    }
}
