/*
 * Shows a paged list of fission income for a date range, either per-day statistics (type 0) or
 * itemized detail (any other type), in one recycler view. initView reads the type, sets a default
 * range of the last seven days and creates the matching adapter; onFirstLoadRemoteData then resets
 * the filters and asks for page 1. The date picker, pull-to-refresh, load-more and, for the detail
 * list only, search events all update startTime, endTime and page before calling requestData,
 * which asks the presenter for 20 rows. Results arrive through the MultiFissionIncomeView
 * callbacks, which replace the list on page 1, append on later pages and roll the page back on
 * failure.
 */
package com.hz.wzsdk.ui.ui.fragments.fission.old;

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
import com.hz.wzsdk.ui.ui.adapter.fission.old.FissionsInviteIncomeDetailOldAdapter;
import com.hz.wzsdk.ui.ui.dialog.DateYMDPickerDialog;
import com.lanmelor.BusSubscriber;
import com.lanmelor.FieldMarker;
import com.lanmelor.MultiFissionIncomeView;
import com.lanmelor.MultiFissionPresenter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

/**
 * <pre>
 *     type 0   日维度数据
 *          1   明细数据
 * </pre>
 */
public class FissionsInviteMyIncomeListOldFragment extends BaseCoreFragment implements MultiFissionIncomeView {

    /**
     * Bundle key for the list kind; 0 selects per-day stats, and any other value selects the
     * detail list, both in initView and requestData.
     */
    public static final String TYPE = "type";

    /**
     * Read once in initView; it picks the adapter and the request, and decides whether onEvent
     * reacts at all.
     */
    private int type;

    private RelativeLayout rl_content;
    private LinearLayout llDate;
    private TextView tvStartTime;
    private MultipleTextView mtvTotalAmount;
    private CustomRecyclerView rv_list;

    /**
     * yyyy-MM-dd strings sent with every request; a search event can leave them empty.
     */
    private String startTime = "";
    private String endTime = "";
    /**
     * Detail-only filters, set from search events and cleared by resetData; day-stat requests
     * never send them.
     */
    private String withdrawMemberId;
    private String inviteId;
    private int divideMode;
    private final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * Millisecond bounds handed to the date picker as its starting range; beforeDate becomes seven
     * days ago in initView.
     */
    private long beforeDate;
    private long afterDate = System.currentTimeMillis();

    /**
     * Receives every list request; requestData calls it without a null check.
     */
    @FieldMarker
    MultiFissionPresenter presenter;

    /**
     * Only the adapter matching type is created, so the other one stays null.
     */
    private FissionsInviteIncomeDetailOldAdapter incomeDetailAdapter;
    private FissionsInviteDayIncomeAdapter dayIncomeAdapter;

    /**
     * 分页页码
     */
    private int page = 1;

    /**
     * 刷新标志位,是否下拉刷新
     */
    private boolean mIsPullRefresh;
    /**
     * 上次下拉刷新时间
     */
    private long lastRefreshTime;


    /**
     * Stores the type in the support arguments, where initView reads it back.
     */
    public static FissionsInviteMyIncomeListOldFragment newInstance(int type) {
        final Bundle args = new Bundle();
        args.putInt(TYPE, type);
        final FissionsInviteMyIncomeListOldFragment fragment = new FissionsInviteMyIncomeListOldFragment();
        fragment.addSupportArguments(args);
        return fragment;
    }

