package com.hz.wzsdk.ui.ui.fragments.fission;

import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.hz.wzsdk.common.base.RVAdapter;
import com.hz.wzsdk.common.utils.GlideUtils;
import com.hz.wzsdk.common.widget.CustomToolBar;
import com.hz.wzsdk.common.widget.MultipleTextView;
import com.hz.wzsdk.common.widget.krv.CustomRecyclerView;
import com.hz.wzsdk.core.ui.base.BaseCoreFragment;
import com.hz.wzsdk.ui.R;
import com.hz.wzsdk.ui.entity.fission.NewerListBean;
import com.lanmelor.FieldMarker;
import com.lanmelor.NewerListPresenter;
import com.lanmelor.NewerListView;

import java.util.ArrayList;

/**
 * 我的徒弟: the newcomers the user invited, 20 a page, each with the reward they brought.
 */
public class FissionNewerListFragment extends BaseCoreFragment implements NewerListView {
    private static final int PAGE_SIZE = 20;

    @FieldMarker
    private NewerListPresenter mPresenter;

    private CustomRecyclerView memberList;
    private RVAdapter<NewerListBean.NewerBean> adapter;
    private int page = 1;

    public static FissionNewerListFragment newInstance() {
        return new FissionNewerListFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_fission_member_list;
    }

    @Override
    public void initView() {
        CustomToolBar toolBar = findViewById(R.id.tool_bar);
        toolBar.setTitle("我的徒弟");
        toolBar.setOnBackClickListener(v -> pop());
        memberList = findViewById(R.id.crv_list);
        memberList.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new RVAdapter<NewerListBean.NewerBean>(R.layout.layout_invite_details_list_item) {
            @Override
            public void convert(ViewHolder holder, NewerListBean.NewerBean item, int position) {
                GlideUtils.with(mContext, item.getAvatar(), (ImageView) holder.getView(R.id.iv_avatar), -1, R.drawable.ic_setting_avatar);
                holder.setText(R.id.ctv_name, item.getNickName())
                        .setText(R.id.ctv_tag, item.getCreateTime());
                ((MultipleTextView) holder.getView(R.id.mtv_id)).setSuffixText(item.getMemberId());
                ((MultipleTextView) holder.getView(R.id.mtv_reward_desc)).setContentText(item.getRewardDesc());
            }
        };
        memberList.setAdapter(adapter);
        memberList.setRefreshEnabled(true);
        memberList.setLoadMoreEnabled(true);
    }

    @Override
    public void initData() {
        showLoading();
        mPresenter.loadNewerList(PAGE_SIZE, page);
    }

    @Override
    public void initListener() {
        memberList.setOnRefreshLoadMoreListener(new CustomRecyclerView.OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh() {
                page = 1;
                mPresenter.loadNewerList(PAGE_SIZE, page);
            }

            @Override
            public void onLoadMore() {
                page++;
                mPresenter.loadNewerList(PAGE_SIZE, page);
            }
        });
    }

    @Override
    public void onBtnRefreshClick() {
        page = 1;
        initData();
    }

    @Override
    public void getNewerList(NewerListBean bean, boolean isEmpty) {
        hideLoading();
        memberList.refreshComplete();
        if (page == 1) {
            memberList.loadMoreReLoad();
            adapter.replaceAll(isEmpty ? new ArrayList<>() : bean.getList());
            if (isEmpty) {
                showEmptyView("还没有徒弟，快去邀请吧", null);
            } else {
                hideEmptyView();
            }
        } else if (isEmpty) {
            page--;
            memberList.hasNoMore();
        } else {
            adapter.addAll(bean.getList());
            memberList.loadMoreComplete();
        }
    }

    @Override
    public void onError(String msg) {
        hideLoading();
        memberList.refreshComplete();
        if (page > 1) {
            page--;
            memberList.loadMoreComplete();
        } else if (adapter.getDataSize() == 0) {
            showErrorView(true);
        }
    }
}
