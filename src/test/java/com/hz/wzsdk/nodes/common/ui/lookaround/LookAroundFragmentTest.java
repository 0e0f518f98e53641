package com.hz.wzsdk.nodes.common.ui.lookaround;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.LinearLayout;

import com.hz.wzsdk.nodes.common.R;
import com.hz.wzsdk.nodes.common.ui.lookaround.ad.AdPromoteView;
import com.hz.wzsdk.nodes.common.ui.lookaround.task.TaskPromoteView;
import com.hz.wzsdk.ui.ui.fragments.ScreenTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import standin.NodesEndpoints;

/** C11: the look-around hall shows one section per tab that has entries, in the tabs' order. */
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
}
