package com.baidu.searchbox.novel.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;

import com.example.novelaarmerge.R;
import com.google.gson.JsonParser;
import com.hz.wzsdk.ui.ui.fragments.ScreenTest;
import com.baidu.searchbox.discovery.novel.tab.NovelShelfJobTest;
import com.baidu.searchbox.novel.reader.tts.widget.catalog.CatalogView;
import com.baidu.searchbox.novel.reader.tts.widget.pay.PayContainerView;
import com.lanmelor.AdStatistics;
import com.lanmelor.AdUtils;
import com.lanmelor.BookDatabase;
import com.lanmelor.CatalogMenuHolder;
import com.lanmelor.CountdownMenuHolder;
import com.lanmelor.NovelRuntime;
import com.lanmelor.PayPopup;
import com.lanmelor.PlayerState;
import com.lanmelor.ReaderHolder;
import com.lanmelor.ReaderProcessHelper;
import com.lanmelor.ReaderVoiceManager;
import com.lanmelor.SpeedMenuHolder;
import com.lanmelor.ToneMenuHolder;
import com.lanmelor.TtsControlPresenter;
import com.lanmelor.VoiceController;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.time.Duration;

import app.novel.ad.data.model.AdData;
import app.novel.tts.dialog.GlobalTtsDialog;
import novel.core.reader.voice.player.status.PlayerStatus;
import novel.reader.data.model.BookInfo;
import novel.reader.sdk.core.tts.model.entity.TtsTrailInfo;

import app.log.NovelShelfManager;
import standin.NovelEndpoints;

/** A listen book on the shelf opens the voice player, whose play tap starts reading that book aloud and shelves the book. */
@RunWith(RobolectricTestRunner.class)
public class NovelVoicePlayerTest extends ScreenTest {

