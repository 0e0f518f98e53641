/*
 * Shows a floating download panel for one app, with its icon, name, a progress bar, a speed line
 * and a marker view that slides across the screen as progress grows. A static factory reuses one
 * shared instance and stores the app bean and auto-download flag in static fields that initView
 * reads, so newInstance must run before the view is built. initView asks DownloadManager for the
 * current status and may start a download at once. startDownload checks storage permission before
 * startDownloadTwo hands a DownloadApp record to DownloadManager. Download events then come in
 * through onEvent and redraw the panel via updateView, while visibility changes are reported to
 * the event dispatcher and AppEventManager.
 */
package com.hz.wzsdk.ui.ui.fragments.download;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hz.lib.xutil.resources.ResUtils;
import com.hz.wzsdk.common.fragmentation.anim.FragmentAnimator;
import com.hz.wzsdk.common.hzfinal.ContentConfig;
import com.hz.wzsdk.common.utils.GlideUtils;
import com.hz.wzsdk.common.utils.PermissionUtils;
import com.hz.wzsdk.common.utils.RxTimerUtils;
import com.hz.wzsdk.core.R;
import com.hz.wzsdk.core.api.DialogApi;
import com.hz.wzsdk.core.api.WZSDK;
import com.hz.wzsdk.core.bll.AppEventManager;
import com.hz.wzsdk.core.bll.quick.QuickManager;
import com.hz.wzsdk.core.db.download.DownloadApp;
import com.hz.wzsdk.core.download.DownloadEvent;
import com.hz.wzsdk.core.download.DownloadManager;
import com.hz.wzsdk.core.download.DownloadStatus;
import com.hz.wzsdk.core.ui.base.BaseCoreFragment;
import com.hz.wzsdk.core.ui.dialog.PermissionRefuseDialog;
import com.hz.wzsdk.ui.entity.earn.AppDetailBean;
import com.lanmelor.EventDispatcher;
import com.lanmelor.PermissionCallback;
import com.lanmelor.PermissionGrantListener;
import com.lanmelor.PermissionHelper;
import com.lanmelor.Task;

import java.util.List;
import java.util.Random;

public class FloatDownLoadFragment extends BaseCoreFragment {

    private TextView mTvOfficial, mTvAppName, mTvProgress, mTvSpeed, mTvNowProgress, mTvText, mBtnUpdate, mBtnDetail;
    private RelativeLayout mRlAircraft;
    private ProgressBar mPbProgress;
    private ImageView mIvAppImg;
    private View mSpace;
    // 最大宽度
    private float maxWidht;

    /**
     * Static, so it is shared by the single cached instance and replaced on every newInstance
     * call; every handler reads whichever app was passed last.
     */
    private static AppDetailBean mAppBean;
    private TextView mTvMoneyToWz;

    /**
     * Created in initView; cancelled in onDestroyView and when an event for this app reports 100
     * percent progress.
     */
    private RxTimerUtils timer;
    // 下载状态
    private DownloadStatus mNowStatus;

    /**
     * Kept in a field so the dialog's own callbacks can dismiss it.
     */
    private PermissionRefuseDialog mPermissionRefuseDialog;

    // 是否自动下载
    private static boolean mIsAutoDownLoad;

    /**
     * The one cached instance; the zoom animator is attached only when it is first created.
     */
    private static FloatDownLoadFragment mDownLoadFragment;
    private TextView btnDownloadBackground;

    /**
     * After the first call this returns the same fragment every time; only the bean and the
     * auto-download flag change.
     */
    public static FloatDownLoadFragment newInstance(AppDetailBean appBean, boolean isAutoDownLoad) {
        if (mDownLoadFragment == null) {
            mDownLoadFragment = new FloatDownLoadFragment();
            FragmentAnimator fragmentAnimator = new FragmentAnimator();
            fragmentAnimator.setEnterAnim(R.anim.anim_zoom_in);
            fragmentAnimator.setExitAnim(R.anim.anim_zoom_out);

            mDownLoadFragment.setFragmentAnimator(fragmentAnimator);
        }
        // Assigned outside the null check so a reused instance still receives the new app and
        // flag.
        mAppBean = appBean;
        mIsAutoDownLoad = isAutoDownLoad;
        return mDownLoadFragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_window_download_main;
    }

