package com.baidu.searchbox.reader.view;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.hz.wzsdk.ui.ui.fragments.ScreenTest;
import com.lanmelor.MenuController;
import com.lanmelor.NovelRuntime;
import com.lanmelor.SpeechStateHolder;

import org.geometerplus.android.fbreader.FBReader;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

/** Timer: the voice-reading menu's 30-minute option stops the reading when the time is up. */
@RunWith(RobolectricTestRunner.class)
public class NovelSpeechTimerTest extends ScreenTest {
    @Test
    public void thirtyMinuteTimerStopsTheReading() throws Exception {
        System.setProperty("novel.api.url", server.url());
        NovelRuntime.init(RuntimeEnvironment.getApplication());
        ActivityController<FBReader> page = Robolectric.buildActivity(FBReader.class).setup();
        try {
            shadowOf(Looper.getMainLooper()).idle();
            MenuController menus = page.get().widget.readerMenuController;
            menus.createSpeechMenu();
            SpeechStateHolder.instance.active = true;
            menus.speechMenu.show();
            menus.speechMenu.timerOption.performClick();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(29));
            assertTrue(SpeechStateHolder.instance.active);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(2));
            assertFalse(SpeechStateHolder.instance.active);
        } finally {
            Runnable idle = () -> shadowOf(Looper.getMainLooper()).idle();
            server.settle(idle);
            page.pause().stop().destroy();
            server.settle(idle);
        }
    }
}
