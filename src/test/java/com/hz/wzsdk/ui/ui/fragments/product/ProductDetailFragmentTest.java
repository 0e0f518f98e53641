package com.hz.wzsdk.ui.ui.fragments.product;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.hz.wzsdk.ui.R;
import com.hz.wzsdk.ui.ui.fragments.ScreenTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.ScreensState;

/** C6: PRODUCT_DETAIL_NEW opens the app's task page with the name and the reward the backend gives for it. */
@RunWith(RobolectricTestRunner.class)
public class ProductDetailFragmentTest extends ScreenTest {

    @Test
    public void showsTheAppAndItsReward() throws Exception {
        server.state.screens.app(new ScreensState.App(5, "天天答题", 2, 80));

        ProductDetailFragment page = open("PRODUCT_DETAIL_NEW", "5", ProductDetailFragment.class);
        TextView name = page.requireView().findViewById(R.id.ctv_app_name);

        waitFor(() -> "天天答题".contentEquals(name.getText()));
        assertEquals("0.80", ((TextView) page.requireView().findViewById(R.id.ctv_amount)).getText().toString());
    }
}