    @Override
    public void initData() {
        //设置监听
        mBtnUpdate.setOnClickListener(view -> {
            // With no task yet, the button relabels itself as cancel and starts the download.
            // Setting DOWNLOADING here makes the next press take the other branch, which pauses
            // the package's download and closes the panel.
            if (DownloadStatus.NOT_TASK.equals(mNowStatus)) {
                mBtnUpdate.setText("取消下载");
                mBtnUpdate.setTextColor(getResources().getColor(R.color.hzwz_color_666666));
                mBtnUpdate.setBackgroundResource(R.drawable.shape_r35_stroke_666666);

                mNowStatus = DownloadStatus.DOWNLOADING;
                startDownload();
            } else {
                //已经安装,或者暂停下载，直接返回，载入到后台
                DownloadManager.instance.pause(mAppBean.getPackageName());
                pop();
            }
        });
        // Starts the download like the main button when there is no task, then closes the panel in
        // both branches, so a started download keeps running after the panel is gone.
        btnDownloadBackground.setOnClickListener(view -> {
            if (DownloadStatus.NOT_TASK.equals(mNowStatus)) {
                mBtnUpdate.setText("取消下载");
                mBtnUpdate.setTextColor(getResources().getColor(R.color.hzwz_color_666666));
                mBtnUpdate.setBackgroundResource(R.drawable.shape_r35_stroke_666666);
                mNowStatus = DownloadStatus.DOWNLOADING;
                startDownload();
                pop();
            } else {
                //已经安装,或者暂停下载，直接返回，载入到后台
                pop();
            }
        });
        // The panel is popped before navigating. appType 1 opens the game detail page and any
        // other value opens the product detail page; the id becomes a string by concatenation.
        mBtnDetail.setOnClickListener(view -> {
            pop();
            if (mAppBean.getAppType() == 1) {
                //游戏详情
                QuickManager.INSTANCE.startWithAndroid(getContext(), "GAME_GAME_DETAILS", mAppBean.getAppId() + "");
            } else {
                //软件详情
                QuickManager.INSTANCE.startWithAndroid(getContext(), "PRODUCT_DETAIL_NEW", mAppBean.getAppId() + "");
            }
        });
    }

    /**
     * Last real speed from a DownloadEvent; while it stays 0 the timer writes its own figure into
     * the speed text.
     */
    private int speed = 0;

    @Override
    public void initView() {
        // 拿到手机显示屏尺寸
        WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        // 设置宽度
        maxWidht = wm.getDefaultDisplay().getWidth() - ResUtils.getDimens(R.dimen.dp_82);

        mTvOfficial = findViewById(R.id.tv_download_main_official);
        mTvMoneyToWz = findViewById(R.id.tv_money_to_wz);
        mIvAppImg = findViewById(R.id.iv_download_main_appimg);
        mTvAppName = findViewById(R.id.tv_download_main_appname);
        mPbProgress = findViewById(R.id.pb_download_main_progress);
        mTvProgress = findViewById(R.id.tv_download_main_progress);
        mTvSpeed = findViewById(R.id.tv_download_main_speed);
        mTvNowProgress = findViewById(R.id.tv_download_main_nowprogress);
        mTvText = findViewById(R.id.tv_download_main_text);
        mBtnUpdate = findViewById(R.id.btn_download_main_update);
        mBtnDetail = findViewById(R.id.btn_download_main_detail);
        mRlAircraft = findViewById(R.id.rl_download_main_aircraft);
        // Starts at 0KB until the timer or the first event fills it in.
        mTvSpeed.setText(String.format(getResources().getString(R.string.wzapp_float_download_speed_title), "0KB"));
        btnDownloadBackground = findViewById(R.id.btnDownloadBackground);
        mSpace = findViewById(R.id.space);
        //初始化进度条
        mPbProgress.setProgress(0); //默认0
        mTvProgress.setVisibility(View.VISIBLE);
        mPbProgress.setVisibility(View.INVISIBLE);
        mTvNowProgress.setText("加载中" + 0 + "%");
        if (WZSDK.isRiskChannel()) {
            mTvMoneyToWz.setVisibility(View.GONE);
        } else {
            mTvMoneyToWz.setVisibility(View.VISIBLE);
        }

        // 显示app信息
        if (mAppBean != null) {
            GlideUtils.with(mContext, mAppBean.getAppIcon(), mIvAppImg, (int) ResUtils.getDimens(R.dimen.dp_13));
            mTvAppName.setText(mAppBean.getAppName());

            // Integer.parseInt throws NumberFormatException if the version code is not a whole
            // number.
            mNowStatus = DownloadManager.instance.getDownloadStatus(mAppBean.getPackageName(), mAppBean.getAppName(), Integer.parseInt(mAppBean.getAppVersionCode()));
            if (DownloadStatus.UPDATE.equals(mNowStatus)) {
                mTvText.setText("更新完成后，将自动同步账号数据");
            } else {
                mTvText.setText("加载完成后，将自动同步账号数据");
            }
            // Starts the download when auto-download was requested or when any task status other
            // than NOT_TASK exists, including UPDATE. The button then shows the matching cancel
            // label in grey.
            if (mIsAutoDownLoad || !DownloadStatus.NOT_TASK.equals(mNowStatus)) {
                startDownload();
                if (DownloadStatus.UPDATE.equals(mNowStatus)) {
                    mBtnUpdate.setText("取消更新");
                } else {
                    mBtnUpdate.setText("取消下载");
                }
                mBtnUpdate.setTextColor(getResources().getColor(R.color.hzwz_color_666666));
                mBtnUpdate.setBackgroundResource(R.drawable.shape_r35_stroke_666666);
            } else {
                mBtnUpdate.setText("开始下载");
            }
        }
        if (ContentConfig.getWz_sdk_type() == 2) {
            mSpace.setVisibility(View.GONE);
        } else {
            mSpace.setVisibility(View.VISIBLE);
        }
        timer = RxTimerUtils.get();
        // First tick after 2 s, then every 2 s. The isAdded check keeps getResources from running
        // on a detached fragment. The local speed shadows the field and is a random value from 0
        // up to 10, shown with two decimals, only while no real speed has come in and the status
        // is DOWNLOADING.
        timer.interval(2000, 2000, new RxTimerUtils.OnRxTimer() {
            @Override
            public void doNext(long number) {
                if (isAdded()) {
                    if (speed == 0 && DownloadStatus.DOWNLOADING == mNowStatus) {
                        try {
                            float speed = new Random().nextFloat() * 10;
                            String speedString = String.format("%.2f", speed) + "KB";
                            mTvSpeed.setText(String.format(getResources().getString(R.string.wzapp_float_download_speed_title), speedString));
                        } catch (Throwable throwable) {
                            throwable.printStackTrace();
                        }
                    }
                }


            }

            @Override
            public void onComplete() {
            }
        });
    }

