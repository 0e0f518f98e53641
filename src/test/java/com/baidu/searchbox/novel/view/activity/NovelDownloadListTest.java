package com.baidu.searchbox.novel.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import com.baidu.searchbox.reader.view.MainMenuView;
import com.baidu.searchbox.story.NovelCoreDownloadStoryReceiver;
import com.hz.wzsdk.ui.ui.fragments.ScreenTest;
import com.lanmelor.BookDatabase;
import com.lanmelor.MenuController;
import com.lanmelor.NovelDownloadIntervalHolder;
import com.lanmelor.NovelRuntime;
import com.lanmelor.ReaderProcessHelper;
import com.lanmelor.ReaderSession;

import app.novel.download.list.DownloadViewHolder;

import org.geometerplus.android.fbreader.FBReader;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import novel.reader.data.model.BookInfo;
import novel.sdk.core.config.ConfigReader;
import standin.NovelEndpoints;

/** The offline download list of a book lists the book's chapters from the novel API. */
@RunWith(RobolectricTestRunner.class)
public class NovelDownloadListTest extends ScreenTest {

    @Test
    public void listShowsTheBooksChapters() throws Exception {
        System.setProperty("novel.api.url", server.url());
        server.state.novel.books.put("8", new NovelEndpoints.Book("8", "云中记", "佚名")
                .chapter("c1", "第一章", "风起。", 0).chapter("c2", "第二章", "雨落。", 30).chapter("c3", "第三章", "天晴。", 30));
        // The list is opened from the reader or the detail page, which have set up the novel runtime.
        ReaderProcessHelper.init(RuntimeEnvironment.getApplication());
        // no page reader of an earlier test answers for the reader (the next reader sets up its own again)
        ConfigReader.getInstance(null).controller = null;
        com.lanmelor.ReaderHolder.instance = null;
        ConfigReader.getInstance(null).set("cid", "c2"); // the reader stands at chapter 2
        // an outside app's download intent for the book opens its download list
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent().putExtra("gid", "8").putExtra("filename", "云中记")
                .setClassName(RuntimeEnvironment.getApplication(), NovelCoreDownloadStoryReceiver.class.getName()));
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(NovelDownloadListActivity.class.getName(), intent.getComponent().getClassName());
        ActivityController<NovelDownloadListActivity> list = Robolectric.buildActivity(NovelDownloadListActivity.class, intent).setup();
        try {
            NovelDownloadListActivity page = list.get();
            waitFor(() -> page.chapterAdapter.currentBatch);
            waitFor(() -> page.chapterListState); // bound on the main thread once the list holds the batch
            // a list that loaded shows no network-error view over it
            assertEquals(View.GONE, page.networkErrorView.getVisibility());
            assertEquals(3, page.chapterAdapter.currentBatch.chapters.size());
            assertEquals("c2", page.chapterAdapter.currentBatch.chapters.get(1).chapterId);
            // 下载说明 opens the explanation page that the catalogue's reply names
            com.lanmelor.AppContext.lastClickTime = 0; // no click of another test counts as a repeat
            page.findViewById(com.example.novelaarmerge.R.id.novel_vip_tip).performClick();
            Intent explain = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, explain.getAction());
            java.net.URLConnection explainPage = new java.net.URL(explain.getDataString()).openConnection();
            assertTrue(new String(explainPage.getInputStream().readAllBytes(), "UTF-8").contains("下载说明"));
            // the header shows the group holding the reader's chapter
            assertSame(page.chapterAdapter.currentBatch.chapters.get(1).parentGroup, page.chapterListState);
            // a tap on the (closed) group row opens its chapters right under it
            ((NovelDownloadIntervalHolder) ((DownloadViewHolder) page.downloadListView.findViewHolderForAdapterPosition(0))
                    .item).intervalContainer.performClick();
            assertSame(page.chapterAdapter.currentBatch.chapters.get(0), page.chapterAdapter.getItem(1));
            // the first showing of the list selects all its chapters
            assertEquals("已选3章", page.selectedChapterView.getText().toString());
            // and the price answer for them replaces the loading text (60 beans short, balance 0)
            waitFor(() -> "还差60书豆".contentEquals(page.purchaseHint.getText()));
            assertEquals("余额：0书豆", page.balanceView.getText().toString());
            // chapters 2 and 3 are paid (the catalogue's free flag): the button charges and buys, no free download
            assertEquals("充值并下载", page.submitButton.getText().toString());
            // it opens the charge panel; back on the list the chapters are bought, which the stand-in leaves unpaid:
            // nothing starts downloading
            com.lanmelor.AppContext.lastClickTime = 0; // no click of another test counts as a repeat
            onScreen(page.submitButton).performClick();
            Object priced = page.vipInfo;
            list.pause().resume();
            waitFor(() -> page.vipInfo != priced);
            assertEquals("充值并下载", page.submitButton.getText().toString());
            // a tap on a chapter row unchecks it, a second tap checks it again
            Runnable layout = () -> {
                page.downloadListView.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
                page.downloadListView.layout(0, 0, 480, 2000);
            };
            layout.run();
            page.downloadListView.findViewHolderForAdapterPosition(2).itemView.performClick();
            assertEquals("已选2章", page.selectedChapterView.getText().toString());
            layout.run();
            page.downloadListView.findViewHolderForAdapterPosition(2).itemView.performClick();
            assertEquals("已选3章", page.selectedChapterView.getText().toString());
            // with only the free chapter left selected the button downloads it, which puts the book (not on the
            // shelf) on the shelf under its name
            layout.run();
            page.downloadListView.findViewHolderForAdapterPosition(2).itemView.performClick();
            layout.run();
            page.downloadListView.findViewHolderForAdapterPosition(3).itemView.performClick();
            waitFor(() -> "免费下载".contentEquals(page.submitButton.getText()));
            com.lanmelor.AppContext.lastClickTime = 0;
            onScreen(page.submitButton).performClick();
            assertEquals("云中记", waitFor(() -> BookDatabase.getInstance().getBookById(8, true)).novelName);
        } finally {
            ConfigReader.getInstance(null).set("cid", null);
            Runnable idle = () -> shadowOf(Looper.getMainLooper()).idle();
            server.settle(idle);
            list.pause().stop().destroy();
            server.settle(idle);
        }
    }
    /**
     * The reader menu's download item opens the book's download list; its 会员优惠 shows the book's discount; with enough
     * beans its paid download buys the chapters.
     */
    @Test
    public void readerMenuDownloadBuysThePaidChapters() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        System.setProperty("novel.api.url", server.url());
        NovelRuntime.init(app);
        server.state.novel.books.put("18", new NovelEndpoints.Book("18", "雪山", "佚名")
                .chapter("c1", "第一章", "雪落。", 0).chapter("c2", "第二章", "风停。", 15).chapter("c3", "第三章", "日出。", 15));
        server.state.novel.books.get("18").discount = 20; // 12 beans a paid chapter
        server.state.novel.beans = 40;
        ReaderSession.getInstance().openReader(app, new BookInfo("18", "雪山", 1, 0, null, 0f, "c1", null), true);
        ActivityController<FBReader> reader = Robolectric.buildActivity(FBReader.class, shadowOf(app).getNextStartedActivity()).setup();
        ActivityController<NovelDownloadListActivity> list = null;
        try {
            assertTrue(waitFor(() -> reader.get().getController().readerView.isActive()));
            // a tap in the page's centre opens the main menu; its download item opens the book's download list
            MenuController menu = reader.get().widget.readerMenuController;
            long t = android.os.SystemClock.uptimeMillis();
            for (int a : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
                reader.get().widget.onTouchEvent(MotionEvent.obtain(t, t, a, reader.get().widget.getWidth() / 2, reader.get().widget.getHeight() / 2, 0));
            }
            com.lanmelor.StatsReporter.lastClickedAt = 0;
            ((MainMenuView) menu.mainMenu).itemBar.getChildAt(5).performClick(); // "下载"
            Intent intent = shadowOf(app).getNextStartedActivity();
            assertEquals(NovelDownloadListActivity.class.getName(), intent.getComponent().getClassName());
            list = Robolectric.buildActivity(NovelDownloadListActivity.class, intent).setup();
            NovelDownloadListActivity page = list.get();
            // the list holds the book's chapters, all selected: the two paid ones cost 24 of the 40 beans held
            waitFor(() -> "购买并下载".contentEquals(page.submitButton.getText()));
            assertEquals(3, page.chapterAdapter.currentBatch.chapters.size());
            // 会员优惠 shows the discount's rows
            com.lanmelor.AppContext.lastClickTime = 0;
            onScreen(page.priceCouponView).performClick();
            View detail = page.couponPopup.discountPanel;
            assertTrue(detail.isShown());
            assertEquals("原价30书豆", text(detail, com.example.novelaarmerge.R.id.discount_line0_desc) + text(detail, com.example.novelaarmerge.R.id.discount_line0_bean));
            assertEquals("实付24书豆", text(detail, com.example.novelaarmerge.R.id.discount_sum_desc) + text(detail, com.example.novelaarmerge.R.id.discount_sum_bean));
            com.lanmelor.AppContext.lastClickTime = 0;
            onScreen(page.submitButton).performClick();
            assertTrue(waitFor(() -> server.state.novel.bought.contains("18/c2") && server.state.novel.bought.contains("18/c3")));
            assertEquals(16, server.state.novel.beans);
            waitFor(() -> "余额：16书豆".contentEquals(page.balanceView.getText()));
        } finally {
            Runnable idle = () -> shadowOf(Looper.getMainLooper()).idle();
            server.settle(idle);
            if (list != null) {
                list.pause().stop().destroy();
            }
            reader.pause().stop().destroy();
            server.settle(idle);
        }
    }

    private static String text(View root, int id) {
        return ((android.widget.TextView) root.findViewById(id)).getText().toString();
    }
}
