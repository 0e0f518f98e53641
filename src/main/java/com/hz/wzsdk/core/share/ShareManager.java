/*
 * Runs the app's sharing flow as one shared singleton. A share starts by posting the app id and
 * location to the server for a share config. The config's link gets a loc parameter, and a dialog
 * lets the user pick how to share: copy the text, a QR code or invite page, or a platform share
 * through the Umeng library via ShareHelper. The picked activity, listener and share type are kept
 * in fields. A lifecycle callback reads them: the time between that activity pausing and resuming
 * decides whether the listener hears cancel or result and whether a timed bonus dialog appears.
 */
package com.hz.wzsdk.core.share;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.hz.lib.xutil.XUtil;
import com.hz.lib.xutil.app.ActivityLifecycleHelper;
import com.hz.lib.xutil.tip.ToastUtils;
import com.hz.wzsdk.common.http.CommonObserver;
import com.hz.wzsdk.common.http.HttpClient;
import com.hz.wzsdk.common.hzfinal.ContentConfig;
import com.hz.wzsdk.core.api.DialogApi;
import com.hz.wzsdk.core.bll.dialog.DialogQueueManager;
import com.hz.wzsdk.core.bll.quick.QuickManager;
import com.hz.wzsdk.core.entity.ResultBean;
import com.hz.wzsdk.core.entity.share.ShareConfigBean;
import com.hz.wzsdk.core.entity.stat.ShareLoc;
import com.hz.wzsdk.core.ui.dialog.InviteQrcodeDialog;
import com.hz.wzsdk.core.ui.dialog.ShareDialog;
import com.lanmelor.ActivityStack;
import com.lanmelor.ApiService3;
import com.lanmelor.AdUserConfig;
import com.lanmelor.HzLogger;
import com.lanmelor.RequestBodies;
import com.lanmelor.ShareHelper;
import com.lanmelor.ShareParams;
import com.lanmelor.Task;
import com.lanmelor.TaskExecutor2;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import io.reactivex.disposables.Disposable;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

/**
 * Being an enum, INSTANCE is built once, on first use, and its constructor registers the lifecycle
 * callback a single time.
 */
public enum ShareManager {
    INSTANCE;

    /**
     * The activity a share was started from. It is held weakly and compared by class name in the
     * callbacks, so any instance of the same class matches.
     */
    private WeakReference<Activity> mCurActivity;
    /**
     * Set when a share type is picked in the dialog. It is cleared on the matching resume, or
     * after a GAME result.
     */
    private HZShareListener mShareListener;
    /**
     * Wall-clock millis of the tracked activity's last pause, reset to 0 on resume.
     */
    private long mShareStartTime;
    /**
     * Picked media type id, compared against the values in ContentConfig's share media type
     * settings; it starts at 0.
     */
    private int shareType = 0;

    ShareManager() {
        init();
    }

