package com.hz.wzsdk.ui.ui.fragments.product;

import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.hz.wzsdk.ui.R;
import com.hz.wzsdk.ui.ui.fragments.ScreenTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.ScreensState;

/** C6: an app's detail page opened by PRODUCT_DETAIL_NEW shows the app; collecting it adds it to the favourites. */
@RunWith(RobolectricTestRunner.class)
public class ProductDetailFragmentTest extends ScreenTest {

    @Test
    public void detailShowsTheAppAndCollectsIt() throws Exception {
        server.state.screens.apps.put(5, new ScreensState.App(5, "消消乐", 1, 300));

        ProductDetailFragment page = open("PRODUCT_DETAIL_NEW", "5", ProductDetailFragment.class);
        TextView name = page.getView().findViewById(R.id.ctv_app_name);
        waitUntil(() -> "消消乐".contentEquals(name.getText()));

        page.getView().findViewById(R.id.rl_collect).performClick();
        waitUntil(() -> server.state.screens.member(user()).favourites.contains(5));
        assertTrue(server.state.screens.member(user()).favourites.contains(5));
    }
}
