/*
 * Shows team reward income for a date range as a paged list with pull refresh and load more, plus
 * the total amount for the range. initView sets the default range to the current month in GMT+8
 * and wires the range picker and the help popup. onFirstLoadRemoteData then shows a loading view
 * and calls getData, which queues the presenter request on TaskRunner's serial IO executor with a
 * page size of 15 and both range ends formatted by DateUtils. The presenter answers through
 * getTeamRewardList or onError. startTime, endTime and page are shared by all of these: a range
 * pick or refresh resets page to 1, load more increments it and a failed load more decrements it.
 */
package com.hz.wzsdk.ui.ui.fragments.fission;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.hz.lib.xui.widget.popupwindow.easypopup.EasyPopup;
import com.hz.lib.xutil.common.ClickUtils;
import com.hz.lib.xutil.data.DateUtils;
import com.hz.wzsdk.common.widget.CustomToolBar;
import com.hz.wzsdk.common.widget.MultipleTextView;
import com.hz.wzsdk.common.widget.krv.CustomRecyclerView;
import com.hz.wzsdk.ui.R;
import com.hz.wzsdk.ui.entity.fission.TeamRewardListBean;
import com.hz.wzsdk.ui.ui.adapter.fission.TeamRewardAdapter;
import com.hz.wzsdk.ui.ui.dialog.DatePickerDialog;
import com.hz.wzsdk.ui.ui.fragments.MainHeaderFragment;
import com.lanmelor.AmountUtils;
import com.lanmelor.FieldMarker;
import com.lanmelor.Task;
import com.lanmelor.TaskRunner;
import com.lanmelor.TeamRewardPresenter;
import com.lanmelor.TeamRewardView;

import java.util.Calendar;
import java.util.TimeZone;

/**
 * 团队奖励收益明细页面
 */
public class TeamRewardFragment extends MainHeaderFragment implements TeamRewardView {

    private CustomToolBar toolBar;
    private TextView tv_select_time;
    private MultipleTextView tv_reward_total;
    private CustomRecyclerView recycler_view; //团队奖励收益列表
    private LinearLayout ll_content; //空视图的容器
    private TeamRewardAdapter mAdapter;
    /**
     * Epoch millis of the range ends; the initial range runs from the first day at 00:00:00.000 to
     * the last day at 23:59:59.999.
     */
    private long startTime, endTime;
    @FieldMarker
    private TeamRewardPresenter mPresenter;
    /**
     * One-based page index sent with each request.
     */
    protected int page = 1;


    @Override
    public int getChildLayoutId() {
        return R.layout.fragment_team_reward;
    }

    @Override
    public void initData() {

    }

    /**
     * The request runs as a Task rather than directly; both range ends are formatted with the same
     * yyyyMMdd pattern, so only their day part reaches the presenter.
     */
    public void getData() {
        TaskRunner.getInstance().executeSerialIo(new Task() {
            @Override
            public void work(Object... args) {
                mPresenter.loadTeamRewardList(15, page, DateUtils.millis2String(startTime, DateUtils.yyyyMMdd.get()),
                        DateUtils.millis2String(endTime, DateUtils.yyyyMMdd.get()));
            }
        });

    }

    @Override
    public void getTeamRewardList(TeamRewardListBean bean, boolean hasNextPage) {
        hideLoading(null);
        hideEmptyView(ll_content);
        // The total is updated on every answer, later pages included; bean is dereferenced here
        // and must not be null.
        tv_reward_total.setText(AmountUtils.formatAmount(bean.getTotalAmount()));
        if (page == 1) {
            // Ends a pull refresh and resets the load-more footer, so a range change can page
            // again after an earlier hasNoMore.
            recycler_view.refreshComplete();
            recycler_view.loadMoreReLoad();
            // An empty first page hides the list and shows the empty view inside ll_content.
            if (bean.getList() == null || bean.getList().size() == 0) {
                recycler_view.setVisibility(View.GONE);
                showEmptyView(ll_content);
            } else {
                recycler_view.setVisibility(View.VISIBLE);
                mAdapter.replaceAll(bean.getList());
            }
        } else {
            if (hasNextPage || bean.getList() == null || bean.getList().size() == 0) {
                recycler_view.hasNoMore();
            } else {
                // Appends the page and ends the load-more spinner.
                mAdapter.addAll(bean.getList());
                recycler_view.loadMoreComplete();
            }
        }
    }

    @Override
    public void onError(String msg) {
        hideLoading(null);
        recycler_view.refreshComplete();
        // Stepping page back means the next load more asks again for the page that failed; the
        // message itself is handled by the interface's default onError.
        if (page > 1) {
            page--;
            recycler_view.loadMoreComplete();
        }
        TeamRewardView.super.onError(msg);
    }

