package com.hz.wzsdk.ui.entity.home.culling;

import com.hz.wzsdk.core.entity.assets.ProductBean;

import java.io.Serializable;
import java.util.List;

/**
 * A hot app or hot game grid of the home page.
 */
public class HotListBean implements Serializable {
    private List<ProductBean> list;

    public List<ProductBean> getList() {
        return list;
    }

    public void setList(List<ProductBean> list) {
        this.list = list;
    }
}
