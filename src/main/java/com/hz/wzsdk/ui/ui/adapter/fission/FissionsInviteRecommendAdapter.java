package com.hz.wzsdk.ui.ui.adapter.fission;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.hz.wzsdk.common.base.RVAdapter;
import com.hz.wzsdk.ui.entity.fission.MultiFissionInviteRecommendListBean;

/**
 * The apps recommended for inviting; the checked one is marked.
 */
public class FissionsInviteRecommendAdapter extends RVAdapter<MultiFissionInviteRecommendListBean.ListBean> {

    public FissionsInviteRecommendAdapter(Context context) {
        mContext = context;
    }

    @Override
    public View getItemView() {
        TextView tv = new TextView(mContext);
        int pad = (int) (8 * mContext.getResources().getDisplayMetrics().density);
        tv.setPadding(pad, pad, pad, pad);
        return tv;
    }

    @Override
    public void convert(ViewHolder holder, MultiFissionInviteRecommendListBean.ListBean item, int position) {
        TextView tv = (TextView) holder.itemView;
        tv.setText((item.isCheck() ? "✓ " : "") + item.getAppName());
        tv.setTextColor(item.isCheck() ? 0xFFE8453C : 0xFF333333);
    }
}
