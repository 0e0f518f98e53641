package com.hz.wzsdk.ui.ui.fragments.fission;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hz.lib.xutil.tip.ToastUtils;
import com.hz.wzsdk.common.base.RVAdapter;
import com.hz.wzsdk.common.http.CommonObserver;
import com.hz.wzsdk.common.http.HttpClient;
import com.hz.wzsdk.common.utils.GlideUtils;
import com.hz.wzsdk.common.widget.MultipleTextView;
import com.hz.wzsdk.core.bll.quick.QuickManager;
import com.hz.wzsdk.core.entity.ResultBean;
import com.hz.wzsdk.core.ui.base.BaseCoreFragment;
import com.hz.wzsdk.ui.R;
import com.hz.wzsdk.ui.entity.fission.MultiFissionInviteListBean;
import com.lanmelor.ApiService2;
import com.lanmelor.RequestParams;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Looks a member up in the user's team (/multiFission/isMyTeam): a hit shows the member; its row
 * opens the member's team, the phone icon its contact card.
 */
public class FissionsInviteSearchFragment extends BaseCoreFragment {
    private EditText mEtSearch;
    private View mLlSearchError;
    private RVAdapter<MultiFissionInviteListBean.ListBean> mAdapter;

    public static FissionsInviteSearchFragment newInstance() {
        FissionsInviteSearchFragment fragment = new FissionsInviteSearchFragment();
        fragment.addSupportArguments(new Bundle());
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_fissions_invite_search;
    }

    @Override
    public void initView() {
        mEtSearch = findViewById(R.id.et_search_content);
        mLlSearchError = findViewById(R.id.ll_search_error);
        findViewById(R.id.iv_back).setOnClickListener(v -> pop());
        findViewById(R.id.iv_clear_search).setOnClickListener(v -> mEtSearch.setText(""));
        findViewById(R.id.tv_search).setOnClickListener(v -> search(mEtSearch.getText().toString().trim()));
        RecyclerView list = findViewById(R.id.rv_search);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new RVAdapter<MultiFissionInviteListBean.ListBean>(R.layout.layout_fissions_invite_search_list) {
            @Override
            public void convert(ViewHolder holder, MultiFissionInviteListBean.ListBean item, int position) {
                holder.setText(R.id.tv_username, item.getNickName());
                holder.setText(R.id.tv_grade, item.getIdentityName());
                holder.getView(R.id.tv_isNewer).setVisibility(item.getIsNewer() == 1 ? View.VISIBLE : View.GONE);
                ((MultipleTextView) holder.getView(R.id.mtv_id)).setContentText(item.getMemberId());
                ((MultipleTextView) holder.getView(R.id.mtv_teamNum)).setContentText(String.valueOf(item.getTeamNum()));
                GlideUtils.with(mContext, item.getAvatar(), (ImageView) holder.getView(R.id.iv_avatar));
                holder.getView(R.id.tv_click).setOnClickListener(v ->
                        QuickManager.INSTANCE.startWithAndroid(getContext(), "FISSION_INVITATION_OTHER_TEAM", item.getMemberId()));
                holder.getView(R.id.iv_phone).setOnClickListener(v ->
                        QuickManager.INSTANCE.startWithAndroid(getContext(), "FISSION_INVITATION_CONTACT_INFO", item.getMemberId()));
            }
        };
        list.setAdapter(mAdapter);
    }

    private void search(String memberId) {
        if (TextUtils.isEmpty(memberId)) {
            ToastUtils.toast("请输入搜索内容");
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("queryMemberId", memberId);
        HttpClient.INSTANCE.execute(HttpClient.INSTANCE.getService(ApiService2.class).checkIsMyTeam(RequestParams.build(params)),
                new CommonObserver<ResultBean>() {
                    @Override
                    public void onSuccess(ResultBean resultBean) {
                        if (!isAdded()) return;
                        MultiFissionInviteListBean bean = resultBean.getError() ? null : resultBean.getJavaBean(MultiFissionInviteListBean.class);
                        List<MultiFissionInviteListBean.ListBean> found = bean == null ? null : bean.getList();
                        mAdapter.replaceAll(found);
                        mLlSearchError.setVisibility(found == null || found.isEmpty() ? View.VISIBLE : View.GONE);
                    }

                    @Override
                    public void onFail(String message) {
                        if (isAdded()) ToastUtils.toast(message);
                    }
                });
    }
}
