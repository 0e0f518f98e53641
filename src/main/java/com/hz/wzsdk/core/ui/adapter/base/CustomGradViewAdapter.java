package com.hz.wzsdk.core.ui.adapter.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.hz.wzsdk.common.base.RVAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter of a grid (CustomGridView): one cell per item, inflated from the given layout and filled
 * by bindView. A tap on a cell goes to the item click listener, as with RVAdapter.
 */
public abstract class CustomGradViewAdapter<T> extends BaseAdapter {
    protected Context mContext;
    protected int mLayoutId;
    protected List<T> mData = new ArrayList<>();
    private RVAdapter.OnItemClickListener<T> mOnItemClickListener;

    public CustomGradViewAdapter(Context context, int layoutId) {
        mContext = context;
        mLayoutId = layoutId;
    }

    public abstract void bindView(View view, T item, int position);

    /** Shows the given items instead of the current ones; null shows none. */
    public void replaceAll(List<T> list) {
        mData.clear();
        if (list != null) {
            mData.addAll(list);
        }
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(RVAdapter.OnItemClickListener<T> listener) {
        mOnItemClickListener = listener;
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public T getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView
                : LayoutInflater.from(mContext).inflate(mLayoutId, parent, false);
        final T item = mData.get(position);
        bindView(view, item, position);
        view.setOnClickListener(v -> {
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onItemClick(v, item, position);
            }
        });
        return view;
    }
}
