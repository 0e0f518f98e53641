package com.hz.wzsdk.ui.ui.fragments.fission;

import android.os.Bundle;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hz.lib.xutil.tip.ToastUtils;
import com.hz.wzsdk.common.base.RVAdapter;
import com.hz.wzsdk.common.utils.GlideUtils;
import com.hz.wzsdk.core.bll.quick.QuickManager;
import com.hz.wzsdk.core.ui.base.BaseCoreFragment;
import com.hz.wzsdk.ui.R;
import com.hz.wzsdk.ui.entity.fission.MultiFissionInviteRecommendListBean;
import com.lanmelor.FieldMarker;
import com.lanmelor.FissionsRecommendView;
import com.lanmelor.InvitePresenter;

import java.util.List;

/**
 * The recommended apps past the three the invite page shows ("more"): each one's invite opens the
 * share page for that app (FISSION_INVITATION_SHARE with its app id, as the invite page's share does).
 */
public class FissionsInviteFriendMoreFragment extends BaseCoreFragment implements FissionsRecommendView {
    @FieldMarker
    InvitePresenter presenter;

    private RVAdapter<MultiFissionInviteRecommendListBean.ListBean> mAdapter;

    public static FissionsInviteFriendMoreFragment newInstance() {
        FissionsInviteFriendMoreFragment fragment = new FissionsInviteFriendMoreFragment();
        fragment.addSupportArguments(new Bundle());
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_fissions_invite_friend_more;
    }

    @Override
    public void initView() {
        findViewById(R.id.iv_back).setOnClickListener(v -> pop());
        RecyclerView list = findViewById(R.id.rv_more_list);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new RVAdapter<MultiFissionInviteRecommendListBean.ListBean>(R.layout.layout_fissions_invite_more_recommend_list) {
            @Override
            public void convert(ViewHolder holder, MultiFissionInviteRecommendListBean.ListBean item, int position) {
                holder.setText(R.id.tv_app_name, item.getAppName());
                GlideUtils.with(mContext, item.getIconPath(), (ImageView) holder.getView(R.id.iv_app_icon));
                holder.getView(R.id.tv_invite).setOnClickListener(v ->
                        QuickManager.INSTANCE.startWithAndroid(getContext(), "FISSION_INVITATION_SHARE", item.getAppId()));
            }
        };
        list.setAdapter(mAdapter);
    }

    @Override
    public void initData() {
        presenter.loadRecommendList();
    }

    @Override
    public void multiFissionRecommend(MultiFissionInviteRecommendListBean bean) {
        List<MultiFissionInviteRecommendListBean.ListBean> list = bean == null ? null : bean.getList();
        if (list != null && list.size() > 3) {
            mAdapter.replaceAll(list.subList(3, list.size()));
        }
    }

    @Override
    public void multiFissionRecommendFail(String msg) {
        ToastUtils.toast(msg);
    }
}
