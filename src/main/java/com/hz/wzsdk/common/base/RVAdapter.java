package com.hz.wzsdk.common.base;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * List adapter of one item layout: holds the data (mData), inflates mItemLayoutId (or
 * getItemView()), binds each item through convert, and reports clicks on an item or on one of its
 * views.
 */
public abstract class RVAdapter<T> extends RecyclerView.Adapter<RVAdapter.ViewHolder> {
    protected List<T> mData = new ArrayList<>();
    protected Context mContext;
    protected int mItemLayoutId;
    private OnItemClickListener<T> mItemClickListener;
    private final SparseArray<OnItemChildClickListener<T>> mChildClickListeners = new SparseArray<>();

    public interface OnItemClickListener<T> {
        void onItemClick(View itemView, T item, int position);
    }

    public interface OnItemChildClickListener<T> {
        void onItemChildClick(View view, T item, int position);
    }

    public interface ItemChildClickListener<T> extends OnItemChildClickListener<T> {
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        private final SparseArray<View> mViews = new SparseArray<>();

        public ViewHolder(View itemView) {
            super(itemView);
        }

        @SuppressWarnings("unchecked")
        public <V extends View> V getView(int id) {
            View v = mViews.get(id);
            if (v == null) {
                v = itemView.findViewById(id);
                mViews.put(id, v);
            }
            return (V) v;
        }

        public ViewHolder setText(int id, CharSequence text) {
            TextView tv = getView(id);
            tv.setText(text);
            return this;
        }
    }

    public RVAdapter() {
    }

    public RVAdapter(int layoutId) {
        mItemLayoutId = layoutId;
    }

    public abstract void convert(ViewHolder holder, T item, int position);

    /**
     * The item view when no layout id is given.
     */
    public View getItemView() {
        return null;
    }

    public Context getContext() {
        return mContext;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        return mItemLayoutId == 0 ? getViewHolder(parent, getItemView()) : getViewHolder(parent, mItemLayoutId);
    }

    public ViewHolder getViewHolder(ViewGroup parent, int layoutId) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false));
    }

    public ViewHolder getViewHolder(ViewGroup parent, View itemView) {
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        convert(holder, getData(position), position);
        initItemClickListener(holder, position);
    }

    /**
     * Binds the item and child click listeners of one row.
     */
    public void initItemClickListener(final ViewHolder holder, final int position) {
        if (mItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int pos = holder.getAdapterPosition();
                    if (pos != RecyclerView.NO_POSITION) {
                        mItemClickListener.onItemClick(v, getData(pos), pos);
                    }
                }
            });
        }
        for (int i = 0; i < mChildClickListeners.size(); i++) {
            final OnItemChildClickListener<T> listener = mChildClickListeners.valueAt(i);
            View child = holder.itemView.findViewById(mChildClickListeners.keyAt(i));
            if (child != null) {
                child.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int pos = holder.getAdapterPosition();
                        if (pos != RecyclerView.NO_POSITION) {
                            listener.onItemChildClick(v, getData(pos), pos);
                        }
                    }
                });
            }
        }
    }

    @Override
    public int getItemCount() {
        return getDataSize();
    }

    public int getDataSize() {
        return mData == null ? 0 : mData.size();
    }

    public T getData(int position) {
        return position >= 0 && position < mData.size() ? mData.get(position) : null;
    }

    public List<T> getData() {
        return mData;
    }

    public void setOnItemClickListener(OnItemClickListener<T> listener) {
        mItemClickListener = listener;
    }

    public void setOnItemChildClickListener(int viewId, OnItemChildClickListener<T> listener) {
        mChildClickListeners.put(viewId, listener);
    }

    public void replaceAll(List<T> list) {
        mData.clear();
        if (list != null) {
            mData.addAll(list);
        }
        notifyDataSetChanged();
    }

    public void addAll(List<T> list) {
        if (list == null || list.isEmpty()) {
            return;
        }
        int start = mData.size();
        mData.addAll(list);
        notifyItemRangeInserted(start, list.size());
    }

    public void add(T item) {
        mData.add(item);
        notifyItemInserted(mData.size() - 1);
    }

    public void remove(T item) {
        int index = mData.indexOf(item);
        if (index >= 0) {
            remove(index);
        }
    }

    public void remove(int index) {
        if (index >= 0 && index < mData.size()) {
            mData.remove(index);
            notifyItemRemoved(index);
        }
    }

    public void clear() {
        mData.clear();
        notifyDataSetChanged();
    }
}
