package com.hz.drama;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.hz.lib.xutil.data.SPUtils;
import com.hz.wzsdk.common.hzfinal.ContentConfig;
import com.hz.wzsdk.common.utils.PermissionUtils;
import com.lanmelor.PermissionChecker;
import com.lanmelor.RiskControlManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class ScratchDebugTest {
    @Test
    public void debug() throws Exception {
        standin.StandInServer server = standin.StandInServer.start();
        System.setProperty(ContentConfig.API_URL_PROPERTY, server.url());
        org.robolectric.shadows.ShadowLog.stream = System.out;
        android.app.Application app = RuntimeEnvironment.getApplication();
        SPUtils.putBoolean(ContentConfig.mBaseFinalBean.getSpConstants().getSp_has_agree_protocol(), true);
        shadowOf(app).grantPermissions(PermissionUtils.getAllPermission(app));
        System.out.println("DBG agree=" + SPUtils.getBoolean(ContentConfig.mBaseFinalBean.getSpConstants().getSp_has_agree_protocol(), false)
                + " noForce=" + RiskControlManager.getInstance().isNoForceAccess()
                + " all=" + PermissionChecker.hasAllPermissions(app, PermissionUtils.getAllPermission(app)));
        Activity a = Robolectric.buildActivity(AppActivity.class).setup().get();
        for (int i = 0; i < 60; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
        System.out.println("DBG dialog=" + ShadowDialog.getLatestDialog() + " next=" + shadowOf(app).getNextStartedActivity()
                + " progress=" + ((android.widget.ProgressBar) a.findViewById(R.id.progress)).getProgress()
                + " users=" + server.state.users.keySet());
        server.stop();
    }
}
