package com.hz.wzsdk.ui.ui.fragments.invite;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hz.lib.xutil.tip.ToastUtils;
import com.hz.wzsdk.common.base.RVAdapter;
import com.hz.wzsdk.common.http.CommonObserver;
import com.hz.wzsdk.common.http.HttpClient;
import com.hz.wzsdk.common.utils.GlideUtils;
import com.hz.wzsdk.common.widget.CustomToolBar;
import com.hz.wzsdk.core.entity.ResultBean;
import com.hz.wzsdk.core.ui.base.BaseCoreFragment;
import com.hz.wzsdk.ui.R;
import com.lanmelor.ApiService2;
import com.lanmelor.RequestParams;

import java.util.List;

/**
 * My invite rewards (MY_INVITE_REWARD): what each invited friend brought the user
 * (/activity/inviteAct/parentUserRewardRecord), one row per reward.
 */
public class MyInviteRewardFragment extends BaseCoreFragment {

    /** The reward records. */
    public static class RewardRecordBean {
        public List<Record> list;

        public static class Record {
            public String avatar, nickName, memberId, amount, rewardType, time, desc;
        }
    }

    private RVAdapter<RewardRecordBean.Record> mAdapter;

    public static MyInviteRewardFragment newInstance() {
        MyInviteRewardFragment fragment = new MyInviteRewardFragment();
        fragment.addSupportArguments(new Bundle());
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_my_invite_reward;
    }

    @Override
    public void initView() {
        CustomToolBar toolBar = findViewById(R.id.tool_bar);
        toolBar.setTitle("我的邀请奖励");
        toolBar.setOnBackClickListener(backIcon -> pop());
        RecyclerView list = findViewById(R.id.rv_reward);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new RVAdapter<RewardRecordBean.Record>(R.layout.fragment_invite_apprent_price_item) {
            @Override
            public void convert(ViewHolder holder, RewardRecordBean.Record item, int position) {
                holder.setText(R.id.tv_invite_apprent_price_item_user, item.nickName);
                holder.setText(R.id.tv_invite_apprent_price_item_userid, item.memberId);
                holder.setText(R.id.tv_invite_apprent_price_item_price, item.amount);
                holder.setText(R.id.tv_invite_apprent_price_item_pricetype, item.rewardType);
                holder.setText(R.id.tv_invite_apprent_price_item_time, item.time);
                holder.setText(R.id.tv_invite_apprent_price_item_detail, item.desc);
                GlideUtils.with(mContext, item.avatar, (ImageView) holder.getView(R.id.iv_invite_apprent_price_item_icon));
            }
        };
        list.setAdapter(mAdapter);
    }

    @Override
    public void initData() {
        HttpClient.INSTANCE.execute(HttpClient.INSTANCE.getService(ApiService2.class).getParentUserRewardRecord(RequestParams.build(null)),
                new CommonObserver<ResultBean>() {
                    @Override
                    public void onSuccess(ResultBean resultBean) {
                        if (!isAdded()) return;
                        RewardRecordBean bean = resultBean.getError() ? null : resultBean.getJavaBean(RewardRecordBean.class);
                        List<RewardRecordBean.Record> records = bean == null ? null : bean.list;
                        mAdapter.replaceAll(records);
                        findViewById(R.id.tv_no_reward).setVisibility(records == null || records.isEmpty() ? View.VISIBLE : View.GONE);
                    }

                    @Override
                    public void onFail(String message) {
                        if (isAdded()) ToastUtils.toast(message);
                    }
                });
    }
}
