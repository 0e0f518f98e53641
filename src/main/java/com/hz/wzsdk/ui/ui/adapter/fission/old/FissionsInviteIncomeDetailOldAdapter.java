package com.hz.wzsdk.ui.ui.adapter.fission.old;

import com.hz.wzsdk.common.base.RVAdapter;
import com.hz.wzsdk.common.widget.MultipleTextView;
import com.hz.wzsdk.ui.R;
import com.hz.wzsdk.ui.entity.fission.MultiFissionIncomeDetailBean;

/**
 * The fission divide details of the old income page, with the share rate.
 */
public class FissionsInviteIncomeDetailOldAdapter extends RVAdapter<MultiFissionIncomeDetailBean.ListBean> {

    public FissionsInviteIncomeDetailOldAdapter() {
        super(R.layout.layout_fissions_invite_income_detail_list_old);
    }

    @Override
    public void convert(ViewHolder holder, MultiFissionIncomeDetailBean.ListBean item, int position) {
        ((MultipleTextView) holder.getView(R.id.tv_memberInfo)).setContentText(item.getNickName() + "(" + item.getMemberId() + ")");
        ((MultipleTextView) holder.getView(R.id.mtv_appName)).setContentText(item.getAppName());
        ((MultipleTextView) holder.getView(R.id.mtv_divideMode)).setContentText(item.getDivideModeName());
        ((MultipleTextView) holder.getView(R.id.tv_withdrawAmount)).setContentText(item.getWithdrawAmount());
        ((MultipleTextView) holder.getView(R.id.mtv_withdrawTime)).setContentText(item.getWithdrawTime());
        holder.setText(R.id.tv_superior_memberInfo, item.getSuperiorMemberId())
                .setText(R.id.tv_actualTate, item.getActualRate())
                .setText(R.id.mtv_actualDivideAmount, "+" + item.getActualDivideAmount());
    }
}
