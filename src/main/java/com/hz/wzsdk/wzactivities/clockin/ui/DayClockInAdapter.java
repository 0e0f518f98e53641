package com.hz.wzsdk.wzactivities.clockin.ui;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.hz.wzsdk.core.ui.adapter.base.CustomGradViewAdapter;
import com.hz.wzsdk.wzactivities.R;
import com.hz.wzsdk.wzactivities.clockin.entity.DayClockInBean;

/** Today's hourly slots: the start time and the state (0 make up by video, 1 done, 2 open, 3 later). */
public class DayClockInAdapter extends CustomGradViewAdapter<DayClockInBean> {

    public DayClockInAdapter(Context context) {
        super(context, R.layout.item_day_clock_in);
    }

    @Override
    public void bindView(View view, DayClockInBean item, int position) {
        ((TextView) view.findViewById(R.id.tv_clock_in_time)).setText(item.getTime());
        TextView status = view.findViewById(R.id.tv_clock_in_status);
        switch (item.getStatus()) {
            case 0:
                status.setText("看视频补签");
                status.setTextColor(Color.parseColor("#FF8A00"));
                break;
            case 1:
                status.setText("已签到");
                status.setTextColor(Color.parseColor("#999999"));
                break;
            case 2:
                status.setText("立即签到");
                status.setTextColor(Color.parseColor("#E02E12"));
                break;
            default:
                status.setText("未开始");
                status.setTextColor(Color.parseColor("#666666"));
                break;
        }
    }
}
