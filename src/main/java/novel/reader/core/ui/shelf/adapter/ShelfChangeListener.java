package novel.reader.core.ui.shelf.adapter;

import android.text.TextUtils;
import android.view.ViewGroup;

import com.baidu.searchbox.novel.shelf.widget.base.NovelBaseShelfItemView;
import com.baidu.searchbox.novel.shelf.widget.linear.NovelLinearBookShelfItemView;
import com.lanmelor.NovelUtility;
import com.lanmelor.ShelfItem2;
import com.lanmelor.SortableItem;
import com.lanmelor.StatsReporter;

import java.util.ArrayList;
import java.util.List;

import novel.reader.core.ui.shelf.adapter.base.ShelfAdapterBase;

/**
 * The shelf list's adapter, in list or grid form: keeps the books of the shelf and lists them
 * (with any groups handed in through setData).
 */
public class ShelfChangeListener extends ShelfAdapterBase {
    public final boolean grid;
    public List<ShelfItem2> items = new ArrayList<>();

    public ShelfChangeListener(boolean grid) {
        this.grid = grid;
    }

    @Override
    public NovelBaseShelfItemView createItemView(ViewGroup parent) {
        return new NovelLinearBookShelfItemView(parent.getContext(), grid);
    }

    public List<ShelfItem2> getItems() {
        return items;
    }

    /** The books of the shelf changed: they are listed, those in a shelf group under their group. */
    public void onItemsChanged(List<ShelfItem2> books) {
        items = books != null ? books : new ArrayList<ShelfItem2>();
        // Groups are kept per user (cuid): without one there are none.
        List<SortableItem> entries = TextUtils.isEmpty(NovelUtility.getCuid()) ? null : StatsReporter.buildShelfGroups(items);
        helper.items = entries != null ? entries : new ArrayList<SortableItem>(items);
    }

    @Override
    public void setData(List<SortableItem> data) {
        List<ShelfItem2> books = new ArrayList<>();
        if (data != null) {
            for (SortableItem item : data) {
                if (item instanceof ShelfItem2) {
                    books.add((ShelfItem2) item);
                }
            }
        }
        items = books;
        super.setData(data);
    }

    public void refreshList(boolean notifyList) {
        helper.notifyRefresh(true, notifyList);
    }

    public void refresh(boolean notifyList) {
        refreshList(notifyList);
    }
}
