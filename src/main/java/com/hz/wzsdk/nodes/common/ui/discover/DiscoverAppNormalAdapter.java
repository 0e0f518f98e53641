package com.hz.wzsdk.nodes.common.ui.discover;

import android.widget.ImageView;

import com.hz.wzsdk.common.base.RVAdapter;
import com.hz.wzsdk.common.utils.GlideUtils;
import com.hz.wzsdk.nodes.common.R;
import com.hz.wzsdk.nodes.common.ui.lookaround.entity.PromoteBean;

/**
 * A list row of promoted entries: an app task (productType 0) shows the app and "下载", a
 * function shows its icon and name and "秒开".
 */
public class DiscoverAppNormalAdapter extends RVAdapter<PromoteBean> {

    public DiscoverAppNormalAdapter() {
        super(R.layout.item_wz_task);
    }

    @Override
    public void convert(ViewHolder holder, PromoteBean item, int position) {
        boolean app = item.getProductType() == 0;
        GlideUtils.with(mContext, app ? item.getAppIcon() : item.getFuncIcon(), (ImageView) holder.getView(R.id.iv_icon), 8);
        holder.setText(R.id.tv_name, app ? item.getAppName() : item.getFuncName());
        holder.setText(R.id.tv_desc, item.getDesc());
        holder.setText(R.id.tv_operate, app ? "下载" : "秒开");
    }
}
