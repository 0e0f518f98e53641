package com.hz.wzsdk.nodes.common.ui.redgroup;

import java.util.List;

/** The members shown in the red-packet group (/user/api/wz/user/rank/fakeList). */
public class WxInfoListBean {
    private List<WxInfoBean> list;

    public List<WxInfoBean> getList() {
        return list;
    }
}
