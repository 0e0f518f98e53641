package com.hz.wzsdk.ui.ui.fragments.exchange;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.hz.wzsdk.common.http.CommonObserver;
import com.hz.wzsdk.common.http.HttpClient;
import com.hz.wzsdk.common.widget.CustomToolBar;
import com.hz.wzsdk.common.widget.krv.CustomRecyclerView;
import com.hz.wzsdk.core.entity.MineInfo;
import com.hz.wzsdk.core.entity.ResultBean;
import com.hz.wzsdk.core.ui.base.BaseCoreFragment;
import com.hz.wzsdk.ui.R;
import com.hz.wzsdk.ui.entity.assets.GoldExchangeRecordListBean;
import com.hz.wzsdk.ui.ui.adapter.exchange.GoldExchangeRecordAdapter;
import com.lanmelor.ApiService2;
import com.lanmelor.RequestParams;
import com.lanmelor.UserManager;

import java.util.HashMap;
import java.util.Map;

/**
 * 金币兑换记录: every gold exchange of the user, newest first, a page at a time, under the gold
 * exchanged so far (the withdrawal record layout).
 */
public class GoldExchangeRecordFragment extends BaseCoreFragment {
    private static final int PAGE_SIZE = 20;

    private CustomRecyclerView recordList;
    private TextView amountText;
    private View content;
    private GoldExchangeRecordAdapter adapter;
    private int page = 1;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_withdrawal_record;
    }

    @Override
    public void initView() {
        CustomToolBar toolBar = findViewById(R.id.tool_bar);
        toolBar.setOnBackClickListener(v -> pop());
        toolBar.setTitle("兑换记录");
        amountText = findViewById(R.id.tv_amount);
        content = findViewById(R.id.rl_content);
        recordList = findViewById(R.id.crv_record);
        recordList.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new GoldExchangeRecordAdapter(_mActivity);
        recordList.setAdapter(adapter);
        recordList.setRefreshEnabled(true);
        recordList.setLoadMoreEnabled(true);
    }

    @Override
    public void initData() {
        MineInfo info = UserManager.getInstance().getMineInfo();
        amountText.setText(String.valueOf(info == null ? 0 : info.getExchangeGold()));
        showLoading(content);
        loadPage();
    }

    @Override
    public void initListener() {
        recordList.setOnRefreshLoadMoreListener(new CustomRecyclerView.OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh() {
                page = 1;
                loadPage();
            }

            @Override
            public void onLoadMore() {
                page++;
                loadPage();
            }
        });
    }

    @Override
    public void onBtnRefreshClick() {
        page = 1;
        loadPage();
    }

    private void loadPage() {
        Map<String, Object> params = new HashMap<>();
        params.put("pageNum", page);
        params.put("pageSize", PAGE_SIZE);
        HttpClient.INSTANCE.execute(HttpClient.INSTANCE.getService(ApiService2.class).getExchangeList(RequestParams.build(params)),
                new CommonObserver<ResultBean>() {
                    @Override
                    public void onSuccess(ResultBean resultBean) {
                        hideLoading(content);
                        GoldExchangeRecordListBean bean = resultBean.getError() ? null : resultBean.getJavaBean(GoldExchangeRecordListBean.class);
                        if (bean == null) {
                            onFail(resultBean.getMsg());
                            return;
                        }
                        showPage(bean);
                    }

                    @Override
                    public void onFail(String message) {
                        hideLoading(content);
                        recordList.refreshComplete();
                        if (page == 1) {
                            showErrorView(content);
                        } else {
                            page--;
                            recordList.loadMoreComplete();
                        }
                    }
                });
    }

    private void showPage(GoldExchangeRecordListBean bean) {
        boolean empty = bean.getList() == null || bean.getList().isEmpty();
        if (page == 1) {
            recordList.refreshComplete();
            recordList.loadMoreReLoad();
            hideEmptyView(content);
            if (empty) {
                showEmptyView("暂无兑换记录", content);
                return;
            }
            adapter.replaceAll(bean.getList());
        } else if (empty) {
            recordList.hasNoMore();
            return;
        } else {
            adapter.addAll(bean.getList());
            recordList.loadMoreComplete();
        }
        if (bean.getList().size() < PAGE_SIZE) {
            recordList.hasNoMore();
        }
    }
}
