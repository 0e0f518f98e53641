package novel.reader.core.ui.shelf.adapter.base;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.searchbox.novel.shelf.widget.base.NovelBaseShelfItemView;
import com.lanmelor.ItemLongClickListener;
import com.lanmelor.SortableItem;
import com.lanmelor.SparseArray2;

import java.util.ArrayList;
import java.util.List;

/**
 * Shelf list adapter: header views first (keyed by their view type), then the header container
 * (helper.headerContainer, the ad slot), then one item view per entry of helper.items.
 */
public abstract class ShelfAdapterBase extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final int TYPE_ITEM = 0;
    public static final int TYPE_CONTAINER = 1;
    public static final int TYPE_HEADER_BASE = 1000;

    public SparseArray2<View> headerViews = new SparseArray2<>();
    public ShelfListHelper helper = new ShelfListHelper(this);
    public ItemLongClickListener longEventListener;

    /** Builds the view of one entry. */
    public abstract NovelBaseShelfItemView createItemView(ViewGroup parent);

    public void setData(List<SortableItem> data) {
        helper.items = data != null ? new ArrayList<>(data) : new ArrayList<SortableItem>();
        notifyDataSetChanged();
    }

    public void setLongEventListener(ItemLongClickListener listener) {
        this.longEventListener = listener;
    }

    public void setHeaderViews(List<? extends View> views) {
        if (views != null) {
            for (View view : views) {
                headerViews.put(TYPE_HEADER_BASE + headerViews.size(), view);
            }
        }
        notifyDataSetChanged();
    }

    public void resetHeaderViews() {
        headerViews.clear();
    }

    /** Rows between the header views and the entries: the header container, when one is set. */
    public int getHeaderCount() {
        return helper.headerContainer != null ? 1 : 0;
    }

    /** Rows after the entries: the shelf list has none. */
    public int getFooterCount() {
        return 0;
    }

    /** Index in the entries of the row at a list position (0 for a header row). */
    public int toAdapterPosition(int position) {
        return Math.max(0, position - headerViews.size() - getHeaderCount());
    }

    @Override
    public int getItemCount() {
        return headerViews.size() + getHeaderCount() + (helper.items != null ? helper.items.size() : 0) + getFooterCount();
    }

    @Override
    public int getItemViewType(int position) {
        if (position < headerViews.size()) {
            return headerViews.keyAt(position);
        }
        if (position < headerViews.size() + getHeaderCount()) {
            return TYPE_CONTAINER;
        }
        return TYPE_ITEM;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        if (viewType >= TYPE_HEADER_BASE) {
            view = headerViews.get(viewType, null);
        } else if (viewType == TYPE_CONTAINER) {
            view = helper.headerContainer;
        } else {
            view = createItemView(parent);
        }
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder.itemView instanceof NovelBaseShelfItemView) {
            final SortableItem item = helper.items.get(position - headerViews.size() - getHeaderCount());
            final NovelBaseShelfItemView view = (NovelBaseShelfItemView) holder.itemView;
            view.listener = helper.listener;
            view.longClickListener = longEventListener;
            view.bind(item);
        }
    }
}
