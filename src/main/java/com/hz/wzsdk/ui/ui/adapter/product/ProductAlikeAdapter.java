package com.hz.wzsdk.ui.ui.adapter.product;

import android.widget.ImageView;

import com.hz.wzsdk.common.base.RVAdapter;
import com.hz.wzsdk.common.utils.GlideUtils;
import com.hz.wzsdk.core.entity.assets.ProductBean;
import com.hz.wzsdk.ui.R;

/**
 * Similar apps of a detail page: icon, name and reward.
 */
public class ProductAlikeAdapter extends RVAdapter<ProductBean> {

    public ProductAlikeAdapter() {
        super(R.layout.item_wz_app);
    }

    @Override
    public void convert(ViewHolder holder, ProductBean item, int position) {
        GlideUtils.with(mContext, item.getAppIcon(), (ImageView) holder.getView(R.id.iv_icon), 8);
        holder.setText(R.id.tv_name, item.getAppName());
        holder.setText(R.id.tv_desc, item.getTotalShowRewardAmount());
    }
}
