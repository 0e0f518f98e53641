package com.hz.wzsdk.ui.ui.adapter.fission;

import android.text.TextUtils;
import android.view.View;

import com.hz.wzsdk.common.base.RVAdapter;
import com.hz.wzsdk.common.widget.MultipleTextView;
import com.hz.wzsdk.ui.R;
import com.hz.wzsdk.ui.entity.fission.MultiFissionIncomeDetailBean;

/**
 * The fission divide details: the member whose withdrawal earned the share (and the superior it
 * came through), the app, the divide mode, the withdrawal, the share and when.
 */
public class FissionsInviteIncomeDetailAdapter extends RVAdapter<MultiFissionIncomeDetailBean.ListBean> {

    public FissionsInviteIncomeDetailAdapter() {
        super(R.layout.layout_fissions_invite_income_detail_list);
    }

    @Override
    public void convert(ViewHolder holder, MultiFissionIncomeDetailBean.ListBean item, int position) {
        ((MultipleTextView) holder.getView(R.id.tv_memberInfo)).setContentText(item.getNickName() + "(" + item.getMemberId() + ")");
        holder.setText(R.id.tv_superior_memberInfo, TextUtils.isEmpty(item.getSuperiorMemberId()) ? "" : "上级 " + item.getSuperiorMemberId())
                .setText(R.id.mtv_appName, item.getAppName())
                .setText(R.id.mtv_divideMode, item.getDivideModeName())
                .setText(R.id.tv_withdrawAmount, item.getWithdrawAmount())
                .setText(R.id.mtv_actualDivideAmount, "+" + item.getActualDivideAmount());
        ((MultipleTextView) holder.getView(R.id.mtv_withdrawTime)).setContentText(item.getWithdrawTime());
        holder.getView(R.id.ll_mode).setVisibility(TextUtils.isEmpty(item.getDivideModeName()) ? View.GONE : View.VISIBLE);
    }
}
