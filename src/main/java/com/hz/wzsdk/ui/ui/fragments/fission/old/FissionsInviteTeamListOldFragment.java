/*
 * Shows one paged list of team members for a single list type. newInstance packs the type, member
 * id and identity level into arguments, and initData unpacks them, builds the adapter and requests
 * page 1. Pull-to-refresh goes back to page 1, at most once every three seconds. Load-more
 * increments pageNum before requesting. The presenter replies through multiFissionTeamList or
 * multiFissionTeamListFail. These callbacks read the shared pageNum and isPullRefresh to decide
 * whether to replace or append rows and whether to end the refresh animation. A failed later page
 * rolls pageNum back. Tapping a member opens that member's own team screen.
 */
package com.hz.wzsdk.ui.ui.fragments.fission.old;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.hz.lib.xutil.tip.ToastUtils;
import com.hz.wzsdk.common.base.RVAdapter;
import com.hz.wzsdk.common.widget.guide.util.ScreenUtils;
import com.hz.wzsdk.common.widget.krv.CustomRecyclerView;
import com.hz.wzsdk.core.bll.quick.QuickManager;
import com.hz.wzsdk.core.ui.base.BaseCoreFragment;
import com.hz.wzsdk.ui.R;
import com.hz.wzsdk.ui.entity.fission.MultiFissionInviteListBean;
import com.hz.wzsdk.ui.ui.adapter.fission.old.FissionsInviteTeamOldAdapter;
import com.lanmelor.FissionTeamView;
import com.lanmelor.FieldMarker;
import com.lanmelor.FissionTeamPresenter;

import java.util.List;

public class FissionsInviteTeamListOldFragment extends BaseCoreFragment implements FissionTeamView {

    public static final String TYPE = "type";
    public static final String MEMBERID = "MEMBERID";
    public static final String IDENTITYLEVEL = "IDENTITYLEVEL";

    private CustomRecyclerView mRvTeam;
    private LinearLayout mLinear;
    private int type;
    private String memberId;
    private FissionsInviteTeamOldAdapter teamAdapter;
    private int identityLevel;

    /**
     * Ten rows per request, and pageNum counts from 1.
     */
    private int pageSize = 10;
    private int pageNum = 1;
    /**
     * True only while a pull-refresh request is outstanding, so the result callback knows to stop
     * the refresh spinner.
     */
    protected boolean isPullRefresh;
    /**
     * Starts at 0, so the first pull always passes the three-second check.
     */
    private long lastRefreshTime;

    @FieldMarker
    FissionTeamPresenter presenter;

    public static FissionsInviteTeamListOldFragment newInstance(int type, String memberId, int identityLevel) {
        Bundle args = new Bundle();
        args.putInt(TYPE, type);
        args.putString(MEMBERID, memberId);
        args.putInt(IDENTITYLEVEL, identityLevel);
        FissionsInviteTeamListOldFragment fragment = new FissionsInviteTeamListOldFragment();
        fragment.addSupportArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_fissions_invite_team_list;
    }

    @Override
    public void initData() {
        type = getSupportArguments().getInt(TYPE);
        memberId = getSupportArguments().getString(MEMBERID);
        identityLevel = getSupportArguments().getInt(IDENTITYLEVEL);
        teamAdapter = new FissionsInviteTeamOldAdapter(identityLevel,_mActivity);
        mRvTeam.setAdapter(teamAdapter);
        pageNum = 1;
        getData();
    }

    @Override
    public void initListener() {
        super.initListener();
        teamAdapter.setOnItemClickListener(new RVAdapter.OnItemClickListener<MultiFissionInviteListBean.ListBean>() {
            @Override
            public void onItemClick(View view, MultiFissionInviteListBean.ListBean item, int position) {
                QuickManager.INSTANCE.startWithAndroid(getContext(), "FISSION_INVITATION_OTHER_TEAM", item.getMemberId());
            }
        });
        mRvTeam.setOnRefreshLoadMoreListener(new CustomRecyclerView.OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh() {
                // With lastRefreshTime at 8000 and a pull at 10000, the difference is 2000, which
                // is not over 3000. The spinner is stopped at once and no request is sent.
                if (System.currentTimeMillis() - lastRefreshTime > 3000) {
                    isPullRefresh = true;
                    pageNum = 1;
                    lastRefreshTime = System.currentTimeMillis();
                    getData();
                } else {
                    isPullRefresh = false;
                    mRvTeam.refreshComplete();
                }
            }

            @Override
            public void onLoadMore() {
                // Incremented before the request so the callback sees the page it asked for;
                // multiFissionTeamListFail undoes it on failure.
                pageNum++;
                getData();
            }
        });
    }

    @Override
    public void initView() {
        mRvTeam = findViewById(R.id.rv_team);
        mRvTeam.setLayoutManager(new LinearLayoutManager(getContext()));
        mRvTeam.setLoadMoreEnabled(true);
        mRvTeam.setRefreshEnabled(true);
        mLinear = findViewById(R.id.linear);
    }

    private void getData() {
        presenter.requestMultiFissionTeamList(type, memberId, pageSize, pageNum);
    }

    @Override
    public void onFirstLoadRemoteData() {
        super.onFirstLoadRemoteData();
        showLoading(null);
        getData();
    }

    @Override
    public void multiFissionTeamList(MultiFissionInviteListBean bean) {
        hideLoading(null);
        hideEmptyView(mLinear);
        mRvTeam.setVisibility(View.VISIBLE);
        // Page 1 covers the first load and every refresh. loadMoreReLoad resets the load-more
        // footer before the list is replaced.
        if (pageNum == 1) {
            if (isPullRefresh) {
                isPullRefresh = false;
                mRvTeam.refreshComplete();
            }
            mRvTeam.loadMoreReLoad();
            if (bean != null && bean.getList() != null && bean.getList().size() > 0) {
                List<MultiFissionInviteListBean.ListBean> teamItems = bean.getList();
                teamAdapter.replaceAll(teamItems);
            } else {
                // For an empty first page, the list is hidden and the empty view is shown inside
                // mLinear. The container is pushed down 50dp and the empty view is stretched to
                // full width.
                mRvTeam.setVisibility(View.GONE);
                showEmptyView(mLinear);
                ViewGroup.MarginLayoutParams linearLayoutParams = (ViewGroup.MarginLayoutParams) mLinear.getLayoutParams();
                linearLayoutParams.setMargins(0, ScreenUtils.dp2px(_mActivity, 50), 0, 0);
                mLinear.setLayoutParams(linearLayoutParams);
                mEmptyView.setLayoutParams(new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
            }
        } else {
            // Later pages are appended. An empty or null page marks the list as having no more
            // rows instead of appending.
            if (bean != null && bean.getList() != null && bean.getList().size() != 0) {
                teamAdapter.addAll(bean.getList());
                mRvTeam.loadMoreComplete();
            } else {
                mRvTeam.hasNoMore();
            }
        }
    }

    @Override
    public void multiFissionTeamListFail(String msg) {
        ToastUtils.toast(msg);
        hideLoading(null);
        if (isPullRefresh) {
            isPullRefresh = false;
            mRvTeam.refreshComplete();
        }
        // Rolling back keeps load-more retrying the page that failed. For example, if pageNum is 3
        // and the request fails, it drops to 2, and the next onLoadMore asks for 3 again. A failed
        // page 1 leaves the current rows in place.
        if (pageNum > 1) {
            pageNum--;
            mRvTeam.loadMoreComplete();
        }
    }

}
