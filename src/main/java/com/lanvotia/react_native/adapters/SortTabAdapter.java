/*
 * Shows a list of tabs as rows of titles and exposes the live list, so a caller can reorder it in
 * place and read the new order back. replaceData swaps in a new list reference rather than copying
 * entries into the old one.
 */
package com.lanvotia.react_native.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvotia.react_native.R;
import com.hz.wzsdk.nodes.common.ui.lookaround.entity.TabBean;

import java.util.List;

public class SortTabAdapter extends RecyclerView.Adapter<SortTabAdapter.SortViewHolder> {

    private List<TabBean> mData;
    private Context mContext;

    public SortTabAdapter(Context context, List<TabBean> data) {
        this.mContext = context;
        this.mData = data;
    }

    public List<TabBean> getData() {
        // Returns the adapter's own list rather than a copy, so swaps made on it change what the
        // adapter renders.
        return mData;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so onBindViewHolder is never reached with it.
        return mData != null ? mData.size() : 0;
    }

    public void replaceData(List<TabBean> mData) {
        this.mData = mData;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull SortViewHolder holder, int position) {
        TabBean tab = mData.get(position);
        TextView tvTitle = holder.itemView.findViewById(R.id.tv_title);
        tvTitle.setText(tab.getTitle());
    }

    @NonNull
    @Override
    public SortViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // The row is inflated against the parent with attachToRoot false, so it gets the parent's
        // layout parameters and is not added to the parent here.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_sort_tab, viewGroup, false);
        return new SortViewHolder(view);
    }

    public static class SortViewHolder extends RecyclerView.ViewHolder {

        public SortViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }
}
