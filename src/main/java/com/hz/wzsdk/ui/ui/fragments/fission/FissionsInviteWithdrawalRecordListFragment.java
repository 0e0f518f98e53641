/*
 * Shows one month's invite-earnings records or withdrawal records as a paged list with
 * pull-to-refresh and load-more; the int passed to newInstance picks which (0 for invites, any
 * other value for withdrawals). getData sends startTime, pageNum and pageSize to the presenter,
 * which answers through multiFissionWithdrawalList or multiFissionWithdrawalListFail. The
 * listeners and these callbacks share pageNum, startTime and isPullRefresh: refresh and month
 * changes reset pageNum to 1, load-more increments it, and the callbacks read pageNum to choose
 * between replacing and appending. initListener uses views looked up in initView, so those views
 * must exist first.
 */
package com.hz.wzsdk.ui.ui.fragments.fission;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.hz.lib.xutil.data.DateUtils;
import com.hz.lib.xutil.tip.ToastUtils;
import com.hz.wzsdk.common.widget.krv.CustomRecyclerView;
import com.hz.wzsdk.core.ui.base.BaseCoreFragment;
import com.hz.wzsdk.ui.R;
import com.hz.wzsdk.ui.entity.fission.MultiFissionInviteWithdrawalListBean;
import com.hz.wzsdk.ui.ui.adapter.fission.FissionsInviteWithdrawalRecordAdapter;
import com.hz.wzsdk.ui.ui.dialog.DateYMPickerDialog;
import com.lanmelor.FieldMarker;
import com.lanmelor.FissionsInviteWithdrawalRecordPresenter;
import com.lanmelor.MultiFissionWithdrawalListView;

import java.util.List;

public class FissionsInviteWithdrawalRecordListFragment extends BaseCoreFragment implements MultiFissionWithdrawalListView {

    /**
     * getData dereferences this presenter, so it must be non-null before the first load.
     */
    @FieldMarker
    FissionsInviteWithdrawalRecordPresenter presenter;
    public static final String TYPE = "type";
    private int pageSize = 2;
    /**
     * One-based page index; a failed load-more moves it back by one so the next attempt asks for
     * the same page.
     */
    private int pageNum = 1;
    private int type;//0：邀请收益 1:提现记录
    private CustomRecyclerView rvList;
    private FissionsInviteWithdrawalRecordAdapter adapter;
    /**
     * True only between an accepted pull-to-refresh and its answer, so the callbacks know the
     * refresh spinner must be stopped.
     */
    protected boolean isPullRefresh;
    /**
     * Stays null until a month is picked, so the first requests carry no month filter even though
     * the label shows the current month.
     */
    private String startTime;
    /**
     * Epoch millis of the last accepted pull refresh; starting at zero lets the first pull pass
     * the 3000 ms check.
     */
    private long lastRefreshTime;
    private TextView tvDate;
    private RelativeLayout rlDate;
    private LinearLayout mLinear;

    private void getData() {
        if (type == 0) {
            presenter.loadInviteRecordList(startTime, pageNum, pageSize);
        } else {
            presenter.loadWithdrawalRecordList(startTime, pageNum, pageSize);

        }
    }

    /**
     * The type goes into the bundle under TYPE and is read back in initView.
     */
    public static FissionsInviteWithdrawalRecordListFragment newInstance(int type) {
        Bundle args = new Bundle();
        args.putInt(TYPE, type);
        FissionsInviteWithdrawalRecordListFragment fragment = new FissionsInviteWithdrawalRecordListFragment();
        fragment.addSupportArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_fissions_invite_withdrawal_record_list;
    }

