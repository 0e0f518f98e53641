package com.lanmelor;

import com.hz.wzsdk.ui.entity.search.HotSearchBean;
import com.hz.wzsdk.ui.entity.search.SearchHotProductBean;
import com.hz.wzsdk.ui.entity.search.SearchListBean;

import java.util.List;

/**
 * The app search page's view of SearchPresenter2: hot keys, hot apps, results and history.
 */
public interface SearchView extends BaseView {
    void getHotListResult(HotSearchBean bean);

    void getHotProductResult(int appType, SearchHotProductBean bean);

    void searchResult(SearchListBean bean);

    void addSearchHistory(List<String> history);

    void onError(String msg);
}
