package com.hz.wzsdk.ui.ui.fragments.search;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.EditText;

import com.hz.wzsdk.ui.R;
import com.hz.wzsdk.ui.ui.fragments.ScreenTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

import standin.ScreensState;

/** A typed key finds the apps whose name holds it, and becomes a hot key. */
@RunWith(RobolectricTestRunner.class)
public class SearchFragmentTest extends ScreenTest {

    @Test
    public void findsAppsByNameAndCountsTheKey() throws Exception {
        ScreensState s = server.state.screens;
        s.app(new ScreensState.App(1, "开心消消乐", 1, 300));
        s.app(new ScreensState.App(2, "记账本", 2, 100)).hot = true;

        SearchFragment page = open("SEARCH", "", SearchFragment.class);
        View root = page.requireView();
        waitUntil(() -> texts(root.findViewById(R.id.rv_hot_app), R.id.tv_app_name).contains("记账本"));
        ((EditText) root.findViewById(R.id.et_search)).setText("消消");
        onScreen(root.findViewById(R.id.tv_search)).performClick();

        waitUntil(() -> root.findViewById(R.id.rv_result).isShown());
        assertEquals(Collections.singletonList("开心消消乐"), texts(root.findViewById(R.id.rv_result), R.id.tv_app_name));
        waitUntil(() -> Integer.valueOf(1).equals(s.searchKeys.get("消消")));
    }
}
