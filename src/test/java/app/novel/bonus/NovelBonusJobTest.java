package app.novel.bonus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.baidu.searchbox.discovery.novel.guide.NovelFloatGuideActivity;
import com.hz.wzsdk.ui.ui.fragments.ScreenTest;
import com.lanmelor.AddGuestCouponTask;
import com.lanmelor.NovelRuntime;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** The new user's one-day free coupon is granted and the adopted-bonus popup shows its picture. */
@RunWith(RobolectricTestRunner.class)
public class NovelBonusJobTest extends ScreenTest {

    @Test
    public void grantedCouponShowsTheAdoptedBonusPopup() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        System.setProperty("novel.api.url", server.url());
        NovelRuntime.init(app);
        server.state.novel.couponPicture = "http://fe.example/1day_free.png";

        new AddGuestCouponTask(false).execute(); // what the gift popup's close button sends
        Intent guide = waitFor(() -> shadowOf(app).getNextStartedActivity());
        ActivityController<NovelFloatGuideActivity> page = Robolectric.buildActivity(NovelFloatGuideActivity.class, guide).setup();
        try {
            NewUserBonusView popup = (NewUserBonusView) NovelFloatGuideActivity.guideListener;
            assertEquals("1days_adopted_popup", NewUserBonusView.getPopupType(popup.bonusInfo));
            assertEquals("http://fe.example/1day_free.png", popup.bonusInfo.defaultImageUrl);
            assertTrue(server.state.novel.guestCouponGranted);

            popup.closeButton.performClick();
            assertTrue(page.get().isFinishing());
            // The close button asks again: the coupon is already granted, the server's tip is shown.
            assertEquals("已领取过", waitFor(ShadowToast::getTextOfLatestToast));
        } finally {
            page.pause().stop().destroy();
        }
    }
}
