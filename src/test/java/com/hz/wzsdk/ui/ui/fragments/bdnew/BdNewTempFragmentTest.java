package com.hz.wzsdk.ui.ui.fragments.bdnew;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import com.baidu.mobads.sdk.api.AppActivity;
import com.hz.wzsdk.core.R;
import com.hz.wzsdk.core.api.LaunchApi;
import com.hz.wzsdk.core.bll.quick.QuickBasisActivity;
import com.hz.wzsdk.ui.ui.fragments.ScreenTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.util.Arrays;

/** The news page (LaunchApi's NEWS_EARN) lists the content server's items; a read item shows the float and reports its read time. */
@RunWith(RobolectricTestRunner.class)
public class BdNewTempFragmentTest extends ScreenTest {

    @Test
    public void readItemCountsDownAndReportsReadTime() throws Exception {
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < 200; i++) {
            text.append("第").append(i).append("段新闻正文\n");
        }
        server.state.screens.news.put(1022, Arrays.asList(new String[]{"n1", "今日头条一", text.toString()},
                new String[]{"n2", "今日头条二", "短"}));

        LaunchApi.getInstance().startWz(RuntimeEnvironment.getApplication(), LaunchApi.LaunchEnum.NEWS_EARN); // the app's way in
        controller = Robolectric.buildActivity(QuickBasisActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup();
        waitFor(() -> find(BdNewTempFragment.class));
        BdNewTempListFragment feed = waitFor(() -> find(BdNewTempListFragment.class));
        TextView row = waitFor(() -> textView(feed.requireView(), "今日头条一"));
        row.performClick();

        Intent opened = shadowOf(controller.get()).getNextStartedActivity();
        ActivityController<AppActivity> detail = Robolectric.buildActivity(AppActivity.class, opened).setup();
        waitUntil(() -> BdNewTempListFragment.getBaseWindow() != null && BdNewTempListFragment.getBaseWindow().isShowing());
        ScrollView page = (ScrollView) ((ViewGroup) detail.get().findViewById(android.R.id.content)).getChildAt(0);
        page.scrollTo(0, 300);
        waitFor(() -> floatShows(detail.get(), "28s")); // it counts on by itself

        Thread.sleep(50);
        detail.pause().stop().destroy();
        waitUntil(() -> user().events.stream().filter(e -> e.startsWith("23:")).count() == 2);
        assertTrue(user().events.stream().filter(e -> e.startsWith("23:")).allMatch(e -> Long.parseLong(e.substring(3)) > 0));
    }

    /** Whether the reading float (a window over the detail page) shows this text. */
    private static boolean floatShows(AppActivity page, String text) {
        ShadowWindowManagerImpl windows = Shadow.extract(page.getSystemService(Context.WINDOW_SERVICE));
        return windows.getViews().stream().map(v -> (TextView) v.findViewById(R.id.tv_float_text))
                .anyMatch(t -> t != null && text.contentEquals(t.getText()));
    }

    private static TextView textView(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView t = textView(((ViewGroup) root).getChildAt(i), text);
                if (t != null) {
                    return t;
                }
            }
        }
        return null;
    }
}
