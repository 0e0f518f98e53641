package com.lanmelor;

import android.content.Context;
import android.os.SystemClock;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.searchbox.novel.shelf.widget.base.NovelBaseShelfItemView;

import java.util.List;

import novel.reader.core.ui.shelf.adapter.ShelfChangeListener;

/**
 * Switches the shelf list between list (any mode but 1) and grid (mode 1, three columns): each
 * form has its own adapter, and a switch hands the entries, header views, empty view and header
 * container over and remembers the mode.
 */
public class ShelfModeController {
    public static final int MODE_GRID = 1;
    public static final int GRID_COLUMNS = 3;

    public final Context context;
    public final RecyclerView recyclerView;
    public ShelfChangeListener listAdapter = new ShelfChangeListener(false);
    public ShelfChangeListener gridAdapter = new ShelfChangeListener(true);
    public ShelfChangeListener currentAdapter;
    public List<View> headerViews;
    public NovelBaseShelfItemView.OnItemActionListener tabListener;
    public LongEventListener modeListener;
    public int mode = -1;

    public ShelfModeController(Context context, RecyclerView recyclerView) {
        this.context = context;
        this.recyclerView = recyclerView;
    }

    public void setModeListener(LongEventListener listener) {
        this.modeListener = listener;
    }

    public void setMode(int newMode) {
        final ShelfChangeListener next = newMode == MODE_GRID ? gridAdapter : listAdapter;
        if (next == null || (newMode == mode && next == currentAdapter)) {
            return;
        }
        long timerId = SystemClock.uptimeMillis();
        if (modeListener != null) {
            modeListener.onStart(timerId);
        }
        ShelfChangeListener old = currentAdapter;
        if (old != null && old != next) {
            next.items = old.items;
            next.helper.items = old.helper.items;
            next.helper.emptyView = old.helper.emptyView;
            next.helper.headerContainer = old.helper.headerContainer;
            next.longEventListener = old.longEventListener;
        }
        next.helper.listener = tabListener;
        next.resetHeaderViews();
        next.setHeaderViews(headerViews);
        if (newMode == MODE_GRID) {
            GridLayoutManager manager = new GridLayoutManager(context, GRID_COLUMNS);
            manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // Header rows take the whole width.
                    return next.getItemViewType(position) == ShelfChangeListener.TYPE_ITEM ? 1 : GRID_COLUMNS;
                }
            });
            recyclerView.setLayoutManager(manager);
        } else {
            recyclerView.setLayoutManager(new LinearLayoutManager(context));
        }
        recyclerView.setAdapter(next);
        currentAdapter = next;
        mode = newMode;
        SpManager.getInstance("NOVEL_SP_BOOK_SHELF").putInt("key_book_shelf_mode", newMode);
        if (modeListener != null) {
            modeListener.onEnd(timerId);
        }
    }
}
