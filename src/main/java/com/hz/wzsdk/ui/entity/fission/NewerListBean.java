package com.hz.wzsdk.ui.entity.fission;

import java.util.List;

/**
 * One page of the newcomers (apprentices) the user invited.
 */
public class NewerListBean {
    private List<Object> list;

    public List<Object> getList() {
        return list;
    }
}
