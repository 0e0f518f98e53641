package com.hz.wzsdk.nodes.common.ui.discover;

import android.widget.ImageView;

import com.hz.wzsdk.common.base.RVAdapter;
import com.hz.wzsdk.common.utils.GlideUtils;
import com.hz.wzsdk.nodes.common.R;
import com.hz.wzsdk.nodes.common.ui.lookaround.entity.PromoteBean;

/**
 * The entry tiles under a discover section: each function's icon and name.
 */
public class DiscoverEnterAdapter extends RVAdapter<PromoteBean> {

    public DiscoverEnterAdapter() {
        super(R.layout.item_wz_app);
    }

    @Override
    public void convert(ViewHolder holder, PromoteBean item, int position) {
        GlideUtils.with(mContext, item.getFuncIcon(), (ImageView) holder.getView(R.id.iv_icon), 8);
        holder.setText(R.id.tv_name, item.getFuncName());
        holder.setText(R.id.tv_desc, "");
    }
}
