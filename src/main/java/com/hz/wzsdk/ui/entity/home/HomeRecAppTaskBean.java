package com.hz.wzsdk.ui.entity.home;

import com.hz.wzsdk.core.entity.assets.ProductBean;

import java.util.List;

/**
 * The must-earn page: app categories, each with its first apps (the rest page by page through the
 * category's more-list).
 */
public class HomeRecAppTaskBean {
    private List<CategoryBean> list;

    public List<CategoryBean> getList() {
        return list;
    }

    public static class CategoryBean {
        private String categoryId;
        private String categoryName;
        private List<ProductBean> appList;

        public String getCategoryId() {
            return categoryId;
        }

        public String getCategoryName() {
            return categoryName;
        }

        public List<ProductBean> getAppList() {
            return appList;
        }
    }
}
