package com.hz.wzsdk.ui.ui.adapter.mine;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.hz.wzsdk.common.base.RVAdapter;
import com.hz.wzsdk.common.utils.GlideUtils;
import com.hz.wzsdk.core.entity.quick.FuncInletListBean;
import com.hz.wzsdk.ui.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The common-use entry grid of the mine page (a GridView adapter); a tap goes to the item listener.
 */
public class MineCommonUseAdapter extends BaseAdapter {
    private final Activity mActivity;
    private final List<FuncInletListBean.FuncInletBean> mData = new ArrayList<>();
    private RVAdapter.OnItemClickListener<FuncInletListBean.FuncInletBean> mListener;

    public MineCommonUseAdapter(Activity activity) {
        mActivity = activity;
    }

    public void replaceAll(List<FuncInletListBean.FuncInletBean> list) {
        mData.clear();
        if (list != null) {
            mData.addAll(list);
        }
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(RVAdapter.OnItemClickListener<FuncInletListBean.FuncInletBean> listener) {
        mListener = listener;
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public FuncInletListBean.FuncInletBean getItem(int position) {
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
        final FuncInletListBean.FuncInletBean item = getItem(position);
        GlideUtils.with(mActivity, item.getIconPath(), (ImageView) view.findViewById(R.id.iv_icon), 0);
        ((TextView) view.findViewById(R.id.tv_name)).setText(item.getName());
        ((TextView) view.findViewById(R.id.tv_desc)).setText("");
        view.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onItemClick(v, item, position);
            }
        });
        return view;
    }
}
