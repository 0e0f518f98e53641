/*
 * Shows a paged list of day-earn items for a zone string passed as an argument, under a header
 * with a title, a zone name and a daily earn number. getData asks DayEarnPresenter for the current
 * page inside a TaskRunner task, and results come back through the DayEarnView callbacks onSuccess
 * and onFail, which switch between the main layout and an error layout. Pull-to-refresh and
 * tapping the error layout both reset to page 1, clear the accumulated list and load again. mList
 * holds every item shown so far and is handed to the adapter as a whole.
 */
package com.hz.wzsdk.ui.ui.fragments.dayearn;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.hz.wzsdk.common.base.RVAdapter;
import com.hz.wzsdk.common.hzfinal.ContentConfig;
import com.hz.wzsdk.common.widget.krv.CustomRecyclerView;
import com.hz.wzsdk.core.bll.quick.QuickManager;
import com.hz.wzsdk.core.ui.base.BaseCoreFragment;
import com.hz.wzsdk.ui.R;
import com.hz.wzsdk.ui.entity.dayearn.DayEarnBean;
import com.hz.wzsdk.ui.ui.adapter.dayearn.DayEarnAdapter;
import com.lanmelor.DayEarnPresenter;
import com.lanmelor.DayEarnView;
import com.lanmelor.FieldMarker;
import com.lanmelor.Task;
import com.lanmelor.TaskRunner;

import java.util.ArrayList;
import java.util.List;

public class DayEarnFragment extends BaseCoreFragment implements DayEarnView {

    private ImageView mIvBack;
    private TextView mTvTitle;
    private RelativeLayout mRlMain;
    private RelativeLayout mRlError;
    private CustomRecyclerView mRvList;
    private DayEarnAdapter mAdapter;
    private TextView mTvZoneName, mTvEarnNum;

    /**
     * Called from getData to load a page; it is not assigned anywhere in this class.
     */
    @FieldMarker
    private DayEarnPresenter mDayEarnPresenter;
    /**
     * Items from every loaded page in order; it is cleared before each reload and passed whole to
     * the adapter.
     */
    private List<DayEarnBean.ItemBean> mList;

    /**
     * Page number sent to the presenter, starting at 1; onSuccess uses page 1 to choose refresh
     * handling over load-more handling.
     */
    private int mPage = 1;
    private int mPageSize = 15;
    private String mParams;
    /**
     * Time in milliseconds of the last accepted reload; it starts at 0, so the first pull always
     * passes the 5000 ms check.
     */
    private long mLastRefreshTime;
    /**
     * Set when a reload starts from a pull or an error tap, so the next success or failure calls
     * refreshComplete once and clears it.
     */
    private boolean mIsPullRefresh;
    private View mSpace;

    //生成对象
    public static DayEarnFragment newInstance(String params) {
        DayEarnFragment dayEarnFragment = new DayEarnFragment();
        Bundle bundle = new Bundle();
        bundle.putString("dayParams", params);
        // The string is stored under "dayParams", and initView reads it back under the same key.
        dayEarnFragment.addSupportArguments(bundle);
        return dayEarnFragment;
    }

    @Override
    public void onFirstLoadRemoteData() {
        super.onFirstLoadRemoteData();
        showLoading(null);
        getData();
    }

