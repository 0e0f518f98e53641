package com.hz.wzsdk.ui.ui.adapter.fission;

import com.hz.wzsdk.common.base.RVAdapter;
import com.hz.wzsdk.ui.R;
import com.hz.wzsdk.ui.entity.fission.MultiFissionDayStatBean;

/**
 * The daily fission bills: the day and what it earned.
 */
public class FissionsInviteDayIncomeAdapter extends RVAdapter<MultiFissionDayStatBean.ListBean> {

    public FissionsInviteDayIncomeAdapter() {
        super(R.layout.layout_fissions_team_income);
    }

    @Override
    public void convert(ViewHolder holder, MultiFissionDayStatBean.ListBean item, int position) {
        holder.setText(R.id.tv_name, item.getStatDate()).setText(R.id.tv_amount, "+" + item.getIncomeAmount());
    }
}
