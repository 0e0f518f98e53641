package com.hz.wzsdk.ui.ui.fragments.invite;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;

import com.hz.lib.xutil.tip.ToastUtils;
import com.hz.wzsdk.common.base.RVAdapter;
import com.hz.wzsdk.common.http.CommonObserver;
import com.hz.wzsdk.common.http.HttpClient;
import com.hz.wzsdk.common.utils.GlideUtils;
import com.hz.wzsdk.common.widget.CustomToolBar;
import com.hz.wzsdk.common.widget.MultipleTextView;
import com.hz.wzsdk.common.widget.NoScrollViewPager;
import com.hz.wzsdk.core.bll.quick.QuickManager;
import com.hz.wzsdk.core.entity.ResultBean;
import com.hz.wzsdk.core.ui.base.BaseCoreFragment;
import com.hz.wzsdk.core.ui.view.SwitchButton;
import com.hz.wzsdk.ui.R;
import com.lanmelor.ApiService2;
import com.lanmelor.RequestParams;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * My invites (MY_INVITE): what the invites earned, how many friends were invited and how many are
 * not activated yet, and the friends with their task progress (/activity/inviteAct/inviteUserTaskRecord;
 * tab 0 all, tab 1 not activated). No friend yet: the invite button opens the invite page.
 */
public class InviteDetailsContainerFragment extends BaseCoreFragment {

    /** One page of the invite record. */
    public static class InviteRecordBean {
        public String profit;
        public int allNum;
        public int noActivatedNum;
        public List<Friend> list;

        public static class Friend {
            public String avatar, nickName, memberId, tag, rewardDesc, details;
        }
    }

    private final RecyclerView[] mLists = new RecyclerView[2];

    public static InviteDetailsContainerFragment newInstance() {
        InviteDetailsContainerFragment fragment = new InviteDetailsContainerFragment();
        fragment.addSupportArguments(new Bundle());
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_invite_details_container;
    }

    @Override
    public void initView() {
        ((CustomToolBar) findViewById(R.id.tool_bar)).setOnBackClickListener(backIcon -> pop());
        findViewById(R.id.tv_invite_friend).setOnClickListener(v -> QuickManager.INSTANCE.startWithAndroid(getContext(), "INVITE_FRIEND_ACTIVITY"));
        for (int i = 0; i < mLists.length; i++) {
            mLists[i] = new RecyclerView(getContext());
            mLists[i].setLayoutManager(new LinearLayoutManager(getContext()));
            mLists[i].setAdapter(new RVAdapter<InviteRecordBean.Friend>(R.layout.layout_invite_details_list_item) {
                @Override
                public void convert(ViewHolder holder, InviteRecordBean.Friend item, int position) {
                    holder.setText(R.id.ctv_name, item.nickName);
                    holder.setText(R.id.ctv_tag, item.tag);
                    holder.setText(R.id.tv_details, item.details);
                    holder.getView(R.id.tv_notify).setVisibility(View.GONE);
                    ((MultipleTextView) holder.getView(R.id.mtv_id)).setContentText(item.memberId);
                    ((MultipleTextView) holder.getView(R.id.mtv_reward_desc)).setContentText(item.rewardDesc);
                    GlideUtils.with(mContext, item.avatar, (ImageView) holder.getView(R.id.iv_avatar));
                }
            });
        }
        NoScrollViewPager pager = findViewById(R.id.ns_view_pager);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return mLists.length;
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                container.addView(mLists[position]);
                return mLists[position];
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
        SwitchButton tabs = findViewById(R.id.sb_tab);
        tabs.setViewPager(pager);
        tabs.updateText(new String[]{"全部", "未激活"});
        tabs.setOnSwitchListener((v, position) -> pager.setCurrentItem(position));
    }

    @Override
    public void initData() {
        for (int i = 0; i < mLists.length; i++) load(i);
    }

    @SuppressWarnings("unchecked")
    private void load(int type) {
        Map<String, Object> params = new HashMap<>();
        params.put("type", type);
        HttpClient.INSTANCE.execute(HttpClient.INSTANCE.getService(ApiService2.class).getInviteUserTaskRecord(RequestParams.build(params)),
                new CommonObserver<ResultBean>() {
                    @Override
                    public void onSuccess(ResultBean resultBean) {
                        if (!isAdded()) return;
                        InviteRecordBean bean = resultBean.getError() ? null : resultBean.getJavaBean(InviteRecordBean.class);
                        if (bean == null) {
                            onFail(resultBean.getMsg());
                            return;
                        }
                        ((MultipleTextView) findViewById(R.id.rmt_profit)).setContentText(bean.profit);
                        ((MultipleTextView) findViewById(R.id.rmt_all)).setContentText(String.valueOf(bean.allNum));
                        ((MultipleTextView) findViewById(R.id.rmt_no_activated)).setContentText(String.valueOf(bean.noActivatedNum));
                        findViewById(R.id.ll_no_friend).setVisibility(bean.allNum == 0 ? View.VISIBLE : View.GONE);
                        ((RVAdapter<InviteRecordBean.Friend>) mLists[type].getAdapter()).replaceAll(bean.list);
                    }

                    @Override
                    public void onFail(String message) {
                        if (isAdded()) ToastUtils.toast(message);
                    }
                });
    }
}
