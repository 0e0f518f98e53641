/*
 * Shows the reader's last-page screen through the ad provider and ignores repeat triggers within
 * two seconds. saveCatalogAndShowLastPage reports the current chapter count and then posts a load
 * task, falling back to showLastPage when there is no ad provider. showLastPage uses the current
 * book id as the command for showLastPageByCmd, or asks LastPageHelper for last-page data when the
 * id is empty. State is held in the static lastShowTime and in flags on other classes.
 */
package com.lanmelor;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import org.geometerplus.fbreader.book.Book;
import org.geometerplus.zlibrary.ui.android.view.ZLAndroidWidget;
import org.json.JSONObject;

import reader.core.view.text.page.PageCollection;

public abstract class LastPageHelper2 {

    /**
     * Time of the last attempt; calls within 2 seconds after it are ignored.
     */
    public static long lastShowTime = -1;

    public static boolean showLastPageByCmd(String cmd) {
        // lastShowTime is stamped before any other check, so even a call that later returns false
        // starts the window. For example, a call at 10000 ms blocks one at 11500 ms but not one at
        // 12001 ms.
        if (lastShowTime > 0 && System.currentTimeMillis() - lastShowTime <= 2000) {
            return false;
        }

        lastShowTime = System.currentTimeMillis();
        Log.d("lastPage", "show lastpage ,cmd = " + cmd);

        BookModel model = AdUtils.getPageModel();
        if (model == null) {
            return false;
        }

        if (ShiftPageViewController.loadPending) {
            ShiftPageViewController shiftController = AdUtils.getShiftController();
            if (shiftController != null) {
                shiftController.resetLoadPending();
            }
        }

        // A pending page flag is consumed here and the call reports success without showing
        // anything.
        if (PageFlags.pending) {
            PageFlags.clearPending();
            return true;
        }

        boolean handled = false;
        ZLAndroidWidget widget = AdUtils.getReaderWidget();
        // handled becomes true only when the ad provider accepts the command. cacheLoaded is set
        // to false when the ad shows and to true when it is refused.
        if (!TextUtils.isEmpty(cmd) && widget != null) {
            AdProvider adController = AdUtils.getAdProvider();
            if (adController != null && adController.showLastPageAd(cmd)) {
                widget.hideMenu();
                model.cacheLoaded = false;

                AdUtils.callNovelBridge("show_last_page", "");
    
                handled = true;
            } else {
                model.cacheLoaded = true;
            }

            // Shifting is disabled on the session's book model whenever a non-empty command
            // reached a widget, whether or not the ad showed.
            PageCollection collection = AdUtils.getBookSession();
            if (collection != null) {
                BookModel mod = collection.bookModel;
                if (mod != null) {
                    mod.setShiftEnabled(false);
                }
            }
        }
        return handled;
    }

    public static void showLastPage() {
        Log.d("lastPage", "call show LastPage");
        String cmd = LastPageHelper.getInstance().getCurrentBookId();
        if (!TextUtils.isEmpty(cmd)) {
            showLastPageByCmd(cmd);
            return;
        }
        
        BookModel model = AdUtils.getPageModel();
        if (model == null) {
            return;
        }

        LastPageHelper.getInstance().requestLastPageData(model);
    }

    public static void saveCatalogAndShowLastPage(Context context, String bookTag, Book book, BookModel model) {
        AdProvider adController = AdUtils.getAdProvider();

        if (context == null || model == null || model.bookDirectory == null) {
            return;
        }
        if(adController == null){
            showLastPage();
            return;
        }
        Context ctx = context.getApplicationContext();
        if (ctx == null) {
            return;
        }

        // The chapter count before the reload is sent in the beforelastpage event, for example
        // {"old_catalog_size":42}, and is also handed to NovelPageLoader.
        int oldCatalogSize = model.bookDirectory.chapterList.size();

        JSONObject jo = new JSONObject();
        try {
            jo.put("old_catalog_size",oldCatalogSize);
        } catch (Exception e) {
            e.printStackTrace();
        }
        adController.sendEvent("beforelastpage",jo.toString());
        BookInfoResult bookInfo = BookLookup.getLoadResult(ctx);
        if (bookInfo == null) {
            return;
        }
        bookInfo.prepare();
        String cacheName = ChapterCacheTask.buildCacheName(bookTag, book.getReadType(), 8, true);

        BookLoadTask3 task = new BookLoadTask3(ctx, cacheName, book, model,
                new NovelPageLoader(model,oldCatalogSize,ctx,book,bookInfo));
        MainHandler2.postDelayed(new LoadTaskRunner(task),0L);
    }
}
