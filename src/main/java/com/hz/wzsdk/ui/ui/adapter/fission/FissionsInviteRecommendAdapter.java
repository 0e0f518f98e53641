package com.hz.wzsdk.ui.ui.adapter.fission;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.hz.wzsdk.common.base.RVAdapter;
import com.hz.wzsdk.common.utils.GlideUtils;
import com.hz.wzsdk.ui.R;
import com.hz.wzsdk.ui.entity.fission.MultiFissionInviteRecommendListBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The apps recommended for inviting (a grid adapter): icon and name, the checked one marked; a tap
 * goes to the item listener.
 */
public class FissionsInviteRecommendAdapter extends BaseAdapter {
    private final Context mContext;
    private final List<MultiFissionInviteRecommendListBean.ListBean> mData = new ArrayList<>();
    private RVAdapter.OnItemClickListener<MultiFissionInviteRecommendListBean.ListBean> mListener;

    public FissionsInviteRecommendAdapter(Context context) {
        mContext = context;
    }

    public void replaceAll(List<MultiFissionInviteRecommendListBean.ListBean> list) {
        mData.clear();
        if (list != null) {
            mData.addAll(list);
        }
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(RVAdapter.OnItemClickListener<MultiFissionInviteRecommendListBean.ListBean> listener) {
        mListener = listener;
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public MultiFissionInviteRecommendListBean.ListBean getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView
                : LayoutInflater.from(mContext).inflate(R.layout.layout_fissions_invite_recommend_list, parent, false);
        final MultiFissionInviteRecommendListBean.ListBean item = getItem(position);
        GlideUtils.with(mContext, item.getIconPath(), (ImageView) view.findViewById(R.id.iv_app_icon), 8);
        TextView name = view.findViewById(R.id.tv_app_name);
        name.setText(item.getAppName());
        name.setTextColor(item.isCheck() ? 0xFFE8453C : 0xFF333333);
        view.setSelected(item.isCheck());
        view.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onItemClick(v, item, position);
            }
        });
        return view;
    }
}
