package com.baidu.searchbox.novel.view.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.baidu.searchbox.story.NovelCoreDownloadStoryReceiver;
import com.hz.wzsdk.ui.ui.fragments.ScreenTest;
import com.lanmelor.ReaderProcessHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import standin.NovelEndpoints;

/** K8: the offline download list of a book lists the book's chapters from the novel API. */
@RunWith(RobolectricTestRunner.class)
public class NovelDownloadListTest extends ScreenTest {

    @Test
    public void listShowsTheBooksChapters() throws Exception {
        System.setProperty("novel.api.url", server.url());
        server.state.novel.books.put("8", new NovelEndpoints.Book("8", "云中记", "佚名")
                .chapter("c1", "第一章", "风起。", 0).chapter("c2", "第二章", "雨落。", 30).chapter("c3", "第三章", "天晴。", 30));
        // The list is opened from the reader or the detail page, which have set up the novel runtime.
        ReaderProcessHelper.init(RuntimeEnvironment.getApplication());
        // an outside app's download intent for the book opens its download list
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent().putExtra("gid", "8")
                .setClassName(RuntimeEnvironment.getApplication(), NovelCoreDownloadStoryReceiver.class.getName()));
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(NovelDownloadListActivity.class.getName(), intent.getComponent().getClassName());
        ActivityController<NovelDownloadListActivity> list = Robolectric.buildActivity(NovelDownloadListActivity.class, intent).setup();
        try {
            NovelDownloadListActivity page = list.get();
            waitFor(() -> page.chapterAdapter.currentBatch);
            assertEquals(3, page.chapterAdapter.currentBatch.chapters.size());
            assertEquals("c2", page.chapterAdapter.currentBatch.chapters.get(1).chapterId);
        } finally {
            Runnable idle = () -> shadowOf(Looper.getMainLooper()).idle();
            server.settle(idle);
            list.pause().stop().destroy();
            server.settle(idle);
        }
    }
}
