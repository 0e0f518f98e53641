package com.hz.wzsdk.ui.ui.fragments.fission;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.hz.wzsdk.common.base.RVAdapter;
import com.hz.wzsdk.common.utils.GlideUtils;
import com.hz.wzsdk.common.widget.CustomToolBar;
import com.hz.wzsdk.common.widget.MultipleTextView;
import com.hz.wzsdk.common.widget.krv.CustomRecyclerView;
import com.hz.wzsdk.core.ui.base.BaseCoreFragment;
import com.hz.wzsdk.ui.R;
import com.hz.wzsdk.ui.entity.fission.TeamMemberBean;
import com.lanmelor.FieldMarker;
import com.lanmelor.TeamMemberPresenter;
import com.lanmelor.TeamMemberView;

/**
 * 团队成员: the members of the user's team with their level, team size and a newcomer mark.
 */
public class FissionTeamListFragment extends BaseCoreFragment implements TeamMemberView {
    @FieldMarker
    private TeamMemberPresenter mPresenter;

    private CustomRecyclerView memberList;
    private RVAdapter<TeamMemberBean.MemberBean> adapter;

    public static FissionTeamListFragment newInstance() {
        return new FissionTeamListFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_fission_member_list;
    }

    @Override
    public void initView() {
        CustomToolBar toolBar = findViewById(R.id.tool_bar);
        toolBar.setTitle("团队成员");
        toolBar.setOnBackClickListener(v -> pop());
        memberList = findViewById(R.id.crv_list);
        memberList.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new RVAdapter<TeamMemberBean.MemberBean>(R.layout.layout_fissions_invite_team_list) {
            @Override
            public void convert(ViewHolder holder, TeamMemberBean.MemberBean item, int position) {
                GlideUtils.with(mContext, item.getAvatar(), (ImageView) holder.getView(R.id.iv_avatar), -1, R.drawable.ic_setting_avatar);
                holder.setText(R.id.tv_username, item.getNickName())
                        .setText(R.id.tv_grade, item.getLevelName());
                ((MultipleTextView) holder.getView(R.id.mtv_id)).setSuffixText(item.getMemberId());
                ((MultipleTextView) holder.getView(R.id.mtv_teamNum)).setContentText(String.valueOf(item.getTeamNum()));
                holder.getView(R.id.tv_isNewer).setVisibility(item.isNewer() ? View.VISIBLE : View.GONE);
            }
        };
        memberList.setAdapter(adapter);
        memberList.setRefreshEnabled(true);
        memberList.setLoadMoreEnabled(false);
    }

    @Override
    public void initData() {
        showLoading();
        mPresenter.loadTeamMembers();
    }

    @Override
    public void initListener() {
        memberList.setOnRefreshLoadMoreListener(new CustomRecyclerView.OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh() {
                mPresenter.loadTeamMembers();
            }

            @Override
            public void onLoadMore() {
            }
        });
    }

    @Override
    public void onBtnRefreshClick() {
        initData();
    }

    @Override
    public void getTeamMemberListSuccess(TeamMemberBean bean) {
        hideLoading();
        memberList.refreshComplete();
        if (bean == null || bean.getList() == null || bean.getList().isEmpty()) {
            adapter.clear();
            showEmptyView("暂无团队成员", null);
            return;
        }
        hideEmptyView();
        adapter.replaceAll(bean.getList());
    }

    @Override
    public void getTeamMemberListFail(String msg) {
        hideLoading();
        memberList.refreshComplete();
        if (adapter.getDataSize() == 0) {
            showErrorView(true);
        }
    }
}
