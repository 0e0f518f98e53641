package com.hz.wzsdk.wzactivities.passbarrier.ui;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import com.hz.wzsdk.core.ui.adapter.base.CustomGradViewAdapter;
import com.hz.wzsdk.wzactivities.R;
import com.hz.wzsdk.wzactivities.passbarrier.entity.PassBarrierMyProBean;

/** The five levels of the progress row: passed levels red, the others grey, every fifth in bold. */
public class PassBarrierMyProAdapter extends CustomGradViewAdapter<PassBarrierMyProBean.MyProBean> {

    public PassBarrierMyProAdapter(Activity activity) {
        super(activity, R.layout.item_pass_barrier_level);
    }

    @Override
    public void bindView(View view, PassBarrierMyProBean.MyProBean item, int position) {
        TextView name = view.findViewById(R.id.tv_level_name);
        name.setText(item.getLevelName());
        name.setTextColor(item.getStatus() == 2 ? Color.parseColor("#E02E12") : Color.parseColor("#999999"));
        name.setTypeface(null, item.isBig() ? Typeface.BOLD : Typeface.NORMAL);
    }
}
