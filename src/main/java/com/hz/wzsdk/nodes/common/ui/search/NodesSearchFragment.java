package com.hz.wzsdk.nodes.common.ui.search;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.reflect.TypeToken;
import com.hz.lib.xutil.data.SPUtils;
import com.hz.lib.xutil.tip.ToastUtils;
import com.hz.wzsdk.common.base.RVAdapter;
import com.hz.wzsdk.common.utils.GsonUtils;
import com.hz.wzsdk.core.bll.quick.QuickManager;
import com.hz.wzsdk.core.ui.base.BaseCoreFragment;
import com.hz.wzsdk.nodes.common.R;
import com.hz.wzsdk.nodes.common.ui.search.entry.NodesSearchBean;
import com.lanmelor.FieldMarker;
import com.lanmelor.SearchPresenter;
import com.lanmelor.SearchView2;

import java.util.ArrayList;
import java.util.List;

/**
 * The look-around hall's search (SEARCH_NODES): a key typed, or tapped in the history (newest first, kept by
 * SearchPresenter), lists the entries the backend finds for it, or says that none matches; a found entry opens
 * as the hall opens it.
 */
public class NodesSearchFragment extends BaseCoreFragment implements SearchView2 {
    @FieldMarker
    SearchPresenter presenter;

    private EditText mEtSearch;
    private View mTvEmpty;
    private RVAdapter<String> mHistoryAdapter;
    private RVAdapter<NodesSearchBean.ListBean> mResultAdapter;
    private List<String> mHistory;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_nodes_search;
    }

    @Override
    public void initView() {
        mEtSearch = findViewById(R.id.et_search);
        mTvEmpty = findViewById(R.id.tv_empty);
        mHistoryAdapter = new RVAdapter<String>(R.layout.layout_search_history_item) {
            @Override
            public void convert(ViewHolder holder, String item, int position) {
                holder.setText(R.id.tv_desc, item);
            }
        };
        mHistoryAdapter.setOnItemClickListener((v, item, position) -> {
            mEtSearch.setText(item);
            search(item);
        });
        mResultAdapter = new RVAdapter<NodesSearchBean.ListBean>(R.layout.layout_search_history_item) {
            @Override
            public void convert(ViewHolder holder, NodesSearchBean.ListBean item, int position) {
                holder.setText(R.id.tv_desc, item.getFuncName());
            }
        };
        mResultAdapter.setOnItemClickListener((v, item, position) ->
                QuickManager.INSTANCE.start(getActivity(), item.getFuncType(), item.getFuncOpt(), item.getFuncParam()));
        show(R.id.rv_history, mHistoryAdapter);
        show(R.id.rv_result, mResultAdapter);
    }

    private void show(int id, RVAdapter<?> adapter) {
        RecyclerView list = findViewById(id);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        list.setAdapter(adapter);
    }

    @Override
    public void initListener() {
        findViewById(R.id.iv_back).setOnClickListener(v -> pop());
        findViewById(R.id.tv_search).setOnClickListener(v -> search(mEtSearch.getText().toString().trim()));
    }

    @Override
    public void initData() {
        mHistory = GsonUtils.fromJson(SPUtils.getString("nodesSearch", "[]"), new TypeToken<ArrayList<String>>() {
        }.getType());
        presenter.saveSearchHistory(mHistory, "");
    }

    private void search(String key) {
        if (TextUtils.isEmpty(key)) {
            ToastUtils.toast("请输入搜索内容");
            return;
        }
        presenter.saveSearchHistory(mHistory, key);
        showLoading();
        presenter.search(key);
    }

    @Override
    public void searchResult(NodesSearchBean bean) {
        hideLoading();
        List<NodesSearchBean.ListBean> found = bean == null ? null : bean.getList();
        mResultAdapter.replaceAll(found);
        mTvEmpty.setVisibility(found == null || found.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void addSearchHistory(List<String> history) {
        mHistoryAdapter.replaceAll(new ArrayList<>(history));
    }
}
