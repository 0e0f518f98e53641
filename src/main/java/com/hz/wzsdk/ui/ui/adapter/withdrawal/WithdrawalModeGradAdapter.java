package com.hz.wzsdk.ui.ui.adapter.withdrawal;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.hz.lib.xutil.common.NumberFormatUtils;
import com.hz.wzsdk.common.widget.MultipleTextView;
import com.hz.wzsdk.core.entity.assets.WithdrawalConfigBean;
import com.hz.wzsdk.ui.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The withdrawal options of the withdrawal page (a GridView adapter): amount, description, a
 * remark badge, and the chosen option marked. Taps go to the grid's item listener.
 */
public class WithdrawalModeGradAdapter extends BaseAdapter {
    private final Context mContext;
    private final List<WithdrawalConfigBean.WithdrawalModeBean> mData = new ArrayList<>();

    public WithdrawalModeGradAdapter(Context context) {
        mContext = context;
    }

    public void replaceAll(List<WithdrawalConfigBean.WithdrawalModeBean> list) {
        mData.clear();
        if (list != null) {
            mData.addAll(list);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public WithdrawalConfigBean.WithdrawalModeBean getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView
                : LayoutInflater.from(mContext).inflate(R.layout.layout_withdrawal_grade_item, parent, false);
        WithdrawalConfigBean.WithdrawalModeBean item = getItem(position);
        MultipleTextView amount = view.findViewById(R.id.mtv_amount);
        // the float's own digits (0.3f widened to a double would read 0.30000001192092896)
        amount.setContentText(NumberFormatUtils.doubleToString(Double.parseDouble(Float.toString(item.getAmount()))));
        ((TextView) view.findViewById(R.id.ctv_desc)).setText(item.getDesc());
        TextView remark = view.findViewById(R.id.tv_remark);
        remark.setText(item.getRemark());
        remark.setVisibility(TextUtils.isEmpty(item.getRemark()) ? View.GONE : View.VISIBLE);
        view.setSelected(item.isSelect());
        view.findViewById(R.id.iv_sel).setVisibility(item.isSelect() ? View.VISIBLE : View.GONE);
        return view;
    }
}
