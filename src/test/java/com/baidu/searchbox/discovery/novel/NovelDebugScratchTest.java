package com.baidu.searchbox.discovery.novel;

import android.content.Intent;
import android.os.Looper;

import com.baidu.searchbox.discovery.novel.tab.NovelBookShelfTab;
import com.hz.wzsdk.ui.ui.fragments.ScreenTest;
import com.lanmelor.BookDatabase;
import com.lanmelor.BookDeleteRecorder;
import com.lanmelor.BookEntry;
import com.lanmelor.NativeTabItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static org.robolectric.Shadows.shadowOf;

/** Scratch (novel promoter; deleted after use). */
@RunWith(RobolectricTestRunner.class)
public class NovelDebugScratchTest extends ScreenTest {
    @Test
    public void shelf() throws Exception {
        BookEntry book = new BookEntry();
        book.groupId = 7L;
        book.novelName = "山海记";
        book.latestChapter = "第二章";
        BookDatabase.getInstance().saveDownload(book, false, true);
        for (int i = 0; i < 50; i++) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20); }
        System.out.println("DBG shelfBooks " + BookDatabase.getInstance().getShelfBooks().size() + " downloads " + BookDatabase.getInstance().getAllDownloads().size());
        com.lanmelor.BookEntry e0 = BookDatabase.getInstance().getAllDownloads().get(0);
        System.out.println("DBG entry latest=" + e0.latestChapter + " name=" + e0.novelName + " dl=" + e0.downloadId + " type=" + e0.type);
        BookDatabase.getInstance().modified = true;
        System.out.println("DBG downloaded " + BookDeleteRecorder.getInstance().loadDownloadedItems(RuntimeEnvironment.getApplication()).size());
        BookDeleteRecorder r = BookDeleteRecorder.getInstance();
        android.content.Context c = RuntimeEnvironment.getApplication();
        java.util.ArrayList<com.lanmelor.ShelfItem2> off = r.loadOfflineItems(c);
        java.util.ArrayList<com.lanmelor.ShelfItem2> add = r.loadDownloadedItems(c);
        System.out.println("DBG off " + off.size() + " add " + add.size() + " remote " + BookDatabase.getInstance().getBooksExcludingTxtId().size());
        com.lanmelor.ShelfItem2 it = add.get(0);
        System.out.println("DBG item gid=" + it.gid + " latest=" + it.latestChapter + " invalid=" + r.isInvalidItem(it) + " name=" + it.bookName);
        for (com.lanmelor.ShelfItem2 o : off) System.out.println("DBG off gid=" + o.gid + " latest=" + o.latestChapter);
        for (Object o : BookDatabase.getInstance().getBooksExcludingTxtId()) System.out.println("DBG remote " + o);
        BookDatabase.getInstance().modified = true;
        System.out.println("DBG refresh " + BookDeleteRecorder.getInstance().refreshShelf(RuntimeEnvironment.getApplication()).size());
        BookDatabase.getInstance().modified = true;
        System.out.println("DBG sorted " + BookDeleteRecorder.getInstance().getSortedShelfItems(RuntimeEnvironment.getApplication()).size());
        ActivityController<NovelHomeActivity> home = Robolectric.buildActivity(NovelHomeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), NovelHomeActivity.class)).setup();
        for (int i = 0; i < 100; i++) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20); }
        Object tab = ((NativeTabItem) home.get().shelfFragment).tab;
        System.out.println("DBG tab " + tab);
        NovelBookShelfTab t = (NovelBookShelfTab) tab;
        System.out.println("DBG adapter " + t.shelfAdapter + " items " + (t.shelfAdapter == null ? null : t.shelfAdapter.getItems()));
    }
}
