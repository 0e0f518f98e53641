package com.hz.wzsdk.core.douyin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.lanmelor.PushCallback;
import com.lanmelor.ShareManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DouYinEntryActivityTest {
    private final StringBuilder result = new StringBuilder();
    private final List<ActivityController<DouYinEntryActivity>> started = new ArrayList<>();

    private DouYinEntryActivity deliver(Intent answer) {
        ShareManager.getInstance().pushVideo(new PushCallback() {
            @Override
            public void onSuccess() {
                result.append("ok");
            }

            @Override
            public void onFail(String message) {
                result.append(message);
            }
        });
        started.add(Robolectric.buildActivity(DouYinEntryActivity.class, answer).create());
        return started.get(started.size() - 1).get();
    }

    /** The entries finish themselves; the system then destroys them (Robolectric only when told). */
    @After
    public void destroyEntries() {
        started.forEach(ActivityController::destroy);
    }

    private static Intent answer() {
        return new Intent(RuntimeEnvironment.getApplication(), DouYinEntryActivity.class);
    }

    @Test
    public void publishedVideoIsReportedToThePusherAndTheEntryCloses() {
        DouYinEntryActivity activity = deliver(answer().putExtra("errorCode", 20000));
        assertEquals("ok", result.toString());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void failedPublishAndUnreadableAnswer() {
        DouYinEntryActivity failed = deliver(answer().putExtra("errorCode", -1).putExtra("errorMsg", "denied"));
        assertEquals("发布失败", result.toString());
        assertTrue(failed.isFinishing());

        result.setLength(0);
        DouYinEntryActivity unreadable = deliver(answer());
        assertEquals("an unreadable answer is a jump error, told to the pusher", "跳转错误", result.toString());
        assertNotNull(unreadable.shareCallback);
        assertTrue(unreadable.isFinishing());
    }
}