    @Override
    public void initListener() {
        super.initListener();
        rvList.setOnRefreshLoadMoreListener(new CustomRecyclerView.OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh() {
                // ignore pull-to-refresh repeated within 3 seconds
                if ((System.currentTimeMillis() - lastRefreshTime) > 3000) {
                    isPullRefresh = true;
                    pageNum = 1;
                    lastRefreshTime = System.currentTimeMillis();
                    getData();
                } else {
                    // With no request sent, refreshComplete must be called here or the spinner
                    // keeps running; for example, a second pull 1200 ms after the last one fails
                    // the 3000 ms check and ends up here.
                    isPullRefresh = false;
                    rvList.refreshComplete();
                }

            }

            @Override
            public void onLoadMore() {
                // Any failure of this page is undone by the decrement in
                // multiFissionWithdrawalListFail.
                pageNum++;
                getData();
            }
        });
        tvDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new DateYMPickerDialog(_mActivity, System.currentTimeMillis(), new DateYMPickerDialog.YMDateSelectListener() {

                    @Override
                    public void onDateSelected(String time) {
                        // The label is only rewritten when the value contains a dash, taking its
                        // first two dash-separated parts as year and month; startTime is updated
                        // and the list reloaded either way.
                        if (!TextUtils.isEmpty(time) && time.contains("-")) {
                            String[] split = time.split("-");
                            tvDate.setText(split[0] + "年" + split[1] + "月");
                        }
                        startTime = time;
                        pageNum = 1;
                        getData();
                    }
                }).show();

            }
        });
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        Bundle arguments = getSupportArguments();
        // getInt yields 0 when the key is absent, which selects the invite list.
        type = arguments.getInt(TYPE);
        tvDate = findViewById(R.id.tv_date);
        rvList = findViewById(R.id.rv_list);
        rvList.setLayoutManager(new LinearLayoutManager(getContext()));
        rvList.setLoadMoreEnabled(true);
        rvList.setRefreshEnabled(true);
        rlDate = findViewById(R.id.rl_date);
        mLinear = findViewById(R.id.linear);
        tvDate.setText(DateUtils.millis2String(System.currentTimeMillis(), "yyyy年MM月"));
        // Dates picked inside the list are handled like the header dialog: reset to page 1,
        // relabel, reload.
        adapter = new FissionsInviteWithdrawalRecordAdapter(_mActivity, new FissionsInviteWithdrawalRecordAdapter.AdapterDateSelectListener() {
            @Override
            public void onDateSelected(String date) {
                startTime = date;
                pageNum = 1;
                if (!TextUtils.isEmpty(date) && date.contains("-")) {
                    String[] split = date.split("-");
                    tvDate.setText(split[0] + "年" + split[1] + "月");
                }
                getData();
            }
        });
        rvList.setAdapter(adapter);
    }

    @Override
    public void onFirstLoadRemoteData() {
        super.onFirstLoadRemoteData();
        showLoading(null);
        getData();
    }

    @Override
    public void onSupportVisible(boolean isVisible) {
        super.onSupportVisible(isVisible);
        if (!isVisible) {
            getData();
        }
    }


    @Override
    public void multiFissionWithdrawalList(MultiFissionInviteWithdrawalListBean bean) {
        rvList.setVisibility(View.VISIBLE);
        hideLoading(null);
        hideEmptyView(mLinear);
        // Page 1 answers follow the first load, an accepted refresh, or a month change.
        if (pageNum == 1) {
            if (isPullRefresh) {
                isPullRefresh = false;
                rvList.refreshComplete();
            }
            // Resets the load-more footer so paging works again after an earlier hasNoMore.
            rvList.loadMoreReLoad();
            //list数据刷新
            if (bean != null) {
                List<MultiFissionInviteWithdrawalListBean.ListBean> records = bean.getList();
                adapter.replaceAll(records);
            }
            // An empty first page hides the list and shows the date bar with the empty view,
            // leaving a way to pick another month; a filled page hides the date bar.
            if (bean == null || bean.getList() == null || bean.getList().size() == 0) {
                tvDate.setVisibility(View.VISIBLE);
                rlDate.setVisibility(View.VISIBLE);
                rvList.setVisibility(View.GONE);
                showEmptyView(mLinear);
            } else {
                tvDate.setVisibility(View.GONE);
                rlDate.setVisibility(View.GONE);
            }
        } else if (bean == null || bean.getList() == null || bean.getList().size() == 0) {
            // A later page with no rows ends paging; pageNum stays on that empty page.
            rvList.hasNoMore();
        } else {
            //list数据追加
            adapter.addAll(bean.getList());
            rvList.loadMoreComplete();
        }
    }

    @Override
    public void multiFissionWithdrawalListFail(String msg) {
        hideLoading(null);
        if (isPullRefresh) {
            isPullRefresh = false;
            rvList.refreshComplete();
        } else if (pageNum > 1) {
            pageNum--;
            rvList.loadMoreComplete();
        }
        ToastUtils.toast(msg);
    }
}
