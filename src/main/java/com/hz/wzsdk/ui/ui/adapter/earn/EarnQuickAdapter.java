package com.hz.wzsdk.ui.ui.adapter.earn;

import android.widget.ImageView;

import com.hz.wzsdk.common.base.RVAdapter;
import com.hz.wzsdk.common.utils.GlideUtils;
import com.hz.wzsdk.core.entity.quick.FuncInletListBean;
import com.hz.wzsdk.ui.R;

/**
 * The quick entries of the earn page (one row of five): icon and name.
 */
public class EarnQuickAdapter extends RVAdapter<FuncInletListBean.FuncInletBean> {

    public EarnQuickAdapter() {
        super(R.layout.item_wz_app);
    }

    @Override
    public void convert(ViewHolder holder, FuncInletListBean.FuncInletBean item, int position) {
        GlideUtils.with(mContext, item.getIconPath(), (ImageView) holder.getView(R.id.iv_icon), 0);
        holder.setText(R.id.tv_name, item.getName());
        holder.setText(R.id.tv_desc, "");
    }
}
