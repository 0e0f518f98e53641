/*
 * Runs the launch screen. It gets privacy and permission consent, then runs a six-second progress
 * bar and a version check, starts SDK initialisation once the first splash load ends, shows one or
 * two splash ads, and finally routes to login, a guide page, the drama screen or a single-video
 * page. Background callbacks never touch views directly; they post the WHAT_ codes, which
 * onHandler turns into view changes or calls to afterAd. afterAd is the gate for the normal route:
 * it needs SDK init success and, unless the dynamic config skips it, a finished version check.
 * recycleData cancels timers, subscriptions and dialogs before each exit.
 */
package com.hz.drama;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.hz.drama.ui.WzDramaActivity;
import com.hz.drama.ui.activity.GuidePagesActivity;
import com.hz.lib.xutil.XUtil;
import com.hz.lib.xutil.app.AppUtils;
import com.hz.lib.xutil.data.SPUtils;
import com.hz.wzsdk.common.base.activity.BaseActivity;
import com.hz.wzsdk.common.http.CommonObserver;
import com.hz.wzsdk.common.http.HttpClient;
import com.hz.wzsdk.common.hzfinal.ContentConfig;
import com.hz.wzsdk.common.utils.GsonUtils;
import com.hz.wzsdk.common.utils.PermissionUtils;
import com.hz.wzsdk.common.utils.RxTimerUtils;
import com.hz.wzsdk.core.ad.WZAdError;
import com.hz.wzsdk.core.ad.WzAdInfo;
import com.hz.wzsdk.core.api.DataApi;
import com.hz.wzsdk.core.api.DialogApi;
import com.hz.wzsdk.core.api.WZSDK;
import com.hz.wzsdk.core.bll.dynamic.entity.NewDynamicConfig;
import com.hz.wzsdk.core.bll.putStat.DelayPutStatHelper;
import com.hz.wzsdk.core.bll.quick.QuickManager;
import com.hz.wzsdk.core.entity.AppStatusBean;
import com.hz.wzsdk.core.entity.MineInfo;
import com.hz.wzsdk.core.entity.ResultBean;
import com.hz.wzsdk.core.entity.upgrade.VersionBean;
import com.hz.wzsdk.core.ui.activity.HZWzLoginActivity;
import com.hz.wzsdk.core.ui.dialog.PermissionDialog;
import com.hz.wzsdk.core.ui.dialog.PermissionRefuseDialog;
import com.hz.wzsdk.core.ui.dialog.PrivacyDialog;
import com.hz.wzsdk.core.ui.dialog.login.LoginCheckBlackDialog;
import com.hz.wzsdk.ui.ui.activitys.AppLimitActivity;
import com.hz.wzsdk.ui.ui.dialog.CommonFailTipsDialog;
import com.lanmelor.AdLogger;
import com.lanmelor.ApiService3;
import com.lanmelor.AdListener3;
import com.lanmelor.DynamicConfigManager;
import com.lanmelor.InterceptDownloadDialog;
import com.lanmelor.PermissionChecker;
import com.lanmelor.PermissionResultCallback;
import com.lanmelor.RequestBodies;
import com.lanmelor.RiskControlManager;
import com.lanmelor.TaskExecutor2;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class AppActivity extends BaseActivity {
    /**
     * Container for the splash ad views; onHandler clears it, sets its background and toggles its
     * visibility.
     */
    private FrameLayout layout_2;
    private LinearLayout llAppInfo;
    private PermissionDialog permissionDialog;
    private PrivacyDialog privacyDialog;
    private PermissionRefuseDialog mPermissionRefuseDialog;
    private boolean mAllPermission;
    /**
     * Message codes posted from IO threads and ad callbacks and handled in onHandler.
     * WHAT_AFTER_AD can arrive many times from many sources, so afterAd has its own guards.
     */
    private final int WHAT_AFTER_AD = 10001;
    private final int WHAT_SPLASH_SHOW = 10002;
    private final int WHAT_SPLASH2_SHOW = 10003;
    private final int WHAT_LAYOUT_BACKGROUND = 10004;
    private final int WHAT_LAYOUT_INVISIBLE = 10005;
    private final int WHAT_UPDATE_PROGRESS = 10006;
    private final int WHAT_FIRST_SPLASH_LOAD_FINISH = 10007;
    private LinearLayout llProgress;
    private ProgressBar progressBar;
    /**
     * Subscription of the progress ticker. It is disposed when progress reaches 6000, and the
     * first splash's load callback reads a disposed ds as "progress has already ended".
     */
    private Disposable ds;
    private RxTimerUtils mRxTimerUtils;
    /**
     * Ten-second fallback that is started when a first splash is expected. It posts WHAT_AFTER_AD
     * in case no ad callback does, and afterAd cancels it once it proceeds.
     */
    private RxTimerUtils forceEnterTimer;
    /**
     * Guide-pages preference under key "login". It is empty until goMainActivity stores "1", and
     * an empty value is one condition for sending the user to login.
     */
    private String mIsFirst;
    /**
     * Splash count from the dynamic config, kept at 1 unless the config says otherwise; any value
     * above 1 enables the second splash.
     */
    private int doubleSplash = 1;
    private TextView mTvProgress;
    /**
     * Set by afterAd on its first call, even when it then returns early. It is volatile because
     * the version-check and SDK-init callbacks read it from other threads to decide whether to
     * post WHAT_AFTER_AD again once their own work ends.
     */
    private volatile boolean hasFinishAd = false;
    /**
     * Lets the routing in afterAd happen at most once. It is set only on the branches that go on
     * to a dialog or the next screen.
     */
    private boolean hasDoAfterAd = false;
    private volatile boolean hasFinishCheckVersion = false;
    /**
     * Parsed version-check result. When it is null, afterAd skips both update dialogs and goes
     * straight on.
     */
    private VersionBean versionBean = null;
    /**
     * Together with hasShowTwo, stops a splash from being shown twice, because its load callback
     * and the progress end or close callback may each post its show message.
     */
    private boolean hasShowFirst;
    private boolean hasShowTwo;
    /**
     * Holds the version-check subscriptions so recycleData can cancel them. After dispose, RxJava
     * disposes any later add at once, so a retry that runs after recycleData is cut off.
     */
    private CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Permissions that are rechecked on return with request code 1025 and passed to requestAgain
     * from the refuse dialog.
     */
    private final List<String> deniedPermission = new ArrayList<>();

    /**
     * Shared by App.initSdk and the retry in showInitErrorDialog, so a retried init reports back
     * through the same branches.
     */
    private WZSDK.IWZSDKInitListener initListener = new WZSDK.IWZSDKInitListener() {
        @Override
        public void onSuccess() {
            // afterAd returns early while the SDK is not ready. If the ad flow has already ended,
            // posting again here lets it continue now.
            if (hasFinishAd) {
                sendEmptyMessage(WHAT_AFTER_AD);
            }
        }

        @Override
        public void onFail(final String message) {
            // The failure may be reported off the main thread, and dialogs and activity starts
            // need the UI thread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if ("禁止登录".equals(message)) {
                        new LoginCheckBlackDialog(AppActivity.this).show();
                    } else if (!TextUtils.isEmpty(message) && message.startsWith("产品不可用")) {
                        // The prefix 产品不可用 is five characters, so substring(5) leaves only the
                        // JSON after it. For example, "产品不可用{...}" becomes "{...}", which is
                        // parsed into the status passed to AppLimitActivity.
                        AppStatusBean appStatusBean = GsonUtils.fromJson(message.substring(5), AppStatusBean.class);
                        Intent intent = new Intent(AppActivity.this, AppLimitActivity.class);
                        intent.putExtra("appStatus", appStatusBean);
                        startActivity(intent);
                        finish();
                    } else {
                        // Any other failure, including a null or empty message, gets a retry
                        // dialog.
                        showInitErrorDialog("网络访问失败,请点击重试!");
                    }
                }
            });
        }
    };

    @Override
    public void onHandler(Message msg) {
        super.onHandler(msg);
        try {
            switch (msg.what) {
                case WHAT_UPDATE_PROGRESS:
                    // The percentage is the share of the 6000-step bar. For example, obj 3000
                    // gives (int)(100.0*3000/6000.0) = 50, so the label reads 50%.
                    mTvProgress.setText("页面正在载入中..." + (int) (100.0 * (int) msg.obj / 6000.0) + "%");
                    progressBar.setProgress((int) msg.obj);
                    break;
                case WHAT_AFTER_AD:
                    afterAd();
                    break;
                case WHAT_SPLASH_SHOW:
                    // Both the load callback and the end of the progress bar can post this; only
                    // the first one shows the ad.
                    if (hasShowFirst) {
                        return;
                    }
                    hasShowFirst = true;
                    try {
                        layout_2.removeAllViews();
                        layout_2.setBackgroundResource(R.mipmap.ic_splash_bg);
                        layout_2.setVisibility(View.VISIBLE);
                        // A failure while showing the first splash is only printed. The
                        // forced-entry timer or another path then posts WHAT_AFTER_AD.
                        QuickManager.INSTANCE.showSplash1(layout_2);
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                    break;
                case WHAT_SPLASH2_SHOW:
                    if (hasShowTwo) {
                        return;
                    }
                    hasShowTwo = true;
                    layout_2.removeAllViews();
                    layout_2.setBackgroundResource(R.mipmap.ic_splash_bg);
                    layout_2.setVisibility(View.VISIBLE);
                    QuickManager.INSTANCE.showSplash2(layout_2);
                    break;
                case WHAT_LAYOUT_BACKGROUND:
                    // The splash has been shown, so the splash image background is replaced with
                    // plain white.
                    layout_2.setBackground(new ColorDrawable(Color.WHITE));
                    break;
                case WHAT_LAYOUT_INVISIBLE:
                    layout_2.setVisibility(View.INVISIBLE);
                    break;
                case WHAT_FIRST_SPLASH_LOAD_FINISH:
                    // SDK init starts only after the first splash load succeeds or fails, and its
                    // result comes back through initListener.
                    App.initSdk(getApplication(), initListener);
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View src) {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Hides the navigation and status bars so the splash covers the whole screen.
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_HIDE_NAVIGATION |
                        View.SYSTEM_UI_FLAG_FULLSCREEN);
        setContentView(R.layout.activity_main);
        layout_2 = findViewById(R.id.adLayout);
        llAppInfo = findViewById(R.id.ll_app_info);
        llProgress = findViewById(R.id.llProgress);
        progressBar = findViewById(R.id.progress);
        mTvProgress = findViewById(R.id.tvProgress);
        mRxTimerUtils = RxTimerUtils.get();
        // Read here so the value is ready before any routing; goMainActivity reads it again before
        // deciding.
        mIsFirst = SPUtils.getString(ContentConfig.mBaseFinalBean.getSpConstants().getSp_guide_pages(), "login", "");
        // Starts the consent and permission flow, which ends in showAd once it passes.
        doShit();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // recycleData has often run already before finish. Its steps only dismiss, cancel or
        // dispose, so running them again here causes no harm.
        recycleData();
    }

    private String fromPushParam() {
        // Push payload from the launching intent. It is forwarded unchanged to whichever screen
        // comes next.
        return getIntent().getStringExtra("param");
    }

    private void afterAd() {
        // Recorded before the guards so that a later SDK-init or version-check success knows it
        // should post WHAT_AFTER_AD again.
        hasFinishAd = true;
        if (!WZSDK.isInitSuccess) {
            Log.e("开屏广告", "SDK未初始化成功，不进入下一页");
            return;
        }
        // A second WHAT_AFTER_AD, for example from the ten-second timer after a splash close,
        // stops here.
        if (hasDoAfterAd) {
            return;
        }
        // Navigation is proceeding, so the fallback must not post again.
        if (forceEnterTimer != null) {
            forceEnterTimer.cancel();
        }
        NewDynamicConfig dynamicConfig = DynamicConfigManager.getInstance().getConfig();
        // With showAppUpdateAfterIncentive equal to 1, the version result is ignored.
        if (dynamicConfig != null
                && dynamicConfig != null
                && dynamicConfig.getAppIn() != null
                && dynamicConfig.getAppIn().getAppUpdatePopupConfig() != null
                && dynamicConfig.getAppIn().getAppUpdatePopupConfig().getShowAppUpdateAfterIncentive() == 1) {
            hasDoAfterAd = true;
            goNextActivity();
        } else if (!hasFinishCheckVersion) {
            Log.e("开屏广告", "检查更新接口未请求成功，不进入下一页");
        } else {
            hasDoAfterAd = true;
            if (versionBean == null) {
                goNextActivity();
                return;
            }
            // Intercept types 3 and 4 get the intercept-download dialog. The user moves on only
            // through its continue callback.
            if (versionBean.getInterceptType() == 3 || versionBean.getInterceptType() == 4) {
                DialogApi.getInstance().showInterceptDownloadDialog(this, versionBean.getInterceptType(), versionBean.getTargetAppVersionVO(), new InterceptDownloadDialog.OnContinueListener() {
                    @Override
                    public void onContinue() {
                        goNextActivity();
                    }
                });
            } else {
                // When isUpdate is 1, the update dialog is shown and only onComplete moves on; the
                // other callbacks do nothing here.
                if (1 == versionBean.getIsUpdate()) {
                    DialogApi.getInstance().showUpdateDialog(this, versionBean, new DialogApi.OnCheckUpdateCallback() {

                        @Override
                        public void onUpdate() {

                        }

                        @Override
                        public void onNoUpdate() {

                        }

                        @Override
                        public void onComplete() {
                            goNextActivity();
                        }

                        @Override
                        public void onCheckFail() {

                        }

                        @Override
                        public void onCancelUpdate() {

                        }
                    });
                } else {
                    goNextActivity();
                }
            }
        }
    }

    /**
     * Chooses between three entry paths. An agreed user with risk control's no-force-access, or
     * with every permission already granted, goes straight to showAd. A config with isPermission 0
     * asks the system directly. All others see the privacy dialog if they have not agreed yet,
     * then the permission dialog.
     */
    private void doShit() {
        if (SPUtils.getBoolean(ContentConfig.mBaseFinalBean.getSpConstants().getSp_has_agree_protocol(), false)
                && RiskControlManager.getInstance().isNoForceAccess()
        ) {
            mAllPermission = true;
            showAd();
            return;
        }
        String[] perms = PermissionUtils.getAllPermission(this);
        // Copies the array into a list and back again, so hasAllPermissions receives an array with
        // the same entries as perms.
        ArrayList<String> permissionList = new ArrayList<>(Arrays.asList(perms));
        boolean allPermission = PermissionChecker.hasAllPermissions(AppActivity.this, permissionList.toArray(new String[0]));
        if (SPUtils.getBoolean(ContentConfig.mBaseFinalBean.getSpConstants().getSp_has_agree_protocol(), false) && allPermission) {
            mAllPermission = true;
            showAd();
            return;
        }

        NewDynamicConfig config = DynamicConfigManager.getInstance().getConfig();
        if (config != null &&
                config.getAppIn() != null &&
                config.getAppIn().getIsPermission() == 0) {//直接请求系统权限
            // Skips both the privacy and permission dialogs, so the agreement flag is not stored
            // on this path.
            requestPermissions(PermissionUtils.getAllPermission(this));
        } else {
            if (!SPUtils.getBoolean(ContentConfig.mBaseFinalBean.getSpConstants().getSp_has_agree_protocol(), false)) {
                // Both permission-dialog buttons lead to the same system request; the dialog is
                // moved to the top of the screen while the system prompt is open.
                privacyDialog = DialogApi.getInstance().showPrivacyDialog(this, new PrivacyDialog.OnPrivacyCallback() {

                    @Override
                    public void onOk() {
                        permissionDialog = DialogApi.getInstance().showPermissionDialog(AppActivity.this, new PermissionDialog.OnPermissionCallback() {
                            @Override
                            public void onOk() {
                                permissionDialog.getWindow().setGravity(Gravity.TOP);
                                requestPermissions(PermissionUtils.getAllPermission(AppActivity.this));
                            }

                            @Override
                            public void onCancel() {
                                permissionDialog.getWindow().setGravity(Gravity.TOP);
                                requestPermissions(PermissionUtils.getAllPermission(AppActivity.this));
                            }
                        });
                        // The agreement is stored only after the user taps OK, so a user who
                        // refuses is asked again on the next launch.
                        SPUtils.putBoolean(ContentConfig.mBaseFinalBean.getSpConstants().getSp_has_agree_protocol(), true);
                    }

                    @Override
                    public void onCancel() {
                        // Declining the privacy terms closes every activity and ends the process.
                        XUtil.getActivityLifecycleHelper().finishAllActivity();
                        System.exit(0);
                    }
                });
            } else {
                permissionDialog = DialogApi.getInstance().showPermissionDialog(AppActivity.this, new PermissionDialog.OnPermissionCallback() {
                    @Override
                    public void onOk() {
                        permissionDialog.getWindow().setGravity(Gravity.TOP);
                        requestPermissions(PermissionUtils.getAllPermission(AppActivity.this));
                    }

                    @Override
                    public void onCancel() {
                        permissionDialog.getWindow().setGravity(Gravity.TOP);
                        requestPermissions(PermissionUtils.getAllPermission(AppActivity.this));
                    }
                });
            }
        }
    }

    private void goHomeActivityTwo() {
        // A missing flag counts as not shown, so a fresh install goes to the guide pages.
        boolean guideShown = SPUtils.getBoolean("sp_drama_guide_page", false);
        if (!guideShown) {
            Intent intent = new Intent(this, GuidePagesActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("param", fromPushParam());
            startActivity(intent);
            recycleData();
            finish();
        }else{
            Intent intent = new Intent(this, WzDramaActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("param", fromPushParam());
            startActivity(intent);
            recycleData();
            finish();
        }
    }

    private void goLoginActivity() {
        Intent intent = new Intent(this, HZWzLoginActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("param", fromPushParam());
        // Tells the login screen which activity to open after login, by class name.
        intent.putExtra("nextActivity" ,"com.hz.drama.ui.activity.GuidePagesActivity");
        startActivity(intent);
        recycleData();
        finish();
    }

    private void goMainActivity() {
        // Routing depends on the server's user info. On failure the user goes home, and the guide
        // flag is not stored.
        DataApi.getInstance().getUserInfo(new DataApi.OnUserInfoCallback() {
            @Override
            public void onUserInfo(MineInfo userInfo) {
                mIsFirst = (String) SPUtils.getString(ContentConfig.mBaseFinalBean.getSpConstants().getSp_guide_pages(), "login", "");
                Log.e("pgaipc669", AppUtils.getAppPackageName() + " --- " + mIsFirst);
                // Login is chosen only when all of these hold: userInfo is non-null, the guide
                // flag is empty, isNewUser is 0 and the channel is not a risk channel. For
                // example, a returning user on a fresh install logs in, while a new user
                // (isNewUser 1) goes home.
                if (userInfo != null && (TextUtils.isEmpty(mIsFirst) && userInfo.getIsNewUser() == 0 && !WZSDK.isRiskChannel())) {
                    Log.e("pgaipc668",  mIsFirst + " ---" + "info " + userInfo +" -- " +"isnewuser " + userInfo.getIsNewUser()+"  ");
                    goLoginActivity();
                } else {
                    // Storing "1" means later launches never choose login on this branch again.
                    SPUtils.putString(ContentConfig.mBaseFinalBean.getSpConstants().getSp_guide_pages(), "login", "1");
                    goHomeActivityTwo();
                }
            }

            @Override
            public void onFail(String message) {
                goHomeActivityTwo();
            }
        });

    }


    private void goNextActivity() {
        // QuickManager decides between the single-video page and the normal route. Only chRemark 2
        // with page close disabled opens it, and then the activity finishes without going through
        // goMainActivity.
        QuickManager.INSTANCE.needToSingleVideo(new QuickManager.ChRemarkCallback() {
            @Override
            public void onChRemark(int chRemark) {
                if (2 == chRemark) {
                    if (!DynamicConfigManager.getInstance().isPageCloseEnabled()) {
                        QuickManager.INSTANCE.startWzSingle(AppActivity.this, "OPEN_CPL_LOOK_GIFT_EARN", "", null);
                        recycleData();
                        AppActivity.this.finish();
                    } else {
                        goMainActivity();
                    }
                } else {
                    goMainActivity();
                }
            }
        });
    }

    private void initLoading() {
        // Version-check observer. Every outcome sets hasFinishCheckVersion and, where afterAd was
        // waiting, posts WHAT_AFTER_AD again; a failure instead schedules a retry.
        CommonObserver<ResultBean> commonObserver = new CommonObserver<ResultBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                // Registered so recycleData can cancel an in-flight check when the screen exits.
                disposables.add(d);
            }

            @Override
            public void onSuccess(ResultBean resultBean) {
                hasFinishCheckVersion = true;
                // An error result still counts as a finished check. afterAd then finds versionBean
                // null and skips the update dialogs.
                if (resultBean.getError()) {
                    if (hasFinishAd) {
                        sendEmptyMessage(WHAT_AFTER_AD);
                    }
                } else {
                    versionBean = resultBean.getJavaBean(VersionBean.class);
                    if (versionBean == null) {
                        if (hasFinishAd) {
                            sendEmptyMessage(WHAT_AFTER_AD);
                        }
                        return;
                    }
                    // Both preference keys receive getVersionId().
                    SPUtils.put(ContentConfig.mBaseFinalBean.getSpConstants().getNew_app_version_id(), versionBean.getVersionId());
                    SPUtils.put(ContentConfig.mBaseFinalBean.getSpConstants().getNew_app_versioncode(), versionBean.getVersionId());
                    // Marks the client as having a new version and returns without posting
                    // WHAT_AFTER_AD.
                    if (1 == versionBean.getIsUpdate()) {
                        HttpClient.setHasNewVersion(true);
                        return;
                    }
                    if (hasFinishAd) {
                        sendEmptyMessage(WHAT_AFTER_AD);
                    }
                }
            }

            @Override
            public void onFail(String message) {
                super.onFail(message);
                // Keeps afterAd waiting while the check is retried one second later.
                hasFinishCheckVersion = false;
                retryCheckVersion();
            }
        };
        TaskExecutor2.getInstance().executeIo(() -> {
            // Subscribes and observes on IO, so the callbacks above run off the main thread and
            // reach the UI only through posted messages.
            HttpClient.INSTANCE.getService(ApiService3.class)
                    .fetchAppVersion(RequestBodies.build())
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.io())
                    .subscribe(commonObserver);
        });
    }

    private void initProgress() {
        // At 50 per 50 ms tick, the 6000-step bar fills in 120 ticks, or about six seconds.
        progressBar.setMax(6000);
        Observable.interval(50, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new Observer<Long>() {
                    // Starts from the bar's current value. From 0, ticks give 50, 100, and so on,
                    // and the 20th tick is exactly 1000.
                    private int lastProgress = progressBar.getProgress();

                    @Override
                    public void onSubscribe(Disposable d) {
                        ds = d;
                    }

                    @Override
                    public void onNext(Long aLong) {
                        int progress = lastProgress += 50;
                        // The tick runs on an IO thread, so the UI update is posted as
                        // WHAT_UPDATE_PROGRESS with the value in obj.
                        sendMessage(Message.obtain(getHandler(), WHAT_UPDATE_PROGRESS, progress));
                        if (progress >= 6000) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    llProgress.setVisibility(View.GONE);
                                    llAppInfo.setVisibility(View.VISIBLE);
                                }
                            });
                            // Stops the ticker. The first splash's onAdLoaded checks isDisposed to
                            // see that this point has passed.
                            ds.dispose();
                            NewDynamicConfig config = DataApi.getInstance().getDynamicConfig();
                            // No splash is tried when risk control disables screen ads, the config
                            // or its open-screen part is missing, or doubleSplash is below 1; the
                            // flow goes straight to afterAd.
                            if (RiskControlManager.getInstance().isScreenAdDisabled() ||
                                    config == null || config.getAppIn() == null ||
                                    config.getAppIn().getOpenScreenConf() == null ||
                                    config.getAppIn().getOpenScreenConf().getDoubleSplash() < 1) {
                                sendEmptyMessage(WHAT_AFTER_AD);
                            } else {
                                if (RiskControlManager.getInstance().checkEcpmLimitReached()) {
                                    AdLogger.debug("ecpm达到上限");
                                    sendEmptyMessage(WHAT_AFTER_AD);
                                } else {
                                    // For example, a config value of 2 makes the first splash's
                                    // shown and closed callbacks load and then show a second
                                    // splash.
                                    doubleSplash = config.getAppIn().getOpenScreenConf().getDoubleSplash();
                                    // If the first splash has not finished loading yet, afterAd is
                                    // attempted now. The load callback can still show the splash
                                    // later, because ds is disposed by then.
                                    if (QuickManager.INSTANCE.isSplash1Loaded()) {
                                        sendEmptyMessage(WHAT_SPLASH_SHOW);
                                    } else {
                                        sendEmptyMessage(WHAT_AFTER_AD);
                                    }
                                    if (forceEnterTimer != null) {
                                        forceEnterTimer.cancel();
                                    }
                                    forceEnterTimer = RxTimerUtils.get();
                                    // Runs for 10000 ms, one posted WHAT_AFTER_AD in case no ad
                                    // callback moves the flow on.
                                    forceEnterTimer.timer(10000, new RxTimerUtils.OnRxTimer() {
                                        @Override
                                        public void doNext(long num) {
                                            sendEmptyMessage(WHAT_AFTER_AD);
                                        }

                                        @Override
                                        public void onComplete() {

                                        }
                                    });
                                }
                            }
                        } else if (progress == 1000) {
                            // About one second in (progress 1000), the first splash starts
                            // loading, so it has roughly five seconds before the bar ends.
                            loadSplashAd1();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A ticker error skips the splash flow and goes straight to afterAd.
                        sendEmptyMessage(WHAT_AFTER_AD);
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    private void loadSplashAd1() {
        TaskExecutor2.getInstance().executeIo(() -> {
            QuickManager.INSTANCE.loadSplash1(AppActivity.this, ContentConfig.mBaseFinalBean.getHzAdLocation().getSplash_interval(), new AdListener3() {
                @Override
                public void onAdStart() {

                }

                @Override
                public void onAdLoaded() {
                    // Success and failure both post this message, so SDK init always starts once
                    // the load ends.
                    sendEmptyMessage(WHAT_FIRST_SPLASH_LOAD_FINISH);
                    DelayPutStatHelper.getInstance().putAndFlush(DelayPutStatHelper.DelayPutStatMnum.START_PAGE_FIRST.key, "启动APP，展示第一个开屏广告", true);

                    AdLogger.logMessage("[开屏广告], onSplashLoaded");

                    // If the progress bar has already ended, nothing else will post
                    // WHAT_SPLASH_SHOW, so it is shown from here.
                    if (ds != null) {
                        if (ds.isDisposed()) {
                            sendEmptyMessage(WHAT_SPLASH_SHOW);
                        }
                    }
                }

                @Override
                public void onSplashLoadFailed(WZAdError adError) {
                    DelayPutStatHelper.getInstance().putAndFlush(DelayPutStatHelper.DelayPutStatMnum.START_PAGE_FIRST.key, "启动APP，展示第一个开屏广告失败", true);
                    AdLogger.logMessage("[开屏广告], onSplashLoadFailed, adError: " + adError.getErrorMsg());
                    sendEmptyMessage(WHAT_FIRST_SPLASH_LOAD_FINISH);
                    // A failed first load goes straight to afterAd, which still waits for SDK
                    // init, and initListener posts again once it succeeds.
                    sendEmptyMessage(WHAT_AFTER_AD);
                }

                @Override
                public void onSplashShown(WzAdInfo adInfo) {
                    AdLogger.logMessage("[开屏广告], onSplashShown");
                    sendEmptyMessage(WHAT_LAYOUT_BACKGROUND);

                    // The second splash is loaded while the first is on screen, so it can be ready
                    // when the first closes.
                    if (doubleSplash > 1) {
                        if (!RiskControlManager.getInstance().isSplashBlocked()) {
                            showSplash2();
                        }
                    }
                }

                @Override
                public void onSplashShowFailed(WZAdError adError) {
                    AdLogger.logMessage("[开屏广告], onSplashShowFailed" + adError.getErrorMsg());
                    sendEmptyMessage(WHAT_AFTER_AD);
                }

                @Override
                public void onAdSkip() {
                }

                @Override
                public void onAdClicked() {
                    AdLogger.logMessage("[开屏广告], onSplashClicked");
                }

                @Override
                public void onAdTimeTick(long millisUntilFinished) {

                }

                @Override
                public void onSplashClosed(long countDownMillis) {
                    AdLogger.logMessage("[开屏广告], onSplashClosed");
                    // When doubleSplash is above 1 but the second splash is not loaded yet,
                    // nothing is posted here. Its own load, failure or close callback moves on, or
                    // else the ten-second timer does.
                    if (RiskControlManager.getInstance().isSplashBlocked()) {
                        sendEmptyMessage(WHAT_AFTER_AD);
                    } else if (doubleSplash > 1 && QuickManager.INSTANCE.isSplash2Loaded()) {
                        sendEmptyMessage(WHAT_SPLASH2_SHOW);
                    } else if (doubleSplash <= 1) {
                        sendEmptyMessage(WHAT_AFTER_AD);
                    }
                }
            });
        });
    }

    private void showSplash2() {
        TaskExecutor2.getInstance().executeIo(() -> {
            QuickManager.INSTANCE.loadSplash2(AppActivity.this, ContentConfig.mBaseFinalBean.getHzAdLocation().getSplash_second(), new AdListener3() {
                @Override
                public void onAdStart() {

                }

                @Override
                public void onAdLoaded() {
                    DelayPutStatHelper.getInstance().putAndFlush(DelayPutStatHelper.DelayPutStatMnum.START_PAGE_SECOND.key, "启动APP，展示第二个开屏广告", true);

                    AdLogger.logMessage("[开屏广告2], onSplashLoaded");

                    // Shows at once only when QuickManager reports no first splash loaded;
                    // otherwise the first splash's close callback shows it.
                    if (!QuickManager.INSTANCE.isSplash1Loaded()) {
                        sendEmptyMessage(WHAT_SPLASH2_SHOW);
                    }
                }

                @Override
                public void onSplashLoadFailed(WZAdError adError) {

                    DelayPutStatHelper.getInstance().putAndFlush(DelayPutStatHelper.DelayPutStatMnum.START_PAGE_SECOND.key, "启动APP，展示第二个开屏广告失败", true);

                    AdLogger.logMessage("[开屏广告2], onSplashLoadFailed：" + adError.getErrorMsg());
                    // A failed second splash ends the ad flow, so afterAd is attempted.
                    sendEmptyMessage(WHAT_AFTER_AD);
                }

                @Override
                public void onSplashShown(WzAdInfo adInfo) {
                    sendEmptyMessage(WHAT_LAYOUT_BACKGROUND);
                    AdLogger.logMessage("[开屏广告2], onSplashShown");
                }

                @Override
                public void onSplashShowFailed(WZAdError adError) {
                    AdLogger.logMessage("[开屏广告2], onSplashShowFailed" + adError.getErrorMsg());
                    sendEmptyMessage(WHAT_AFTER_AD);
                }

                @Override
                public void onAdSkip() {
                }

                @Override
                public void onAdClicked() {
                    AdLogger.logMessage("[开屏广告2], onSplashClicked");
                }

                @Override
                public void onAdTimeTick(long millisUntilFinished) {

                }

                @Override
                public void onSplashClosed(long countDownMillis) {
                    AdLogger.logMessage("[开屏广告2], onSplashClosed");
                    // The second splash's close is always the end of the ad flow.
                    sendEmptyMessage(WHAT_AFTER_AD);
                }
            });
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Requests with code 1025 recheck the denied list, and the ad flow starts only when the
        // check passes.
        if (requestCode == 1025) {
            mAllPermission = PermissionChecker.checkDeniedPermissions(this, deniedPermission);
            if (mAllPermission) {
                if (permissionDialog != null && permissionDialog.isShowing()) {
                    permissionDialog.dismiss();
                }
                if (mPermissionRefuseDialog != null) {
                    mPermissionRefuseDialog.dismiss();
                }
                showAd();
            }
        }
    }

    /**
     * Runs before each navigation finish and again in onDestroy. It dismisses every dialog and
     * stops both timers, the progress ticker and the version-check subscriptions.
     */
    private void recycleData() {
        if (privacyDialog != null) {
            privacyDialog.dismiss();
        }
        if (permissionDialog != null) {
            permissionDialog.dismiss();
        }
        if (mPermissionRefuseDialog != null) {
            mPermissionRefuseDialog.dismiss();
        }
        if (mRxTimerUtils != null) {
            mRxTimerUtils.cancel();
        }
        if (forceEnterTimer != null) {
            forceEnterTimer.cancel();
        }
        if (ds != null) {
            ds.dispose();
        }

        if (disposables != null) {
            disposables.dispose();
        }
    }

    private void refusePermission() {
        // Consent retries the request for the stored denied permissions; ignoring it closes all
        // activities and ends the process.
        mPermissionRefuseDialog = DialogApi.getInstance().showPermissionRefuseDialog(this, new PermissionRefuseDialog.OnPermissionRefuseDialogCallback() {
            @Override
            public void onConfer() {
                PermissionChecker.requestAgain(AppActivity.this, deniedPermission);
            }

            @Override
            public void onIgnore() {
                if (AppActivity.this.permissionDialog != null && AppActivity.this.permissionDialog.isShowing()) {
                    AppActivity.this.permissionDialog.dismiss();
                }
                XUtil.getActivityLifecycleHelper().finishAllActivity();
                System.exit(0);
            }
        });

    }

    private void requestPermissions(String[] permissions) {
        // Of the two callbacks, onPermissionsResult continues only when everything was granted,
        // while onPermissionsGranted continues to showAd whatever isAllGranted says.
        PermissionChecker.with(this)
                .permissions(permissions)
                .callback(new PermissionResultCallback() {
                    @Override
                    public void onPermissionsResult(List<String> deniedList, boolean isAllGranted) {
                        if (!isAllGranted) {
                            return;
                        }
                        if (AppActivity.this.permissionDialog != null && AppActivity.this.permissionDialog.isShowing()) {
                            AppActivity.this.permissionDialog.dismiss();
                        }
                        mAllPermission = isAllGranted;
                        showAd();
                    }

                    @Override
                    public void onPermissionsGranted(List<String> deniedList, boolean isAllGranted) {
                        // Location is taken out of the reported denied list before continuing.
                        deniedList.remove("android.permission.ACCESS_FINE_LOCATION");
                        if (AppActivity.this.permissionDialog != null && AppActivity.this.permissionDialog.isShowing()) {
                            AppActivity.this.permissionDialog.dismiss();
                        }
                        mAllPermission = true;
                        showAd();
                    }
                });
    }

    private void retryCheckVersion() {
        // Cancels any pending retry first, so only one retry is scheduled; each failure then
        // schedules one more attempt a second later.
        mRxTimerUtils.cancel();
        mRxTimerUtils.timer(1000, new RxTimerUtils.OnRxTimer() {
            @Override
            public void doNext(long num) {
                initLoading();
            }

            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * The progress bar and the version check start together, so the version result is usually in
     * by the time the ad flow reaches afterAd.
     */
    private void showAd() {
        initProgress();
        initLoading();
        WZSDK.initModuleSdk(getApplication());
    }

    private void showInitErrorDialog(String message) {
        // Offers a retry for a failed SDK init. Retrying calls initDevice with the same listener,
        // so a later failure shows this dialog again.
        CommonFailTipsDialog dialog = new CommonFailTipsDialog(this, "提示", message, "重试");
        dialog.setListener(new CommonFailTipsDialog.ActionListener() {
            @Override
            public void onAction() {
                WZSDK.initDevice(getApplication(), initListener);
            }
        });
        dialog.show();
    }
}
