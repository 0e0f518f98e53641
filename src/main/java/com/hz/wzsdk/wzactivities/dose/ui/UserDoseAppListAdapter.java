package com.hz.wzsdk.wzactivities.dose.ui;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.hz.wzsdk.common.utils.GlideUtils;
import com.hz.wzsdk.core.ui.adapter.base.CustomGradViewAdapter;
import com.hz.wzsdk.wzactivities.R;
import com.hz.wzsdk.wzactivities.dose.entity.UserDoseAppListBean;

/** Grid of the apps offered once the activity is over: icon and name. */
public class UserDoseAppListAdapter extends CustomGradViewAdapter<UserDoseAppListBean.ListBean> {

    public UserDoseAppListAdapter(Activity activity) {
        super(activity, R.layout.item_wz_app);
    }

    @Override
    public void bindView(View view, UserDoseAppListBean.ListBean item, int position) {
        GlideUtils.with(mContext, item.getAppIcon(), (ImageView) view.findViewById(R.id.iv_icon));
        ((TextView) view.findViewById(R.id.tv_name)).setText(item.getAppName());
    }
}
