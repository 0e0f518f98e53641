package com.hz.wzsdk.ui.ui.fragments.dayearn;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import com.hz.wzsdk.ui.R;
import com.hz.wzsdk.ui.ui.fragments.ScreenTest;
import com.hz.wzsdk.ui.ui.fragments.topic.TopicDetailsFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import standin.ScreensState;

@RunWith(RobolectricTestRunner.class)
public class DayEarnFragmentTest extends ScreenTest {

    private static String text(View page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    @Test
    public void planShowsItsTasksAndATaskOpensItsPage() throws Exception {
        ScreensState s = server.state.screens;
        ScreensState.Plan plan = new ScreensState.Plan("每日赚", "新手专区");
        ScreensState.Func topic = new ScreensState.Func(1, "逛逛专题", "TOPIC_DETAIL");
        topic.funcParam = "7";
        plan.items.add(topic);
        plan.itemCents.put(1, 150L);
        plan.items.add(new ScreensState.Func(2, "看看我的", "MINE"));
        plan.itemCents.put(2, 50L);
        s.plans.put("zone1", plan);
        s.topics.add(new ScreensState.Topic(7, "新人必玩"));

        DayEarnFragment page = open("OPEN_DAILY_EARN", "zone1", DayEarnFragment.class);
        View root = waitFor(() -> texts(page.getView(), R.id.tv_name).size() == 2 ? page.getView() : null);

        assertEquals("每日赚", text(root, R.id.tv_dayearn_title));
        assertEquals("新手专区", text(root, R.id.tv_dayearn_zoneName));
        assertEquals("2.00", text(root, R.id.tv_dayearn_earnNum));
        assertEquals(Arrays.asList("逛逛专题", "看看我的"), texts(root, R.id.tv_name));

        TextView go = (TextView) ((View) root.findViewById(R.id.rv_dayearn_list)).findViewById(R.id.tv_dayearn_down);
        go.performClick();
        TopicDetailsFragment opened = waitFor(() -> find(TopicDetailsFragment.class));
        assertEquals("7", opened.getArguments().getString("params"));
    }

    @Test
    public void unknownPlanShowsTheErrorState() throws Exception {
        DayEarnFragment page = open("OPEN_DAILY_EARN", "none", DayEarnFragment.class);
        waitUntil(() -> shows(page.getView(), "加载失败，点击重试"));
        assertEquals(0, texts(page.getView(), R.id.tv_name).size());
    }
}
