package com.hz.wzsdk.ui.ui.fragments.exchange;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;

import com.hz.wzsdk.common.http.HttpClient;
import com.hz.wzsdk.core.bll.quick.QuickBasisActivity;
import com.hz.wzsdk.core.bll.quick.QuickMainFragment;
import com.hz.wzsdk.ui.R;
import com.lanmelor.RequestParams;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.function.BooleanSupplier;

import standin.StandInServer;
import standin.State;

@RunWith(RobolectricTestRunner.class)
public class ExchangeFragmentTest {
    private StandInServer server;
    private State.User user;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start();
        HttpClient.INSTANCE.reCreateRetrofit(server.url());
        user = server.state.register(RequestParams.getDeviceId());
        RequestParams.setToken(user.token);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void exchangesGoldForCash() throws Exception {
        user.gold = 25000;
        QuickBasisActivity activity = Robolectric.buildActivity(QuickBasisActivity.class).setup().get();
        QuickMainFragment main = null;
        for (androidx.fragment.app.Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof QuickMainFragment) {
                main = (QuickMainFragment) f;
            }
        }
        ExchangeFragment page = ExchangeFragment.newInstance();
        main.start(page);
        EditText input = page.getView().findViewById(R.id.ed_exchange_num);
        await(() -> "25000".equals(input.getText().toString()));
        assertEquals("25000", input.getText().toString());
        input.setText("20000");
        page.getView().findViewById(R.id.btn_exchange).performClick();
        await(() -> user.gold == 5000 && ShadowDialog.getLatestDialog() != null);
        assertEquals(5000, user.gold);
        assertEquals(200, user.cashCents);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}
