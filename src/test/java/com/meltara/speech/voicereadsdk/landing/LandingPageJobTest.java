package com.meltara.speech.voicereadsdk.landing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.Gson;
import com.hz.drama.App;
import com.meltara.speech.voicereadsdk.R;
import com.meltara.speech.voicereadsdk.api.RequestApi;
import com.meltara.speech.voicereadsdk.bean.resp.landing.LandingPageDetails;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import standin.StandInServer;

/** The voice ad's landing page: reward countdown, quit dialog with the reward it loses, exit once rewarded. */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class LandingPageJobTest {

    @Test
    public void countdownQuitDialogAndExit() throws Exception {
        StandInServer server = StandInServer.start();
        RequestApi.BASE_URL = server.url() + "/";
        LandingPageDetails details = new Gson().fromJson("{rewardWaitSecond:30,pageQuitDialogIsShow:1,"
                + "rewardTipsConfig:{countdownTips:'还剩${duration}',countdownSuccessTips:'已完成'},"
                + "closeButtonConfig:{buttonIsShow:1,showWaitSecond:0,buttonText:'关闭'},"
                + "advertTypeConfig:{quitDialogConfig:{title:'离开将失去${reward}'}},"
                + "advertDetails:{adId:'a1',advertType:'1',advertLabelText:['广告'],reward:[{rewardName:'金币',rewardCount:20}]}}",
                LandingPageDetails.class);
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        FragmentActivity activity = controller.get();
        LandingPageFragment page = LandingPageFragment.newInstance(activity.getSupportFragmentManager(), android.R.id.content, details);
        shadowOf(Looper.getMainLooper()).idle();
        TextView tips = (TextView) page.countDownText.getCurrentView();
        assertEquals("还剩30秒", tips.getText().toString());

        page.closeText.performClick();
        Dialog quit = ShadowDialog.getLatestDialog();
        assertEquals("离开将失去20金币", ((TextView) quit.findViewById(R.id.xlx_voice_tv_title)).getText().toString());
        quit.findViewById(R.id.xlx_voice_tv_continue).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        assertTrue(page.rewarded);
        assertEquals("已完成", ((TextView) page.countDownText.getCurrentView()).getText().toString());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        page.closeText.performClick();
        assertTrue(activity.isFinishing());
        controller.pause().stop().destroy();
        server.settle(() -> shadowOf(Looper.getMainLooper()).idle());
        server.stop();
    }
}
