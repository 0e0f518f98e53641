package com.lanmelor;

import com.hz.drama.entity.CategoryParentBean;

import java.util.List;

/**
 * The category-choice page as its presenter (CategoryPresenter) reports to it.
 */
public interface CategoryView extends BaseView {
    /** The choice is saved. */
    void chooseCategoryResult();

    /** The category tree; null when it could not be loaded. */
    void getCategoryListResult(List<CategoryParentBean> categoryParentList);
}
