package com.hz.wzsdk.ui.ui.fragments.novice;

import android.widget.TextView;

import com.hz.wzsdk.core.bll.login.api.HZWzLogin;
import com.hz.wzsdk.ui.R;
import com.hz.wzsdk.ui.ui.fragments.ScreenTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.ScreensState;

/** The newcomer tasks opened by NOVICE_RED for a signed-in user; starting a locked task unlocks it. */
@RunWith(RobolectricTestRunner.class)
public class NoviceFragmentTest extends ScreenTest {

    @Test
    public void startingALockedTaskUnlocksIt() throws Exception {
        HZWzLogin.setLogin(true);
        server.state.screens.newbieTasks.add(new ScreensState.NewbieTask(1, "看一个视频", "OPERATE_WATCH_VIDEO", 30));

        NoviceFragment page = open("NOVICE_RED", "", NoviceFragment.class);
        TextView start = waitFor(() -> viewWith(page.getView(), R.id.tv_operate, ""));
        start.performClick();

        waitUntil(() -> server.state.screens.member(user()).newbie.getOrDefault(1, 0) == 1);
    }
}
