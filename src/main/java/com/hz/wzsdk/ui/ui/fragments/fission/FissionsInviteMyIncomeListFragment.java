/*
 * Shows a paged list of fission invite income for a date range. The list holds either per-day
 * statistics (type 0) or income detail rows (any other type), chosen by the "type" argument.
 * initView sets a default range of the last seven days and picks the matching adapter, and
 * onFirstLoadRemoteData clears the filters and asks the presenter for page 1. The presenter
 * answers through the four success and failure callbacks, which merge pages into a retained list
 * and hand the whole list to the adapter. The date picker, pull-to-refresh, load-more and bus
 * search events all change the range fields and page and then call getData, so page decides
 * whether a result replaces the list or extends it.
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
import com.hz.wzsdk.common.widget.MultipleTextView;
import com.hz.wzsdk.common.widget.krv.CustomRecyclerView;
import com.hz.wzsdk.core.ui.base.BaseCoreFragment;
import com.hz.wzsdk.ui.R;
import com.hz.wzsdk.ui.entity.fission.MultiFissionDayStatBean;
import com.hz.wzsdk.ui.entity.fission.MultiFissionIncomeDetailBean;
import com.hz.wzsdk.ui.entity.fission.MultiFissionSearchEventBean;
import com.hz.wzsdk.ui.ui.adapter.fission.FissionsInviteDayIncomeAdapter;
import com.hz.wzsdk.ui.ui.adapter.fission.FissionsInviteIncomeDetailAdapter;
import com.hz.wzsdk.ui.ui.dialog.DateYMDPickerDialog;
import com.lanmelor.BusSubscriber;
import com.lanmelor.FieldMarker;
import com.lanmelor.MultiFissionPresenter;
import com.lanmelor.MultiFissionIncomeView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

public class FissionsInviteMyIncomeListFragment extends BaseCoreFragment implements MultiFissionIncomeView {
    /**
     * Argument key read in initView; newInstance writes the same literal "type", so both stay in
     * step.
     */
    public static final String TYPE = "type";
    private FissionsInviteDayIncomeAdapter dayIncomeAdapter;
    private FissionsInviteIncomeDetailAdapter incomeDetailAdapter;
    private RelativeLayout rl_content;
    private LinearLayout llDate;
    /**
     * beforeDate and afterDate are millisecond bounds for the date picker, while startTime and
     * endTime are the yyyy-MM-dd strings sent with each request; every path that changes the range
     * updates both pairs.
     */
    private long beforeDate;
    private String startTime = "";
    private String endTime = "";
    /**
     * Parses picker and event date strings back into millis, using the same pattern that
     * millis2String uses for formatting.
     */
    private final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
    private long afterDate = System.currentTimeMillis();
    private MultipleTextView mtvTotalAmount;
    private int type;
    /**
     * One-based page index shared by every request; page 1 replaces the list and any higher page
     * appends to it.
     */
    private int page = 1;

    private CustomRecyclerView rv_list;
    private TextView tvStartTime;
    /**
     * Starts at 0, so the first pull-to-refresh always passes the five-second throttle.
     */
    private long lastRefreshTime;
    /**
     * Set only by onRefresh, so the callbacks call refreshComplete only when a pull started the
     * load and not for picker or event reloads.
     */
    private boolean mIsPullRefresh;

    @FieldMarker
    MultiFissionPresenter presenter;

    private String withdrawMemberId;
    private String inviteId;
    private int divideMode;

    /**
     * These lists keep every loaded page, and each result passes the full list to replaceAll.
     */
    private List<MultiFissionIncomeDetailBean.ListBean> detailList = new ArrayList<>();
    private List<MultiFissionDayStatBean.ListBean> dayStatList = new ArrayList<>();

    public static FissionsInviteMyIncomeListFragment newInstance(int type) {
        Bundle args = new Bundle();
        args.putInt("type", type);
        FissionsInviteMyIncomeListFragment fragment = new FissionsInviteMyIncomeListFragment();
        fragment.addSupportArguments(args);
        return fragment;
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_fissions_invite_my_income_list_new;
    }

    @Override
    public void initListener() {
        super.initListener();
        llDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker opens on the current range, so after a selection it reopens on that
                // same range.
                new DateYMDPickerDialog(_mActivity, beforeDate, afterDate, new DateYMDPickerDialog.OnDateSelectedListener() {
                    @Override
                    public void onDateSelected(long startT, long endT, String startTime, String endTime) {
                        tvStartTime.setText(startTime + "一" + endTime);
                        FissionsInviteMyIncomeListFragment.this.startTime = startTime;
                        FissionsInviteMyIncomeListFragment.this.endTime = endTime;
                        // Turning the chosen strings back into millis keeps the picker bounds in
                        // step with the request strings.
                        beforeDate = DateUtils.string2Millis(startTime, dateFormat);
                        afterDate = DateUtils.string2Millis(endTime, dateFormat);
                        // The new range starts from page 1, so its first result replaces the old
                        // rows.
                        page = 1;
                        getData();
                    }
                }).show();
            }
        });

        rv_list.setOnRefreshLoadMoreListener(new CustomRecyclerView.OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh() {
                // pull-to-refresh is throttled to once every 5 seconds
                if (System.currentTimeMillis() - lastRefreshTime > 5000) {
                    mIsPullRefresh = true;
                    page = 1;
                    lastRefreshTime = System.currentTimeMillis();
                    getData();
                } else {
                    // A pull too soon after the last one only stops the spinner. For example, a
                    // pull 3000 ms after the previous one fails 3000 > 5000 and sends no request.
                    rv_list.setRefreshing(false);
                }

            }

            @Override
            public void onLoadMore() {
                // page is raised before the request, and the failure callbacks lower it again to
                // undo the step.
                page += 1;
                getData();
            }
        });

    }

    private void getData() {
        // Each request asks for 20 rows. Only the detail request carries the search filters.
        if (type == 0) {
            presenter.requestIncomeDayStat(startTime, endTime, page, 20);
        } else {
            presenter.requestIncomeDetail(startTime, endTime, withdrawMemberId, divideMode, inviteId, page, 20);
        }
    }

    @Override
    public void initView() {
        // Default start is exactly seven days before now, at the same time of day. The end bound
        // is afterDate, which was set to now when the field was created.
        Calendar curr = Calendar.getInstance();
        curr.setTime(new Date());
        curr.add(Calendar.DAY_OF_YEAR, -7);
        beforeDate = curr.getTime().getTime();
        type = getSupportArguments().getInt(TYPE);
        rl_content = (RelativeLayout) findViewById(R.id.rl_content);
        llDate = (LinearLayout) findViewById(R.id.ll_date);
        tvStartTime = (TextView) findViewById(R.id.tv_start_time);
        mtvTotalAmount = (MultipleTextView) findViewById(R.id.mtv_totalAmount);
        rv_list = (CustomRecyclerView) findViewById(R.id.rv_list);
        String yesterDay = DateUtils.millis2String(beforeDate, "yyyy-MM-dd");
        String today = DateUtils.millis2String(afterDate, "yyyy-MM-dd");
        startTime = yesterDay;
        endTime = today;
        tvStartTime.setText(startTime + "一" + endTime);

        // Both gestures are enabled for either list type. Each one only changes page and calls
        // getData.
        rv_list.setLoadMoreEnabled(true);
        rv_list.setRefreshEnabled(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        rv_list.setLayoutManager(layoutManager);
        if (type == 0) {
            dayIncomeAdapter = new FissionsInviteDayIncomeAdapter();
            rv_list.setAdapter(dayIncomeAdapter);
        } else {
            incomeDetailAdapter = new FissionsInviteIncomeDetailAdapter();
            rv_list.setAdapter(incomeDetailAdapter);
        }
    }


    @Override
    public void multiFissionIncomeListDayStat(MultiFissionDayStatBean dayStatBean) {
        hideLoading(rl_content);
        // On the first page the response replaces the list, and an empty or null response shows
        // the empty view with a total of 0.
        if (page == 1) {
            if (mIsPullRefresh) {
                mIsPullRefresh = false;
                rv_list.refreshComplete();
            }
            if (dayStatBean == null || dayStatBean.getList() == null || dayStatBean.getList().size() == 0) {
                mtvTotalAmount.setContentText("0");
                dayStatList.clear();
                showEmptyView(rl_content);
            } else {
                // The total comes from the first row's summary field, and the same value is read
                // whether the list has one row or many.
                mtvTotalAmount.setContentText(dayStatBean.getList().get(0).getTotalIncomeSummary() + "");
                hideEmptyView(rl_content);
                dayStatList.clear();
                dayStatList.addAll(dayStatBean.getList());
            }
        } else {
            // An empty later page marks the end with hasNoMore in place of loadMoreComplete, and
            // page keeps its raised value.
            if (dayStatBean.getList().size() == 0) {
                rv_list.hasNoMore();

            } else {
                // The new page goes after the rows already held, so order follows page order.
                dayStatList.addAll(dayStatList.size(), dayStatBean.getList());
                rv_list.loadMoreComplete();
            }
        }
        // The adapter always receives the full accumulated list, not just the newest page.
        dayIncomeAdapter.replaceAll(dayStatList);
    }

    @Override
    public void multiFissionIncomeListDayStatFail(String msg) {
        hideLoading(rl_content);
        if (page == 1) {
            if (mIsPullRefresh) {
                mIsPullRefresh = false;
                rv_list.refreshComplete();
            }
        } else {
            // Undoing the increment from onLoadMore means the next load-more asks for the same
            // page again. For example, a failure on page 3 leaves page at 2, and the next
            // load-more requests 3 again.
            page -= 1;
            rv_list.loadMoreComplete();
        }
        ToastUtils.toast(msg);
    }

    @Override
    public void multiFissionIncomeListIncomeDetail(MultiFissionIncomeDetailBean incomeDetailBean) {
        hideLoading(rl_content);
        if (page == 1) {
            if (mIsPullRefresh) {
                mIsPullRefresh = false;
                rv_list.refreshComplete();
            }
            // Same replace-or-empty rule as the day-stat callback, applied to detail rows.
            if (incomeDetailBean == null || incomeDetailBean.getList() == null || incomeDetailBean.getList().size() == 0) {
                mtvTotalAmount.setContentText("0");
                detailList.clear();
                showEmptyView(rl_content);
            } else {
                hideEmptyView(rl_content);
                mtvTotalAmount.setContentText(incomeDetailBean.getList().get(0).getTotalIncomeSummary() + "");
                detailList.clear();
                detailList.addAll(incomeDetailBean.getList());
            }
        } else {
            if (incomeDetailBean.getList().size() == 0) {
                rv_list.hasNoMore();
            } else {
                // Appends after the rows already held, in page order.
                detailList.addAll(detailList.size(), incomeDetailBean.getList());
                rv_list.loadMoreComplete();
            }
        }
        // Hands the adapter the whole accumulated detail list.
        incomeDetailAdapter.replaceAll(detailList);
    }

    @Override
    public void multiFissionIncomeListIncomeDetailFail(String msg) {
        hideLoading(rl_content);
        if (page == 1) {
            if (mIsPullRefresh) {
                mIsPullRefresh = false;
                rv_list.refreshComplete();
            }
        } else {
            // Rolls page back so a retry asks for the page that failed.
            page -= 1;
            rv_list.loadMoreComplete();
        }
        ToastUtils.toast(msg);
    }

    @Override
    public void initData() {
    }

    @Override
    public void onFirstLoadRemoteData() {
        super.onFirstLoadRemoteData();
        // The loading overlay is hidden by whichever success or failure callback arrives.
        showLoading(rl_content);
        // The first remote load always starts from a fresh seven-day range with no member, invite
        // or divide-mode filter, whatever earlier events had set.
        resetData();
        page = 1;
        getData();
    }

    private void resetData() {
        Calendar curr = Calendar.getInstance();
        curr.setTime(new Date());
        curr.add(Calendar.DAY_OF_YEAR, -7);
        beforeDate = curr.getTime().getTime();
        afterDate = System.currentTimeMillis();
        String startTime = DateUtils.millis2String(beforeDate, "yyyy-MM-dd");
        String endTime = DateUtils.millis2String(afterDate, "yyyy-MM-dd");
        FissionsInviteMyIncomeListFragment.this.startTime = startTime;
        FissionsInviteMyIncomeListFragment.this.endTime = endTime;
        // Empty ids and divideMode 0 are what requestIncomeDetail receives until a search event
        // replaces them.
        withdrawMemberId = "";
        inviteId = "";
        divideMode = 0;
        tvStartTime.setText(startTime + "一" + endTime);
    }

    @Override
    @BusSubscriber(threadMode = ThreadMode.MAIN)
    public void onEvent(Object event) {
        // Only the detail list (type 1) reacts to search events, and other types ignore every
        // event.
        if (type == 1) {
            if (event instanceof MultiFissionSearchEventBean) {
                MultiFissionSearchEventBean eventBean = (MultiFissionSearchEventBean) event;
                startTime = eventBean.getStartTime();
                endTime = eventBean.getEndTime();
                withdrawMemberId = eventBean.getWithdrawMemberId();
                inviteId = eventBean.getInviteId();
                divideMode = eventBean.getDivideMode();
                // Both dates must be present to show a range. Otherwise the label reads "全部", both
                // picker bounds become now, and the empty strings are sent as they stand.
                if (!TextUtils.isEmpty(startTime) && !TextUtils.isEmpty(endTime)) {
                    tvStartTime.setText(startTime + "一" + endTime);
                    beforeDate = DateUtils.string2Millis(startTime, dateFormat);
                    afterDate = DateUtils.string2Millis(endTime, dateFormat);
                } else {
                    tvStartTime.setText("全部");
                    beforeDate = System.currentTimeMillis();
                    afterDate = System.currentTimeMillis();
                }
                // A search always restarts at page 1, so its result replaces the current rows.
                page = 1;
                getData();
            }
        }
    }

}
