package novel.ad.banner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.reader.list.holder.AdViewHolder;
import app.reader.model.CommentType;

import com.baidu.searchbox.discovery.novel.guide.NovelFloatGuideActivity;
import com.baidu.searchbox.reader.litereader.view.LiteReaderActivity;
import com.baidu.searchbox.reader.litereader.view.LiteReaderView;
import com.baidu.searchbox.novel.view.activity.NovelAdJiliVideoActivity;
import com.baidu.searchbox.story.NovelCoreReaderManagerCallbackImpl;
import com.baidu.searchbox.story.ad.NovelAdRootView;
import com.baidu.searchbox.story.ad.ReaderOperateBannerView;
import com.example.novelaarmerge.R;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.hz.wzsdk.ui.ui.fragments.ScreenTest;
import com.lanmelor.AdBannerManager;
import com.lanmelor.AdSettings;
import com.lanmelor.AdViewHost;
import com.lanmelor.AppUtils2;
import com.lanmelor.BannerHolder;
import com.lanmelor.NovelRuntime;
import com.lanmelor.ReaderSession;
import com.lanmelor.ShelfHijackHelper;
import com.lanmelor.SpManager;
import com.lanmelor.VideoPlayer;

import java.time.Duration;
import java.util.stream.IntStream;

import org.geometerplus.android.fbreader.FBReader;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import novel.reader.data.model.BookInfo;
import standin.NovelEndpoints;

/** When the reader has loaded a book, its banner panel shows the banner the novel API serves. */
@RunWith(RobolectricTestRunner.class)
public class NovelReaderBannerTest extends ScreenTest {

    @Test
    @Config(qualifiers = "xxhdpi")
    public void loadedBookShowsTheServedBannerInTheReaderPanel() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        System.setProperty("novel.api.url", server.url());
        NovelRuntime.init(app);
        AdBannerManager.instance = null; // the manager of an earlier test's reader
        AdBannerManager.loadInProgress = false;
        BannerHolder.instance = null;
        JsonObject info = new JsonObject();
        info.addProperty("pic", "http://ad.example/p.png");
        info.addProperty("text", "新书上架");
        JsonObject material = new JsonObject();
        material.addProperty("type_detail", "banner_pic_text");
        material.add("info", info);
        server.state.novel.bannerMaterials.add(material);
        JsonObject picInfo = new JsonObject();
        picInfo.addProperty("pic", "http://ad.example/b.png");
        JsonObject pic = new JsonObject();
        pic.addProperty("type_detail", "banner_pic");
        pic.add("info", picInfo);
        server.state.novel.bannerMaterials.add(pic);
        server.state.novel.bannerMaterials.add(JsonParser.parseString("{\"type_detail\":\"afd\",\"info\":{\"material\":[{\"info\":[{"
                + "\"tpl_name\":\"ad_small_image_download\",\"content\":{\"ad_common\":{\"title\":\"下载领书豆\",\"brand_name\":\"书城\"}}}]}]}}"));

