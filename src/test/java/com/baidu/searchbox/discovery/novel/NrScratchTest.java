package com.baidu.searchbox.discovery.novel;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.hz.wzsdk.ui.ui.fragments.ScreenTest;
import com.lanmelor.BookEntry;
import com.lanmelor.BookModel;
import com.lanmelor.NovelRuntime;

import org.geometerplus.android.fbreader.FBReader;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import app.log.NovelShelfManager;
import reader.controller.ReaderController;
import standin.NovelEndpoints;

@RunWith(RobolectricTestRunner.class)
public class NrScratchTest extends ScreenTest {
    @Test
    public void scratch() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        System.setProperty("novel.api.url", server.url());
        NovelRuntime.init(app);
        server.state.novel.books.put("7", new NovelEndpoints.Book("7", "山海记", "佚名")
                .chapter("c1", "第一章", "天色渐明。", 0).chapter("c2", "第二章", "他回到了城里。", 30));
        BookEntry book = new BookEntry();
        book.groupId = 7L;
        book.novelName = "山海记";
        book.latestChapter = "第二章";
        NovelShelfManager.getInstance(app).openBookReader(app, book, "shelf", true);
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        System.out.println("NRS started " + started.getComponent());
        ActivityController<FBReader> page = Robolectric.buildActivity(FBReader.class, started).setup();
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(250);
            ReaderController c = page.get().getController();
            BookModel m = c == null || c.readerView == null ? null : c.readerView.bookModel;
            System.out.println("NRS " + i + " book=" + (c == null ? null : c.currentBook)
                    + " model=" + m + " dir=" + (m == null || m.bookDirectory == null ? -1 : m.bookDirectory.chapterList.size())
                    + " models=" + (m == null ? -1 : m.modelList.size())
                    + " style0=" + (m == null ? null : m.getStyleAt(0))
                    + " text=" + (m == null || m.getModelAt(0, 1) == null ? null : m.getModelAt(0, 1).textAt(0)));
        }
        page.pause().stop().destroy();
    }
}
