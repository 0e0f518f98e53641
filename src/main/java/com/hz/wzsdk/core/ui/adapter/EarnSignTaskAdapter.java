package com.hz.wzsdk.core.ui.adapter;

import android.view.View;
import android.widget.ImageView;

import com.hz.wzsdk.common.base.RVAdapter;
import com.hz.wzsdk.common.utils.GlideUtils;
import com.hz.wzsdk.core.R;
import com.hz.wzsdk.core.entity.assets.SignListBean;

/**
 * The tasks today's sign-in asks for: title, description and a button (tv_operate); with a
 * listener, a task not done yet can be changed for another ("换一换", tv_change).
 */
public class EarnSignTaskAdapter extends RVAdapter<SignListBean.SignCond> {

    /** Asks for another task in place of this one. */
    public interface OnChangeTaskListener {
        void onChangeTask(SignListBean.SignCond signCond);
    }

    /** Asks for another task in place of this one (the node pages' name for it). */
    public interface OnSignConditionListener {
        void onSignCondition(SignListBean.SignCond signCond);
    }

    private OnChangeTaskListener mChangeListener;

    public EarnSignTaskAdapter() {
        super(R.layout.item_wz_task);
    }

    public EarnSignTaskAdapter(OnChangeTaskListener listener) {
        this();
        mChangeListener = listener;
    }

    public EarnSignTaskAdapter(final OnSignConditionListener listener) {
        this((OnChangeTaskListener) listener::onSignCondition);
    }

    @Override
    public void convert(ViewHolder holder, final SignListBean.SignCond item, int position) {
        GlideUtils.with(mContext, item.getIconUrl(), (ImageView) holder.getView(R.id.iv_icon), 8);
        holder.setText(R.id.tv_name, item.getTitle());
        holder.setText(R.id.tv_desc, item.getDesc());
        boolean done = item.getStatus() == 2;
        holder.setText(R.id.tv_operate, done ? "已完成" : "去完成");
        View change = holder.getView(R.id.tv_change);
        change.setVisibility(mChangeListener != null && !done ? View.VISIBLE : View.GONE);
        change.setOnClickListener(v -> mChangeListener.onChangeTask(item));
    }
}