    @Override
    public void initData() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_day_earn;
    }

    @Override
    public void initView() {
        // mParams is used both in the default zone title and as the query sent to loadDayEarn.
        mParams = getSupportArguments().getString("dayParams");
        mSpace = findViewById(R.id.view_dayearn_space);
        // When the SDK type is 2 the spacer view is hidden; for any other type it is shown.
        if (ContentConfig.getWz_sdk_type() == 2){
            //删除
            mSpace.setVisibility(View.GONE);
        }else {
            mSpace.setVisibility(View.VISIBLE);
        }

        mRlMain = findViewById(R.id.rl_day_earn_main);
        mRlError = findViewById(R.id.rl_day_earn_error);
        mIvBack = findViewById(R.id.iv_dayearn_back);
        mTvTitle = findViewById(R.id.tv_dayearn_title);
        mTvZoneName = findViewById(R.id.tv_dayearn_zoneName);
        mTvEarnNum = findViewById(R.id.tv_dayearn_earnNum);
        mRvList = findViewById(R.id.rv_dayearn_list);
        // This default text stays until a successful load replaces it with the zone name from the
        // server.
        mTvZoneName.setText(String.format(getResources().getString(R.string.wz_day_earn_default_title), mParams));

        mAdapter = new DayEarnAdapter(getActivity());

        LinearLayoutManager gridLayoutManager = new LinearLayoutManager(mContext);
        gridLayoutManager.setRecycleChildrenOnDetach(true);
        //加载更多 去除
        mRvList.setLoadMoreEnabled(false);
        mRvList.setRefreshEnabled(true);
        mRvList.setLayoutManager(gridLayoutManager);
        mRvList.setAdapter(mAdapter);
        mList = new ArrayList<>();

        mIvBack.setOnClickListener((View.OnClickListener) v -> pop());

        mAdapter.setOnItemChildClickListener(R.id.tv_dayearn_down, new RVAdapter.OnItemChildClickListener<DayEarnBean.ItemBean>() {
            @Override
            public void onItemChildClick(View view, DayEarnBean.ItemBean item, int position) {
                // The button starts the item's quick action, passing its function type, option and
                // parameter.
                QuickManager.INSTANCE.start(getActivity(),item.getFuncType(),item.getFuncOpt(),item.getFuncParam());
            }
        });

        mAdapter.setOnItemClickListener(new RVAdapter.OnItemClickListener<DayEarnBean.ItemBean>() {
            @Override
            public void onItemClick(View view, DayEarnBean.ItemBean item, int position) {
                TextView tv_more = view.findViewById(R.id.tv_dayearn_more);
                TextView tv_detail = view.findViewById(R.id.tv_dayearn_detail);
                TextView tv_detail1 = view.findViewById(R.id.tv_dayearn_detail1);
                // The expanded state lives in the row's views rather than in the item, so each tap
                // swaps which detail view is visible and changes the label.
                if (tv_detail1.getVisibility() == View.GONE) {
                    tv_detail.setVisibility(View.GONE);
                    tv_detail1.setVisibility(View.VISIBLE);
                    tv_more.setText("点击隐藏详情");
                } else {
                    tv_detail.setVisibility(View.VISIBLE);
                    tv_detail1.setVisibility(View.GONE);
                    tv_more.setText("点击查看详情");
                }

            }
        });

        //刷新
        mRvList.setOnRefreshLoadMoreListener(new CustomRecyclerView.OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore() {
                mPage++;
                getData();
            }

            @Override
            public void onRefresh() {
                // 5秒内不重复刷新
                if (System.currentTimeMillis() - mLastRefreshTime > 5000) {
                    mIsPullRefresh = true;
                    mPage = 1;
                    mLastRefreshTime = System.currentTimeMillis();
                    // The list is cleared before fetching so page 1 replaces the old rows instead
                    // of being added after them.
                    mList.clear();
                    getData();
                } else {
                    hideLoading(null);
                    mRvList.setRefreshing(false);
                }
            }
        });
        // Works like a pull refresh but has no throttle and shows the loading view; it also sets
        // mLastRefreshTime, so a pull within 5 s is ignored.
        mRlError.setOnClickListener(v -> {
            showLoading(null);
            mIsPullRefresh = true;
            mPage = 1;
            mLastRefreshTime = System.currentTimeMillis();
            mList.clear();
            getData();
        });
    }


    private void getData() {
        TaskRunner.getInstance().executeSerialIo(new Task() {
            @Override
            public void work(Object... args) {
                // mParams, mPageSize and mPage are read when the task runs, not when it is queued.
                mDayEarnPresenter.loadDayEarn(mParams, mPageSize, mPage);
            }
        });
    }

    @Override
    public void onSuccess(DayEarnBean remoteData, boolean isEnd) {
        hideLoading(null);
        hideErrorView();
        mRvList.setRefreshing(false);
        // A null or empty page shows the error layout and returns before the page and load-more
        // handling below.
        if (remoteData == null || remoteData.getList() == null || remoteData.getList().size() == 0) {
            mRlMain.setVisibility(View.GONE);
            mRlError.setVisibility(View.VISIBLE);
            return;
        }
        mRlMain.setVisibility(View.VISIBLE);
        mRlError.setVisibility(View.GONE);
        if (mPage == 1) {
            if (mIsPullRefresh) {
                mIsPullRefresh = false;
                mRvList.refreshComplete();
            }

            if (remoteData.getList() == null || remoteData.getList().size() == 0) {
                showEmptyView();
            } else {
                hideEmptyView();
            }

        } else {
            // For later pages, isEnd tells the list that no more pages remain; otherwise only the
            // load-more state is ended.
            if (isEnd) {
                mRvList.hasNoMore();
            } else {
                mRvList.loadMoreComplete();
            }
        }
        mTvTitle.setText(remoteData.getCfgName());
        mTvZoneName.setText(remoteData.getZoneName());
        // Adding the number to an empty string turns it into text for setText.
        mTvEarnNum.setText("" + remoteData.getDailyEarnNum());

        mList.addAll(remoteData.getList());
        hideEmptyView();
        // The new page is appended and then the whole list is redrawn; for example, 15 items
        // followed by 7 gives 22 rows.
        mAdapter.replaceAll(mList);
    }

    @Override
    public void onFail(String errMsg) {
        // On failure the indicators stop, a pending pull refresh is closed and the error view is
        // shown; mList and mPage stay unchanged.
        hideLoading(null);
        mRvList.setRefreshing(false);
        if (mIsPullRefresh) {
            mIsPullRefresh = false;
            mRvList.refreshComplete();
        }
        showErrorView();
    }
}
