package novel.reader.core.ui.shelf.adapter.base;

import android.view.View;
import android.view.ViewGroup;

import com.baidu.searchbox.novel.shelf.widget.base.NovelBaseShelfItemView;
import com.lanmelor.SortableItem;

import java.util.ArrayList;
import java.util.List;

/**
 * State of one shelf list: the entries shown (books and groups), the empty view shown in their place,
 * the container above them and who is told of item clicks.
 */
public class ShelfListHelper {
    public final ShelfAdapterBase adapter;
    public List<SortableItem> items = new ArrayList<>();
    public View emptyView;
    public ViewGroup headerContainer;
    public NovelBaseShelfItemView.OnItemActionListener listener;

    public ShelfListHelper(ShelfAdapterBase adapter) {
        this.adapter = adapter;
    }

    /**
     * Shows the empty view when there is nothing to list (if showEmpty) and redraws the list when
     * notifyList is set.
     */
    public void notifyRefresh(boolean showEmpty, boolean notifyList) {
        if (emptyView != null) {
            boolean empty = items == null || items.isEmpty();
            emptyView.setVisibility(showEmpty && empty ? View.VISIBLE : View.GONE);
        }
        if (notifyList) {
            adapter.notifyDataSetChanged();
        }
    }
}
