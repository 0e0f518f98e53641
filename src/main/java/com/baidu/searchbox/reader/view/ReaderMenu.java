package com.baidu.searchbox.reader.view;

import android.content.Context;

import com.lanmelor.CommentTitleListener;
import com.lanmelor.MenuItem;
import com.lanmelor.OfflineDownloadClickHandler;

import java.util.ArrayList;
import java.util.List;

import novel.reader.data.model.BookInfo;

/**
 * The reader's extra menu entries of one book (ReaderMenuManager.buildMenu): its items, who
 * handles a click on the comment item (title listener) and who handles the other items.
 */
public class ReaderMenu {
    public final Context context;
    public final List<MenuItem> items = new ArrayList<>();
    public CommentTitleListener commentListener;
    public OfflineDownloadClickHandler clickHandler;

    public ReaderMenu(Context context) {
        this.context = context;
    }

    public MenuItem addItem(int type, int titleRes, int dayIconRes, int nightIconRes) {
        MenuItem item = new MenuItem(type, titleRes, dayIconRes, nightIconRes);
        if (context != null) {
            item.title = context.getResources().getString(titleRes);
        }
        items.add(item);
        return item;
    }

    public void setCommentListener(CommentTitleListener listener) {
        this.commentListener = listener;
    }

    public void setClickHandler(OfflineDownloadClickHandler handler) {
        this.clickHandler = handler;
    }

    /** A click on item: the comment item goes to the comment listener, the others to the click handler. */
    public boolean performClick(MenuItem item, Context context, BookInfo bookInfo) {
        if (item.type == MenuItem.TYPE_COMMENT && commentListener != null) {
            commentListener.onMenuItemClick(item, context, bookInfo);
            return true;
        }
        return clickHandler != null && clickHandler.handleClick(item.type, context, bookInfo);
    }
}