        // The page reader opens a book: its host's panel sits under the page and the loaded book asks for its banner.
        server.state.novel.books.put("21", new NovelEndpoints.Book("21", "青山", "佚名").chapter("c1", "第一章", "天色渐明。", 0));
        BookInfo book = new BookInfo("21", "青山", 1, 0, null, 0f, "c1", null);
        ReaderSession.getInstance().openReader(app, book, true);
        ActivityController<FBReader> reader = Robolectric.buildActivity(FBReader.class, shadowOf(app).getNextStartedActivity()).setup();
        try {
            AdContainerBannerView panel = (AdContainerBannerView) IntStream.range(0, reader.get().readerLayout.getChildCount())
                    .mapToObj(reader.get().readerLayout::getChildAt).filter(v -> v instanceof AdContainerBannerView).findFirst().get();

            assertTrue(waitFor(() -> panel.getChildAt(0) instanceof Pic32AdBannerView && shows(panel, "新书上架")));
            // The shown banner stays for its countdown (banner_time 30 s): no next banner is asked for yet.
            assertFalse(AdBannerManager.loadInProgress);
            // The countdown pauses with the reader and goes on when it comes back.
            reader.pause();
            assertTrue(BannerHolder.getInstance().paused);
            reader.resume();
            assertFalse(BannerHolder.getInstance().paused);
            // The countdown's end shows the next material, the picture banner: its picture is 50dp high.
            BannerHolder.getInstance().onCountDownFinished(true);
            BottomBannerAdView next = waitFor(() -> panel.getChildAt(0) instanceof BottomBannerAdView ? (BottomBannerAdView) panel.getChildAt(0) : null);
            assertEquals(app.getResources().getDimensionPixelOffset(R.dimen.novel_dimens_50dp), next.imageView.getLayoutParams().height);
            // The next one is an ad server's small-picture download ad ("afd"): its name and title show.
            BannerHolder.getInstance().onCountDownFinished(true);
            assertTrue(waitFor(() -> panel.getChildAt(0) instanceof ReaderBottomBannerDownloadView && shows(panel, "书城") && shows(panel, "下载领书豆")));
        } finally {
            if (BannerHolder.getInstance().timer != null) {
                BannerHolder.getInstance().timer.cancel(); // the countdown to the next banner
            }
            reader.pause().stop().destroy();
        }
    }

    /** At a chapter's end the reader engine asks its host for the tail ad view: it gets the ad root with its ad container
     *  (a legal book's: the reward text, which plays the reward video). */
    @Test
    public void chapterEndGetsTheTailAdRootFromTheHost() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        System.setProperty("novel.api.url", server.url());
        NovelRuntime.init(app);
        AdViewHost.sInstance = null; // the chapter ads of an earlier test's reader
        NovelCoreReaderManagerCallbackImpl host = new NovelCoreReaderManagerCallbackImpl(app);
        JSONObject ask = new JSONObject().put("onlyShowJiliText", false).put("params", "").put("dataId", "3");

        View tail = host.getView("GET_CHAPTER_TAIL_AD_VIEW", ask);
        assertTrue(tail instanceof NovelAdRootView);
        assertTrue(tail.findViewById(R.id.ad_view_container) instanceof ViewGroup);
        // The chapter's ad is kept: the same chapter end asks again and gets the same view.
        assertSame(tail, host.getView("GET_CHAPTER_TAIL_AD_VIEW", ask));

        // A legal book's chapter end shows the reward text: a tap plays the served reward video as the reader's reward (2000).
        SpManager.getInstance("NOVEL_SP_READER").preferences.edit()
                .putString("key_legal_content_jili_text_data", "{\"type\":\"time\",\"value\":\"1800\"}").commit();
        server.state.novel.rewardMaterials.add(JsonParser.parseString("{\"id\":\"1\",\"extra\":[{\"extraParam\":\"1\",\"v\":\"1\"}],"
                + "\"material\":[{\"id\":\"ad1\",\"request_id\":\"r1\",\"detail\":{\"attrs\":{\"title\":\"看视频免广告\"},"
                + "\"material\":{\"material_id\":\"m1\"}}}]}"));
        AppUtils2.lastRepeatTime = 0L; // a reward tap is taken once in 2 s
        View legal = host.getView("GET_CHAPTER_TAIL_AD_VIEW", new JSONObject().put("onlyShowJiliText", true).put("params", "").put("dataId", "4"));
        legal.findViewById(R.id.ad_jili_text_view).performClick();
        Intent video = waitFor(() -> { // the answer comes on the request's thread
            for (Intent next; (next = shadowOf(app).getNextStartedActivity()) != null; ) {
                if (NovelAdJiliVideoActivity.class.getName().equals(next.getComponent().getClassName())) {
                    return next;
                }
            }
            return null;
        });
        ActivityController<NovelAdJiliVideoActivity> page = Robolectric.buildActivity(NovelAdJiliVideoActivity.class, video).setup();
        ActivityController<NovelFloatGuideActivity> guide = null;
        try {
            assertEquals(2000, page.get().videoView.adInfo.adPosition);
            assertTrue(shows(page.get().videoView, "看视频免广告"));
            Thread playback = page.get().videoView.player.player.getPlaybackLooper().getThread(); // the video player's thread
            // Watched to its end (the served ad has no video: it plays on the clock), the page closes and pays the
            // reward: 30 minutes without ads, and the reader shows the reward-success notice.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(VideoPlayer.NO_VIDEO_MS - 1000));
            assertFalse(page.get().isFinishing());
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            assertTrue(page.get().isFinishing());
            playback.join(5000); // the closed page released its player: its playback thread has ended
            assertFalse(playback.isAlive());
            assertNull(host.getView("GET_CHAPTER_TAIL_AD_VIEW", ask));
            Intent notice = shadowOf(app).getNextStartedActivity();
            assertEquals("reward_ad_success_dialog", notice.getStringExtra("guide_type"));
            guide = Robolectric.buildActivity(NovelFloatGuideActivity.class, notice).setup();
            assertTrue(shows(ShadowAlertDialog.getLatestAlertDialog().getWindow().getDecorView(), "免广告30分钟"));
        } finally {
            AdSettings.getInstance().adFreeEndTime = 0L; // the reward's ad-free time, kept by the process's AdSettings
            page.pause().stop().destroy();
            if (guide != null) {
                guide.pause().stop().destroy();
            }
        }
    }

    /** The scroll reader puts an ad page after every served number of pages; the page (and the banner row) shows the host's ad view. */
    @Test
    public void scrollReaderAdPageShowsTheHostsAdView() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        System.setProperty("novel.api.url", server.url());
        NovelRuntime.init(app);
        server.state.novel.readerAdFreq = 1;
        AdBannerManager.instance = null; // the manager of an earlier test's reader
        AdBannerManager.loadInProgress = false;
        server.state.novel.bannerMaterials.add(JsonParser.parseString("{\"type_detail\":\"banner_pic_text\",\"info\":{\"text\":\"长河新章\"}}"));
        server.state.novel.books.put("11", new NovelEndpoints.Book("11", "长河", "佚名")
                .chapter("c1", "第一章", "河水向东流去。", 0).chapter("c2", "第二章", "船到了渡口。", 0));
        // a site book read before in this process (the shelf's opener makes it the data repository's current book)
        ShelfHijackHelper.startHijackBookFromShelf(9L, "远方", "佚名", "", "{\"hijack_website_url\":\"https://site.example/b/1\","
                + "\"hijack_chapter_id\":\"https://site.example/b/1/3.html\"}");
        shadowOf(app).getNextStartedActivity();
        BookInfo info = new BookInfo();
        info.id = "11";
        info.name = "长河";
        info.isHijack = true; // a transcoded web book: the scroll reader
        info.chapterId = "c1";
        ReaderSession.getInstance().openReader(app, info, true);
        Intent started = shadowOf(app).getNextStartedActivity();
        ActivityController<LiteReaderActivity> reader = Robolectric.buildActivity(LiteReaderActivity.class, started).setup();
        try {
            LiteReaderView list = reader.get().getLiteReaderView();
            RecyclerView rows = LiteReaderView.getRecyclerView(list);
            assertTrue(waitFor(() -> list.getLastChapterIndex() == 0));
            // the host's banner panel at the page's foot shows the banner served for the book loaded
            assertTrue(waitFor(() -> shows(reader.get().findViewById(android.R.id.content), "长河新章")));
            list.endlessListener.loadMore(); // a scroll to the list's end adds the next chapter, and ad pages between
            int ad = waitFor(() -> {
                for (int i = 0; i < list.adapter.getItemCount(); i++) {
                    if (list.adapter.getPageAt(i).type == CommentType.AD) {
                        return i;
                    }
                }
                return null;
            });
            rows.scrollToPosition(ad);
            // the ad rows of one chapter have one page key (chapterIndex-pageIndex-type), so they share the host's one view, held by
            // the row bound last (chapter 0 gets two when its extras come after the loading row: a race of the list's answers)
            assertTrue(waitFor(() -> IntStream.range(0, list.adapter.getItemCount()).anyMatch(i -> list.adapter.getPageAt(i).type == CommentType.AD
                    && rows.findViewHolderForAdapterPosition(i) instanceof AdViewHolder
                    && ((ViewGroup) rows.findViewHolderForAdapterPosition(i).itemView).getChildAt(0) instanceof NovelAdRootView)));
            // the banner row before the first chapter shows the host's view of the book's banner
            rows.scrollToPosition(0);
            assertTrue(waitFor(() -> list.adapter.getPageAt(0).type == CommentType.OPERATE_BANNER
                    && rows.findViewHolderForAdapterPosition(0) != null
                    && ((ViewGroup) rows.findViewHolderForAdapterPosition(0).itemView).getChildAt(0) instanceof ReaderOperateBannerView));
        } finally {
            Runnable idle = () -> shadowOf(Looper.getMainLooper()).idle();
            server.settle(idle);
            reader.pause().stop().destroy();
            server.settle(idle);
        }
    }
}