    /**
     * Registers the callback under the key "share"; only the pause and resume hooks do anything.
     */
    private void init() {
        XUtil.getActivityLifecycleHelper().addTask("share", new ActivityLifecycleHelper.ActivityLifeCallback() {
            @Override
            public void onPaused(Activity activity) {
                if (mCurActivity != null && mCurActivity.get() != null) {
                    // Pauses of other activity classes are ignored, so only the activity that
                    // started the share marks a start time.
                    if (!TextUtils.equals(activity.getClass().getName(), mCurActivity.get().getClass().getName())) {
                        return;
                    }
                    // The tracked activity pausing is taken as the moment the user left for the
                    // share, and the listener hears onStart.
                    mShareStartTime = System.currentTimeMillis();
                    if (mShareListener != null) {
                        mShareListener.onStart();
                    }
                }
            }

            @Override
            public void onResumed(Activity activity) {
                if (mCurActivity != null && mCurActivity.get() != null) {
                    if (!TextUtils.equals(activity.getClass().getName(), mCurActivity.get().getClass().getName())) {
                        return;
                    }
                    final long curTime = System.currentTimeMillis();
                    // Only the url-copy, wechat and wechat-circle types are judged by time away.
                    // For other types the tracked fields are just cleared below.
                    if (shareType == ContentConfig.mBaseFinalBean.getShareMediaType().getShare_media_type_url() || shareType == ContentConfig.mBaseFinalBean.getShareMediaType().getShare_media_type_wechat() || shareType == ContentConfig.mBaseFinalBean.getShareMediaType().getShare_media_type_wechat_circle()) {
                        // Pause at 10000 and resume at 13000 gives 3000, under 5000, so the
                        // listener hears onCancel. A resume at 16000 gives 6000, so it hears
                        // onResult and the bonus dialog opens.
                        if (curTime - mShareStartTime < 5 * 1000) {
                            if (mShareListener != null) {
                                mShareListener.onCancel();
                            }
                        } else {
                            if (mShareListener != null) {
                                mShareListener.onResult();
                            }
                            // The bonus key is the SHARE reward points value, "#" and the app
                            // SHA1. All three bonus callbacks are left empty, so the outcome does
                            // not reach the listener.
                            DialogApi.getInstance().showTimerBonus(activity, new DialogApi.BonusCallback() {
                                @Override
                                public void onSuccess() {

                                }

                                @Override
                                public void onFail(String msg) {

                                }

                                @Override
                                public void onSkip() {

                                }
                            }, 5, ContentConfig.mBaseFinalBean.getRewardpoints().getSHARE() + "#" + AdUserConfig.getAppSha1());
                        }

                    }
                    // Runs after every matching resume, whatever the type, so each tracked share
                    // is judged once. Later pauses do nothing until a new share sets the activity
                    // again.
                    mCurActivity = null;
                    mShareStartTime = 0;
                    mShareListener = null;
                }
            }

            @Override
            public void onCreated(Activity activity, Bundle savedInstanceState) {

            }

            @Override
            public void onStarted(Activity activity) {

            }

            @Override
            public void onStopped(Activity activity) {

            }

            @Override
            public void onDestroyed(Activity activity) {

            }
        });
    }

    /**
     * Puts the share text on the system clipboard and shows a toast. It sets shareType to the url
     * type, so the next resume of this activity applies the 5-second check. Any Throwable is
     * caught and ignored, and the toast then does not show.
     */
    public void setClipboardData(final Activity activity, String des, String shareUrl) {
        try {
            // The copying activity is tracked unless it already is, so a stale or cleared one from
            // an earlier share does not stay in its place.
            if (mCurActivity == null || mCurActivity.get() != activity) {
                mCurActivity = new WeakReference<>(activity);
            }

            shareType = ContentConfig.mBaseFinalBean.getShareMediaType().getShare_media_type_url();

            // 取得剪贴板管理器
            ClipboardManager cmb = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
            // 创建普通字符型ClipData
            String content = shareUrl;
            // For des "Hi" and shareUrl "u" the copied text is "Hi u". For an empty or null des it
            // is just "u".
            if (!TextUtils.isEmpty(des)) {
                content = des + " " + shareUrl;
            }
            ClipData mClipData = ClipData.newPlainText("text", content);
            // 将ClipData内容放到系统剪贴板里。
            cmb.setPrimaryClip(mClipData);

            ToastUtils.toast("内容已复制，赶紧去分享吧！", Toast.LENGTH_SHORT);
        } catch (Throwable e) {
        }
    }

    /**
     * Uses ShareLoc.UNKNOWN and the app SHA1 as the shared app id, through the chain below.
     */
    public void share(Activity activity, HZShareListener listener) {
        share(activity, ShareLoc.UNKNOWN, listener);
    }

