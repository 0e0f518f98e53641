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
        final int[] ticks = new int[1];
        io.reactivex.Observable.interval(50, java.util.concurrent.TimeUnit.MILLISECONDS).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.schedulers.Schedulers.io()).subscribe(x -> ticks[0]++);
        io.reactivex.plugins.RxJavaPlugins.setErrorHandler(e -> e.printStackTrace(System.out));
        for (int i = 0; i < 60; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
            if (i % 10 == 0) { StringBuilder sb = new StringBuilder("DBG ");
              for (String f : new String[]{"ds","hasFinishAd","hasDoAfterAd","hasFinishCheckVersion","mAllPermission","versionBean"}) {
                java.lang.reflect.Field fl = AppActivity.class.getDeclaredField(f); fl.setAccessible(true); Object v = fl.get(a); sb.append(f).append('=').append(v).append(v instanceof io.reactivex.disposables.Disposable ? v.getClass() + " disp=" + ((io.reactivex.disposables.Disposable) v).isDisposed() : "").append(' ');
              } System.out.println(sb + " ticks=" + ticks[0] + " initOk=" + com.hz.wzsdk.core.api.WZSDK.isInitSuccess); }
        }
        Thread.getAllStackTraces().forEach((t, st) -> { if (!t.getName().startsWith("Rx")) { System.out.println("THREAD " + t.getName() + " " + t.getState()); for (int k = 0; k < Math.min(25, st.length); k++) System.out.println("    " + st[k]); } });
        System.out.println("DBG dialog=" + ShadowDialog.getLatestDialog() + " next=" + shadowOf(app).getNextStartedActivity()
                + " progress=" + ((android.widget.ProgressBar) a.findViewById(R.id.progress)).getProgress()
                + " users=" + server.state.users.keySet());
        server.stop();
    }
}
