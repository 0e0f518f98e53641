package com.hz.wzsdk.common.widget.krv;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * A RecyclerView with header and footer views around its adapter's items, an empty view shown
 * while the adapter has no items, and item click listeners.
 */
public class BaseRecyclerView extends RecyclerView {

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public interface OnItemLongClickListener {
        boolean onItemLongClick(View view, int position);
    }

    private static final int TYPE_HEADER = -1000;
    private static final int TYPE_FOOTER = -2000;
    private static final int TYPE_EMPTY = -3000;

    private final List<View> mHeaders = new ArrayList<>();
    private final List<View> mFooters = new ArrayList<>();
    private View mEmptyView;
    private boolean mKeepHeadOrFooter;
    private Adapter mInner;
    private final WrapAdapter mWrap = new WrapAdapter();
    private OnItemClickListener mOnItemClickListener;
    private OnItemLongClickListener mOnItemLongClickListener;
    private final AdapterDataObserver mObserver = new AdapterDataObserver() {
        @Override
        public void onChanged() {
            mWrap.notifyDataSetChanged();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            mWrap.notifyDataSetChanged();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            mWrap.notifyDataSetChanged();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            mWrap.notifyDataSetChanged();
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            mWrap.notifyDataSetChanged();
        }
    };

    public BaseRecyclerView(Context context) {
        this(context, null);
    }

    public BaseRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setAdapter(Adapter adapter) {
        if (mInner != null) {
            mInner.unregisterAdapterDataObserver(mObserver);
        }
        mInner = adapter;
        if (adapter != null) {
            adapter.registerAdapterDataObserver(mObserver);
        }
        super.setAdapter(mWrap);
        mWrap.notifyDataSetChanged();
    }

    @Override
    public void setLayoutManager(LayoutManager layout) {
        super.setLayoutManager(layout);
        if (layout instanceof GridLayoutManager) {
            GridLayoutManager grid = (GridLayoutManager) layout;
            grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    return mWrap.getItemViewType(position) <= TYPE_HEADER ? grid.getSpanCount() : 1;
                }
            });
        }
    }

    public void addHeaderView(View view, boolean scrollTo) {
        if (!mHeaders.contains(view)) {
            mHeaders.add(view);
            mWrap.notifyDataSetChanged();
        }
        if (scrollTo) {
            scrollToPosition(0);
        }
    }

    public void addFooterView(View view) {
        addFooterView(view, false);
    }

    public void addFooterView(View view, boolean scrollTo) {
        if (!mFooters.contains(view)) {
            mFooters.add(view);
            mWrap.notifyDataSetChanged();
        }
        if (scrollTo) {
            scrollToPosition(mWrap.getItemCount() - 1);
        }
    }

    public boolean removeHeaderView(View view) {
        boolean removed = mHeaders.remove(view);
        if (removed) {
            mWrap.notifyDataSetChanged();
        }
        return removed;
    }

    public boolean removeFooterView(View view) {
        boolean removed = mFooters.remove(view);
        if (removed) {
            mWrap.notifyDataSetChanged();
        }
        return removed;
    }

    public boolean hasLoadMoreView(View view) {
        return mFooters.contains(view);
    }

    /** keepHeadOrFooter: whether headers and footers stay while the empty view shows. */
    public void setEmptyView(View emptyView, boolean keepHeadOrFooter) {
        mEmptyView = emptyView;
        mKeepHeadOrFooter = keepHeadOrFooter;
        mWrap.notifyDataSetChanged();
    }

    public View getEmptyView() {
        return mEmptyView;
    }

    public boolean isShowEmptyView() {
        return mEmptyView != null && (mInner == null || mInner.getItemCount() == 0);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
        mWrap.notifyDataSetChanged();
    }

    public void setOnItemLongClickListener(OnItemLongClickListener listener) {
        mOnItemLongClickListener = listener;
        mWrap.notifyDataSetChanged();
    }

    private static class PlainHolder extends ViewHolder {
        PlainHolder(View view) {
            super(view);
        }
    }

    /** Headers, then the empty view or the adapter's items, then footers. */
    private class WrapAdapter extends Adapter<ViewHolder> {

        private int headers() {
            return isShowEmptyView() && !mKeepHeadOrFooter ? 0 : mHeaders.size();
        }

        private int footers() {
            return isShowEmptyView() && !mKeepHeadOrFooter ? 0 : mFooters.size();
        }

        private int middle() {
            return isShowEmptyView() ? 1 : (mInner == null ? 0 : mInner.getItemCount());
        }

        @Override
        public int getItemCount() {
            return headers() + middle() + footers();
        }

        @Override
        public int getItemViewType(int position) {
            if (position < headers()) {
                return TYPE_HEADER - position;
            }
            int inner = position - headers();
            if (inner < middle()) {
                return isShowEmptyView() ? TYPE_EMPTY : mInner.getItemViewType(inner);
            }
            return TYPE_FOOTER - (inner - middle());
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View special = null;
            if (viewType == TYPE_EMPTY) {
                special = mEmptyView;
            } else if (viewType <= TYPE_FOOTER && viewType > TYPE_EMPTY) {
                special = mFooters.get(TYPE_FOOTER - viewType);
            } else if (viewType <= TYPE_HEADER && viewType > TYPE_FOOTER) {
                special = mHeaders.get(TYPE_HEADER - viewType);
            }
            if (special != null) {
                if (special.getParent() instanceof ViewGroup) {
                    ((ViewGroup) special.getParent()).removeView(special);
                }
                return new PlainHolder(special);
            }
            return mInner.onCreateViewHolder(parent, viewType);
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            if (holder instanceof PlainHolder) {
                return;
            }
            int inner = position - headers();
            mInner.onBindViewHolder(holder, inner);
            if (mOnItemClickListener != null) {
                holder.itemView.setOnClickListener(v -> mOnItemClickListener.onItemClick(v, holder.getAbsoluteAdapterPosition() - headers()));
            }
            if (mOnItemLongClickListener != null) {
                holder.itemView.setOnLongClickListener(v -> mOnItemLongClickListener.onItemLongClick(v, holder.getAbsoluteAdapterPosition() - headers()));
            }
        }
    }
}
