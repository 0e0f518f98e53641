package com.hz.wzsdk.nodes.common.ui.discover;

import android.widget.ImageView;

import com.hz.wzsdk.common.base.RVAdapter;
import com.hz.wzsdk.common.utils.GlideUtils;
import com.hz.wzsdk.nodes.common.R;
import com.hz.wzsdk.nodes.common.ui.lookaround.entity.PromoteBean;

/**
 * The large tiles at the top of a discover section: the entry's picture (a local brief picture
 * when the page set one) and its name.
 */
public class DiscoverAppBigAdapter extends RVAdapter<PromoteBean> {

    public DiscoverAppBigAdapter() {
        super(R.layout.item_wz_app);
    }

    @Override
    public void convert(ViewHolder holder, PromoteBean item, int position) {
        boolean app = item.getProductType() == 0;
        ImageView icon = holder.getView(R.id.iv_icon);
        if (item.getLocalImageRes() != 0) {
            icon.setImageResource(item.getLocalImageRes());
        } else {
            GlideUtils.with(mContext, app ? item.getAppIcon() : item.getFuncIcon(), icon, 8);
        }
        holder.setText(R.id.tv_name, app ? item.getAppName() : item.getFuncName());
        holder.setText(R.id.tv_desc, item.getDesc());
    }
}
