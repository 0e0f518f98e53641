package com.hz.wzsdk.ui.entity.search;

import com.hz.wzsdk.core.entity.assets.ProductBean;

import java.util.List;

/**
 * The apps a search finds.
 */
public class SearchListBean {
    private List<ProductBean> appList;

    public List<ProductBean> getAppList() {
        return appList;
    }
}
