package com.hz.wzsdk.ui.ui.fragments.libaray;

import android.content.Intent;
import android.provider.Settings;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.hz.lib.xutil.tip.ToastUtils;
import com.hz.wzsdk.common.base.RVAdapter;
import com.hz.wzsdk.common.widget.krv.CustomRecyclerView;
import com.hz.wzsdk.core.api.WZSDK;
import com.hz.wzsdk.ui.R;
import com.hz.wzsdk.ui.ui.fragments.MainHeaderFragment;
import com.lanmelor.TaskExecutor2;

/**
 * A page of one paged list (R.id.rcv): pull to refresh loads page 1 again, scrolling to the end
 * loads the next page. Subclasses make the adapter and layout manager and load `page` in getData.
 */
public abstract class BaseRcvPagingFragment<T> extends MainHeaderFragment {

    protected CustomRecyclerView mRecycle;
    protected RVAdapter<T> mAdapter;
    protected int page = 1;
    protected boolean isPullRefresh;

    public abstract void getData();

    public abstract void initAdapter();

    public abstract void initLayoutManager();

    @Override
    public int getChildLayoutId() {
        return R.layout.fragment_rcv_paging;
    }

    @Override
    public void initView() {
        super.initView();
        mRecycle = findChildViewById(R.id.rcv);
        initAdapter();
        initLayoutManager();
        mRecycle.setAdapter(mAdapter);
    }

    @Override
    public void initListener() {
        super.initListener();
        mRecycle.setOnRefreshLoadMoreListener(new CustomRecyclerView.OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh() {
                isPullRefresh = true;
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
    public void onFirstLoadRemoteData() {
        super.onFirstLoadRemoteData();
        showLoading();
        getData();
    }

    /** A plain vertical list. */
    public void defaultLibLayoutManager() {
        mRecycle.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
    }

    /** Hides the loading, error and empty states before a result is shown. */
    public void hideLoadEtcView() {
        hideLoading();
        hideErrorView();
        hideEmptyView();
    }

    /** A failed page: the message, then the error state (a tap loads the first page again). */
    public void onError(String message) {
        ToastUtils.toast(message);
        hideLoadEtcView();
        showErrorView(true);
    }

    /** A tap on the error state loads the first page again. */
    @Override
    public void onBtnRefreshClick() {
        super.onBtnRefreshClick();
        page = 1;
        showLoading();
        getData();
    }

    /** Opens the system's network settings (the "no network" tip). */
    public void showNetTips() {
        startActivity(new Intent(Settings.ACTION_WIRELESS_SETTINGS));
    }

    /**
     * Registers the device again to get a token (the list needs one), then loads the first page;
     * without one the error state stays.
     */
    public void checkToken() {
        WZSDK.initDevice(_mActivity.getApplication(), new WZSDK.IWZSDKInitListener() {
            @Override
            public void onSuccess() {
                TaskExecutor2.getInstance().runOnMain(() -> {
                    page = 1;
                    showLoading();
                    getData();
                });
            }

            @Override
            public void onFail(String message) {
                TaskExecutor2.getInstance().runOnMain(() -> showErrorView(true));
            }
        });
    }
}
