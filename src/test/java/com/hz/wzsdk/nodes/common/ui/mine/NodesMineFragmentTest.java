package com.hz.wzsdk.nodes.common.ui.mine;

import android.widget.TextView;

import com.hz.wzsdk.common.hzfinal.ContentConfig;
import com.hz.wzsdk.nodes.common.R;
import com.hz.wzsdk.ui.ui.fragments.ScreenTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

/** In the ad-SDK build (wz_sdk_type 3) MINE shows the main page's mine tab, NodesMineFragment, with the user's profile. */
@RunWith(RobolectricTestRunner.class)
public class NodesMineFragmentTest extends ScreenTest {

    @Test
    public void mineTabShowsTheUser() throws Exception {
        // The shipped wz_config.json builds the full SDK (type 1); the type is read from it only.
        Field type = ContentConfig.class.getDeclaredField("wz_sdk_type");
        type.setAccessible(true);
        int shipped = type.getInt(null);
        type.setInt(null, 3);
        try {
            // The main page first (no action), then MINE over it, as a tap on its mine entry does.
            open("", "", com.hz.wzsdk.ui.ui.fragments.AdMainFragment.class);
            com.hz.wzsdk.core.bll.quick.QuickManager.INSTANCE.startWithAndroid(controller.get(), "MINE");
            NodesMineFragment page = waitFor(() -> find(NodesMineFragment.class));
            TextView id = page.requireView().findViewById(R.id.ctv_id);
            waitFor(() -> user().memberId.contentEquals(id.getText()));
        } finally {
            type.setInt(null, shipped);
        }
    }
}
