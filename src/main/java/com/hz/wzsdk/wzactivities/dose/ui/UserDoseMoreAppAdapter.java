package com.hz.wzsdk.wzactivities.dose.ui;

import android.app.Activity;
import android.widget.ImageView;

import com.hz.wzsdk.common.base.RVAdapter;
import com.hz.wzsdk.common.utils.GlideUtils;
import com.hz.wzsdk.wzactivities.R;
import com.hz.wzsdk.wzactivities.dose.entity.UserDoseAppListBean;

/** Horizontal row of the same apps: icon and name. */
public class UserDoseMoreAppAdapter extends RVAdapter<UserDoseAppListBean.ListBean> {

    public UserDoseMoreAppAdapter(Activity activity) {
        super(R.layout.item_wz_app);
    }

    @Override
    public void convert(ViewHolder holder, UserDoseAppListBean.ListBean item, int position) {
        GlideUtils.with(mContext, item.getAppIcon(), (ImageView) holder.getView(R.id.iv_icon));
        holder.setText(R.id.tv_name, item.getAppName());
    }
}
