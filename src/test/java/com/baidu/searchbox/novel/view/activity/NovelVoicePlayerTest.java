package com.baidu.searchbox.novel.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;

import com.example.novelaarmerge.R;
import com.google.gson.JsonParser;
import com.hz.wzsdk.ui.ui.fragments.ScreenTest;
import com.baidu.searchbox.discovery.novel.tab.NovelShelfJobTest;
import com.baidu.searchbox.novel.reader.tts.widget.catalog.CatalogView;
import com.lanmelor.AdStatistics;
import com.lanmelor.AdUtils;
import com.lanmelor.BookDatabase;
import com.lanmelor.CatalogMenuHolder;
import com.lanmelor.CountdownMenuHolder;
import com.lanmelor.NovelRuntime;
import com.lanmelor.PlayerState;
import com.lanmelor.ReaderHolder;
import com.lanmelor.ReaderProcessHelper;
import com.lanmelor.ReaderVoiceManager;
import com.lanmelor.SpeedMenuHolder;
import com.lanmelor.ToneMenuHolder;
import com.lanmelor.VoiceController;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import app.novel.ad.data.model.AdData;
import app.novel.tts.dialog.GlobalTtsDialog;
import novel.core.reader.voice.player.status.PlayerStatus;
import novel.reader.sdk.core.tts.model.entity.TtsTrailInfo;

import app.log.NovelShelfManager;
import standin.NovelEndpoints;

/** K7: a listen book on the shelf opens the voice player, whose play tap starts reading that book aloud and shelves the book. */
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

    /** K7: the player's quota offer (used-up listening time): its video button plays the reward video the server gives. */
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
}