    @Override
    public void initListener() {
        super.initListener();
        toolBar.setOnBackClickListener(v -> {
            pop();
        });
        recycler_view.setOnRefreshLoadMoreListener(new CustomRecyclerView.OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh() {
                page = 1;
                getData();
            }

            @Override
            public void onLoadMore() {
                page++;
                getData();
            }
        });
    }

    @Override
    public void initView() {
        super.initView();
        toolBar = findChildViewById(R.id.tool_bar);
        tv_select_time = findChildViewById(R.id.tv_select_time);
        tv_reward_total = findChildViewById(R.id.tv_reward_total);
        recycler_view = findChildViewById(R.id.recycler_view);
        ll_content = findChildViewById(R.id.ll_content);
        recycler_view.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new TeamRewardAdapter(_mActivity);
        recycler_view.setAdapter(mAdapter);
        recycler_view.setLoadMoreEnabled(true);
        recycler_view.setRefreshEnabled(true);
        toolBar.setOnRightClickListener(new CustomToolBar.OnRightClickListener() {
            @Override
            public void onClick(View view) {
                // Fast repeated taps are dropped so only one popup opens.
                if (ClickUtils.isFastDoubleClick(view)) {
                    return;
                }
                showDescPop(view);

            }
        });
        tv_select_time.setOnClickListener(v -> {
            if (ClickUtils.isFastDoubleClick(v)) {
                return;
            }
            showDatePickerDialog();
        });

        //初始化标题时间
        initSelectTime();
    }

    private void initSelectTime() {
        // Month bounds are computed in GMT+8 whatever the device's own zone is.
        TimeZone tz = TimeZone.getTimeZone("GMT+8");
        Calendar calendar = Calendar.getInstance(tz);

        // 设置日历为当月第一天的开始
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.set(Calendar.HOUR_OF_DAY, 0); // 时
        calendar.set(Calendar.MINUTE, 0); // 分
        calendar.set(Calendar.SECOND, 0); // 秒
        calendar.set(Calendar.MILLISECOND, 0); // 毫秒
        // 获取时间戳
        long firstDay = calendar.getTimeInMillis();
        startTime = firstDay;

        // 获取当前月的最后一天
        int lastDay = calendar.getActualMaximum(Calendar.DATE);
        calendar.set(Calendar.DAY_OF_MONTH, lastDay);
        calendar.set(Calendar.HOUR_OF_DAY, 23); // 时
        calendar.set(Calendar.MINUTE, 59); // 分
        calendar.set(Calendar.SECOND, 59); // 秒
        calendar.set(Calendar.MILLISECOND, 999); // 毫秒
        // 获取时间戳
        long lastDayTime = calendar.getTimeInMillis();
        endTime = lastDayTime;

        // Calendar months count from 0, hence the +1; the calendar is still in the same month, so
        // both label halves are identical, e.g. month index 4 gives "5月" on each side.
        int month = calendar.get(Calendar.MONTH);
        int current = calendar.get(Calendar.YEAR);
        String monthLabel = current + "年" + (month + 1) + "月";
        tv_select_time.setText(monthLabel + "—" + monthLabel);

    }

    public static TeamRewardFragment newInstance() {
        return new TeamRewardFragment();
    }

    private void showDatePickerDialog() {
        // The current range is passed in as the picker's starting range; the callback parameters
        // shadow the fields, so the fields are set through TeamRewardFragment.this before
        // reloading page 1.
        new DatePickerDialog(_mActivity, startTime, endTime, new DatePickerDialog.OnDateRangeSelectedListener() {
                    @Override
                    public void onRangeSelected(long startTime, long endTime, String formattedStartDate, String formattedEndDate) {
                        TeamRewardFragment.this.startTime = startTime;
                        TeamRewardFragment.this.endTime = endTime;
                        tv_select_time.setText(formattedStartDate + "—" + formattedEndDate);
                        page = 1;
                        getData();
                    }
                }
        )
                .show();
    }

    private void showDescPop(View anchorView) {
        // A new popup is built on every click; the negative x offset shifts it left of the anchor
        // so its fixed dp_241 width stays on screen.
        EasyPopup mCirclePop = new EasyPopup(_mActivity);
        View contentView = LayoutInflater.from(_mActivity).inflate(R.layout.layout_reward_desc_pop, null);
        TextView tv_desc = contentView.findViewById(R.id.tv_desc);
        tv_desc.setText("团队奖励与师徒奖励独立计算，是您邀请的下一级、下二级、下三级、下四级提现时贡献给你的奖励，按日计数。您可以在本列表查询每一日的收益。");
        mCirclePop.setContentView(contentView)
                .setWidth(getResources().getDimensionPixelSize(R.dimen.dp_241))
                .setHeight(getResources().getDimensionPixelSize(R.dimen.dp_104))
                .setFocusAndOutsideEnable(true)
                .setBackgroundDimEnable(true)
                .apply()
                .showAsDropDown(anchorView, -getResources().getDimensionPixelSize(R.dimen.dp_205), 0);
    }

    @Override
    public void onFirstLoadRemoteData() {
        super.onFirstLoadRemoteData();
        // The loading indicator shown here is hidden when getTeamRewardList or onError runs.
        showLoading(null);
        getData();
    }

    @Override
    public boolean hasSpace() {
        return true;
    }
}