    /**
     * Shares a local image file straight to the given platform, with the same file as thumbnail.
     * The activity and the caller's shareType are tracked but the listener is not, so a later
     * resume can only show the bonus, not notify anyone.
     */
    public void shareImage(final Activity context, String filePath, SHARE_MEDIA media, final int shareType) {
        mCurActivity = new WeakReference<>(context);
        this.shareType = shareType;

        try {
            UMImage imagelocal = new UMImage(context, new File(filePath));//本地文件
            UMImage thumb =  new UMImage(context, new File(filePath));  //可以等同于图片
            imagelocal.setThumb(thumb);
            new ShareAction(context)
                    .withMedia(imagelocal)
                    .setPlatform(media)
                    .setCallback(new UMShareListener() {
                        @Override
                        public void onStart(SHARE_MEDIA shareMedia) {

                        }

                        @Override
                        public void onResult(SHARE_MEDIA shareMedia) {
                            Log.d("huwei", "onCancel ===>" + shareMedia);
                            // Only a QQ result shows the bonus here. Other platforms get it only
                            // through the resume check, and only if shareType is one of the three
                            // types it judges.
                            if (shareMedia == SHARE_MEDIA.QQ) {

                                DialogApi.getInstance().showTimerBonus(context, new DialogApi.BonusCallback() {
                                    @Override
                                    public void onSuccess() {

                                    }

                                    @Override
                                    public void onFail(String msg) {

                                    }

                                    @Override
                                    public void onSkip() {

                                    }
                                }, 5, ContentConfig.mBaseFinalBean.getRewardpoints().getSHARE() + "#" + AdUserConfig.getAppSha1());
                            }
                        }

                        @Override
                        public void onError(SHARE_MEDIA shareMedia, Throwable throwable) {
                            Log.d("huwei", "onError ===>" + throwable.getMessage());
                        }

                        @Override
                        public void onCancel(SHARE_MEDIA shareMedia) {
                            Log.d("huwei", "onCancel ===>" + shareMedia);
                        }
                    }).share();
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    /**
     * Posts a share statistic with the location index, opt 1 and the target app id on the serial
     * IO executor. Success and failure are both ignored.
     */
    public void shareStat(ShareLoc shareLoc, int appId) {
        TaskExecutor2.getInstance().executeSerialIo(new Task() {
            @Override
            public void work(Object... params) {

                Map paramsMap = new HashMap();
                paramsMap.put("loc", shareLoc.indexOf());
                paramsMap.put("opt", 1);
                paramsMap.put("targetAppId", appId);

                HttpClient.INSTANCE.execute(HttpClient.INSTANCE.getService(ApiService3.class).postShareStat(RequestBodies.buildBody(paramsMap)), new CommonObserver<ResultBean>() {
                    @Override
                    public void onSuccess(ResultBean resultBean) {
                    }

                    @Override
                    public void onFail(String errMsg) {
                    }

                    @Override
                    public void onSubscribe(Disposable d) {

                    }
                });
            }
        });
    }

    /**
     * Bitmap variant of the image share. Its result only logs, so any bonus comes solely from the
     * resume check driven by shareType.
     */
    public void shareImage(final Activity context, Bitmap bitmap, SHARE_MEDIA media, final int shareType) {
        mCurActivity = new WeakReference<>(context);
        this.shareType = shareType;

        try {
            UMImage imagelocal = new UMImage(context, bitmap);
            UMImage thumb =  new UMImage(context, bitmap);
            imagelocal.setThumb(thumb);
            new ShareAction(context)
                    .withMedia(imagelocal)
                    .setPlatform(media)
                    .setCallback(new UMShareListener() {
                        @Override
                        public void onStart(SHARE_MEDIA shareMedia) {

                        }

                        @Override
                        public void onResult(SHARE_MEDIA shareMedia) {
                            Log.d("huwei", "onCancel ===>" + shareMedia);
                        }

                        @Override
                        public void onError(SHARE_MEDIA shareMedia, Throwable throwable) {
                            Log.d("huwei", "onError ===>" + throwable.getMessage());
                        }

                        @Override
                        public void onCancel(SHARE_MEDIA shareMedia) {
                            Log.d("huwei", "onCancel ===>" + shareMedia);
                        }
                    }).share();
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    /**
     * Web share with caller-built ShareParams. It sets none of the tracked fields and only toasts
     * on error or cancel.
     */
    public void shareWeb(final Activity activity, SHARE_MEDIA media, ShareParams shareParams) {
        try {
            ShareHelper.doShare(activity, media, shareParams, new UMShareListener() {
                @Override
                public void onStart(SHARE_MEDIA shareMedia) {
                    HzLogger.logDebug("huwei", "onStart ===>" + shareMedia);
                }

                @Override
                public void onResult(SHARE_MEDIA shareMedia) {
                    HzLogger.logDebug("huwei", "onResult ===>" + shareMedia);
                }

                @Override
                public void onError(SHARE_MEDIA shareMedia, Throwable throwable) {
                    HzLogger.logDebug("huwei", "onError ===>" + shareMedia + " throwable ===>" + throwable.getMessage());
                    // The error toast is picked by media group: the three WEIXIN kinds, then QZONE
                    // and QQ, then any other.
                    if (SHARE_MEDIA.WEIXIN.equals(shareMedia) || SHARE_MEDIA.WEIXIN_CIRCLE.equals(shareMedia) || SHARE_MEDIA.WEIXIN_FAVORITE.equals(shareMedia)) {
                        ToastUtils.toast("分享失败，检查微信是否登录，稍后重试~");
                    } else if (SHARE_MEDIA.QZONE.equals(shareMedia) || SHARE_MEDIA.QQ.equals(shareMedia)) {
                        ToastUtils.toast("分享失败，检查QQ是否登录，稍后重试~");
                    } else {
                        ToastUtils.toast("分享失败，检查是否登录，稍后重试~");
                    }
                }

                @Override
                public void onCancel(SHARE_MEDIA shareMedia) {
                    HzLogger.logDebug("huwei", "onCancel ===>" + shareMedia);
                    ToastUtils.toast("分享取消!");
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Uses the app SHA1 as the id of the app being shared.
     */
    public void share(final Activity activity, ShareLoc loc, HZShareListener listener) {
        share(activity, AdUserConfig.getAppSha1(), loc, listener);
    }

    /**
     *
     * @param activity
     * @param appId 是指被分享app的id
     * @param shareLoc
     * @param listener
     */
    public void share(final Activity activity, final String appId, final ShareLoc shareLoc, final HZShareListener listener) {

        // Fetches the share config off the main thread. The request body carries shareAppId and
        // the location index.
        TaskExecutor2.getInstance().executeSerialIo(new Task(new Object[0]) {
            @Override
            public void work(Object... params) {

                Map paramsMap = new HashMap();
                paramsMap.put("shareAppId", appId);
                paramsMap.put("loc", shareLoc.indexOf());

                HttpClient.INSTANCE.execute(HttpClient.INSTANCE.getService(ApiService3.class).postShareConfig(RequestBodies.buildBody(paramsMap)), new CommonObserver<ResultBean>() {
                    @Override
                    public void onFail(String errMsg) {
                        // On request failure the listener gets the same error text as in the other
                        // failure cases.
                        super.onFail(errMsg);
                        if (listener != null) {
                            listener.onError("未获取到分享配置");
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                    }

                    @Override
                    public void onSuccess(ResultBean resultBean) {
                        super.onSuccess(resultBean);
                        // A server-flagged error, or a body that does not map to ShareConfigBean,
                        // also ends in listener.onError. The flagged error also toasts the
                        // server's message first.
                        if (!resultBean.getError()) {
                            ShareConfigBean shareConfigBean = resultBean.getJavaBean(ShareConfigBean.class);
                            if (shareConfigBean != null) {
                                share(activity, shareLoc, shareConfigBean, listener);
                            } else {
                                if (listener != null) {
                                    listener.onError("未获取到分享配置");
                                }
                            }

                        } else {
                            ToastUtils.toast(resultBean.getMsg());
                            if (listener != null) {
                                listener.onError("未获取到分享配置");
                            }
                        }
                    }
                });

            }
        });
    }

    /**
     * Shows the share dialog for a fetched config. A null config or activity returns silently and
     * the listener is never called.
     */
    public void share(final Activity activity, final ShareLoc shareLoc, final ShareConfigBean shareConfigBean, final HZShareListener listener) {
        if (shareConfigBean == null) {
            return;
        }

        if (activity == null) {
            return;
        }

        // Activity and listener are tracked only once a share type is picked below, so an aborted
        // or cancelled share leaves nothing tracked.

        shareStat(shareLoc, shareConfigBean.getAppId());

        final String shareUrl;
        String url = shareConfigBean.getShareUrl();
        // A URL with "?" gets "&loc=N", any other gets "?loc=N". For location index 2, "h/x?a=1"
        // becomes "h/x?a=1&loc=2" and "h/x" becomes "h/x?loc=2". A URL that starts with "?" splits
        // to an empty first part and is refused.
        if (url != null && url.contains("?")) {
            String[] strArr = url.split("\\?");
            if (TextUtils.isEmpty(strArr[0]) || "null".equals(strArr[0])) {
                ToastUtils.toast("获取分享信息失败，请稍后重试");
                return;
            }
            shareUrl = url + "&loc=" + shareLoc.indexOf();
        } else {
            // An empty or null URL, or the literal text "null", aborts with a toast before any
            // dialog is shown.
            if (TextUtils.isEmpty(url) || "null".equals(url)) {
                ToastUtils.toast("获取分享信息失败，请稍后重试");
                return;
            }
            shareUrl = url + "?loc=" + shareLoc.indexOf();
        }
        // Written back into the bean, so later getShareUrl calls return the tagged link. Passing
        // the same bean here again would append loc a second time.
        shareConfigBean.setShareUrl(shareUrl);

        String title = shareConfigBean.getShareTitle();
        String desc = shareConfigBean.getShareDesc();
        // Turns literal backslash-n pairs from the config into real line breaks for the dialog
        // text.
        if (!TextUtils.isEmpty(desc)) {
            desc = desc.replace("\\n", "\n");
        }

        // The dialog shows getShareTitle/getShareDesc, while the outgoing share below uses
        // getTitle/getDesc/getIconPath.
        final ShareDialog dialog = new ShareDialog(activity, title, desc);
        dialog.setCallback(new ShareDialog.ShareTypeListener() {
            @Override
            public void onShareTypeSelected(int type) {
                // Each pick overwrites whatever an earlier share left, so only the latest share's
                // activity and listener are judged on resume.
                mCurActivity = new WeakReference<>(activity);
                mShareListener = listener;
                shareType = type;
                if (type == ContentConfig.mBaseFinalBean.getShareMediaType().getShare_media_type_url()) {
                    setClipboardData(activity, shareConfigBean.getDesc(), shareConfigBean.getShareUrl());
                } else if (type == ContentConfig.mBaseFinalBean.getShareMediaType().getShare_media_type_qrcode()) {
                    // Invitation and Fission open the INVITE_FRIENDS_SCAN quick page with "1&" or
                    // "2&" plus the app id. Every other location shows the QR dialog built from
                    // the config.
                    if(shareLoc == ShareLoc.Invitation){
                        QuickManager.INSTANCE.startWithAndroid(activity, "INVITE_FRIENDS_SCAN", "1&" + shareConfigBean.getAppId());
                    }else if(shareLoc == ShareLoc.Fission){
                        QuickManager.INSTANCE.startWithAndroid(activity, "INVITE_FRIENDS_SCAN", "2&" + shareConfigBean.getAppId());
                    }else {//二维码
                        InviteQrcodeDialog inviteQrcodeDialog = new InviteQrcodeDialog(activity);
                        inviteQrcodeDialog.setShareConfig(shareConfigBean);
                        inviteQrcodeDialog.show();
                    }
                } else {
                    ShareParams vc = new ShareParams();
                    vc.title = shareConfigBean.getTitle();
                    vc.iconPath = shareConfigBean.getIconPath();
                    vc.desc = shareConfigBean.getDesc();
                    vc.shareUrl = shareConfigBean.getShareUrl();

                    // A type that matches none of the four platform values falls back to WEIXIN.
                    SHARE_MEDIA media = SHARE_MEDIA.WEIXIN;
                    if (type == ContentConfig.mBaseFinalBean.getShareMediaType().getShare_media_type_wechat()) {
                        media = SHARE_MEDIA.WEIXIN;
                    } else if (type == ContentConfig.mBaseFinalBean.getShareMediaType().getShare_media_type_wechat_circle()) {
                        media = SHARE_MEDIA.WEIXIN_CIRCLE;
                    } else if (type == ContentConfig.mBaseFinalBean.getShareMediaType().getShare_media_type_qq()) {
                        media = SHARE_MEDIA.QQ;
                    } else if (type == ContentConfig.mBaseFinalBean.getShareMediaType().getShare_media_type_qzone()) {
                        media = SHARE_MEDIA.QZONE;
                    }

                    ShareHelper.doShare(activity, media, vc, new UMShareListener() {
                        @Override
                        public void onStart(SHARE_MEDIA shareMedia) {
                            Log.d("huwei", "onStart ===>" + shareMedia);
                            // The share dialog closes once the platform share starts.
                            if (dialog != null) {
                                dialog.dismiss();
                            }
                        }

                        @Override
                        public void onResult(SHARE_MEDIA shareMedia) {
                            // Unlike the resume check, this bonus key uses the config's app id,
                            // not the app SHA1.
                            String bonusAppId = ContentConfig.mBaseFinalBean.getRewardpoints().getSHARE() + "#" + shareConfigBean.getAppId();
                            Log.d("huwei", "onResult ===>" + bonusAppId + " --- " + shareLoc);
                            // For GAME the listener hears onResult once and is then cleared, so a
                            // later resume cannot call it again, and no bonus is shown here.
                            if (shareLoc == ShareLoc.GAME) {
                                if (mShareListener != null) {
                                    Log.d("huwei", "onResult ===>" + ActivityStack.getInstance().getCurrentActivity().getClass().getName());
                                    Log.d("huwei", "cur activity ===>" + activity.getClass().getName());
                                    mShareListener.onResult();
                                    mShareListener = null;
                                }
                            } else {
                                // WEIXIN and WEIXIN_CIRCLE results get no bonus here. Their
                                // reward, if any, comes from the pause/resume timing in the
                                // lifecycle callback.
                                if (SHARE_MEDIA.WEIXIN == shareMedia || SHARE_MEDIA.WEIXIN_CIRCLE == shareMedia) {
                                    //微信分享不做奖励校验
                                } else {
                                    DialogApi.getInstance().showTimerBonus(activity, new DialogApi.BonusCallback() {
                                        @Override
                                        public void onSuccess() {

                                        }

                                        @Override
                                        public void onFail(String msg) {

                                        }

                                        @Override
                                        public void onSkip() {

                                        }
                                    }, 5, bonusAppId);
                                }
                            }
                        }

                        @Override
                        public void onError(SHARE_MEDIA shareMedia, Throwable throwable) {
                            Log.d("huwei", "onError ===>" + shareMedia + " throwable ===>" + throwable.getMessage());
                            if (SHARE_MEDIA.WEIXIN.equals(shareMedia) || SHARE_MEDIA.WEIXIN_CIRCLE.equals(shareMedia) || SHARE_MEDIA.WEIXIN_FAVORITE.equals(shareMedia)) {
                                ToastUtils.toast("分享失败，检查微信是否登录，稍后重试~");
                            } else if (SHARE_MEDIA.QZONE.equals(shareMedia) || SHARE_MEDIA.QQ.equals(shareMedia)) {
                                ToastUtils.toast("分享失败，检查QQ是否登录，稍后重试~");
                            } else {
                                ToastUtils.toast("分享失败，检查是否登录，稍后重试~");
                            }
                        }

                        @Override
                        public void onCancel(SHARE_MEDIA shareMedia) {
                            Log.d("huwei", "onCancel ===>" + shareMedia);

                        }
                    });
                }
            }

            @Override
            public void onCancel() {
                // Cancelling only closes the dialog. Tracked fields from an earlier share stay as
                // they were.
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });

        // A priority task: it shows at once, also over the dialog the share is asked from.
        DialogQueueManager.INSTANCE.addTask(activity, dialog, true);
    }
}
