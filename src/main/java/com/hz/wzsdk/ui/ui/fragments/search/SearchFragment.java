package com.hz.wzsdk.ui.ui.fragments.search;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.reflect.TypeToken;
import com.hz.lib.xutil.data.SPUtils;
import com.hz.lib.xutil.tip.ToastUtils;
import com.hz.wzsdk.common.base.RVAdapter;
import com.hz.wzsdk.common.hzfinal.ContentConfig;
import com.hz.wzsdk.common.utils.GlideUtils;
import com.hz.wzsdk.common.utils.GsonUtils;
import com.hz.wzsdk.common.widget.MultipleTextView;
import com.hz.wzsdk.core.bll.quick.QuickManager;
import com.hz.wzsdk.core.entity.assets.ProductBean;
import com.hz.wzsdk.core.entity.assets.Tag;
import com.hz.wzsdk.core.ui.base.BaseCoreFragment;
import com.hz.wzsdk.core.ui.view.TagListView;
import com.hz.wzsdk.ui.R;
import com.hz.wzsdk.ui.entity.search.HotSearchBean;
import com.hz.wzsdk.ui.entity.search.SearchHotProductBean;
import com.hz.wzsdk.ui.entity.search.SearchListBean;
import com.lanmelor.FieldMarker;
import com.lanmelor.HotSearchCache;
import com.lanmelor.SearchPresenter2;
import com.lanmelor.SearchView;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索: the search history (newest first), the hot keys and the hot apps and games; a key typed
 * or tapped searches the apps and shows them, or the no-result tip. The route's params is a key
 * to search at once. A tap on a found app opens its detail (or its function).
 */
public class SearchFragment extends BaseCoreFragment implements SearchView {
    @FieldMarker
    private SearchPresenter2 mPresenter;

