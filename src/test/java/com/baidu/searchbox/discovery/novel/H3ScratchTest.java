package com.baidu.searchbox.discovery.novel;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;

import com.baidu.searchbox.reader.litereader.view.LiteReaderActivity;
import com.hz.wzsdk.ui.ui.fragments.ScreenTest;
import com.lanmelor.BookEntry;
import com.lanmelor.PiratedBookRepository;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import app.log.NovelShelfManager;
import standin.NovelEndpoints;

@RunWith(RobolectricTestRunner.class)
public class H3ScratchTest extends ScreenTest {
    @Test
    public void k4() throws Exception {
        ShadowLog.stream = System.out;
        Context app = RuntimeEnvironment.getApplication();
        System.setProperty("novel.api.url", server.url());
        server.state.novel.books.put("7", new NovelEndpoints.Book("7", "山海记", "佚名")
                .chapter("c1", "第一章", "天色渐明。", 0).chapter("c2", "第二章", "他回到了城里。", 30));
        BookEntry book = new BookEntry();
        book.groupId = 7L;
        book.novelName = "山海记";
        book.latestChapter = "第二章";
        NovelShelfManager.getInstance(app).openBookReader(app, book, "shelf", true);
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        System.out.println("H3 started " + started);
        ActivityController<LiteReaderActivity> reader = Robolectric.buildActivity(LiteReaderActivity.class, started).setup();
        for (int i = 0; i < 30; i++) {
            shadowOf(android.os.Looper.getMainLooper()).idle();
            Thread.sleep(200);
        }
        PiratedBookRepository r = PiratedBookRepository.getInstance();
        System.out.println("H3 channel " + novel.sdk.core.config.ConfigReader.getInstance(null).messageChannel + " bookId " + r.book.createBookInfo().bookId + " gid " + r.book.createBookInfo().gid);
        final Object[] res = new Object[1];
        r.loadPiratedCatalog(new com.lanmelor.BookLoadCallback<com.lanmelor.ChapterPages>() {
            public void onSuccess(com.lanmelor.ChapterPages p) { res[0] = "ok " + p.getPageCount(); }
            public void onError(int c, String m) { res[0] = "err " + c + " " + m; }
        });
        for (int i = 0; i < 30 && res[0] == null; i++) {
            shadowOf(android.os.Looper.getMainLooper()).idle();
            Thread.sleep(200);
        }
        System.out.println("H3 catalog " + res[0]);
        System.out.println("H3 book " + (r.book == null ? null : r.book.getNovelId()) + " dir " + (r.modelList == null ? null : r.modelList.bookDirectory)
                + " pages " + reader.get().getLiteReaderView().adapter.pages.size()
                + " text " + com.baidu.searchbox.reader.litereader.view.TextPageView.chapterText(0));
        reader.pause().stop().destroy();
    }
}