    private void startDownload() {
        // The permission list comes from PermissionUtils for this context.
        String[] permission = PermissionUtils.getExternalStoragePermission(getContext());
        if (!PermissionHelper.hasPermissions(getContext(), permission)) {
            PermissionHelper.request(getContext())
                    .permissions(permission)
                    .callback(new PermissionCallback() {
                        @Override
                        public void onPermissionsResult(List<String> list, boolean grant) {
                            Log.d("pgaipcappdownload", "onGranted--->" + grant);
                            startDownloadTwo();
                            pop();
                        }

                        @Override
                        public void onPermissionsGranted(List<String> permissions, boolean grant) {
                            Log.d("pgaipcappdownload", "onDenied--->" + grant);
                            if (grant) {
                                mPermissionRefuseDialog = DialogApi.getInstance().showPermissionRefuseDialog((Activity) getContext(), "请打开文件读写权限，否则将无法使用此功能！",
                                        new PermissionRefuseDialog.OnPermissionRefuseDialogCallback() {
                                            @Override
                                            public void onIgnore() {
                                                Log.d("pgaipcappdownload", "onIgnore--->" + grant);
                                                mPermissionRefuseDialog.dismiss();
                                            }

                                            @Override
                                            public void onConfer() {
                                                Log.d("pgaipcappdownload", "onConfer--->");
                                                PermissionHelper.requestPermission((Activity) getContext(), permissions, new PermissionGrantListener() {
                                                    @Override
                                                    public void onGranted() {
                                                        mPermissionRefuseDialog.dismiss();
                                                        Log.d("pgaipcappdownload", "onConfer--->onGranted--->");
                                                        startDownloadTwo();
                                                        pop();
                                                    }

                                                    @Override
                                                    public void onDenied() {
                                                        Log.d("pgaipcappdownload", "onConfer--->onGranted--->onDenied");
                                                    }
                                                });
                                            }
                                        });
                            }
                        }
                    });
        } else {
            // Permission is already held, so the download starts at once and the panel stays open.
            startDownloadTwo();
        }
    }

    /**
     * Status is set to DOWNLOADING before the request, so the timer and the button handlers see it
     * straight away. The bean's fields are copied into a new DownloadApp for DownloadManager, with
     * the version code parsed again.
     */
    private void startDownloadTwo() {
        Log.d("pgaipcappdownload", "startDownloadTwo--->");
        //开始下载,更改状态
        mNowStatus = DownloadStatus.DOWNLOADING;
        DownloadApp app = new DownloadApp();
        app.setAppIcon(mAppBean.getAppIcon());
        app.setAppDownUrl(mAppBean.getAppDownUrl());
        app.setAppName(mAppBean.getAppName());
        app.setPackageName(mAppBean.getPackageName());
        app.setAppid(mAppBean.getAppId());
        app.setVersionCode(Integer.parseInt(mAppBean.getAppVersionCode()));
        app.setAppType(mAppBean.getAppType());
        DownloadManager.instance.download(app);

        // After a 50 ms delay this tracks the same hint_download_float tag that onSupportVisible
        // sends.
        postDelayed(new Task() {
            @Override
            public void work(Object... objects) {
                EventDispatcher.getInstance().track(ContentConfig.mBaseFinalBean.getEventBusTag().getHint_download_float());

            }
        }, 50);
    }