    /**
     * These lists hold every page loaded so far and are passed whole to the adapter's replaceAll
     * after each response.
     */
    private List<MultiFissionIncomeDetailBean.ListBean> detailList = new ArrayList<>();
    private List<MultiFissionDayStatBean.ListBean> dayStatList = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.fragment_fissions_invite_my_income_list_new;
    }

    @Override
    public void initListener() {
        super.initListener();
        llDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog opens on the current bounds; a selection updates the text, both
                // string dates and both millisecond bounds, and resets page to 1 so the response
                // replaces the list instead of appending.
                DateYMDPickerDialog dateYMDPickerDialog = new DateYMDPickerDialog(_mActivity, beforeDate, afterDate, new DateYMDPickerDialog.OnDateSelectedListener() {
                    @Override
                    public void onDateSelected(long startDate, long endDate, String startDateText, String endDateText) {
                        tvStartTime.setText(startDateText + "一" + endDateText);
                        startTime = startDateText;
                        endTime = endDateText;
                        beforeDate = DateUtils.string2Millis(startDateText, dateFormat);
                        afterDate = DateUtils.string2Millis(endDateText, dateFormat);
                        page = 1;
                        requestData();
                    }
                });
                dateYMDPickerDialog.show();
            }
        });

        rv_list.setOnRefreshLoadMoreListener(new CustomRecyclerView.OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh() {
                // Pulls are throttled to one request per five seconds: with the last accepted
                // refresh at 10,000 ms, a pull at 13,000 ms gives 3,000, which is not above 5,000,
                // so only the spinner stops.
                if (System.currentTimeMillis() - lastRefreshTime > 5 * 1000) {
                    // Lets the page-1 callback or onRequestFailed know that refreshComplete must
                    // be called.
                    mIsPullRefresh = true;
                    page = 1;
                    lastRefreshTime = System.currentTimeMillis();
                    requestData();
                } else {
                    rv_list.setRefreshing(false);
                }
            }

            @Override
            public void onLoadMore() {
                // The page is raised before the request; onRequestFailed lowers it again so the
                // same page is asked for on the next load-more.
                page++;
                requestData();
            }
        });
    }

    @Override
    public void initView() {
        // Default range starts seven days before now, so on the 15th of a month it begins on the
        // 8th.
        Calendar calendar = Calendar.getInstance();
        Date date = new Date();
        calendar.setTime(date);
        calendar.add(Calendar.DAY_OF_YEAR, -7);
        Date monday = calendar.getTime();
        beforeDate = monday.getTime();

        type = getSupportArguments().getInt(TYPE);
        rl_content = findViewById(R.id.rl_content);
        llDate = findViewById(R.id.ll_date);
        tvStartTime = findViewById(R.id.tv_start_time);
        mtvTotalAmount = findViewById(R.id.mtv_totalAmount);
        rv_list = findViewById(R.id.rv_list);

        String millis2String = DateUtils.millis2String(beforeDate, "yyyy-MM-dd");
        String millis2String1 = DateUtils.millis2String(afterDate, "yyyy-MM-dd");
        startTime = millis2String;
        endTime = millis2String1;
        tvStartTime.setText(millis2String + "一" + millis2String1);

        rv_list.setLoadMoreEnabled(true);
        rv_list.setRefreshEnabled(true);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        rv_list.setLayoutManager(linearLayoutManager);
        // Type 0 gets the day adapter; every other type gets the detail adapter.
        if (type == 0) {
            dayIncomeAdapter = new FissionsInviteDayIncomeAdapter();
            rv_list.setAdapter(dayIncomeAdapter);
        } else {
            incomeDetailAdapter = new FissionsInviteIncomeDetailOldAdapter();
            rv_list.setAdapter(incomeDetailAdapter);
        }
    }

    @Override
    public void initData() {
    }

    @Override
    public void multiFissionIncomeListDayStat(MultiFissionDayStatBean multiFissionDayStatBean) {
        hideLoading(rl_content);
        // Page 1 replaces the list; a null bean, null list or empty list shows the empty view and
        // a total of "0".
        if (page == 1) {
            if (mIsPullRefresh) {
                mIsPullRefresh = false;
                rv_list.refreshComplete();
            }

            if (multiFissionDayStatBean == null || multiFissionDayStatBean.getList() == null || multiFissionDayStatBean.getList().size() == 0) {
                mtvTotalAmount.setContentText("0");
                dayStatList.clear();
                showEmptyView(rl_content);
            } else {
                // The total is read from the first row's getTotalIncomeSummary, not summed over
                // the list.
                mtvTotalAmount.setContentText(multiFissionDayStatBean.getList().get(0).getTotalIncomeSummary() + "");
                hideEmptyView(rl_content);
                dayStatList.clear();
                dayStatList.addAll(multiFissionDayStatBean.getList());
            }
        } else {
            // On later pages an empty result marks the end with hasNoMore; otherwise rows are
            // appended and the load-more state is closed.
            if (multiFissionDayStatBean.getList().size() == 0) {
                rv_list.hasNoMore();
            } else {
                dayStatList.addAll(dayStatList.size(), multiFissionDayStatBean.getList());
                rv_list.loadMoreComplete();
            }
        }
        // The adapter always receives the full accumulated list, not just the new page.
        dayIncomeAdapter.replaceAll(dayStatList);
    }

    @Override
    public void multiFissionIncomeListDayStatFail(String msg) {
        hideLoading(rl_content);
        // Closes any refresh and undoes the page increment before showing the message.
        onRequestFailed();
        ToastUtils.toast(msg);
    }

    @Override
    public void multiFissionIncomeListIncomeDetail(MultiFissionIncomeDetailBean incomeDetailBean) {
        hideLoading(rl_content);
        // Same replace-or-append flow as the day-stat callback, applied to the detail list and its
        // adapter.
        if (page == 1) {
            if (mIsPullRefresh) {
                mIsPullRefresh = false;
                rv_list.refreshComplete();
            }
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
                detailList.addAll(detailList.size(), incomeDetailBean.getList());
                rv_list.loadMoreComplete();
            }
        }
        incomeDetailAdapter.replaceAll(detailList);
    }

    @Override
    public void multiFissionIncomeListIncomeDetailFail(String msg) {
        hideLoading(rl_content);
        onRequestFailed();
        ToastUtils.toast(msg);
    }

    @Override
    @BusSubscriber(threadMode = ThreadMode.MAIN)
    public void onEvent(Object object) {
        // Only the detail list reacts, and only to MultiFissionSearchEventBean; other objects are
        // ignored.
        if (type == 1) {
            if (object instanceof MultiFissionSearchEventBean) {
                MultiFissionSearchEventBean eventBean = (MultiFissionSearchEventBean) object;
                startTime = eventBean.getStartTime();
                endTime = eventBean.getEndTime();
                withdrawMemberId = eventBean.getWithdrawMemberId();
                inviteId = eventBean.getInviteId();
                divideMode = eventBean.getDivideMode();
                // If either date is empty the label shows "全部", both picker bounds are set to now,
                // and the empty strings are sent as they are.
                if (TextUtils.isEmpty(startTime) || TextUtils.isEmpty(endTime)) {
                    tvStartTime.setText("全部");
                    beforeDate = System.currentTimeMillis();
                    afterDate = System.currentTimeMillis();
                } else {
                    tvStartTime.setText(startTime + "一" + endTime);
                    beforeDate = DateUtils.string2Millis(startTime, dateFormat);
                    afterDate = DateUtils.string2Millis(endTime, dateFormat);
                }
                // A new search always restarts from page 1, so its response replaces the current
                // rows.
                page = 1;
                requestData();
            }
        }
    }

    @Override
    public void onFirstLoadRemoteData() {
        super.onFirstLoadRemoteData();
        showLoading(rl_content);
        resetData();
        page = 1;
        requestData();
    }

    /**
     * Restores the seven-day default that initView sets, moves afterDate to the current time and
     * clears the detail filters.
     */
    private void resetData() {
        Calendar calendar = Calendar.getInstance();
        Date date = new Date();
        calendar.setTime(date);
        calendar.add(Calendar.DAY_OF_YEAR, -7);
        Date monday = calendar.getTime();
        beforeDate = monday.getTime();
        afterDate = System.currentTimeMillis();
        String millis2String = DateUtils.millis2String(beforeDate, "yyyy-MM-dd");
        String millis2String1 = DateUtils.millis2String(afterDate, "yyyy-MM-dd");
        startTime = millis2String;
        endTime = millis2String1;
        withdrawMemberId = "";
        inviteId = "";
        divideMode = 0;
        tvStartTime.setText(millis2String + "一" + millis2String1);
    }

    /**
     * Ends any pull-refresh; for pages above 1 it undoes the increment, so if page 3 fails, page
     * drops to 2 and the next load-more asks for 3 again, while page 1 stays at 1.
     */
    private void onRequestFailed() {
        if (mIsPullRefresh) {
            mIsPullRefresh = false;
            rv_list.refreshComplete();
        }
        if (page > 1) {
            page--;
            rv_list.loadMoreComplete();
        }
    }

    /**
     * The page size is fixed at 20; the day-stat request takes only the dates and the page.
     */
    private void requestData() {
        if (type == 0) {
            presenter.requestIncomeDayStat(startTime, endTime, page, 20);
        } else {
            presenter.requestIncomeDetail(startTime, endTime, withdrawMemberId, divideMode, inviteId, page, 20);
        }
    }
}
