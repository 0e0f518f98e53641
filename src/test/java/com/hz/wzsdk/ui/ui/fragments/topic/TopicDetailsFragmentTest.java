package com.hz.wzsdk.ui.ui.fragments.topic;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.hz.wzsdk.ui.R;
import com.hz.wzsdk.ui.ui.fragments.ScreenTest;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.lanmelor.RequestParams;
import com.lanmelor.RiskControlManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

import standin.ScreensState;

@RunWith(RobolectricTestRunner.class)
public class TopicDetailsFragmentTest extends ScreenTest {

    /** The block list is the process-wide RiskControlManager's: later tests must not find app 2 blocked. */
    @After
    public void unblock() {
        RiskControlManager.getInstance().setConfig("{}");
    }

    @Test
    public void topicShowsItsAppsWithoutTheBlockedOnes() throws Exception {
        ScreensState s = server.state.screens;
        s.app(new ScreensState.App(1, "速赚小游戏", 1, 350));
        s.app(new ScreensState.App(2, "快乐消消", 1, 120));
        s.app(new ScreensState.App(3, "天天答题", 2, 80));
        ScreensState.Topic topic = new ScreensState.Topic(7, "新人必玩");
        topic.description = "三款好赚的小游戏";
        topic.appIds.addAll(Arrays.asList(1, 2, 3));
        s.topics.add(topic);
        JsonObject risk = new JsonObject();
        JsonArray blocked = new JsonArray();
        blocked.add("2");
        risk.add("isItemBlocked", blocked);
        server.state.riskFlags.put(RequestParams.getDeviceId(), risk);
        RiskControlManager.getInstance().refreshRiskConfig();
        waitUntil(() -> RiskControlManager.getInstance().isItemBlocked("2"));

        TopicDetailsFragment page = open("TOPIC_DETAIL", "7", TopicDetailsFragment.class);
        List<String> apps = waitFor(() -> {
            List<String> names = texts(page.getView(), R.id.ctv_app_name);
            return names.isEmpty() ? null : names;
        });

        assertEquals("新人必玩", ((TextView) page.getView().findViewById(R.id.ctv_title)).getText().toString());
        assertEquals("三款好赚的小游戏", ((TextView) page.getView().findViewById(R.id.tv_brief)).getText().toString());
        assertEquals(Arrays.asList("速赚小游戏", "天天答题"), apps);
    }
}
