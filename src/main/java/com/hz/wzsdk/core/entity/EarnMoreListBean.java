package com.hz.wzsdk.core.entity;

import java.util.List;

/**
 * The "earn more" offers the backend sends after a withdrawal.
 */
public class EarnMoreListBean {
    private List<EarnMoreBean> list;

    public List<EarnMoreBean> getList() {
        return list;
    }
}