    /**
     * Stops the timer's ticks once the views they write to are gone.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (timer != null) {
            timer.cancel();

        }

    }


    @Override
    public void onEvent(Object object) {
        super.onEvent(object);
        // Only DownloadEvent objects are handled. At 100 percent the panel closes only when
        // DownloadManager reports no running task, so it stays open while other downloads
        // continue.
        if (object instanceof DownloadEvent) {
            DownloadEvent downloadEvent = (DownloadEvent) object;
            updateView(downloadEvent);

            if (downloadEvent.getProgress() == 100) {
                if (!DownloadManager.instance.hasRunningTask()) {
                    pop();
                }
            }
        }

    }

    /**
     * Runs initView and initData again on the reused instance so a new bean is shown. This rebinds
     * the views and listeners and calls timer.interval again.
     */
    @Override
    public void onNewBundle(Bundle args) {
        super.onNewBundle(args);
        Log.e("pgaipc" + TAG, "onNewBundle-->" + mAppBean.getAppName() + "  ---  " + mAppBean.getAppIcon());
        initView();
        initData();
    }

    public void updateView(DownloadEvent downloadEvent) {
        // Events are ignored when the manager has no running task, when no bean is set, or when
        // the event's app id differs from the bean's.
        if (DownloadManager.instance.getRunningTaskOne() == null) {
            return;
        }
        if (mAppBean == null) {
            return;
        }
        Log.e("pgaipcdownload", "------>" + downloadEvent.getStatus());
        if (mAppBean.getAppId() == (downloadEvent.getApp().getAppid())) {
            // The button text itself serves as the state. It is relabelled only while it still
            // shows the start label, so a cancel or update label is left alone.
            if ("开始下载".equals(mBtnUpdate.getText().toString())) {
                mBtnUpdate.setText("取消下载");
                mBtnUpdate.setTextColor(getResources().getColor(R.color.hzwz_color_666666));
                mBtnUpdate.setBackgroundResource(R.drawable.shape_r35_stroke_666666);
            }
            GlideUtils.with(mContext, downloadEvent.getApp().getAppIcon(), mIvAppImg, (int) ResUtils.getDimens(R.dimen.dp_13));
            mTvAppName.setText(downloadEvent.getApp().getAppName());
            // Swaps the placeholder text for the real progress bar on the first matching event.
            mTvProgress.setVisibility(View.INVISIBLE);
            mPbProgress.setVisibility(View.VISIBLE);
            mPbProgress.setProgress(downloadEvent.getProgress());
            // A non-zero value here stops the timer from overwriting the speed text.
            speed = downloadEvent.getSpeed();
            // At 100 percent the timer is cancelled, so no more speed figures are written.
            if (downloadEvent.getProgress() == 100) {
                if (timer != null) {
                    timer.cancel();

                }
            }
            mTvSpeed.setText(String.format(getResources().getString(R.string.wzapp_float_download_speed_title), downloadEvent.getSpeedString()));
            mTvNowProgress.setText("加载中" + downloadEvent.getProgress() + "%");
            // Left margin is progress times maxWidht divided by 100, then rounded. For example, 30
            // percent of 834 gives 250.2, which becomes 250.
            float left = downloadEvent.getProgress() * maxWidht / 100;
            Log.e("pgaipc664", Math.round(left) + "");
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mRlAircraft
                    .getLayoutParams();
            layoutParams.leftMargin = Math.round(left);
            mRlAircraft.setLayoutParams(layoutParams);
            // A DOWNLOADED status forces the bar and the text to 100 percent, even if the event
            // carried a lower progress value.
            switch (downloadEvent.getStatus()) {
                case DOWNLOADED:
                    mPbProgress.setProgress(100);
                    // 修改View显示
                    mTvNowProgress.setText("加载中" + 100 + "%");
                    break;
            }

        }
    }

    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
        EventDispatcher.getInstance().track(ContentConfig.mBaseFinalBean.getEventBusTag().getShow_download_float());
        AppEventManager.INSTANCE.setNewStatus(AppEventManager.AppStatus.IDLE);

    }

    @Override
    public void onSupportVisible(boolean isInit) {
        super.onSupportVisible(isInit);
        EventDispatcher.getInstance().track(ContentConfig.mBaseFinalBean.getEventBusTag().getHint_download_float());
        AppEventManager.INSTANCE.setNewStatus(AppEventManager.AppStatus.DOWNLOADING);

    }
}
