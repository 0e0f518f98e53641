package com.hz.wzsdk.ui.ui.fragments.withdrawal;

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
import com.hz.wzsdk.ui.entity.assets.WithdrawalRecordListBean;
import com.hz.wzsdk.ui.ui.adapter.withdrawal.WithdrawalRecordAdapter;
import com.lanmelor.ApiService2;
import com.lanmelor.RequestParams;
import com.lanmelor.UserManager;

import java.util.HashMap;
import java.util.Map;

/**
 * 提现记录: every cash withdrawal of the user, newest first, a page at a time, under the total
 * withdrawn so far.
 */
public class WithdrawalRecordFragment extends BaseCoreFragment {
    private static final int PAGE_SIZE = 20;

    private CustomRecyclerView recordList;
    private TextView amountText;
    private View content;
    private WithdrawalRecordAdapter adapter;
    private int page = 1;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_withdrawal_record;
    }

    @Override
    public void initView() {
        CustomToolBar toolBar = findViewById(R.id.tool_bar);
        toolBar.setOnBackClickListener(v -> pop());
        toolBar.setTitle("提现记录");
        amountText = findViewById(R.id.tv_amount);
        content = findViewById(R.id.rl_content);
        recordList = findViewById(R.id.crv_record);
        recordList.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new WithdrawalRecordAdapter(_mActivity);
        recordList.setAdapter(adapter);
        recordList.setRefreshEnabled(true);
        recordList.setLoadMoreEnabled(true);
    }

    @Override
    public void initData() {
        MineInfo info = UserManager.getInstance().getMineInfo();
        amountText.setText(info == null || info.getWithdrawAmount() == null ? "0" : info.getWithdrawAmount());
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
        HttpClient.INSTANCE.execute(HttpClient.INSTANCE.getService(ApiService2.class).getWithdrawList(RequestParams.build(params)),
                new CommonObserver<ResultBean>() {
                    @Override
                    public void onSuccess(ResultBean resultBean) {
                        hideLoading(content);
                        WithdrawalRecordListBean bean = resultBean.getError() ? null : resultBean.getJavaBean(WithdrawalRecordListBean.class);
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

    private void showPage(WithdrawalRecordListBean bean) {
        boolean empty = bean.getList() == null || bean.getList().isEmpty();
        if (page == 1) {
            recordList.refreshComplete();
            recordList.loadMoreReLoad();
            hideEmptyView(content);
            if (empty) {
                showEmptyView("暂无提现记录", content);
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