    private EditText searchInput;
    private View homeLayout;
    private View noDataLayout;
    private RecyclerView resultList;
    private RVAdapter<String> historyAdapter;
    private RVAdapter<HotSearchBean.HotBean> hotKeyAdapter;
    private RVAdapter<ProductBean> hotAppAdapter;
    private RVAdapter<ProductBean> hotGameAdapter;
    private RVAdapter<ProductBean> resultAdapter;
    private List<String> history = new ArrayList<>();
    private String keyword;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_search;
    }

    @Override
    public void initView() {
        findViewById(R.id.iv_back).setOnClickListener(v -> pop());
        searchInput = findViewById(R.id.et_search);
        homeLayout = findViewById(R.id.ll_search_home);
        noDataLayout = findViewById(R.id.ll_no_data);
        resultList = findViewById(R.id.rv_result);

        historyAdapter = new RVAdapter<String>(R.layout.layout_search_history_item) {
            @Override
            public void convert(ViewHolder holder, String item, int position) {
                holder.setText(R.id.tv_desc, item);
            }
        };
        historyAdapter.setOnItemClickListener((v, item, position) -> search(item));
        hotKeyAdapter = new RVAdapter<HotSearchBean.HotBean>(R.layout.layout_search_tips_item) {
            @Override
            public void convert(ViewHolder holder, HotSearchBean.HotBean item, int position) {
                holder.setText(R.id.tv_search_tip, item.getName());
            }
        };
        hotKeyAdapter.setOnItemClickListener((v, item, position) -> search(item.getName()));
        hotAppAdapter = productAdapter();
        hotGameAdapter = productAdapter();
        resultAdapter = productAdapter();
        bind(R.id.rv_history, historyAdapter, new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        bind(R.id.rv_hot_keys, hotKeyAdapter, new GridLayoutManager(getContext(), 3));
        bind(R.id.rv_hot_app, hotAppAdapter, new LinearLayoutManager(getContext()));
        bind(R.id.rv_hot_game, hotGameAdapter, new LinearLayoutManager(getContext()));
        bind(R.id.rv_result, resultAdapter, new LinearLayoutManager(getContext()));
        showHome();
    }

    private void bind(int id, RVAdapter<?> adapter, RecyclerView.LayoutManager manager) {
        RecyclerView list = findViewById(id);
        list.setLayoutManager(manager);
        list.setAdapter(adapter);
    }

    private RVAdapter<ProductBean> productAdapter() {
        RVAdapter<ProductBean> adapter = new RVAdapter<ProductBean>(R.layout.layout_search_result_item) {
            @Override
            public void convert(ViewHolder holder, ProductBean item, int position) {
                GlideUtils.with(mContext, item.getAppIcon(), (ImageView) holder.getView(R.id.riv_app_icon), 8);
                holder.setText(R.id.tv_app_name, item.getAppName())
                        .setText(R.id.ctv_hot, item.getTotalShowRewardAmount())
                        .setText(R.id.tv_operate, TextUtils.isEmpty(item.getFuncOpt()) ? "去赚钱" : "去看看");
                List<String> tags = new ArrayList<>();
                if (item.getTags() != null) {
                    for (Tag tag : item.getTags()) {
                        tags.add(tag.getName());
                    }
                }
                ((TagListView) holder.getView(R.id.tlv_tags)).setData(tags);
            }
        };
        adapter.setOnItemClickListener((v, item, position) -> {
            if (TextUtils.isEmpty(item.getFuncOpt())) {
                QuickManager.INSTANCE.startWithAndroid(getActivity(), "PRODUCT_DETAIL", String.valueOf(item.getAppId()));
            } else {
                QuickManager.INSTANCE.startWithAndroid(getActivity(), item.getFuncOpt());
            }
        });
        return adapter;
    }

    @Override
    public void initData() {
        String saved = SPUtils.getString(ContentConfig.mBaseFinalBean.getSpConstants().getTask_search_history(), "");
        List<String> list = TextUtils.isEmpty(saved) ? null : GsonUtils.fromJson(saved, new TypeToken<List<String>>() {
        }.getType());
        history = list == null ? new ArrayList<>() : list;
        historyAdapter.replaceAll(new ArrayList<>(history));
        hotKeyAdapter.replaceAll(HotSearchCache.getTopHotKeys());
        mPresenter.loadHotList();
        mPresenter.getHotProducts(2);
        mPresenter.getHotProducts(1);
        Bundle args = getArguments();
        String params = args == null ? null : args.getString("params");
        if (!TextUtils.isEmpty(params)) {
            search(params);
        }
    }

    @Override
    public void initListener() {
        findViewById(R.id.tv_search).setOnClickListener(v -> search(searchInput.getText().toString().trim()));
        searchInput.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH
                    || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                search(searchInput.getText().toString().trim());
                return true;
            }
            return false;
        });
        findViewById(R.id.iv_clear_history).setOnClickListener(v -> {
            history.clear();
            SPUtils.put(ContentConfig.mBaseFinalBean.getSpConstants().getTask_search_history(), "[]");
            historyAdapter.clear();
        });
    }

    private void search(String key) {
        if (TextUtils.isEmpty(key)) {
            ToastUtils.toast("请输入搜索内容");
            return;
        }
        keyword = key;
        if (!key.equals(searchInput.getText().toString())) {
            searchInput.setText(key);
        }
        mPresenter.saveSearchHistory(history, key);
        mPresenter.submitKey(key);
        showLoading();
        mPresenter.searchKeyword(key, 0);
    }

    private void showHome() {
        homeLayout.setVisibility(View.VISIBLE);
        resultList.setVisibility(View.GONE);
        noDataLayout.setVisibility(View.GONE);
    }

    @Override
    public boolean onBackPressedSupport() {
        if (homeLayout.getVisibility() != View.VISIBLE) {
            showHome();
            return true;
        }
        return super.onBackPressedSupport();
    }

    @Override
    public void getHotListResult(HotSearchBean bean) {
        if (bean != null) {
            HotSearchCache.setHotSearch(bean);
            hotKeyAdapter.replaceAll(HotSearchCache.getTopHotKeys());
        }
    }

    @Override
    public void getHotProductResult(int appType, SearchHotProductBean bean) {
        List<ProductBean> list = bean == null || bean.getList() == null ? new ArrayList<>() : bean.getList();
        (appType == 1 ? hotGameAdapter : hotAppAdapter).replaceAll(list);
    }

    @Override
    public void searchResult(SearchListBean bean) {
        hideLoading();
        homeLayout.setVisibility(View.GONE);
        boolean empty = bean == null || bean.getAppList() == null || bean.getAppList().isEmpty();
        resultList.setVisibility(empty ? View.GONE : View.VISIBLE);
        noDataLayout.setVisibility(empty ? View.VISIBLE : View.GONE);
        if (empty) {
            ((MultipleTextView) findViewById(R.id.tv_search_result_desc)).setContentText(keyword);
            return;
        }
        resultAdapter.replaceAll(bean.getAppList());
    }

    @Override
    public void addSearchHistory(List<String> history) {
        historyAdapter.replaceAll(new ArrayList<>(history));
    }

    @Override
    public void onError(String msg) {
        hideLoading();
        ToastUtils.toast(msg);
    }
}
