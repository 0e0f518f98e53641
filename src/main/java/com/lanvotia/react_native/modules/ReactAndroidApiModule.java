/*
 * Exposes native Android functions to React Native JavaScript under the module name returned by
 * getName. These cover browser and in-app web pages, sharing, AES text conversion, login and
 * authorization, native dialogs, the clipboard, image, video and APK downloads, package queries
 * and proxied API requests. Most methods work through two fields, mActivity and context, both
 * taken from the activity lifecycle helper when the module is constructed. UI-touching methods
 * usually call checkActivityValid first and then post their work with runOnUiThread. Results
 * return through React Native Callback objects, often as JSON strings whose status field is 1 on
 * success and negative on failure.
 */
package com.lanvotia.react_native.modules;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.bytedance.sdk.open.aweme.base.MicroAppInfo;
import com.bytedance.sdk.open.douyin.a;
import com.bytedance.sdk.open.douyin.model.OpenRecord;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.google.gson.reflect.TypeToken;
import com.hz.lib.xui.widget.guidview.FocusShape;
import com.hz.lib.xui.widget.guidview.GuideCaseView;
import com.hz.lib.xutil.XUtil;
import com.hz.lib.xutil.app.AppUtils;
import com.hz.lib.xutil.data.DateUtils;
import com.hz.lib.xutil.data.SPUtils;
import com.hz.lib.xutil.file.FileUtils;
import com.hz.lib.xutil.system.ClipboardUtils;
import com.hz.lib.xutil.tip.ToastUtils;
import com.hz.wzsdk.common.fragmentation.SupportFragment;
import com.hz.wzsdk.common.hzfinal.ContentConfig;
import com.hz.wzsdk.common.http.DomainPoolManager;
import com.hz.wzsdk.common.utils.GsonUtils;
import com.hz.wzsdk.common.utils.HAesUtils;
import com.hz.wzsdk.common.utils.ImageUtils;
import com.hz.wzsdk.common.utils.PermissionUtils;
import com.hz.wzsdk.common.utils.WZParameterUtils;
import com.hz.wzsdk.common.widget.dialogs.CustomProgressDialog;
import com.hz.wzsdk.core.R;
import com.hz.wzsdk.core.ad.AdConfig;
import com.hz.wzsdk.core.api.DialogApi;
import com.hz.wzsdk.core.bll.BlackManager;
import com.hz.wzsdk.core.bll.dialog.DialogManager;
import com.hz.wzsdk.core.bll.login.api.HZWzLogin;
import com.hz.wzsdk.core.bll.putStat.DelayPutStatHelper;
import com.hz.wzsdk.core.bll.putStat.PutStatHelper;
import com.hz.wzsdk.core.bll.quick.QuickBasisActivity;
import com.hz.wzsdk.core.bll.quick.QuickManager;
import com.hz.wzsdk.core.bll.quick.QuickStartCallback;
import com.hz.wzsdk.core.db.download.DownloadApp;
import com.hz.wzsdk.core.download.DownloadStatus;
import com.hz.wzsdk.core.ad.AdConfig.AdConfigBean;
import com.hz.wzsdk.core.entity.ChangeTaskBean;
import com.hz.wzsdk.core.entity.assets.NoviceCheckBean;
import com.hz.wzsdk.core.entity.dialog.AdTipsBean;
import com.hz.wzsdk.core.entity.reawrd.BonusResultBean;
import com.hz.wzsdk.core.entity.reawrd.RewardNoticeBean;
import com.hz.wzsdk.core.entity.share.ShareConfigBean;
import com.hz.wzsdk.core.entity.stat.ShareLoc;
import com.hz.wzsdk.core.share.ShareManager;
import com.hz.wzsdk.core.ui.activity.WebViewActivity;
import com.hz.wzsdk.core.ui.activity.WebViewActivity;
import com.hz.wzsdk.core.ui.dialog.AdCollectLimitDialog;
import com.hz.wzsdk.core.ui.dialog.EarnWithdrawalSuccessDialog;
import com.hz.wzsdk.core.ui.dialog.GetRewardDialog;
import com.hz.wzsdk.core.ui.dialog.H5StyleExitDialog;
import com.hz.wzsdk.core.ui.dialog.IncomeDescDialog;
import com.hz.wzsdk.core.ui.dialog.NodeMoreSignDialog;
import com.hz.wzsdk.core.ui.dialog.UserNeedKnownDialog;
import com.hz.wzsdk.core.ui.dialog.WithdrawalToBalanceDialog;
import com.hz.wzsdk.nodes.common.ui.daily.SignUpdateTaskDialog;
import com.lanvotia.react_native.dialog.DateYMDPickerDialog;
import com.lanvotia.react_native.dialog.SortTabDialog;
import com.hz.wzsdk.nodes.common.ui.lookaround.entity.TabBean;
import com.kwai.auth.ILoginListener;
import com.kwai.auth.KwaiAuthAPI;
import com.kwai.auth.common.InternalResponse;
import com.kwai.auth.login.kwailogin.KwaiAuthRequest;
import com.lanmelor.HzLogger;
import com.lanmelor.ContactServiceManager;
import com.lanmelor.WebViewPreloader;
import com.lanmelor.PushCallback;
import com.lanmelor.NoviceCheckManager;
import com.lanmelor.ShareHelper;
import com.lanmelor.PermissionResultCallback;
import com.lanmelor.KsAuthLoginRequest;
import com.lanmelor.ShareOpenApi;
import com.lanmelor.DownloadManagerHolder;
import com.lanmelor.MmkvStore;
import com.lanmelor.DimensionUtils;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.lanmelor.EventDispatcher;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.lanmelor.PermissionGuide;
import com.lanmelor.UserManager;
import com.lanmelor.ResponseCallback3;
import com.lanmelor.BaseApiClient;
import com.lanmelor.RiskControlManager;
import com.lanmelor.JsonParamsRequest;
import com.lanmelor.StorageUtils;
import com.lanmelor.DynamicConfigManager;
import com.lanmelor.TaskExecutor2;
import com.lanmelor.AdUserConfig;
import com.lanmelor.RequestBodies;
import com.lanmelor.RequestParams;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ReactAndroidApiModule extends ReactContextBaseJavaModule {


    /**
     * Log tag used by the debug logging in showRewardNotice, startWzPage, startFunc and
     * isItemDisabled; the other methods log under their own literal tags such as pgaipcjsandroid,
     * webLog or h5Request.
     */
    private static final String TAG = "JsCallbackUtils";
    private SupportFragment mSupportFragment;
    /**
     * Holds the activity that was current when this module instance was created. The reference is
     * weak, so the module does not keep a closed activity alive. checkActivityValid replaces it
     * once that activity is finishing or destroyed.
     */
    protected WeakReference<Activity> mActivity = new WeakReference<>(XUtil.getActivityLifecycleHelper().getCurrentActivity());
    /**
     * Initialized from mActivity during field initialization, so it refers to the same activity
     * object, or is null. It changes only together with mActivity inside checkActivityValid.
     * Several methods cast it to Activity or start activities from it, so it is expected to hold
     * an activity.
     */
    private Context context = mActivity.get();
    private boolean hasCallback = false;

    /**
     * The bridge context argument is not stored. Everything this module touches comes from the two
     * fields initialized above.
     */
    public ReactAndroidApiModule(ReactApplicationContext reactAppContext) {
    }


    /**
     * Re-reads the lifecycle helper's current activity into both mActivity and context. This
     * happens only when the held activity is non-null and already finishing or destroyed. A live
     * activity is kept, and a weak reference that has already been cleared is left as it is. In
     * that case callers still get null from mActivity.get() after this call.
     */
    private void checkActivityValid() {
        if (mActivity != null && mActivity.get() != null && (mActivity.get().isFinishing() || mActivity.get().isDestroyed())) {
            mActivity = new WeakReference<>(XUtil.getActivityLifecycleHelper().getCurrentActivity());
            context = mActivity.get();
        }
    }

    // 检查当前页面是否属于有效的模式
    private boolean checkModType(int modType) {
        return modType == ContentConfig.mBaseFinalBean.getModTypeConstants().getMod_type_show()
                || modType == ContentConfig.mBaseFinalBean.getModTypeConstants().getMod_type_android()
                || modType == ContentConfig.mBaseFinalBean.getModTypeConstants().getMod_type_mine_url()
                || modType == ContentConfig.mBaseFinalBean.getModTypeConstants().getMod_type_other_url();
    }

    /**
     * React Native exposes this module to JavaScript under this string, so JavaScript callers must
     * use the same name to reach any of the methods below.
     */
    @Override
    public @NonNull
    String getName() {
        return "androidApi";
    }

    /**
     * Builds the download target path inside dir from the URL's last path segment, then rejects
     * any result whose canonical path falls outside dir. Example: dir /root/wz/down/image and a
     * URL ending in /x/v.mp4 give /root/wz/down/image/v.mp4. A last segment of .. canonicalizes to
     * /root/wz/down, which fails the prefix test, so an IOException is thrown.
     */
    private static String resolveSavePath(File dir, String url) throws IOException {
        String fileName = Uri.parse(url).getLastPathSegment();
        // A URL with no path or a path ending in a slash has no last segment, so the file is named
        // from url.hashCode(). That name may be negative, for example -12345.
        String savePath = TextUtils.isEmpty(fileName)
                ? dir.getAbsolutePath() + "/" + url.hashCode()
                : dir.getAbsolutePath() + "/" + fileName;
        // Appending the separator makes the prefix test match whole directory names only. Without
        // it, a sibling directory such as image2 would pass as if it were inside image.
        String basePath = dir.getCanonicalPath() + File.separator;
        if (!new File(savePath).getCanonicalPath().startsWith(basePath)) {
            throw new IOException("Save path outside download directory: " + savePath);
        }
        return savePath;
    }

    /**
     * Reports a save result to JavaScript as a JSON string: status 1 on success or -1 on failure,
     * plus filePath. A null callback is ignored, which lets the one-argument overloads pass null.
     * filePath is whatever the caller gives. It is the downloaded path when a video download
     * completes, and otherwise the source URL or the base64 text.
     */
    private void invokeCallback(boolean state, String imagePath, Callback callback) {
        if (callback == null) {
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject();
            if (state) {
                jsonObject.put("status", 1);
            } else {
                jsonObject.put("status", -1);
            }
            jsonObject.put("filePath", imagePath);
            callback.invoke(jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 用系统浏览器打开链接
     */
    @ReactMethod
    public void Browser(String url) {
        System.out.println("--------Browser-----------" + url);
        // Empty URLs and the literal text undefined are ignored. Any other string is parsed and
        // sent as an ACTION_VIEW intent, so the system chooses which app opens it.
        if (!TextUtils.isEmpty(url) && !"undefined".equals(url)) {
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    /**
     * Opens the in-app WebViewActivity on url without the showBanner extra that openWeb and
     * toNativeWeb add. No empty-URL check is made here.
     */
    @ReactMethod
    public void contractCustomer(String url) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    /**
     * One-argument form: it passes a null callback, so the two-argument saveBase64File reports the
     * result by toast instead.
     */
    @ReactMethod
    public void saveBase64File(String base64) {
        saveBase64File(base64, null);
    }

    /**
     * Passes a null callback, so this form of the video download reports failures by toast only
     * and success not at all.
     */
    @ReactMethod
    public void saveVideoFile(String url) {
        saveVideoFile(url, null);
    }

    /**
     * 保存视频
     *
     * @param url
     * @param callback
     */
    @ReactMethod
    public void saveVideoFile(String url, Callback callback) {
        // An empty URL is rejected before any permission prompt. It gets a toast and a status -1
        // callback carrying the empty URL.
        if(TextUtils.isEmpty(url)){
            ToastUtils.toast("下载地址为空");
            invokeCallback(false, url, callback);
            return;
        }
        checkActivityValid();
        // The download begins from the permission result whatever allGranted is. saveImg, by
        // contrast, proceeds only when every permission is granted.
        PermissionGuide.requestPermissionsWithTips(mActivity.get(), PermissionUtils.getExternalStoragePermission(mActivity.get()), "请打开文件读写权限，否则将无法使用此功能！", new PermissionResultCallback() {
            @Override
            public void onPermissionsResult(List<String> permissions, boolean allGranted) {
                try {
                    // Videos go into the same wz/down/image directory under the storage root that
                    // saveImageFileNew2 uses, named from the URL by resolveSavePath. A path
                    // escaping that directory throws and is handled by the catch below.
                    File dir = new File(StorageUtils.getRootDir(), "wz/down/image/");
                    String fileName = resolveSavePath(dir, url);

                    // Only warn, error and completed report back. warn and error both produce a
                    // toast and a status -1 result carrying the source URL. completed passes the
                    // downloaded file path with status 1.
                    FileDownloadListener listener = new FileDownloadListener() {

                        @Override
                        public void warn(BaseDownloadTask task) {
                            ToastUtils.toast("视频保存失败，请重试!");
                            invokeCallback(false, url, callback);
                        }

                        @Override
                        public void pending(BaseDownloadTask task, int sofar, int total) {
                        }

                        @Override
                        public void paused(BaseDownloadTask task, int sofar, int total) {
                        }

                        @Override
                        public void completed(BaseDownloadTask task) {
                            invokeCallback(true, task.getPath(), callback);
                        }

                        @Override
                        public void error(BaseDownloadTask task, Throwable throwable) {
                            ToastUtils.toast("视频保存失败，请重试!");
                            invokeCallback(false, url, callback);
                        }

                        @Override
                        public void progress(BaseDownloadTask task, int sofar, int total) {
                        }
                    };

                    // Starts the download with a progress interval of 500 and 3 retries. The same
                    // listener is then registered on the holder as well, with the flag false.
                    DownloadManagerHolder.getInstance()
                            .url(url)
                            .savePath(fileName)
                            .listener(listener)
                            .progressInterval(500)
                            .retryCount(3)
                            .build()
                            .start();
                    DownloadManagerHolder.getInstance().registerListener(listener, false);
                } catch (Throwable e) {
                    e.printStackTrace();

                    ToastUtils.toast("视频保存失败，请重试!");
                    invokeCallback(false, url, callback);
                }
            }
        });
    }

    /**
     * Delegates unchanged to the callback form of saveVideoFile.
     */
    @ReactMethod
    public void saveVideoFileNew(String url, Callback callback) {
        saveVideoFile(url, callback);
    }

    /**
     * 调取微信进行分享
     */
    @ReactMethod
    public void shareWeChatLink(String url, String img, String title, String desc) {
        // Empty or undefined URLs are ignored without feedback. img is stored as the share image
        // path, not downloaded here.
        if (!TextUtils.isEmpty(url) && !"undefined".equals(url)) {
            shareToWechat(url, img, title, desc);
        }

    }

    /**
     * Packs the four JavaScript arguments into a ShareConfigBean and hands it to shareWebUrl,
     * which shares under ShareLoc.H5.
     */
    private void shareToWechat(String url, String img, String title, String desc) {
        ShareConfigBean bean = new ShareConfigBean();
        bean.setTitle(title);
        bean.setDesc(desc);
        bean.setImgPath(img);
        bean.setShareUrl(url);
        shareWebUrl(bean);
    }

    /**
     * A null bean, as sent by shareNative, selects ShareManager's three-argument share. Otherwise
     * the bean's title, description, image path and URL are passed on. context is cast to
     * Activity, so the share needs the held context to be an activity.
     */
    public void shareWebUrl(ShareConfigBean bean) {
        if (bean == null) {
            ShareManager.INSTANCE.share((Activity) context, ShareLoc.H5, null);
        } else {
            ShareManager.INSTANCE.share((Activity) context, ShareLoc.H5, bean, null);
        }
    }

    @ReactMethod
    public void decrypt(String msg, Callback callback) {

        // Uses the same key source as encrypt, so text produced by encrypt can be passed back
        // here. When callback is null the key is still fetched but nothing is decrypted.
        String aesKey = RequestBodies.getAesKey();
        if (callback != null) {
            callback.invoke(HAesUtils.decrypt(msg, aesKey));
        }
    }

    @ReactMethod
    public void encrypt(String msg, Callback callback) {
        // Encrypts with the key from RequestBodies and returns the HAesUtils result string.
        // Nothing happens when callback is null.
        String aesKey = RequestBodies.getAesKey();
        if (callback != null) {
            callback.invoke(HAesUtils.encrypt(msg, aesKey));
        }
    }

    /**
     * 关闭H5页面
     */
    @ReactMethod
    public void closeActivity() {
        // The liveness check runs after the refresh. If the held activity was already finishing,
        // checkActivityValid has swapped in the current activity, and that one is the activity
        // finished here.
        checkActivityValid();
        if (mActivity != null && mActivity.get() != null && !mActivity.get().isFinishing() && !mActivity.get().isDestroyed()) {
            mActivity.get().finish();
        }

    }

    /**
     * 弹出退出弹窗
     */
    @ReactMethod
    public void closePage(String msg) {
        // Shows the exit dialog with msg on the UI thread. When the user confirms, its finish
        // listener calls taskGoBack, which either posts popPage or finishes the activity.
        checkActivityValid();
        mActivity.get().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                new H5StyleExitDialog(mActivity.get(), msg, new H5StyleExitDialog.OnFinishListener() {
                    @Override
                    public void onFinish() {
                        taskGoBack();
                    }
                }).show();
            }
        });


    }

    /**
     * 关闭红书页面
     */
    @ReactMethod
    public void closeRedBooks() {
        // Unlike closeActivity, this finishes the held activity without first checking isFinishing
        // or isDestroyed.
        checkActivityValid();
        if (mActivity != null && mActivity.get() != null) {
            HzLogger.logDebug("pgaipcjsandroid", String.valueOf(mActivity.get()) + "  --->");
            mActivity.get().finish();
        }

    }

    /**
     * 获取URI
     * 异步返回
     *
     * @param callback
     */
    @ReactMethod
    public void getUrl(Callback callback) {
        // Returns the base URL currently selected by the domain pool manager.
        if (callback != null) {
            callback.invoke(DomainPoolManager.getInstance().getBaseUrl());
        }
    }

    /**
     * 获取Uid
     *
     * @param callback
     */
    @ReactMethod
    public void getUid(Callback callback) {
        // Any throw from WZParameterUtils is answered with an empty string, so JavaScript receives
        // a string either way.
        if (callback != null) {
            try {
                callback.invoke(WZParameterUtils.getUId());
            } catch (Throwable e) {
                callback.invoke("");
            }
        }
    }

    /**
     * 获取公共参数
     *
     * @param callback
     */
    @ReactMethod
    public void getParams(String params, Callback callback) {
        // Parsing of the params string is left to RequestParams.parseParams. Whatever it returns
        // is sent as is, and a throw is answered with an empty string.
        if (callback != null) {
            try {
                callback.invoke(RequestParams.parseParams(params));
            } catch (Throwable e) {
                e.printStackTrace();
                callback.invoke("");
            }
        }
    }

    /**
     * 获取公共参数
     *
     * @param callback
     */
    @ReactMethod
    public void getCommonParams(Callback callback) {
        // Starts from the common request parameters, adds token, and adds devId only when user
        // info is loaded. The map is then sent to JavaScript as one JSON string. Without user info
        // the devId key is absent rather than null.
        Map<String, Object> params = RequestBodies.buildCommonParams(null);
        params.put("token", AdUserConfig.getToken());
        if (UserManager.getInstance().getUserInfo() != null) {
            params.put("devId", UserManager.getInstance().getUserInfo().getDevId());
        }

        if (callback != null) {
            callback.invoke(GsonUtils.toJson(params));
        }
    }

    /**
     * 获取token
     *
     * @param callback
     */
    @ReactMethod
    public void getUserToken(Callback callback) {
        // A throw while reading the token is printed and answered with an empty string instead of
        // reaching the bridge.
        try {
            String userToken = AdUserConfig.getToken();
            if (callback != null) {
                callback.invoke(userToken);
            }
        } catch (Throwable e) {
            e.printStackTrace();
            if (callback != null) {
                callback.invoke("");
            }
        }
    }

    @ReactMethod
    public void getDynamicConfig(Callback callback) {
        // No callback is made while the dynamic config is null, so a JavaScript caller waiting on
        // this gets no answer until the config exists.
        if (callback != null && DynamicConfigManager.getInstance().getConfig() != null) {
            callback.invoke(GsonUtils.toJson(DynamicConfigManager.getInstance().getConfig()));
        }
    }

    /**
     * 登录
     */
    @ReactMethod
    public void login(Callback successCallback, Callback failCallback) {
        // Runs the login flow on the UI thread. Cancel sends a fixed message to failCallback.
        // Failure toasts the message and forwards it. Success invokes successCallback with no
        // arguments, and visitor mode produces no callback at all.
        checkActivityValid();
        mActivity.get().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                HZWzLogin.login((Activity) context, "", new HZWzLogin.OnUserLoginListener() {
                    @Override
                    public void onCancel() {
                        if (failCallback != null) {
                            failCallback.invoke("取消登录");
                        }
                    }

                    @Override
                    public void onFail(String message) {
                        ToastUtils.toast(message);
                        if (failCallback != null) {
                            failCallback.invoke(message);
                        }
                    }

                    @Override
                    public void onSuccess() {
                        if (successCallback != null) {
                            successCallback.invoke();
                        }
                    }

                    @Override
                    public void onVisitor() {
                    }
                });
            }
        });
    }


    /**
     * 微信授权登录
     */
    @ReactMethod
    public void wechatAuth(Callback successCallback, Callback failCallback) {
        // Authorization success posts recBindStatus before resolving. Login success only posts the
        // update-mine-config event tag and does not call successCallback. Neither callback is
        // null-checked, so JavaScript has to supply both.
        checkActivityValid();
        mActivity.get().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                HZWzLogin.wechatAuth((Activity) context, new HZWzLogin.OnLoginAuthListener() {
                    @Override
                    public void onAuthSuccess() {
                        EventDispatcher.getInstance().post("recBindStatus");
                        successCallback.invoke();
                    }

                    @Override
                    public void onLoginSuccess() {
                        EventDispatcher.getInstance().post(ContentConfig.mBaseFinalBean.getEventBusTag().getUpdate_mine_config());
                    }

                    @Override
                    public void onCancel() {
                        failCallback.invoke("取消授权");
                    }

                    @Override
                    public void onFail(String message) {
                        ToastUtils.toast(message);
                        failCallback.invoke(message);
                    }
                });
            }
        });


    }

    /**
     * 判断微信是否已授权
     */
    @ReactMethod
    public void isWechatAuth(Callback callback) {
        if (callback != null) {
            // The boolean is converted to 1 or 0 for JavaScript. The numeric second argument goes
            // to ShareHelper unchanged.
            boolean authState = ShareHelper.isAuthorized((Activity) context, 1000);
            callback.invoke(authState ? 1 : 0);
        }
    }

    /**
     * 上报事件统计
     *
     * @param key
     * @param msg
     */
    @ReactMethod
    public void reportEventStat(String key, String msg) {
        // Key and message go unchanged to the delayed stat helper with its boolean argument set to
        // true.
        DelayPutStatHelper.getInstance().putAndFlush(key, msg, true);
    }

    @ReactMethod
    public void showAdCollectLimitDialog(String remind, String tipWord) {
        // No checkActivityValid call comes first, so the dialog uses whatever activity is held.
        // The relieve time is the millisecond value of DateUtils.getStartOfDay applied to the
        // current date with an offset of 1.
        mActivity.get().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AdTipsBean tipsBean = new AdTipsBean();
                tipsBean.setTipWord(tipWord);
                tipsBean.setBrushRelieveTime(DateUtils.getStartOfDay(new Date(), 1).getTime());
                new AdCollectLimitDialog(mActivity.get(), remind, tipsBean).show();
            }
        });
    }

    @ReactMethod
    public void getRewardPointInfo(String taskId, String taskStatus, Callback callback) {

        checkActivityValid();
        // Maps the bonus outcome to codes for JavaScript: 1 for success, after refreshing the
        // user's reward, 2 for skip, and 3 for failure with the message. The task id gets a #1
        // suffix, so task 42 is sent as 42#1. The 5 and taskStatus pass through unchanged.
        DialogApi.getInstance().showTimerBonus(mActivity.get(), new DialogApi.BonusCallback() {
            @Override
            public void onFail(String message) {
                if (callback != null) {
                    callback.invoke(3, message);
                }
            }

            @Override
            public void onSuccess() {
                UserManager.getInstance().refreshReward();
                if (callback != null) {
                    callback.invoke(1, "");
                }
            }

            @Override
            public void onSkip() {
                if (callback != null) {
                    callback.invoke(2, "");
                }

            }
        }, 5, taskId + "#1", taskStatus);

    }


    @ReactMethod
    public void showRewardNotice(String taskId, int modifyTimes, boolean successNotice, Callback callSuccess, Callback callReward) {
        checkActivityValid();
        // A progress dialog covers the wait and is dismissed when either the notice result or the
        // reward arrives. callReward gets the bonus as JSON, or an empty string for a null bonus.
        // callSuccess fires when the dialog is dismissed. Neither is null-checked.
        CustomProgressDialog.show(context);
        DialogApi.getInstance().showRewardNoticeDialog(mActivity.get(), taskId, modifyTimes,
                successNotice, new DialogManager.OnRewardNoticeDialogCallback() {
                    @Override
                    public boolean onNoticeResult(RewardNoticeBean rewardNoticeBean) {
                        CustomProgressDialog.disMissDialog();
                        return true;
                    }

                    @Override
                    public void onReward(BonusResultBean bonusResultBean) {
                        CustomProgressDialog.disMissDialog();
                        callReward.invoke(bonusResultBean == null ? "" : GsonUtils.toJson(bonusResultBean));
                    }

                    @Override
                    public void onDialogDismiss() {
                        callSuccess.invoke();
                    }
                });
    }

    @ReactMethod
    public void showRecPopupDialog() {
        // Nothing is shown directly. The showRecPopupDialog event is posted for whichever
        // subscriber handles it.
        EventDispatcher.getInstance().post("showRecPopupDialog");
    }

    /**
     * Fire-and-forget variant: the timer bonus callbacks are empty, so JavaScript learns nothing
     * of the outcome. It calls the four-argument showTimerBonus, without the task status and
     * without the #1 suffix used by getRewardPointInfo.
     */
    @ReactMethod
    public void showRewardNotice(String taskId) {
        checkActivityValid();
        HzLogger.logDebug(TAG, "showRewardNotice----" + taskId);
        DialogApi.getInstance().showTimerBonus(mActivity.get(), new DialogApi.BonusCallback() {
            @Override
            public void onFail(String message) {

            }

            @Override
            public void onSuccess() {

            }

            @Override
            public void onSkip() {

            }
        }, 5, taskId);
    }

    @ReactMethod
    public void shareNative() {
        shareWebUrl(null);
    }

    /**
     * Sends the inverse of the risk-control ad block flag, so true means reward videos are
     * allowed. The callback is not null-checked.
     */
    @ReactMethod
    public void checkRewardVideoValid(Callback callback) {
        boolean blockAd = RiskControlManager.getInstance().shouldBlockAd();
        if (blockAd) {
            callback.invoke(false);
        } else {
            callback.invoke(true);
        }

    }

    @ReactMethod
    public void checkNewerResult(Callback callback) {
        // Any one of three gates answers false and an empty string without loading anything: the
        // noNewRedPacket risk item, a ball switch value of 0, or a ban on the NEW_RED module.
        // Otherwise the novice check is loaded, and the answer is true with the bean JSON only
        // when isShow equals 1.
        if(RiskControlManager.getInstance().isItemBlocked("noNewRedPacket") || NoviceCheckManager.getInstance().getBallSwitch2()==0 || BlackManager.getInstance().isModuleBanned(BlackManager.BanModule.NEW_RED)){
            callback.invoke(false, "");
            return;
        }
        NoviceCheckManager.getInstance().loadNoviceCheck(new NoviceCheckManager.NoviceCheckCallback() {
            @Override
            public void onResult(NoviceCheckBean bean) {
                if (bean != null && bean.getIsShow() == 1) {
                    callback.invoke(true, GsonUtils.toJson(bean));
                } else {
                    callback.invoke(false, "");
                }
            }
        });
    }

    @ReactMethod
    public void showWithdrawSuccessDialog(String title) {
        // Refreshes the activity, then shows the withdrawal success dialog titled with the
        // JavaScript string on that activity's UI thread.
        checkActivityValid();
        mActivity.get().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                EarnWithdrawalSuccessDialog dialog = new EarnWithdrawalSuccessDialog(mActivity.get(), title);
                dialog.show();
            }
        });

    }

    /**
     * 显示收益说明弹窗
     */
    @ReactMethod
    public void showIncomeExplainDialog() {
        // Same pattern as the other dialog methods: refresh the held activity, then construct and
        // show the dialog on its UI thread so the view is created on the main thread.
        checkActivityValid();

        mActivity.get().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                IncomeDescDialog dialog = new IncomeDescDialog(mActivity.get());
                dialog.show();
            }
        });

    }

    /**
     * 显示领取提现余额弹窗
     */
    @ReactMethod
    public void showWithdrawToBalanceDialog() {
        checkActivityValid();
        mActivity.get().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                WithdrawalToBalanceDialog dialog = new WithdrawalToBalanceDialog(mActivity.get());
                dialog.show();
            }
        });

    }

    /**
     * 显示用户须知弹窗
     */
    @ReactMethod
    public void showUserNeedKnownDialog() {
        // Unlike its neighbors, this does not call checkActivityValid, so a finishing activity is
        // not replaced before the dialog is built.
        mActivity.get().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                UserNeedKnownDialog dialog = new UserNeedKnownDialog(mActivity.get());
                dialog.show();
            }
        });
    }

    @ReactMethod
    public void showMoreSignDialog() {
        checkActivityValid();
        mActivity.get().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                NodeMoreSignDialog dialog = new NodeMoreSignDialog(mActivity.get());
                dialog.show();
            }
        });
    }

    @ReactMethod
    public void showContractPromoteDialog() {
        // Opens the quick page keyed pop_contract_promote rather than a dialog class. It uses
        // context on the UI thread and skips checkActivityValid.
        mActivity.get().runOnUiThread(new Runnable() {
            @Override
            public void run() {

                QuickManager.INSTANCE.startWithAndroid(context,"pop_contract_promote");
            }
        });
    }


    @ReactMethod
    public void saveImg(String url) {
        // The image is saved only when all storage permissions are granted. url is read as a local
        // path by saveImageFile and is not downloaded.
        checkActivityValid();
        String[] externalStoragePermission = PermissionUtils.getExternalStoragePermission(mActivity.get());
        PermissionGuide.requestPermissionsWithTips(mActivity.get(), externalStoragePermission, "请打开文件读写权限，否则将无法使用此功能！", new PermissionResultCallback() {

            @Override
            public void onPermissionsResult(List<String> grantedPermissions, boolean allGranted) {
                if (allGranted) {
                    saveImageFile(url);
                }
            }
        });
    }

    @ReactMethod
    public void saveNetImg(String url) {
        // The network image is fetched and saved whatever the permission result is.
        checkActivityValid();
        PermissionGuide.requestPermissionsWithTips(mActivity.get(), PermissionUtils.getExternalStoragePermission(mActivity.get()), "请打开文件读写权限，否则将无法使用此功能！", new PermissionResultCallback() {
            @Override
            public void onPermissionsResult(List<String> permissions, boolean allGranted) {
                saveNetImage(url);
            }
        });
    }

    /**
     * 查询是否第一次进入红书页面
     *
     * @param callback
     */
    @ReactMethod
    public void isFirstOpen(Callback callback) {
        // One-shot flag: the first call returns true and stores false, and later calls return
        // false. Example: the first call answers true and the second answers false, even if the
        // callback was null the first time.
        boolean isFirstOpen = MmkvStore.getDefault().getBoolean("isFirstRedBook", true);
        if (isFirstOpen) {
            // 标记为已进入过
            MmkvStore.getDefault().putBoolean2("isFirstRedBook", false);
        }
        if (callback != null) {
            callback.invoke(isFirstOpen);
        }
    }

    /**
     * 打开指定包名应用APP
     *
     * @param packgeName
     */
    @ReactMethod
    public void openInstallApk(String packgeName) {
        HzLogger.logDebug("pgaipcjsandroid", " openInstallApk packName--->" + packgeName);
        // Empty package names are ignored. Launching, and any failure to find the app, is left to
        // AppUtils.launchApp.
        if (TextUtils.isEmpty(packgeName)) {
            return;
        }
        AppUtils.launchApp(packgeName);
    }

    /**
     * 查看手机是否已安装该包名应用
     *
     * @param packgeName
     * @param callback
     */
    @ReactMethod
    public void isInstallApk(String packgeName, Callback callback) {
        HzLogger.logDebug("pgaipcjsandroid", " isInstallApk packName--->" + packgeName);
        // Empty package names answer false without querying the package manager.
        if (TextUtils.isEmpty(packgeName)) {
            if (callback != null) {
                callback.invoke(false);
            }
            return;
        }
        boolean installApp = AppUtils.isInstallApp(packgeName);
        if (callback != null) {
            callback.invoke(installApp);
        }
    }

    /**
     * 查看剪贴板数据
     *
     * @param callback
     */
    @ReactMethod
    public void getClipboardData(Callback callback) {
        HzLogger.logDebug("pgaipcjsandroid", " getClipboardData--->");
        String clipboardData = "";
        // The clipboard is read twice, once for the emptiness test and once for conversion. A null
        // or empty clip returns an empty string.
        if (!TextUtils.isEmpty(ClipboardUtils.getText())) {
            clipboardData = ClipboardUtils.getText().toString();
        }
        if (callback != null) {
            callback.invoke(clipboardData);
        }

    }

    /**
     * 设置剪贴板数据
     */
    @ReactMethod
    public void setClipboardData(String clipboardData) {
        HzLogger.logDebug("pgaipcjsandroid", " setClipboardData clipboardData--->" + clipboardData);
        // Copies without feedback through ClipboardUtils. copyWebText instead uses
        // ClipboardManager directly and shows a success toast.
        ClipboardUtils.copyText(clipboardData);
    }

    /**
     * 快手授权登录
     *
     * @param callback
     */
    @ReactMethod
    public void ksAuthLogin(Callback callback) {
        // Sends a code-mode Kwai auth request. On success the returned code is exchanged through
        // KsAuthLoginRequest on an IO thread. JavaScript receives a JSON status: 1 when the
        // exchange succeeds, -1 when it throws, -3 on cancel and -2 on auth failure.
        checkActivityValid();
        // The platform list holds a single entry, kwai_app, and is turned into the String array
        // the builder accepts.
        List code_challenge = new ArrayList(1);
        code_challenge.add("kwai_app");
        KwaiAuthRequest request = new KwaiAuthRequest.Builder()
                .setState("1234")
                .setAuthMode("code")
                .setLoginType(1)
                .setPlatformArray((String[]) code_challenge.toArray(new String[code_challenge.size()]))
                .build();
        KwaiAuthAPI.getInstance().sendRequest(mActivity.get(), request, new ILoginListener() {
            @Override
            public void onSuccess(@NonNull final InternalResponse response) {
                Log.i("KwaiAuth", "kscode received");
                TaskExecutor2.getInstance().executeIo(new Runnable() {
                    @Override
                    public void run() {
                        BaseApiClient loginRequest = new KsAuthLoginRequest(response.getCode());
                        try {
                            // Only the success path of ResponseCallback3 is overridden. A throw
                            // from the request lands in the catch below and is reported as status
                            // -1.
                            loginRequest.requestWithSkType("YOUR_APP_KEY", new ResponseCallback3() {
                                @Override
                                public void onSuccess(String json) throws Throwable {
                                    JSONObject jsonObject = new JSONObject();
                                    try {
                                        jsonObject.put("status", 1);
                                        if (callback != null) {
                                            callback.invoke(jsonObject.toString());
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }

                                }
                            });
                        } catch (Throwable e) {
                            JSONObject jsonObject = new JSONObject();
                            try {
                                jsonObject.put("status", -1);
                                if (callback != null) {
                                    callback.invoke(jsonObject.toString());
                                }
                            } catch (JSONException ex) {
                                ex.printStackTrace();
                            }

                        }
                    }
                });
            }

            @Override
            public void onCancel() {
                Log.i("TAG", "取消快手授权");
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("status", -3);
                    if (callback != null) {
                        callback.invoke(jsonObject.toString());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailed(String state, int errCode, String errMsg) {
                Log.i("TAG", "快手授权失败=" + errCode);
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("status", -2);
                    if (callback != null) {
                        callback.invoke(jsonObject.toString());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });

    }

    /**
     * 获取应用包名
     *
     * @param callback
     */
    @ReactMethod
    public void getAppPackageName(Callback callback) {
        // Any exception, including one raised by a cleared activity reference, is answered with an
        // empty string.
        checkActivityValid();
        if (callback == null) {
            return;
        }
        try {
            String packageName = mActivity.get().getPackageName();
            callback.invoke(packageName);
        } catch (Exception e) {
            e.printStackTrace();
            callback.invoke("");
        }
    }

    /**
     * 复制文本到剪贴板
     *
     * @param text
     */
    @ReactMethod
    public void copyWebText(String text) {
        // Puts the text on the clipboard as plain text labeled Label, then shows the copy-success
        // string resource.
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData mClipData = ClipData.newPlainText("Label", text);
        cm.setPrimaryClip(mClipData);
        ToastUtils.toast(R.string.hzwz_tips_copy_success);
    }

    /**
     * 联系QQ客服
     *
     * @param phone
     */
    @ReactMethod
    public void qqCustomer(String phone) {
        // Forwards to skipToQQ, which checks for the QQ client before starting anything.
        skipToQQ(phone);
    }

    /**
     * 打开QQ群
     */
    @ReactMethod
    public void openQQGroup(String key) {
        // key is appended to the end of the fixed URI. If no activity handles the URI,
        // startActivity throws and the version-not-supported toast is shown instead.
        Intent intent = new Intent();
        intent.setData(Uri.parse("mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26k%3D" + key));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            ToastUtils.toast(R.string.hzwz_tips_qq_version_not_support);
        }
    }

    /**
     * 查看本地是否安装QQ
     *
     * @return
     */
    private boolean isQQClientAvailable() {
        // Walks all installed packages and accepts any whose name contains com.tencent.mobileqq as
        // a substring. Longer package names that include it also count.
        final PackageManager packageManager = context.getPackageManager();// 获取packagemanager
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);// 获取所有已安装程序的包信息
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                String pn = pinfo.get(i).packageName;
                if (pn.contains("com.tencent.mobileqq")) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 联系企业QQ
     *
     * @param qqNumber
     */
    private void skipToQQ(String qqNumber) {
        // When QQ appears installed, builds a chat URI for qqNumber and starts it only if
        // resolveActivity finds a handler, so an unhandled URI does nothing rather than throw.
        // Without QQ, a not-supported toast is shown.
        boolean isQQAvailable = isQQClientAvailable();
        if (isQQAvailable) {
            final String url = "mqqwpa://im/chat?chat_type=crm&uin=" + qqNumber + "&version=1&src_type=web&web_src=http:://wpa.b.qq.com";
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setData(Uri.parse(url));
            if (context.getPackageManager().resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY) != null) {
                context.startActivity(intent);
            }
        } else {
            ToastUtils.toast(R.string.hzwz_tips_qq_version_not_support);
        }
    }

    /**
     * 日期选择器
     *
     * @param listener 监听
     */
    @ReactMethod
    public void datePicker(Callback listener, Callback callback) {
        // Shows a year-month-day picker starting at the current time. Confirm sends the picked
        // string to listener, and reset invokes callback with no arguments. Neither is
        // null-checked.
        checkActivityValid();
        mActivity.get().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                DateYMDPickerDialog dialog = new DateYMDPickerDialog(mActivity.get(), System.currentTimeMillis(), new DateYMDPickerDialog.DateSelectListener() {
                    @Override
                    public void onConfirm(String result) {
                        listener.invoke(result);
                    }

                    @Override
                    public void onReset() {
                        callback.invoke();
                    }
                });
                dialog.show();
            }
        });


    }

    /**
     * 调起原生弹窗，返回筛选条件
     *
     * @param json
     * @param callback
     */
    @ReactMethod
    public void showSortTabDialog(String json, Callback callback) {
        checkActivityValid();
        mActivity.get().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The TypeToken keeps the generic List<TabBean> type so Gson can build the list.
                // The parsed list and the JavaScript callback go to SortTabDialog, which decides
                // when the callback runs.
                Type tabType = new TypeToken<List<TabBean>>() {
                }.getType();
                List<TabBean> tabBeans = GsonUtils.fromJson(json, tabType);
                SortTabDialog dialog = new SortTabDialog(mActivity.get(), tabBeans, callback);
                dialog.show();
            }
        });


    }

    /**
     * 弹出获得奖励
     *
     * @param value
     * @param type
     */
    @ReactMethod
    public void showRewardDialog(String value, int type) {
        // Shows the reward dialog with the value text and the type integer passed unchanged. The
        // held activity is not refreshed first.
        mActivity.get().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                new GetRewardDialog(mActivity.get(), value, type).show();
            }
        });

    }


    /**
     * 保存base64数据
     * (只能保存图片,传入非图片类型base64会有问题)
     *
     * @param base64
     */
    @ReactMethod
    public void saveBase64File(String base64, Callback callback) {
        // 检查当前Activity实例的有效性
        checkActivityValid();
        // 在IO线程执行图片保存操作
        TaskExecutor2.getInstance().executeIo(new Runnable() {
            @Override
            public void run() {
                // 将Base64编码的图片转换为Bitmap
                Bitmap base64ToBitmap = ImageUtils.getBase64ToBitmap(base64);
                // 尝试保存图片到相册
                boolean saved = ImageUtils.saveFile(mActivity.get(), base64ToBitmap);

                // 如果没有回调函数，则直接显示Toast提示
                if (callback == null) {
                    // Without a callback the result is shown as a toast. With one, invokeCallback
                    // echoes the base64 text itself as filePath, not a saved file path.
                    if (saved) {
                        ToastUtils.toast("图片保存成功!");
                    } else {
                        ToastUtils.toast("图片保存失败，请重试!");
                    }
                } else {
                    // 否则通过回调函数返回保存结果
                    invokeCallback(saved, base64, callback);
                }
            }
        });
    }

    /**
     * 保存图片到相册
     *
     * @param url
     */
    @ReactMethod
    public void saveImageFileNew(String url, boolean jumpWeChat) {
        // saveImageFileNew2 runs after the permission prompt whatever the grant result. jumpWeChat
        // asks it to open WeChat's scanner after a successful save.
        checkActivityValid();
        PermissionGuide.requestPermissionsWithTips(mActivity.get(), PermissionUtils.getExternalStoragePermission(mActivity.get()), "请打开文件读写权限，否则将无法使用此功能！", new PermissionResultCallback() {
            @Override
            public void onPermissionsResult(List<String> permissions, boolean allGranted) {
                saveImageFileNew2(url, jumpWeChat);
            }
        });

    }

    @ReactMethod
    public void saveNetImgIntentApp(String url, Callback callback) {
        // Same permission flow, after which saveImageIntentApp loads the image and reports through
        // the callback.
        checkActivityValid();
        PermissionGuide.requestPermissionsWithTips(mActivity.get(), PermissionUtils.getExternalStoragePermission(mActivity.get()), "请打开文件读写权限，否则将无法使用此功能！", new PermissionResultCallback() {
            @Override
            public void onPermissionsResult(List<String> permissions, boolean allGranted) {
                saveImageIntentApp(url, callback);
            }
        });
    }
    /**
     * Loads url as an untransformed bitmap with Glide, then saves it to the gallery on an IO
     * thread with ImageUtils.saveFile. The callback receives the save status together with the
     * source URL, not a saved file path.
     */
    private void saveImageIntentApp(String url, Callback callback) {
        if (TextUtils.isEmpty(url)) {
            ToastUtils.toast("下载地址为空");
            invokeCallback(false, url, callback);
            return;
        }
        checkActivityValid();
        Glide.with(mActivity.get())
                .asBitmap()
                .dontTransform()
                .load(url)
                .into(new CustomTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        TaskExecutor2.getInstance().executeIo(new Runnable() {
                            @Override
                            public void run() {
                                boolean saveStatus = ImageUtils.saveFile(mActivity.get(), resource);
                                invokeCallback(saveStatus, url, callback);
                            }
                        });
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {

                    }
                });
    }

    /**
     * Unlike saveImageIntentApp, this saves with FileUtils.saveFile and the application context,
     * and reports by toast only.
     */
    private void saveNetImage(String url) {
        checkActivityValid();
        Glide.with(mActivity.get()).asBitmap()
                .load(url).dontTransform()
                .into(new CustomTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        TaskExecutor2.getInstance().executeIo(new Runnable() {
                            @Override
                            public void run() {
                                boolean saveStatus = FileUtils.saveFile(XUtil.getContext(),resource);
                                if(saveStatus){
                                    ToastUtils.toast("图片下载成功，请到相册查看");
                                }else {
                                    ToastUtils.toast("图片保存失败，请重试!");
                                }

                            }
                        });
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {

                    }
                });
    }

    /**
     * Downloads url into wz/down/image. On completion it decodes the file and copies the bitmap
     * into the gallery with ImageUtils.saveFile. When that succeeds, the downloaded file is
     * deleted, leaving only the gallery copy. warn does nothing here, and error shows a failure
     * toast.
     */
    private void saveImageFileNew2(String url, boolean jumpWeChat) {
        checkActivityValid();
        try {
            if (TextUtils.isEmpty(url)) {
                ToastUtils.toast("下载地址为空");
                return;
            }


            File dir = new File(StorageUtils.getRootDir(), "wz/down/image/");
            String fileName = resolveSavePath(dir, url);

            // Captured for the listener, which deletes the downloaded file at this path once the
            // bitmap has been copied out.
            String targetPath = fileName;


            FileDownloadListener listener = new FileDownloadListener() {

                @Override
                public void warn(BaseDownloadTask task) {


                }

                @Override
                public void pending(BaseDownloadTask task, int sofar, int total) {

                }

                @Override
                public void paused(BaseDownloadTask task, int sofar, int total) {

                }

                @Override
                public void completed(BaseDownloadTask task) {
                    if (ImageUtils.saveFile(mActivity.get(), ImageUtils.getBitmap(task.getPath()))) {
                        File file = new File(targetPath);
                        if (file.exists()) {

                            file.delete();
                        }
                        ToastUtils.toast("图片保存成功!");
                        // WeChat's scanner opens only after a successful save, and only when the
                        // com.tencent.mm package is installed. Otherwise an install-or-upgrade
                        // toast appears.
                        if (jumpWeChat) {
                            if (AppUtils.isInstallApp("com.tencent.mm")) {
                                toWeChatScanDirect();
                            } else {
                                ToastUtils.toast("您的微信版本过低或您当前未安装微信，请安装最新版微信后再试");
                            }

                        }
                    } else {
                        ToastUtils.toast("图片保存失败，请重试!");
                    }
                }

                @Override
                public void error(BaseDownloadTask task, Throwable throwable) {

                    ToastUtils.toast("图片保存失败，请重试!");
                }

                @Override
                public void progress(BaseDownloadTask task, int sofar, int total) {

                }
            };

            DownloadManagerHolder.getInstance()
                    .url(url)
                    .savePath(fileName)
                    .listener(listener)
                    .progressInterval(500)
                    .retryCount(3)
                    .build()
                    .start();
            DownloadManagerHolder.getInstance().registerListener(listener, false);
        } catch (Throwable e) {
            e.printStackTrace();

            ToastUtils.toast("图片保存失败，请重试!");

        }
    }

    /**
     * 下载应用
     */
    @ReactMethod
    public void downloadFile(String json, Callback callback) {
        // Parses the JSON into a DownloadApp. A null result or an empty download URL produces a
        // data-error toast. The APK is saved under wz/down/app, and AppUtils.installApp is called
        // on it when the download completes.
        DownloadApp downloadApp = GsonUtils.fromJson(json, DownloadApp.class);
        if (downloadApp != null && !TextUtils.isEmpty(downloadApp.getAppDownUrl())) {
            try {
                if (TextUtils.isEmpty(downloadApp.getAppDownUrl())) {
                    return;
                }
                String savePath = resolveSavePath(new File(StorageUtils.getRootDir(), "wz/down/app/"), downloadApp.getAppDownUrl());
                FileDownloadListener listener = new FileDownloadListener() {
                    // Guards the JavaScript callback, since a React Native Callback may be invoked
                    // only once. Whichever comes first, the first progress event or an error, is
                    // the only event that reaches JavaScript.
                    private boolean callbackInvoked;

                    @Override
                    public void completed(BaseDownloadTask task) {
                        AppUtils.installApp(new File(savePath));
                    }

                    @Override
                    public void paused(BaseDownloadTask task, int sofar, int total) {
                    }

                    @Override
                    public void pending(BaseDownloadTask task, int sofar, int total) {
                    }

                    @Override
                    public void progress(BaseDownloadTask task, int sofar, int total) {
                        // Percentage rounded to the nearest integer, or 0 when total is zero or
                        // negative. Example: sofar 2500 and total 10000 give 25. Sofar 1 and total
                        // 3 give 33.33, which rounds to 33.
                        int round = total > 0 ? Math.round(sofar * 1.0F / total * 100.0F) : 0;
                        JSONObject jsonObject = new JSONObject();
                        try {
                            jsonObject.put("progress", round);
                            jsonObject.put("packageName", downloadApp.getPackageName());
                            if (!callbackInvoked) {
                                callbackInvoked = true;
                                callback.invoke(jsonObject.toString());
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void error(BaseDownloadTask task, Throwable throwable) {
                        JSONObject jsonObject = new JSONObject();
                        try {
                            // An error sends a status field taken from DownloadStatus.ERROR
                            // instead of progress. If a progress event has already used the
                            // callback, the error is not reported.
                            jsonObject.put("status", DownloadStatus.ERROR.getStatus());
                            if (!callbackInvoked) {
                                callbackInvoked = true;
                                callback.invoke(jsonObject.toString());
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void warn(BaseDownloadTask task) {
                    }
                };
                DownloadManagerHolder.getInstance()
                        .url(downloadApp.getAppDownUrl())
                        .savePath(savePath)
                        .listener(listener)
                        .progressInterval(500)
                        .retryCount(3)
                        .build()
                        .start();
                DownloadManagerHolder.getInstance().registerListener(listener, false);
            } catch (Throwable e) {
                e.printStackTrace();
                ToastUtils.toast("下载失败，请重试!");
            }
        } else {
            ToastUtils.toast("数据异常");
        }
    }

    /**
     * 跳转微信扫一扫
     */
    @ReactMethod
    public void toWeChatScanDirect() {
        // Starts WeChat's launcher activity directly by component, with the scanner-shortcut
        // extra. Any exception, such as WeChat being absent, shows a toast that also says the
        // image was saved, because saveImageFileNew2 calls this after a successful save.
        try {
            Intent intent = new Intent();
            intent.setComponent(new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI"));
            intent.putExtra("LauncherUI.From.Scaner.Shortcut", true);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | 335544320);
            intent.setAction("android.intent.action.VIEW");
            context.startActivity(intent);
        } catch (Exception e) {
            ToastUtils.toast("图片保存成功!\n调取微信失败，请手动打开微信扫一扫。");
            e.printStackTrace();
        }
    }

    /**
     * Reads path as a local bitmap and saves it to the gallery on the calling thread. The result
     * goes only to the error log, with no toast or callback.
     */
    private void saveImageFile(String path) {
        checkActivityValid();
        Bitmap bitmap = ImageUtils.getBitmap(path);
        boolean saveFile = ImageUtils.saveFile(mActivity.get(), bitmap);
        if (saveFile) {
            HzLogger.logError("pgaipcjsandroid", "图片保存成功--->" + saveFile);
        } else {
            HzLogger.logError("pgaipcjsandroid", "图片保存失败--->" + saveFile);
        }
    }

    /**
     * 仅记录传入的二维码图片地址
     */
    @ReactMethod
    public void readQrImg(String url) {
        HzLogger.logError("pgaipcjsandroid", "url--->" + url);
    }

    /**
     * 上报进入事件
     *
     * @param packgeName
     * @param goodsId
     */
    @ReactMethod
    public void reportEnterProduct(String packgeName, String goodsId, int location) {
        // Reports the product entry with its location only when the package name is empty or the
        // app is not installed, so an installed package skips reporting. goodsId must parse as an
        // int, or nothing is reported. Example: an empty name, goodsId 17 and location 3 report
        // goods 17 at location 3.
        if (!TextUtils.isEmpty(packgeName) && !AppUtils.isInstallApp(packgeName)) {
            try {
                int wzGoodsId = Integer.parseInt(goodsId);
                PutStatHelper.getInstance().enterWithLoc(wzGoodsId, location);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            if (TextUtils.isEmpty(packgeName)) {
                try {
                    int wzGoodsId = Integer.parseInt(goodsId);
                    PutStatHelper.getInstance().enterWithLoc(wzGoodsId, location);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @ReactMethod
    public void getVersionCode(Callback callback) {
        if (callback != null) {
            // Returns a fixed number rather than reading PackageInfo. getVersionName below returns
            // its own fixed string.
            callback.invoke(43002);
        }
    }

    @ReactMethod
    public void getVersionName(Callback callback) {
        if (callback != null) {
            callback.invoke("4.3.0.2");
        }
    }

    @ReactMethod
    public void getWzSdkType(Callback callback) {
        if (callback != null) {
            callback.invoke(ContentConfig.getWz_sdk_type());
        }

    }

    @ReactMethod
    public void getBlackInfo(Callback callback) {
        // Sends the black info as JSON, or an empty string when none is loaded. The callback is
        // not null-checked.
        if (BlackManager.getInstance().getBlackInfo() != null) {
            callback.invoke(GsonUtils.toJson(BlackManager.getInstance().getBlackInfo()));
        } else {
            callback.invoke("");
        }

    }

    @ReactMethod
    public void hasUnReadProtocol(Callback callback) {
        if (callback != null) {
            // True when any of the five has_read flags in SPUtils is false or unset, since a
            // missing key defaults to false. Only when all five are true does JavaScript get
            // false.
            boolean isProtocol = !SPUtils.getBoolean("has_read_protocol", false) || !SPUtils.getBoolean("has_read_policy", false) || !SPUtils.getBoolean("has_read_user_info", false) || !SPUtils.getBoolean("has_read_third_info", false) || !SPUtils.getBoolean("has_read_user_known", false);
            callback.invoke(isProtocol);
        }
    }

    @ReactMethod
    public void getDouYinKey(Callback callback) {
        checkActivityValid();
        try {
            // Reads the DOUYIN_APP_ID entry from the application's manifest meta-data. Only
            // NameNotFoundException is caught, and a missing entry is passed on as null.
            ApplicationInfo appInfo = mActivity.get().getPackageManager().getApplicationInfo(mActivity.get().getPackageName(), PackageManager.GET_META_DATA);
            String douyinkey = appInfo.metaData.getString("DOUYIN_APP_ID");
            HzLogger.debug("DOUYIN_APP_ID=" + douyinkey);


            if (callback != null) {
                callback.invoke(douyinkey);
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            if (callback != null) {
                callback.invoke("");
            }
        }

    }

    @ReactMethod
    public void postEvent(String eventId) {
        // Posts the JavaScript-supplied string as an event name through EventDispatcher without
        // checking it. taskBtnVisible below does the same with its own argument.
        EventDispatcher.getInstance().post(eventId);
    }

    @ReactMethod
    public void taskBtnVisible(String event) {
        EventDispatcher.getInstance().post(event);
    }

    @ReactMethod
    public void bindPhone() {
        // Starts the same login flow as login but with no listener, so JavaScript gets no result.
        HZWzLogin.login((Activity) context, "", null);
    }

    @ReactMethod
    public void startWzPage(int funcType, String funcOpt, String funcParam) {
        try {
            checkActivityValid();
            HzLogger.logDebug(TAG, "startWzPage----" + "functype: " + funcType + ", funcopt: " + funcOpt + ", funcparam: " + funcParam);
            // For PRODUCT_DETAIL, a product entry is reported first, using funcParam with every
            // auto removed as the goods id. For example, auto123 becomes 123, reported at the home
            // earn-strategy location. A parse error skips only this report, and the page is still
            // started below.
            if ("PRODUCT_DETAIL".equals(funcOpt)) {
                try {
                    if (!TextUtils.isEmpty(funcParam)) {
                        String replace=funcParam;
                        if(replace.contains("auto")){
                            replace=funcParam.replace("auto","");
                        }
                        PutStatHelper.getInstance().enterWithLoc(Integer.parseInt(replace), PutStatHelper.PutStatLocationEnumNew.LOC_HOME_EARM_STRATEGY.index);

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            mActivity.get().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // QuickManager opens the page for the function type, option and parameter on
                    // the UI thread. No result is returned to JavaScript; startFunc is the form
                    // that reports back.
                    QuickManager.INSTANCE.start(context,funcType,funcOpt,funcParam);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @ReactMethod
    public void getFirstInstallTime(String pkgName, Callback callback) {
        try {
            // Returns the package's firstInstallTime in epoch milliseconds, or 0 when the lookup
            // throws, for example for an unknown package.
            PackageInfo info = context.getPackageManager().getPackageInfo(pkgName, 0);
            if (callback != null) {
                callback.invoke(info.firstInstallTime);
            }
        } catch (Exception e) {
            e.printStackTrace();
            callback.invoke(0L);
        }


    }

    @ReactMethod
    public void getLastInstallTime(String pkgName, Callback callback) {
        try {
            // Same lookup as getFirstInstallTime, but returns lastUpdateTime.
            PackageInfo info = context.getPackageManager().getPackageInfo(pkgName, 0);
            if (callback != null) {
                callback.invoke(info.lastUpdateTime);
            }
        } catch (Exception e) {
            e.printStackTrace();
            callback.invoke(0L);
        }


    }

    @ReactMethod
    public void dyPushVideo(Callback contact, String appTitle, String description, String appId, String appUrl) {
        checkActivityValid();

        // The push callback is registered before the request is built, so its result, status 1 or
        // status -1 with errMsg, reaches contact whenever the share manager reports it.
        com.lanmelor.ShareManager.getInstance().pushVideo(new PushCallback() {
            @Override
            public void onSuccess() {
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("status", 1);
                    if (contact != null) {
                        contact.invoke(jsonObject.toString());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFail(String msg) {
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("status", -1);
                    jsonObject.put("errMsg", msg);
                    if (contact != null) {
                        contact.invoke(jsonObject.toString());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });


        // On an IO thread, builds an OpenRecord request carrying the mini app's title,
        // description, id and URL. If the share API is null or does not support preview, contact
        // gets status -1 directly with an upgrade message.
        TaskExecutor2.getInstance().executeIo(new Runnable() {
            @Override
            public void run() {
                ShareOpenApi shareApi = a.create(mActivity.get());

                OpenRecord.Request request=new OpenRecord.Request();

                MicroAppInfo appInfo = new MicroAppInfo();
                appInfo.setAppTitle(appTitle);
                appInfo.setDescription(description);
                appInfo.setAppId(appId);
                appInfo.setAppUrl(appUrl);

                request.mMicroAppInfo=appInfo;
                request.mState = "state";
                // Set to the fully qualified name of an activity class inside this SDK. mState
                // above is a fixed string.
                request.callerLocalEntry = "com.hz.wzsdk.core.douyin.DouYinEntryActivity";
                if (shareApi != null && shareApi.isSupportPreview()) {
                    shareApi.handleOpenRecord(request);
                } else {
                    JSONObject jsonObject = new JSONObject();
                    try {
                        jsonObject.put("status", -1);
                        jsonObject.put("errMsg", "抖音版本不支持此功能，请升级版本");
                        if (contact != null) {
                            contact.invoke(jsonObject.toString());
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
            }
        });

    }

    /**
     * 返回上一页
     */
    @ReactMethod
    public void taskGoBack() {
        checkActivityValid();

        // Inside a QuickBasisActivity the back step is delegated by posting popPage, so the host
        // pops its own page. Any other live activity is finished instead.
        if (mActivity.get() instanceof QuickBasisActivity) {
            EventDispatcher.getInstance().post("popPage");
        } else if (mActivity != null && mActivity.get() != null && !mActivity.get().isFinishing() && !mActivity.get().isDestroyed()) {
            mActivity.get().finish();
        }
    }


    /**
     * JS调原生 toast
     */
    @ReactMethod
    public void toast(String content) {

        checkActivityValid();

        // Refreshes the activity and shows the toast from its UI thread, so JavaScript can call
        // this from the bridge thread.
        mActivity.get().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ToastUtils.toast(content);
            }
        });


    }

    @ReactMethod
    public void contactWxCustomer() {
        // Opens the default customer service and records a throttled stat under
        // Group_EnterCustomerService.
        ContactServiceManager.getInstance().openDefaultService();
        DelayPutStatHelper.getInstance().putThrottled("Group_EnterCustomerService", "h5页面(进入 [链接地址])");

    }

    @ReactMethod
    public void startFunc(int functype,String funcopt,String funcparam,Callback callback) {
        try {
            HzLogger.logDebug(TAG, "startFunc----" + "functype: " + functype + ", funcopt: " + funcopt + ", funcparam: " + funcparam);

            checkActivityValid();
            // Same launch as startWzPage, without the product-entry report, but with the result
            // sent back through the callback by StartFuncTask.
            mActivity.get().runOnUiThread(new StartFuncTask(functype,funcopt,funcparam,callback));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @ReactMethod
    public void showChangeTaskDialog(String content, Callback callback) {
        checkActivityValid();

        mActivity.get().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ChangeTaskBean changeTaskBean;
                try {
                    // Parsing and the dialog both run on the UI thread. A parse or dialog
                    // exception is printed and no dialog appears. The callback fires when the
                    // dialog's update action runs.
                    changeTaskBean = GsonUtils.fromJson(content, ChangeTaskBean.class);
                    new SignUpdateTaskDialog(mActivity.get(), changeTaskBean, new SignUpdateTaskDialog.UpdateCallback() {
                        @Override
                        public void update() {
                            callback.invoke();
                        }
                    }).show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * JS调原生 log
     */
    @ReactMethod
    public void log(String content) {
        // Forwards JavaScript log text at debug level under the webLog tag.
        HzLogger.logDebug("webLog", content);

    }

    /**
     * 查询条目是否被禁用
     */
    @ReactMethod
    public void isItemDisabled(String itemKey, Callback callback) {
        HzLogger.logDebug(TAG, "isItemDisabled----" + itemKey);
        if (callback != null) {
            // Answers with the risk-control block flag for itemKey. checkNewerResult uses the same
            // lookup with noNewRedPacket.
            callback.invoke(RiskControlManager.getInstance().isItemBlocked(itemKey));
        }

    }

    /**
     * 打开QQ聊天
     */
    @ReactMethod
    public void startQQ(String qq) {
        try {
            // Uses the wpa chat type and does no resolve check first, so a missing handler throws
            // and the not-installed toast is shown. skipToQQ checks before starting.
            String url = "mqqwpa://im/chat?chat_type=wpa&uin=" + qq;
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (Exception e) {
            e.printStackTrace();

            ToastUtils.toast(R.string.hzwz_tips_qq_not_installed);
        }
    }

    /**
     * JS调原生 打开URL
     */
    @ReactMethod
    public void openWeb(String content) {
        // An empty URL shows the link-empty toast. Otherwise WebViewActivity opens with showBanner
        // set.
        if (TextUtils.isEmpty(content)) {
            ToastUtils.toast(R.string.hzwz_tips_link_empty);
            return;
        }

        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("url", content);
        intent.putExtra("showBanner", true);
        context.startActivity(intent);
    }


    @ReactMethod
    public void requestApi(String path, String callName, Callback successCallback, Callback errorCallback) {

        TaskExecutor2.getInstance().executeIo(new Runnable() {
            @Override
            public void run() {
                Log.e("h5Request","接口请求--->"+callName);
                // A single-element array lets the anonymous callback read a flag set in this
                // method. It records whether JavaScript has already been answered from the cache.
                final boolean[] hasResponseToWeb = {false};
                HashMap<String, Boolean> apiPathEnabled = WebViewPreloader.getInstance().getApiPathEnabled();
                // A cached response is served only when callName is in the preloader's map with
                // the value false. Serving it flips that entry to true, so the next call for the
                // same name does not use the cache.
                if (apiPathEnabled.containsKey(callName) && Boolean.FALSE.equals(apiPathEnabled.get(callName))) {
                    // The cache key is callName followed by path. For example, callName user and
                    // path /info give user/info.
                    String cachedResponse = WebViewPreloader.getInstance().getCachedResponse(callName+path);
                    if (!TextUtils.isEmpty(cachedResponse)) {
                        successCallback.invoke(cachedResponse);
                        hasResponseToWeb[0]=true;
                        apiPathEnabled.put(callName,true);
                        Log.e("h5Request","命中缓存--->"+callName);
                    }
                }

                // The network request still runs after a cache hit, which refreshes the cache. Its
                // response is then withheld from JavaScript, because a Callback may be invoked
                // only once.
                JsonParamsRequest request = new JsonParamsRequest(path, callName);
                    try {
                        request.requestWithSkType("YOUR_APP_KEY", new ResponseCallback3() {
                            @Override
                            public void onSuccess(String response) throws Throwable {
                                // Non-empty responses are cached under the same key. An empty
                                // response is still passed to JavaScript but is not cached.
                                if(!TextUtils.isEmpty(response)){
                                    if(!hasResponseToWeb[0]){
                                        successCallback.invoke(response);
                                    }
                                    WebViewPreloader.getInstance().putCachedResponse(callName+path,response);
                                }else {
                                    if(!hasResponseToWeb[0]) {
                                        successCallback.invoke(response);
                                    }
                                }

                            }
                        });
                    } catch (Throwable throwable) {
                        throwable.printStackTrace();
                        // An IOException is reported as the fixed string NoNetWork. Any other
                        // throw sends its message, which may be null.
                        if(throwable instanceof IOException){
                            if(!hasResponseToWeb[0]) {
                                errorCallback.invoke("NoNetWork");
                            }
                        }else {
                            if(!hasResponseToWeb[0]) {
                                errorCallback.invoke(throwable.getMessage());
                            }
                        }
                    }

            }
        });


    }

    @ReactMethod
    public void toNativeWeb(String name, String url) {

        HzLogger.logWebView("<WEBVIEW测试> toNativeWeb, title: " + name + ", url: " + url);
        // Like openWeb, but also passes the title and has no empty-URL check.
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", name);
        intent.putExtra("showBanner", true);
        context.startActivity(intent);
    }

    @ReactMethod
    public void showPopCase(int x, int y, int w, int h) {
        checkActivityValid();
        // Converts the dp rectangle from JavaScript to pixels on the UI thread before drawing the
        // highlight.
        mActivity.get().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showPopCaseView(DimensionUtils.dpToPx(mActivity.get(), x), DimensionUtils.dpToPx(mActivity.get(), y), DimensionUtils.dpToPx(mActivity.get(), w), DimensionUtils.dpToPx(mActivity.get(), h));
            }
        });
    }

    /**
     * Draws a guide overlay that highlights a rounded rectangle centred on the given box, with the
     * hint drawable placed above it. Example: x 100, y 200, w 50, h 40 and dp_16 at 48 px give
     * centre (125, 220) and focus width 98. The hint image top is 200 minus the drawable's
     * intrinsic height.
     */
    private void showPopCaseView(int x,int y,int w,int h){
        int or = (int) mActivity.get().getResources().getDimension(R.dimen.dp_16);
        int drawYDiff = mActivity.get().getResources().getDrawable(R.drawable.ic_sign_hit).getIntrinsicHeight();

        int radiusX = w + or;

        int centerX = x+w/2;
        int centerY=y+h/2;

        // 指示图标的纵坐标
        int guideImageTop=y-drawYDiff;
        Animation showAnimation = new AlphaAnimation(0.0f, 1.0f);
        showAnimation.setDuration(300);
        // 绘制GuideCaseView
        Animation dismissAnimation = new AlphaAnimation(1.0f, 0.0f);
        dismissAnimation.setDuration(250);
        GuideCaseView.Builder builder = new GuideCaseView.Builder(mActivity.get());
        GuideCaseView guideCaseView = builder
                .focusRectAtPosition(centerX, centerY,  radiusX, h)
                .guideImage(R.drawable.ic_sign_hit)
                .guideImageType(1)
                .guideImageMarginTop(guideImageTop)
                .focusScale(1.5)
                .focusShape(FocusShape.ROUNDED_RECTANGLE)
                .focusBorderColor(Color.GREEN)
                .closeOnTouch()
                .fitWindowsAuto()
                .enterAnimation(showAnimation)
                .exitAnimation(dismissAnimation)
                .build();
        guideCaseView.show();
        // The view is dismissed when the exit animation ends. Touching the overlay also closes it,
        // through closeOnTouch.
        dismissAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                guideCaseView.dismiss();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }

    /**
     * Starts cls from context in a new task, with optional extras. Any failure is swallowed
     * without logging.
     */
    public void startActivity(Class<?> cls, Bundle bundle) {
        try {
            Intent intent = new Intent();
            intent.setClass(context, cls);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (bundle != null) {
                intent.putExtras(bundle);
            }
            context.startActivity(intent);
        } catch (Throwable e) {
        }
    }

    /**
     * Extras-free form of the same start, with the same swallowed failures.
     */
    public void startActivity(Class<?> cls) {
        try {
            Intent intent = new Intent();
            intent.setClass(context, cls);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Throwable e) {
        }
    }

    @ReactMethod
    public void clearCache() {

    }

    @ReactMethod
    public void getAdConfig(Callback callback) {

        if (callback != null) {
            // Sends the ad config as JSON, or an empty string when AdConfig has none.
            AdConfigBean adConfigBean = AdConfig.mAdConfigBean != null ? AdConfig.mAdConfigBean : null;
            String adStrConfig = "";
            if (adConfigBean != null) {
                adStrConfig = GsonUtils.toJson(adConfigBean);
            }
            callback.invoke(adStrConfig);
        }
    }


    @ReactMethod
    public void getAppId(Callback callback) {
        if (callback != null) {
            // Answers with the value of AdUserConfig.getAppSha1.
            callback.invoke(AdUserConfig.getAppSha1());
        }
    }

    /**
     * Runnable that launches a quick function and reports the result as JSON: status 0 for an
     * OTHER_APP success, 1 for any other success and -1 for failure. isNotice turns a second run
     * of the same instance into a no-op.
     */
    private class StartFuncTask implements Runnable {
        private int finalFunctype;
        private String finalFuncopt;
        private String finalFuncparam;
        private Callback finalCallback;
        private boolean isNotice=false;

        StartFuncTask(int functype, String funcopt, String funcparam, Callback callback) {

            finalFunctype=functype;
            finalFuncopt=funcopt;
            finalFuncparam=funcparam;
            finalCallback=callback;
        }

        @Override
        public void run() {
            if(isNotice){
                return;
            }
            isNotice=true;
            // One JSONObject is shared by both outcomes, so each outcome overwrites status rather
            // than adding to it.
            JSONObject jsonObject = new JSONObject();

            // runOnUiThread executes immediately when already on the UI thread, which is the case
            // when startFunc posted this task.
            mActivity.get().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    QuickManager.INSTANCE.start(context,finalFunctype,finalFuncopt, finalFuncparam,new QuickStartCallback(){

                        @Override
                        public void onSuccess() {
                            try {
                                if(!TextUtils.isEmpty(finalFuncopt) && finalFuncopt.equals("OTHER_APP")){
                                    jsonObject.put("status", 0);
                                    if (finalCallback != null) {
                                        finalCallback.invoke(jsonObject.toString());
                                    }
                                } else{
                                    jsonObject.put("status", 1);
                                    if (finalCallback != null) {
                                        finalCallback.invoke(jsonObject.toString());
                                    }
                                }


                            } catch (JSONException e) {
                                e.printStackTrace();
                            }


                        }

                        @Override
                        public void onFail() {
                            try {
                                jsonObject.put("status", -1);
                                if (finalCallback != null) {

                                    finalCallback.invoke(jsonObject.toString());
                                }

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    });
                }
            });
        }
    }


}
