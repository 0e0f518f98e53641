package com.hz.wzsdk.ui.ui.fragments.collect;

import static org.junit.Assert.assertTrue;

import com.hz.wzsdk.ui.R;
import com.hz.wzsdk.ui.ui.dialog.CancelCollectDialog;
import com.hz.wzsdk.ui.ui.fragments.ScreenTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Set;

import standin.ScreensState;

/** The favourites list the collected apps; cancelling one takes it out of the user's favourites. */
@RunWith(RobolectricTestRunner.class)
public class CollectFragmentTest extends ScreenTest {

    @Test
    public void cancelsACollectedApp() throws Exception {
        server.state.screens.app(new ScreensState.App(5, "成语闯关", 1, 200));
        Set<Integer> favourites = server.state.screens.member(user()).favourites;
        favourites.add(5);

        CollectFragment page = open("COLLECT", "", CollectFragment.class);
        // Both tabs list entries; wait for the collected row itself, not only for the app's name.
        waitFor(() -> viewWith(page.requireView(), R.id.tv_operate, "取消收藏")).performClick();

        waitUntil(() -> showing(CancelCollectDialog.class));
        assertTrue(favourites.isEmpty());
    }
}
