package com.hz.wzsdk.ui.ui.adapter.fission;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hz.wzsdk.common.base.RVAdapter;
import com.hz.wzsdk.common.widget.MultipleTextView;
import com.hz.wzsdk.core.bll.quick.QuickManager;
import com.hz.wzsdk.ui.R;
import com.hz.wzsdk.ui.entity.fission.MultiFissionInviteWithdrawalListBean;
import com.hz.wzsdk.ui.ui.dialog.DateYMPickerDialog;

/**
 * The fission withdrawals by month: the month (a tap picks another month, reported to the
 * listener), its total and its withdrawals; a withdrawal opens its detail page.
 */
public class FissionsInviteWithdrawalRecordAdapter extends RVAdapter<MultiFissionInviteWithdrawalListBean.ListBean> {
    private final Activity mActivity;
    private final AdapterDateSelectListener mListener;

    public interface AdapterDateSelectListener {
        void onDateSelected(String date);
    }

    public FissionsInviteWithdrawalRecordAdapter(Activity activity, AdapterDateSelectListener listener) {
        super(R.layout.layout_fissions_invite_withdrawal_record);
        mActivity = activity;
        mListener = listener;
    }

    @Override
    public void convert(ViewHolder holder, MultiFissionInviteWithdrawalListBean.ListBean item, int position) {
        TextView date = holder.getView(R.id.tv_date);
        String month = item.getMonth();
        if (!TextUtils.isEmpty(month) && month.contains("-")) {
            String[] split = month.split("-");
            date.setText(split[0] + "年" + split[1] + "月");
        }
        date.setOnClickListener(v -> new DateYMPickerDialog(mActivity, System.currentTimeMillis(), time -> {
            if (mListener != null) {
                mListener.onDateSelected(time);
            }
        }).show());
        ((MultipleTextView) holder.getView(R.id.mtv_money)).setContentText(item.getTotalAmount());
        RecyclerView list = holder.getView(R.id.rv_list);
        list.setLayoutManager(new LinearLayoutManager(mActivity));
        RVAdapter<MultiFissionInviteWithdrawalListBean.RecordBean> records =
                new RVAdapter<MultiFissionInviteWithdrawalListBean.RecordBean>(R.layout.layout_fissions_invite_withdrawal_record_list) {
                    @Override
                    public void convert(ViewHolder row, MultiFissionInviteWithdrawalListBean.RecordBean record, int index) {
                        row.setText(R.id.tv_title, record.getTitle())
                                .setText(R.id.tv_amount, record.getAmount())
                                .setText(R.id.tv_status, record.getStatus())
                                .setText(R.id.tv_time, record.getApplyTime());
                    }
                };
        records.setOnItemClickListener((v, record, index) -> QuickManager.INSTANCE.startWithAndroid(mActivity,
                "FISSION_INVITATION_WITHDRAWAL_DETAIL", record.getWithdrawId()));
        list.setAdapter(records);
        records.replaceAll(item.getList());
    }
}
