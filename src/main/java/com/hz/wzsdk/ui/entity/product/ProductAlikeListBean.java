package com.hz.wzsdk.ui.entity.product;

import com.hz.wzsdk.core.entity.assets.ProductBean;

import java.util.List;

/**
 * Apps similar to the one shown (/app/api/wz/app/similar-list).
 */
public class ProductAlikeListBean {
    private List<ProductBean> list;

    public List<ProductBean> getList() {
        return list;
    }
}
