package com.hz.wzsdk.ui.entity.search;

import com.hz.wzsdk.core.entity.assets.ProductBean;

import java.util.List;

/**
 * The hot apps shown on the search page.
 */
public class SearchHotProductBean {
    private List<ProductBean> list;

    public List<ProductBean> getList() {
        return list;
    }
}
