package com.hz.wzsdk.ui.ui.adapter.fission;

import com.hz.wzsdk.common.base.RVAdapter;
import com.hz.wzsdk.ui.R;
import com.hz.wzsdk.ui.entity.fission.MultiFissionTeamIncomeBean;

/**
 * What each level of another member's team contributed to the user.
 */
public class FissionsInviteTeamIncomeAdapter extends RVAdapter<MultiFissionTeamIncomeBean.ListBean> {

    public FissionsInviteTeamIncomeAdapter() {
        super(R.layout.layout_fissions_team_income);
    }

    @Override
    public void convert(ViewHolder holder, MultiFissionTeamIncomeBean.ListBean item, int position) {
        holder.setText(R.id.tv_name, item.getName()).setText(R.id.tv_amount, item.getAmount());
    }
}
