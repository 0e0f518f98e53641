package com.baidu.searchbox.novel.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import com.example.novelaarmerge.R;
import com.google.gson.JsonParser;
import com.hz.wzsdk.ui.ui.fragments.ScreenTest;
import com.baidu.searchbox.novel.reader.tts.widget.catalog.CatalogView;
import com.lanmelor.AdStatistics;
import com.lanmelor.AdUtils;
import com.lanmelor.CatalogMenuHolder;
import com.lanmelor.ChapterEntry;
import com.lanmelor.NovelRuntime;
import com.lanmelor.PlayerState;
import com.lanmelor.ReaderProcessHelper;
import com.lanmelor.ReaderVoiceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import app.novel.ad.data.model.AdData;
import app.novel.tts.dialog.GlobalTtsDialog;
import novel.reader.sdk.core.tts.model.entity.TtsTrailInfo;

import app.log.NovelShelfManager;

/** K7: a listen book on the shelf opens the voice player, whose play tap starts reading that book aloud. */
@RunWith(RobolectricTestRunner.class)
public class NovelVoicePlayerTest extends ScreenTest {

    @Test
    public void shelfListenBookPlaysInThePlayer() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        System.setProperty("novel.api.url", server.url());
        server.state.novel.shelf.put("5", new String[]{"", "0"}); // a book on the account's cloud shelf
        NovelRuntime.init(app); // one process per test: the novel pages' context is this test's app
        ReaderProcessHelper.init(app);
        PlayerState.getInstance().clear();
        NovelShelfManager.getInstance(app).addBookToShelf(app, "7-1", "shelf", 0, "0", "山海记", "佚名", "", true, "0");

        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(NovelVoicePlayerActivity.class.getName(), started.getComponent().getClassName());
        ActivityController<NovelVoicePlayerActivity> player = Robolectric.buildActivity(NovelVoicePlayerActivity.class, started).setup();
        try {
            PlayerState.getInstance().pendingBook.chapterName = "第一章";
            player.get().readPositionView.performClick();
            assertEquals("7-1", PlayerState.getInstance().getBookId());
            assertTrue(ReaderVoiceManager.getInstance().mVoicePlaying);
            assertEquals("第一章", player.get().chapterNameText.getText().toString()); // the voice manager reaches the player
            assertEquals("\u300a山海记\u300b\u00b7佚名", player.get().bookNameText.getText().toString()); // with the shelf's author
            // the catalogue lists the chapters the voice engine reports: a pick reads that chapter, "next" the one after it
            PlayerState.getInstance().chapters = Arrays.asList(new ChapterEntry("c1", "第一章", null),
                    new ChapterEntry("c2", "第二章", null), new ChapterEntry("c3", "第三章", null));
            AdUtils.lastClickTime = 0L; // the player takes one tap a second
            player.get().catalogButton.performClick();
            shadowOf(Looper.getMainLooper()).idle();
            CatalogView catalog = CatalogMenuHolder.getInstance().view.popup.getContentView().findViewById(R.id.catalog_container);
            catalog.adapter.getView(1, null, catalog.chapterList).performClick();
            waitFor(() -> "c2".equals(PlayerState.getInstance().getChapterId()));
            AdUtils.lastClickTime = 0L;
            player.get().nextButton.performClick();
            waitFor(() -> "c3".equals(PlayerState.getInstance().getChapterId()));
            AdStatistics.recordReason("reward_not_complete"); // the quota's reward video was left before its end
            player.pause().resume();
            assertEquals(app.getString(R.string.novel_no_ad_encourage_video_not_complete), ShadowToast.getTextOfLatestToast());
            // the pause sent the listened book's progress (the book is on no shelf): the cloud shelf keeps its books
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
