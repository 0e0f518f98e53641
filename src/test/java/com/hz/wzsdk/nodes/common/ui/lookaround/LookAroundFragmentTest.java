package com.hz.wzsdk.nodes.common.ui.lookaround;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.LinearLayout;

import com.hz.wzsdk.nodes.common.R;
import com.hz.wzsdk.nodes.common.ui.lookaround.ad.AdPromoteView;
import com.hz.wzsdk.nodes.common.ui.lookaround.task.TaskPromoteView;
import com.hz.wzsdk.nodes.common.ui.search.NodesSearchFragment;
import com.hz.wzsdk.ui.ui.fragments.ScreenTest;
import com.hz.wzsdk.wzactivities.moneytree.ui.MoneyTreeFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;

import standin.NodesEndpoints;

/** The look-around hall shows one section per tab that has entries, in the tabs' order. */
@RunWith(RobolectricTestRunner.class)
public class LookAroundFragmentTest extends ScreenTest {

    @Test
    public void showsASectionPerTabWithEntries() throws Exception {
        NodesEndpoints.NodesState hall = server.state.nodes;
        hall.tab("STAR_JUMP_CENTER", "中心");
        hall.tab("STAR_JUMP_TASK", "任务");
        hall.tab("STAR_JUMP_KTZ", "推广");
        hall.tab("STAR_JUMP_AD", "广告");
        hall.entry("STAR_JUMP_TASK", "每日签到", "TO_EARN");
        hall.entry("STAR_JUMP_AD", "看视频", "OPERATE_WATCH_VIDEO");

        LookAroundFragment page = open("LOOK_AROUND", "", LookAroundFragment.class);
        LinearLayout sections = page.getView().findViewById(R.id.ll_scroll);
        waitUntil(() -> sections.getChildCount() == 2);

        assertTrue(sections.getChildAt(0) instanceof TaskPromoteView);
        assertTrue(sections.getChildAt(1) instanceof AdPromoteView);
        assertEquals(Arrays.asList("每日签到", "看视频"), texts(sections, R.id.tv_name));
    }

    /** The hall's search bar opens the node search: a key lists the entries whose name holds it, or says none does; a found one opens. */
    @Test
    public void searchListsTheEntriesAKeyFinds() throws Exception {
        server.state.nodes.entry("STAR_JUMP_TASK", "每日签到", "TO_EARN");
        server.state.nodes.entry("STAR_JUMP_TASK", "发财树", "OPEN_FACAI_TREE");
        LookAroundFragment hall = open("LOOK_AROUND", "", LookAroundFragment.class);
        onScreen(hall.requireView().findViewById(R.id.stv_search)).performClick();
        android.view.View page = waitFor(() -> find(NodesSearchFragment.class)).requireView();

        ((EditText) page.findViewById(R.id.et_search)).setText("签到");
        onScreen(page.findViewById(R.id.tv_search)).performClick();
        waitUntil(() -> texts(page.findViewById(R.id.rv_result), R.id.tv_desc).equals(Collections.singletonList("每日签到")));
        assertEquals(Collections.singletonList("签到"), texts(page.findViewById(R.id.rv_history), R.id.tv_desc));

        ((EditText) page.findViewById(R.id.et_search)).setText("抽奖");
        onScreen(page.findViewById(R.id.tv_search)).performClick();
        waitUntil(() -> page.findViewById(R.id.tv_empty).isShown());
        assertTrue(texts(page.findViewById(R.id.rv_result), R.id.tv_desc).isEmpty());

        ((EditText) page.findViewById(R.id.et_search)).setText("发财");
        onScreen(page.findViewById(R.id.tv_search)).performClick();
        waitUntil(() -> !page.findViewById(R.id.tv_empty).isShown());
        clickRow(page.findViewById(R.id.rv_result), R.id.tv_desc, "发财树");
        waitFor(() -> find(MoneyTreeFragment.class));
    }
}
