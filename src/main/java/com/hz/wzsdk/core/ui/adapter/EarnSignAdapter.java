package com.hz.wzsdk.core.ui.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.hz.wzsdk.common.base.RVAdapter;
import com.hz.wzsdk.core.R;
import com.hz.wzsdk.core.entity.assets.SignListBean;

/**
 * The sign-in strip: a pocket per day with its reward ("?" for an unknown day) and the day below.
 * Today's sign-in status (1 tasks to do, 2 reward to claim, 3 claimed) becomes the status line,
 * and a tap on today's pocket is reported too.
 */
public class EarnSignAdapter extends RVAdapter<SignListBean.SignReward> {

    public interface OnBtnStatusListener {
        void onBtnStatusChanged(String status);

        void onBtnClick(View view);
    }

    private OnBtnStatusListener mListener;
    private int mTodaySignStatus;

    public EarnSignAdapter() {
        super(R.layout.item_wz_sign_day);
    }

    public void setOnBtnStatusListener(OnBtnStatusListener listener) {
        mListener = listener;
    }

    public void setTodaySignStatus(int status) {
        mTodaySignStatus = status;
        if (mListener != null) {
            mListener.onBtnStatusChanged(statusText(status));
        }
    }

    private static String statusText(int status) {
        switch (status) {
            case 1:
                return "完成任务领取今日红包";
            case 2:
                return "点击领取今日红包";
            case 3:
                return "今日已领取";
            default:
                return "";
        }
    }

    @Override
    public void convert(ViewHolder holder, SignListBean.SignReward item, int position) {
        TextView reward = holder.getView(R.id.tv_reward);
        reward.setText(item.isQm() ? "?" : item.getShowRewardAmount());
        if (item.getBackground() != null) {
            reward.setBackground(item.getBackground());
        }
        holder.setText(R.id.tv_date, item.getDateText());
        boolean today = item.getTodayNum() > 0;
        reward.setSelected(today && mTodaySignStatus != 3);
        // Today's pocket reports its own tap, then passes it on as a tap on the row.
        reward.setOnClickListener(today ? v -> {
            if (mListener != null) {
                mListener.onBtnClick(v);
            }
            holder.itemView.performClick();
        } : null);
        reward.setClickable(today);
        if (today && TextUtils.isEmpty(item.getDateText())) {
            holder.setText(R.id.tv_date, "今天");
        }
    }
}
