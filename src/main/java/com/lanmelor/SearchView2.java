package com.lanmelor;

import com.hz.wzsdk.nodes.common.ui.search.entry.NodesSearchBean;

import java.util.List;

/**
 * The node search page's view of SearchPresenter: results and history.
 */
public interface SearchView2 extends BaseView {
    void searchResult(NodesSearchBean bean);

    void addSearchHistory(List<String> history);
}
