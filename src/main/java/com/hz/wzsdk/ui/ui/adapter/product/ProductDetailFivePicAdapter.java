package com.hz.wzsdk.ui.ui.adapter.product;

import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.hz.wzsdk.common.base.RVAdapter;
import com.hz.wzsdk.common.utils.GlideUtils;
import com.hz.wzsdk.ui.R;

/**
 * The screenshots strip of an app's detail page (an empty url shows the default picture).
 */
public class ProductDetailFivePicAdapter extends RVAdapter<String> {

    @Override
    public ViewHolder getViewHolder(ViewGroup parent, android.view.View itemView) {
        float density = parent.getResources().getDisplayMetrics().density;
        ImageView iv = new ImageView(parent.getContext());
        RecyclerView.LayoutParams lp = new RecyclerView.LayoutParams((int) (110 * density), (int) (196 * density));
        lp.rightMargin = (int) (8 * density);
        iv.setLayoutParams(lp);
        iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return new ViewHolder(iv);
    }

    @Override
    public void convert(ViewHolder holder, String item, int position) {
        GlideUtils.with(mContext, item, (ImageView) holder.itemView, 8, R.drawable.ic_default_icon_3);
    }
}
