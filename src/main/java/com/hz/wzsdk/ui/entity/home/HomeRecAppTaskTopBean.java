package com.hz.wzsdk.ui.entity.home;

import com.hz.wzsdk.core.entity.assets.ProductBean;

import java.util.List;

/**
 * A flat list of must-earn apps: the top list, or one page of a category.
 */
public class HomeRecAppTaskTopBean {
    private List<ProductBean> list;

    public List<ProductBean> getList() {
        return list;
    }
}
