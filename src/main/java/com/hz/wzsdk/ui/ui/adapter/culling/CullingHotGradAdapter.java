package com.hz.wzsdk.ui.ui.adapter.culling;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.hz.wzsdk.common.base.RVAdapter;
import com.hz.wzsdk.common.utils.GlideUtils;
import com.hz.wzsdk.core.entity.assets.ProductBean;
import com.hz.wzsdk.ui.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The hot app / hot game grid of the home page (a GridView adapter): icon, name and reward of
 * each app; a tap goes to the item listener.
 */
public class CullingHotGradAdapter extends BaseAdapter {
    private final Activity mActivity;
    private final List<ProductBean> mData = new ArrayList<>();
    private RVAdapter.OnItemClickListener<ProductBean> mListener;

    public CullingHotGradAdapter(Activity activity) {
        mActivity = activity;
    }

    public void replaceAll(List<ProductBean> list) {
        mData.clear();
        if (list != null) {
            mData.addAll(list);
        }
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(RVAdapter.OnItemClickListener<ProductBean> listener) {
        mListener = listener;
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public ProductBean getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView
                : LayoutInflater.from(mActivity).inflate(R.layout.item_wz_app, parent, false);
        final ProductBean item = getItem(position);
        GlideUtils.with(mActivity, item.getAppIcon(), (ImageView) view.findViewById(R.id.iv_icon), 8);
        ((TextView) view.findViewById(R.id.tv_name)).setText(item.getAppName());
        ((TextView) view.findViewById(R.id.tv_desc)).setText(item.getTotalShowRewardAmount());
        view.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onItemClick(v, item, position);
            }
        });
        return view;
    }
}