    @Test
    public void shelfListenBookPlaysInThePlayer() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        System.setProperty("novel.api.url", server.url());
        server.state.novel.shelf.put("5", new String[]{"", "0"}); // a book on the account's cloud shelf
        server.state.novel.books.put("7", new NovelEndpoints.Book("7", "山海记", "佚名") // the listen book "7-1" reads book 7
                .chapter("c1", "第一章", "天色渐明。\n" + "风吹过山岗。".repeat(1500), 0)
                .chapter("c2", "第二章", "他回到了城里。", 0).chapter("c3", "第三章", "夜深了。", 0));
        NovelRuntime.init(app); // one process per test: the novel pages' context is this test's app
        ReaderProcessHelper.init(app);
        PlayerState.getInstance().clear();
        ReaderHolder.instance = null; // no page reader of an earlier test answers for the reader
        NovelShelfJobTest.freshDatabases(); // no shelf rows of an earlier test's app
        NovelShelfManager.getInstance(app).addBookToShelf(app, "7-1", "shelf", 0, "0", "山海记", "佚名", "", true, "0");

        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(NovelVoicePlayerActivity.class.getName(), started.getComponent().getClassName());
        ActivityController<NovelVoicePlayerActivity> player = Robolectric.buildActivity(NovelVoicePlayerActivity.class, started).setup();
        try {
            AdUtils.lastClickTime = 0L; // the player takes one tap a second (an earlier test's last tap is no repeat)
            player.get().readPositionView.performClick();
            assertEquals("7-1", PlayerState.getInstance().getBookId());
            // the player keeps the listen book's book (7) on the shelf
            assertEquals("山海记", waitFor(() -> BookDatabase.getInstance().queryDownloadInfo(7L)).novelName);
            assertTrue(ReaderVoiceManager.getInstance().mVoicePlaying);
            // the voice reads the book's first chapter, sentence by sentence (its title, then its paragraphs): the player
            // shows it, its bar counts them
            waitFor(() -> "第一章".equals(player.get().chapterNameText.getText().toString()));
            assertEquals("\u300a山海记\u300b\u00b7佚名", player.get().bookNameText.getText().toString()); // with the shelf's author
            assertEquals(3, player.get().seekBar.getMax());
            assertEquals(0, player.get().seekBar.getProgress());
            // at double speed (the speed menu the player's speed button opens) the title is spoken in under a second (1.5 s
            // at normal speed): the player moves to the next sentence, then to the long third one
            AdUtils.lastClickTime = 0L; // the player takes one tap a second
            player.get().speedButton.performClick();
            viewWith(SpeedMenuHolder.getInstance().view.popup.contentView, View.NO_ID, "2.0x").performClick();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            assertEquals(1, player.get().seekBar.getProgress());
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            assertEquals(2, player.get().seekBar.getProgress());
            // the tone menu (音色) lists the voices, the one in use marked: a pick reads the sentence again in that voice, the label names it
            AdUtils.lastClickTime = 0L;
            onScreen(player.get().timbreButton).performClick();
            assertTrue("the voice in use is marked", viewWith(ToneMenuHolder.getInstance().view.popup.contentView, View.NO_ID, "精品男声").isSelected());
            onScreen(viewWith(ToneMenuHolder.getInstance().view.popup.contentView, View.NO_ID, "甜美女声")).performClick();
            assertEquals(1, VoiceController.getInstance().engine.voice);
            assertEquals("甜美女声", player.get().timbreText.getText().toString());
            assertEquals(2, player.get().seekBar.getProgress());
            // the sleep timer's 15 minutes pause the reading within the long sentence (19 minutes), which is never finished
            AdUtils.lastClickTime = 0L;
            player.get().timerButton.performClick();
            viewWith(CountdownMenuHolder.view.popup.contentView, View.NO_ID, "15分钟").performClick();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(15));
            assertEquals(PlayerStatus.PAUSE, PlayerState.getInstance().status);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(10));
            assertEquals("第一章", player.get().chapterNameText.getText().toString());
            assertEquals(2, player.get().seekBar.getProgress());
            // a tap on play reads on from that sentence; at the chapter's end the reading goes on with the next chapter
            AdUtils.lastClickTime = 0L;
            player.get().playView.performClick();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(19));
            waitFor(() -> "第二章".equals(player.get().chapterNameText.getText().toString()));
            // the catalogue lists the chapters the voice book loaded: a pick reads that chapter, "next" the one after it
            AdUtils.lastClickTime = 0L; // the player takes one tap a second
            player.get().catalogButton.performClick();
            shadowOf(Looper.getMainLooper()).idle();
            CatalogView catalog = CatalogMenuHolder.getInstance().view.popup.getContentView().findViewById(R.id.catalog_container);
            catalog.adapter.getView(0, null, catalog.chapterList).performClick();
            waitFor(() -> "c1".equals(PlayerState.getInstance().getChapterId()));
            AdUtils.lastClickTime = 0L;
            player.get().nextButton.performClick();
            waitFor(() -> "c2".equals(PlayerState.getInstance().getChapterId()));
            AdStatistics.recordReason("reward_not_complete"); // the quota's reward video was left before its end
            player.pause().resume();
            assertEquals(app.getString(R.string.novel_no_ad_encourage_video_not_complete), ShadowToast.getTextOfLatestToast());
            // the pause sent the listened book's progress: the cloud shelf keeps its books
            waitFor(() -> server.state.novel.syncTime > 0);
            assertTrue(server.state.novel.shelf.containsKey("5"));
        } finally {
            Runnable idle = () -> shadowOf(Looper.getMainLooper()).idle();
            server.settle(idle);
            player.pause().stop().destroy();
            server.settle(idle);
        }
    }

    /** The player's quota offer (used-up listening time): its video button plays the reward video the server gives. */
    @Test
    public void quotaOfferPlaysTheRewardVideo() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        System.setProperty("novel.api.url", server.url());
        NovelRuntime.init(app);
        ReaderProcessHelper.init(app);
        PlayerState.getInstance().clear();
        server.state.novel.rewardMaterials.add(JsonParser.parseString("{\"id\":\"1\",\"extra\":[{\"extraParam\":\"1\",\"v\":\"1\"}],"
                + "\"material\":[{\"id\":\"ad1\",\"request_id\":\"r1\",\"detail\":{\"attrs\":{\"title\":\"看视频\"},"
                + "\"material\":{\"material_id\":\"m1\"}}}]}"));

        TtsTrailInfo offer = new TtsTrailInfo();
        offer.title = "试听时长已用完";
        offer.firstButtonText = "看视频";
        offer.rewardInfo = new AdData();
        Bundle bundle = new Bundle();
        bundle.putSerializable("entity", offer);
        Intent intent = new Intent(app, NovelVoicePlayerActivity.class).putExtra("type", 1000).putExtra("bundle", bundle);
        ActivityController<NovelVoicePlayerActivity> player = Robolectric.buildActivity(NovelVoicePlayerActivity.class, intent).setup();
        try {
            GlobalTtsDialog<?> offerDialog = waitFor(() -> (GlobalTtsDialog<?>) player.get().getFragmentManager()
                    .findFragmentByTag(GlobalTtsDialog.Builder.class.getName()));
            offerDialog.firstButton.performClick();
            waitFor(() -> { // the reward video page opens (the answer comes on the request's thread)
                for (Intent next; (next = shadowOf(app).getNextStartedActivity()) != null; ) {
                    if (NovelAdJiliVideoActivity.class.getName().equals(next.getComponent().getClassName())) {
                        return true;
                    }
                }
                return false;
            });
        } finally {
            Runnable idle = () -> shadowOf(Looper.getMainLooper()).idle();
            server.settle(idle);
            player.pause().stop().destroy();
            server.settle(idle);
        }
    }

    /**
     * A paid chapter in the player. After chapter 1 its pay panel shows the chapter's price; with too few beans the
     * recharge panel's 购买 buys nothing and says so; with enough (自动购买下一章 unticked) it takes the price, closes, and
     * chapter 2 is read; 购买多章 (the beans held shown) buys the option chosen (chapters 3 and 4) for its price; at the
     * book's end a play tap leaves the player stopped.
     */
    @Test
    public void paidChapterIsBoughtInThePayPanel() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        System.setProperty("novel.api.url", server.url());
        server.state.novel.beans = 10;
        server.state.novel.books.put("84", new NovelEndpoints.Book("84", "听书", "佚名").chapter("c1", "第一章", "天色渐明。", 0)
                .chapter("c2", "第二章", "他回到了城里。", 30).chapter("c3", "第三章", "夜深了。", 30).chapter("c4", "第四章", "天亮了。", 30));
        NovelRuntime.init(app);
        ReaderProcessHelper.init(app);
        PlayerState.getInstance().clear();
        ReaderHolder.instance = null;
        // a page reader opened and closed before: it stays held for the process, and the player's buys still reach the player
        Robolectric.buildActivity(org.geometerplus.android.fbreader.FBReader.class).setup().pause().stop().destroy();
        NovelShelfJobTest.freshDatabases();
        NovelShelfManager.getInstance(app).addBookToShelf(app, "84-1", "shelf", 0, "0", "听书", "佚名", "", true, "0");
        ActivityController<NovelVoicePlayerActivity> player = Robolectric.buildActivity(NovelVoicePlayerActivity.class,
                shadowOf(app).getNextStartedActivity()).setup();
        try {
            ShadowWindowManagerImpl windows = Shadow.extract(player.get().getSystemService(Context.WINDOW_SERVICE));
            tap(player.get().readPositionView);
            PayContainerView panel = payPanel(player); // chapter 1 was read: chapter 2's panel, the reading paused
            assertEquals("30书豆", panel.singlePayView.priceText.getText().toString());
            assertEquals(PlayerStatus.PAUSE, PlayerState.getInstance().status);
            tap(onScreen(panel.singlePayView.autoBuyContainer)); // 自动购买下一章 unticked: chapter 3 is not bought ahead
            tap(onScreen(panel.submitButton)); // 充值并购买本章 with 10 beans: the recharge panel
            View half = waitFor(() -> windows.getViews().stream().map(v -> v.<View>findViewById(R.id.half_buy_view))
                    .filter(v -> v != null && v.isShown()).findFirst().orElse(null));
            tap(half.findViewById(R.id.bt_pay_submit));
            waitFor(() -> "购买失败".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
            assertEquals(10, server.state.novel.beans);
            assertTrue(server.state.novel.bought.isEmpty());
            server.state.novel.beans = 100;
            tap(half.findViewById(R.id.bt_pay_submit)); // 30 of the 100 beans, and chapter 2 is read
            waitFor(() -> "第二章".equals(player.get().chapterNameText.getText().toString()));
            assertEquals(70, server.state.novel.beans);
            assertEquals(PlayerStatus.PLAYING, PlayerState.getInstance().status);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the bought chapter's panel leaves
            assertFalse(half.isShown());

            PayContainerView next = payPanel(player); // chapter 3's
            tap(onScreen(next.singlePayView.findViewById(R.id.ll_auto_buy_more_container))); // 购买多章: the options
            waitFor(() -> next.multiPayView.saveAllIndex);
            tap(onScreen(next.multiPayView.cell0Row)); // all that is left: chapters 3 and 4
            assertEquals(2, next.multiPayView.saveAllIndex.chapterInfo);
            assertEquals("余额70书豆", next.multiPayView.selfTotalText.getText().toString());
            tap(next.submitButton); // the batch's 购买, then the recharge panel's
            View batchHalf = waitFor(() -> windows.getViews().stream().map(v -> v.<View>findViewById(R.id.half_buy_view))
                    .filter(v -> v != null && v.isShown() && v != half).findFirst().orElse(null));
            tap(batchHalf.findViewById(R.id.bt_pay_submit));
            waitFor(() -> "第三章".equals(player.get().chapterNameText.getText().toString()));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            assertFalse(batchHalf.isShown());
            assertEquals(10, server.state.novel.beans);
            assertTrue(server.state.novel.bought.contains("84/c4"));
            // the book's end: the player stops, and a play tap leaves it stopped
            waitFor(() -> {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                return PlayerState.getInstance().status == PlayerStatus.STOP_WITH_CHAPTER_END;
            });
            assertEquals("第四章", player.get().chapterNameText.getText().toString());
            tap(player.get().playView);
            assertEquals(PlayerStatus.STOP_WITH_CHAPTER_END, PlayerState.getInstance().status);
        } finally {
            Runnable idle = () -> shadowOf(Looper.getMainLooper()).idle();
            server.settle(idle);
            player.pause().stop().destroy();
            server.settle(idle);
        }
    }

    /**
     * A chapter bought with 自动购买下一章 ticked (the default): the next paid chapter is bought as the voice comes to it and
     * read with no pay panel; one that the beans left do not cover shows its pay panel.
     */
    @Test
    public void autoBuyReadsOnIntoTheNextPaidChapter() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        System.setProperty("novel.api.url", server.url());
        server.state.novel.beans = 100;
        server.state.novel.books.put("85", new NovelEndpoints.Book("85", "听书", "佚名").chapter("c1", "第一章", "天色渐明。", 0)
                .chapter("c2", "第二章", "他回到了城里。", 30).chapter("c3", "第三章", "夜深了。", 30).chapter("c4", "第四章", "天亮了。", 50));
        NovelRuntime.init(app);
        ReaderProcessHelper.init(app);
        PlayerState.getInstance().clear();
        ReaderHolder.instance = null;
        NovelShelfJobTest.freshDatabases();
        NovelShelfManager.getInstance(app).addBookToShelf(app, "85-1", "shelf", 0, "0", "听书", "佚名", "", true, "0");
        ActivityController<NovelVoicePlayerActivity> player = Robolectric.buildActivity(NovelVoicePlayerActivity.class,
                shadowOf(app).getNextStartedActivity()).setup();
        try {
            tap(player.get().readPositionView);
            tap(onScreen(payPanel(player).submitButton)); // chapter 2's 购买本章: 30 of the 100 beans
            waitFor(() -> {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                return "第三章".equals(player.get().chapterNameText.getText().toString());
            });
            assertEquals(40, server.state.novel.beans); // chapter 3 bought too
            assertEquals("50书豆", payPanel(player).singlePayView.priceText.getText().toString()); // chapter 4: 50 beans, 40 held
            assertEquals(40, server.state.novel.beans);
        } finally {
            Runnable idle = () -> shadowOf(Looper.getMainLooper()).idle();
            server.settle(idle);
            player.pause().stop().destroy();
            server.settle(idle);
        }
    }

    /** The player's text button with no reader page open: the reader opens at the chapter being read aloud. */
    @Test
    public void textButtonOpensTheReaderAtTheChapterReadAloud() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        System.setProperty("novel.api.url", server.url());
        server.state.novel.books.put("86", new NovelEndpoints.Book("86", "听书", "佚名").chapter("c1", "第一章", "天色渐明。", 0)
                .chapter("c2", "第二章", "他回到了城里。", 0));
        NovelRuntime.init(app);
        ReaderProcessHelper.init(app);
        PlayerState.getInstance().clear();
        ReaderHolder.instance = null;
        NovelShelfJobTest.freshDatabases();
        NovelShelfManager.getInstance(app).addBookToShelf(app, "86-1", "shelf", 0, "0", "听书", "佚名", "", true, "0");
        ActivityController<NovelVoicePlayerActivity> player = Robolectric.buildActivity(NovelVoicePlayerActivity.class,
                shadowOf(app).getNextStartedActivity()).setup();
        try {
            tap(player.get().readPositionView);
            waitFor(() -> "c1".equals(PlayerState.getInstance().getChapterId()));
            tap(player.get().nextButton);
            waitFor(() -> "c2".equals(PlayerState.getInstance().getChapterId()));
            ReaderVoiceManager.getInstance().mIsActivityAttached = false; // no reader page is open
            tap(player.get().contentText);
            Intent reader = shadowOf(app).getNextStartedActivity();
            assertEquals("c2", ((BookInfo) reader.getSerializableExtra("book_info")).chapterId);
        } finally {
            ReaderVoiceManager.getInstance().mIsActivityAttached = true; // ends the wait for the reader, whose sleeps move the test clock
            Runnable idle = () -> shadowOf(Looper.getMainLooper()).idle();
            server.settle(idle);
            player.pause().stop().destroy();
            server.settle(idle);
        }
    }

    /** The player's pay panel: the player on top (singleTop) takes its start for the chapter to be paid for. */
    private static PayContainerView payPanel(ActivityController<NovelVoicePlayerActivity> player) throws Exception {
        Intent pay = waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); // the sentences are spoken
            return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        });
        assertEquals(1002, pay.getIntExtra("type", 0));
        player.newIntent(pay);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        PayPopup popup = (PayPopup) ((TtsControlPresenter) player.get().presenter).mainMenu;
        assertTrue(popup.isShowing());
        return popup.payContainerView;
    }

    /** A tap well after the last one (the player and the panels take one a second), its animations run out. */
    private static void tap(View view) {
        AdUtils.lastClickTime = 0L;
        com.lanmelor.StatsReporter.lastClickTime = 0L;
        view.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }
}
