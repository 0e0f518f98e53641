package com.hz.wzsdk.ui.ui.adapter.withdrawal;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.hz.wzsdk.common.utils.GlideUtils;
import com.hz.wzsdk.core.ui.adapter.base.AdRVAdapter;
import com.hz.wzsdk.ui.R;
import com.hz.wzsdk.ui.entity.assets.WithdrawalRecordListBean;

/**
 * The recent cash withdrawals: method, amount, fee, time and state; a refused or failed one
 * (status 1 or 3) with a reason shows the tip that opens it.
 */
public class WithdrawalRecordAdapter extends AdRVAdapter<WithdrawalRecordListBean.WithdrawalRecordBean> {

    public WithdrawalRecordAdapter(Activity activity) {
        super(activity, R.layout.layout_withdrawal_record_item);
    }

    @Override
    protected WithdrawalRecordListBean.WithdrawalRecordBean newAdItem() {
        return new WithdrawalRecordListBean.WithdrawalRecordBean();
    }

    @Override
    public void convert(ViewHolder holder, WithdrawalRecordListBean.WithdrawalRecordBean item, int position) {
        GlideUtils.with(mContext, item.getIcon(), (ImageView) holder.getView(R.id.iv_icon), -1);
        holder.setText(R.id.ctv_name, item.getName())
                .setText(R.id.tv_amount, item.getAmount() + "元")
                .setText(R.id.tv_fee, "手续费" + item.getFee() + "元")
                .setText(R.id.tv_time, item.getCreateTime())
                .setText(R.id.iv_status, item.getStatusDesc());
        boolean hasReason = (item.getStatus() == 1 || item.getStatus() == 3) && !TextUtils.isEmpty(item.getDesc());
        holder.getView(R.id.iv_tips).setVisibility(hasReason ? View.VISIBLE : View.GONE);
        holder.getView(R.id.tv_tips2).setVisibility(hasReason ? View.VISIBLE : View.GONE);
    }
}
