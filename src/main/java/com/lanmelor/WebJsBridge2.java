/*
 * Lets a web page call native actions by name and hears back from some of them: opening links and
 * in-app pages, clipboard access, app checks and launches, sharing, login authorisation,
 * navigation and saving images after a storage-permission check. Both constructors store the
 * WebView and a weak reference to the hosting activity, and take a strong context from that
 * reference once. The second constructor also keeps a fragment, which makes taskGoBack pop that
 * fragment instead of finishing the activity. Native results go back to the page through
 * evaluateJsOf, and any text spliced into those scripts passes through escapeJs first.
 */
package com.lanmelor;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.hz.lib.xutil.app.AppUtils;
import com.hz.lib.xutil.system.ClipboardUtils;
import com.hz.lib.xutil.tip.ToastUtils;
import com.hz.wzsdk.common.fragmentation.SupportFragment;
import com.hz.wzsdk.common.hzfinal.ContentConfig;
import com.hz.wzsdk.common.utils.ImageUtils;
import com.hz.wzsdk.common.utils.PermissionUtils;
import com.hz.wzsdk.common.utils.WZParameterUtils;
import com.hz.wzsdk.core.R;
import com.hz.wzsdk.core.ad.WzAdInfo;
import com.hz.wzsdk.core.api.DialogApi;
import com.hz.wzsdk.core.bll.login.api.HZWzLogin;
import com.hz.wzsdk.core.bll.putStat.PutStatHelper;
import com.hz.wzsdk.core.bll.quick.QuickManager;
import com.hz.wzsdk.core.entity.share.ShareConfigBean;
import com.hz.wzsdk.core.entity.stat.ShareLoc;
import com.hz.wzsdk.core.share.ShareManager;
import com.hz.wzsdk.core.ui.activity.WebViewActivity;
import com.hz.wzsdk.core.ui.dialog.H5StyleExitDialog;
import com.hz.wzsdk.core.ui.dialog.PermissionRefuseDialog;
import com.tencent.smtt.sdk.ValueCallback;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class WebJsBridge2 {
    public WebView webView;
    /**
     * Taken from the weak reference only once, at construction, so it keeps the activity reachable
     * for as long as the bridge lives; if the activity was null then, every method that uses
     * context fails. The casts to Activity in bindPhone, shareWithConfig, isWechatAuth and
     * wechatAuth rely on this being the activity that both constructors supply.
     */
    public Context context;
    public static final String TAG = "JsCallbackUtils";

    /**
     * Methods that post to the UI thread or finish the page read the activity through this
     * reference; get() returns null once the activity has been collected.
     */
    public WeakReference<Activity> activityRef;

    /**
     * Non-null only when the fragment constructor was used, and taskGoBack tests it to choose
     * between popping the fragment and finishing the activity.
     */
    public SupportFragment fragment;

    public WebJsBridge2(WebView x5WebView, Activity activity) {
        webView = x5WebView;
        activityRef = new WeakReference<>(activity);
        context = activityRef.get();
    }


    public WebJsBridge2(WebView x5WebView, SupportFragment fragment){
        webView = x5WebView;
        this.fragment = fragment;
        // The fragment must already be attached here, or getActivity() yields null and so does
        // context.
        activityRef = new WeakReference<>(fragment.getActivity());
        context = activityRef.get();

    }




    /**
     * Overwritten with the permission list from the most recent denial callback.
     */
    public List<String> pendingPermissions = new ArrayList<>();
    /**
     * Kept in a field so that the dialog's own callbacks can dismiss it; each new denial replaces
     * it.
     */
    public com.hz.wzsdk.core.ui.dialog.PermissionRefuseDialog permissionRefuseDialog;

    /**
     * 请求存储权限
     */
    public void requestStoragePermission() {
        // The request flow starts only when a permission is missing; if all are already held, this
        // method does nothing.
        final String[] permissions = PermissionUtils.getExternalStoragePermission(context);
        if (!PermissionChecker.hasPermissions(context, permissions)) {
            PermissionChecker.with(context).permissions(permissions).callback(new PermissionResultCallback() {

                @Override
                public void onPermissionsResult(List<String> pendingPermissions, boolean grantSuccess) {

                }

                @Override
                public void onPermissionsGranted(final List<String> permissionGranted, boolean denied) {
                    // On denial a refusal dialog is shown, and confirming it opens the system
                    // settings page for the listed permissions, whereas saveImg asks for them
                    // again instead.
                    if (denied) {
                        pendingPermissions = permissionGranted;
                        permissionRefuseDialog = DialogApi.getInstance().showPermissionRefuseDialog(activityRef.get(), "请打开文件读写权限，否则将无法使用此功能！", new com.hz.wzsdk.core.ui.dialog.PermissionRefuseDialog.OnPermissionRefuseDialogCallback() {
                            @Override
                            public void onConfer() {
                                permissionRefuseDialog.dismiss();
                                PermissionChecker.goToPermissionSettings(context, permissionGranted);
                            }

                            @Override
                            public void onIgnore() {
                                permissionRefuseDialog.dismiss();
                            }
                        });


                    }
                }
            });
        }
    }

    /**
     * 检测当前列表
     */
    public void checkUrlList(List<String> list) {
        if (list != null) {
            list.size();
        }
    }


    /**
     * 是否安装qq
     */
    public final boolean hasQqInstalled() {
        // Scans every installed package and matches by substring, so any package name that merely
        // contains the checked string also counts; a null list gives false.
        List<PackageInfo> installedPackageList = context.getPackageManager().getInstalledPackages(0);
        if (installedPackageList == null) {
            return false;
        }
        boolean isInstalled = false;
        for (PackageInfo packageInfo : installedPackageList) {
            if (packageInfo.packageName.contains("com.tencent.mobileqq")) {
                isInstalled = true;
                break;
            }
        }
        return isInstalled;
    }


    @JavascriptInterface
    public void Browser(String url) {
        System.out.println("--------Browser-----------"+url);
        // Skips null, empty and the literal text "undefined", so a page that passes an unset
        // variable as text opens nothing.
        if(!TextUtils.isEmpty(url) && !"undefined".equals(url)) {
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            // NEW_TASK allows the start from a context that is not an activity; the view intent
            // goes to whichever app handles the URI.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }


    @JavascriptInterface
    public void bindPhone() {
        // Passes an empty string and a null listener, so the page gets no result from the binding
        // flow.
        HZWzLogin.bindPhone((Activity) context, "", null);

    }

    @JavascriptInterface
    public void clearCache() {
    }


    /***
     * 关闭webview
     */
    @JavascriptInterface
    public void closeRedBooks() {

        // Both the reference and its referent are checked, so a close request that arrives after
        // the activity is gone does nothing.
        if (activityRef != null && activityRef.get() != null) {
            Log.d("pgaipcjsandroid", activityRef.get() + "  --->");
            activityRef.get().finish();

        }
    }

    /**
     * 联系客服
     */
    @JavascriptInterface
    public void contractCustomer(String url) {
        // Opens the in-app web activity with the address under the "url" key; unlike openWeb, an
        // empty address is not rejected here.
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }


    /**
     * 复制到粘贴板
     */
    @JavascriptInterface
    public void copyWebText(String item) {
        ClipboardManager clipboard = (ClipboardManager) context
                .getSystemService(Context.CLIPBOARD_SERVICE);
        // Replaces whatever the clipboard held with a plain-text clip under the label "Label",
        // then confirms with a toast.
        ClipData clip = ClipData.newPlainText("Label", item);
        clipboard.setPrimaryClip(clip);
// 现在，剪贴板包含一个剪贴数据，并管理着对它的访问。

        ToastUtils.toast(R.string.hzwz_tips_copy_success);
    }

    @JavascriptInterface
    public void downloadImage(String url) {
        Log.d("pgaipcjsandroid", " getClipboardData" + "--->");

    }


    /**
     * 显示弹窗
     */
    @JavascriptInterface
    public void exitH5StyleDialog(String string) {



            // Bridge methods are invoked off the UI thread, so the dialog is built inside
            // runOnUiThread; when the user finishes it, taskGoBack leaves the page.
            activityRef.get().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    new H5StyleExitDialog(activityRef.get(), string, new H5StyleExitDialog.OnFinishListener() {
                        @Override
                        public void onFinish() {
                            taskGoBack();
                        }
                    }).show();
                }
            });

    }

    /**
     * 获取粘贴板的内容
     */
    @JavascriptInterface
    public String getClipboardData() {
        Log.d("pgaipcjsandroid", " getClipboardData" + "--->");

        // Starts as empty text so that the page receives "" rather than null when the clipboard
        // has no text.
        CharSequence data = "";

        if (!TextUtils.isEmpty(ClipboardUtils.getText())) {
            data = ClipboardUtils.getText().toString();
        }
        return data.toString();
    }

    /**
     * js获取参数
     */
    @JavascriptInterface
    public String getParams(String name) {
        // Any Throwable from parsing is printed and turned into "", so the page sees an empty
        // string instead of a script error.
        try {
            return RequestBodies.parseParams(name);

        } catch (Throwable e) {
            e.printStackTrace();
        }
        return "";
    }

    @JavascriptInterface
    public String getUid() {

        // Any Throwable here is dropped silently and the page receives "".
        try {
            return WZParameterUtils.getUId();
        } catch (Throwable e) {

        }
        return "";
    }


    @JavascriptInterface
    public String getUserToken() {
        try {
            // Same pattern as getParams: a failure prints its stack trace and yields "".
            return AdUserConfig.getToken();
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 分享
     */
    public void shareWithConfig(ShareConfigBean shareConfigBean) {

        // A null config goes to the three-argument share overload; otherwise the bean is passed
        // through. Both calls tag the share with ShareLoc.H5 and cast context to Activity.
        if(shareConfigBean==null){
            ShareManager.INSTANCE.share((Activity) context, ShareLoc.H5, null);
        }else {
            ShareManager.INSTANCE.share((Activity) context, ShareLoc.H5, shareConfigBean, null);
        }

    }

    /**
     * 是否安装apk
     */
    @JavascriptInterface
    public boolean isInstallApk(String packName) {
        boolean isInstallApk = false;
        Log.d("pgaipcjsandroid", " isInstallApk packName" + "--->" + packName);
        // A null or empty package name returns false without asking AppUtils.
        if (!TextUtils.isEmpty(packName)) {
            isInstallApk = AppUtils.isInstallApp(packName);
        }
        return isInstallApk;


    }

    @JavascriptInterface
    public boolean isItemDisabled(String adPos) {
        AdLogger.logDebug(TAG, "isItemDisabled----" + adPos);
        // True when RiskControlManager reports the given ad position as blocked.
        return RiskControlManager.getInstance().isItemBlocked(adPos);
    }

    /**
     * 授权微信
     */
    @JavascriptInterface
    public int isWechatAuth() {
        // Turns the boolean into 1 or 0 so that the page gets a plain number.
        return ShareHelper.isAuthorized((Activity) context, 1000) ? 1 : 0;
    }

    /**
     * 保存图片
     */
    public final void saveImage(String imgUrl) {
        // Loads a bitmap from the URL and writes it through the activity. It runs on the calling
        // thread, and the outcome is only logged, so the page is never told whether the save
        // worked.
        Bitmap bitmap = ImageUtils.getBitmap(imgUrl);
        boolean isSaveSuccess = ImageUtils.saveFile(activityRef.get(), bitmap);
        if (isSaveSuccess) {
            Log.e("pgaipcjsandroid", "图片保存成功--->" + isSaveSuccess);
        } else {
            Log.e("pgaipcjsandroid", "图片保存失败--->" + isSaveSuccess);
        }
    }

    /**
     * 打开apk
     */
    @JavascriptInterface
    public void openInstallApk(String packName) {
        Log.d("pgaipcjsandroid", " openInstallApk packName" + "--->" + packName);

        if (!TextUtils.isEmpty(packName)) {
            // Empty names are ignored; otherwise AppUtils launches the app by package name.
            AppUtils.launchApp(packName);
        }
    }

    /**
     * qq群
     */
    @JavascriptInterface
    public void openQQGroup(String key) {
        Intent intent = new Intent();
        // The key is appended raw after a query that is already URL-encoded, so it must be
        // URL-safe on its own.
        intent.setData(Uri.parse("mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26k%3D" + key));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            // If no app handles the scheme, the start throws; the exception is caught and a toast
            // is shown instead.
            context.startActivity(intent);
        } catch (Exception e) {
            // 未安装手Q或安装的版本不支持
            ToastUtils.toast(R.string.hzwz_tips_qq_version_not_support);
        }
    }

    @JavascriptInterface
    public void openReader(String category, String code) {

    }

    /**
     * 打开网页
     */
    @JavascriptInterface
    public void openWeb(String url) {
        // An empty or null address shows a toast and returns before any intent is built.
        if (TextUtils.isEmpty(url)) {
            ToastUtils.toast(R.string.hzwz_tips_link_empty);
            return;
        }
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    /**
     * 打开qq聊天
     */
    public final void openQqChat(String qq) {
        //未安装qq
        if (!hasQqInstalled()) {
            ToastUtils.toast(R.string.hzwz_tips_qq_version_not_support);
            return;
        }

        String url = "mqqwpa://im/chat?chat_type=crm&uin=" + qq + "&version=1&src_type=web&web_src=http:://wpa.b.qq.com";
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setData(Uri.parse(url));

        // MATCH_DEFAULT_ONLY limits the lookup to activities in the default category, which is
        // what an implicit startActivity can reach.
        if (context.getPackageManager().resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY) != null) {

            context.startActivity(intent);
        }
    }

    /**
     * 打开qq客服
     */
    @JavascriptInterface
    public void qqCustomer(String qq) {
        openQqChat(qq);
    }

    @JavascriptInterface
    public void readQrImg(String imgUrl) {
        Log.e("pgaipcjsandroid", "url--->" + imgUrl);
    }

    /**
     * 保存图片
     */
    @JavascriptInterface
    public void saveImg(final String imgUrl) {
        // If the permissions are already held, the else branch saves at once; otherwise the save
        // happens only when the result callback reports grantSuccess.
        final String[] permissions = PermissionUtils.getExternalStoragePermission(activityRef.get());
        if (!PermissionChecker.hasPermissions(activityRef.get(), permissions)) {
            PermissionChecker.with(activityRef.get()).permissions(permissions).callback(new PermissionResultCallback() {

                @Override
                public void onPermissionsResult(List<String> pendingPermissions, boolean grantSuccess) {
                    if (grantSuccess) {
                        saveImage(imgUrl);
                    }
                }

                @Override
                public void onPermissionsGranted(final List<String> permissionGranted, boolean denied) {
                    // On denial the same refusal dialog as in requestStoragePermission appears,
                    // but confirming it asks for the permissions again rather than opening
                    // settings.
                    if (denied) {
                        pendingPermissions = permissionGranted;
                        permissionRefuseDialog = DialogApi.getInstance().showPermissionRefuseDialog(activityRef.get(), "请打开文件读写权限，否则将无法使用此功能！", new com.hz.wzsdk.core.ui.dialog.PermissionRefuseDialog.OnPermissionRefuseDialogCallback() {
                            @Override
                            public void onConfer() {
                                permissionRefuseDialog.dismiss();
                                PermissionChecker.requestPermissionsAgain(activityRef.get(), permissionGranted);
                            }

                            @Override
                            public void onIgnore() {
                                permissionRefuseDialog.dismiss();
                            }
                        });


                    }
                }
            });
        } else {
            saveImage(imgUrl);
        }
    }

    /**
     * 设置粘贴板的内容
     */
    @JavascriptInterface
    public void setClipboardData(String content) {
        Log.d("pgaipcjsandroid", " setClipboardData clipboardData" + "--->" + content);

        // Delegates to ClipboardUtils, and unlike copyWebText shows no toast.
        ClipboardUtils.copyText(content);
    }

    /**
     * 分享
     */
    @JavascriptInterface
    public void shareNative() {
        // Passing null selects the share path without a config in shareWithConfig.
        shareWithConfig(null);
    }

    /**
     * 微信分享有赚
     */
    @JavascriptInterface
    public void shareWeChatLink(String shareLinkUrl, String shareLinkThumbUrl, String shareLinkTitle, String shareLinkContent) {

        // Only the link is validated; the thumbnail, title and text are copied into the bean as
        // given, even when empty.
        if (!TextUtils.isEmpty(shareLinkUrl) && !"undefined".equals(shareLinkUrl)) {
            shareLink(shareLinkUrl, shareLinkThumbUrl, shareLinkTitle, shareLinkContent);
        }
    }

    @JavascriptInterface
    public void showRecPopupDialog() {
        // Posts a fixed event name for native listeners and returns nothing to the page.
        EventDispatcher.getInstance().post("showRecPopupDialog");
    }


    /**
     * 展示奖励通知
     */
    @JavascriptInterface
    public void showRewardNotice(String adPos) {
        AdLogger.logDebug(TAG, "showRewardNotice----" + adPos);
        // Shows the timed bonus dialog with 5 and the ad position; all three callbacks are empty,
        // so the page hears nothing about the outcome.
        DialogApi.getInstance().showTimerBonus(activityRef.get(), new DialogApi.BonusCallback() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onFail(String msg) {
            }

            @Override
            public void onSkip() {
            }
        }, 5, adPos);
    }

    /**
     * Starts the class in a new task; any Throwable is swallowed, so a failed start is silent.
     */
    public void startActivity(Class<?> clz) {
        try {
            Intent next = new Intent();
            next.setClass(context, clz);
            next.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                context.startActivity(next);

        } catch (Throwable e) {
        }

    }

    public void startActivity(Class<?> clz, Bundle bundle) {
        try {
            Intent next = new Intent();
            next.setClass(context, clz);
            next.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // Extras are added only when a bundle is given, so null behaves like the one-argument
            // overload.
            if (bundle != null) {
                next.putExtras(bundle);
            }
            context.startActivity(next);
        } catch (Throwable e) {
        }

    }

    @JavascriptInterface
    public void startQQ(String url){
        try {
            // Unlike openQqChat, this does no install check first; a failed start is caught and
            // shown as the not-installed toast. The argument is appended to the URI unescaped.
            String qqUrl = "mqqwpa://im/chat?chat_type=wpa&uin=" + url;
            Intent qqIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(qqUrl));
            context.startActivity(qqIntent);
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.toast(R.string.hzwz_tips_qq_not_installed);
        }
    }

    @JavascriptInterface
    public void startWzPage(int functype, String funcopt, String funcparam){
        try {
            AdLogger.logDebug(TAG, "startWzPage----functype: " + functype + ", funcopt: " + funcopt + ", funcparam: " + funcparam);
            // For PRODUCT_DETAIL, funcparam is parsed as an int. Text such as "abc" throws
            // NumberFormatException, which the catch below swallows, so QuickManager.start is then
            // skipped too.
            if ("PRODUCT_DETAIL".equals(funcopt)) {
                PutStatHelper.getInstance().enterWithLoc(Integer.parseInt(funcparam), PutStatHelper.PutStatLocationEnumNew.LOC_HOME_EARM_STRATEGY.index);
            }
            QuickManager.INSTANCE.start(context, functype, funcopt, funcparam);

        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @JavascriptInterface
    public void taskBtnVisible(String arg) {
        // Forwards the page's string unchanged as the event posted to native listeners.
        EventDispatcher.getInstance().post(arg);
    }

    /***
     * 返回上一页
     */
    @JavascriptInterface
    public void taskGoBack() {
        // In fragment mode the fragment pops. In activity mode finish is called only while the
        // activity is alive and not already finishing, so repeated calls do no harm.
        if(fragment!=null){
            fragment.pop();
        }else {
            if (activityRef != null &&activityRef.get() != null && !activityRef.get().isFinishing() && !activityRef.get().isDestroyed()) {
                activityRef.get().finish();
            }
        }


    }

    /**
     * 打开内嵌网页
     */
    @JavascriptInterface
    public void toNativeWeb(String title, String strUrl) {
        // The title and address are passed as extras to the in-app web activity without
        // validation.
        AdLogger.logWebView("<WEBVIEW测试> toNativeWeb, title: " + title + ", url: " + strUrl);
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("url", strUrl);
        intent.putExtra("title", title);
        context.startActivity(intent);
        return;
    }

    /**
     * 跳转导航
     */

    @JavascriptInterface
    public void toNavTab(int modType, String modOpt, String modParams) {
        AdLogger.debug("modType:" + modType + "   modOpt:" + modOpt + "   modParams:" + modParams);
        // Rejects any modType other than the four configured values, and any empty modOpt, before
        // anything runs on the UI thread.
        if (!isValidModType(modType)) {
            return;
        }
        if (TextUtils.isEmpty(modOpt)) {
            return;
        }
        if (activityRef != null && activityRef.get() != null) {
            activityRef.get().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    QuickManager.INSTANCE.start(activityRef.get(), modType, modOpt, modParams, new QuickManager.QuickCallback() {
                        @Override
                        public void onRewardStatus(boolean isPlaySuccess) {
                            // isPlaySuccess is ignored, so the page gets onVideoClose() whether or
                            // not playback succeeded.
                            evaluateJsOf("javascript:onVideoClose()");
                        }

                        @Override
                        public void onSuccess(String msg) {
                            // The message is escaped before it is spliced into a single-quoted
                            // JavaScript literal, so quotes or line breaks in it cannot end the
                            // string early.
                            evaluateJsOf("javascript:onSuccess('" + escapeJs(msg) + "')");
                        }

                        @Override
                        public void onFail(String msg, String taskId) {
                            evaluateJsOf("javascript:onFail('" + escapeJs(msg) + "','" + escapeJs(taskId) + "')");

                        }

                        @Override
                        public void onVideoPlayComplete() {

                        }

                        @Override
                        public void onAdInfo(WzAdInfo wzAdInfo) {

                        }

                    });
                }
            });
        }
    }

    /**
     * 展示文案
     */
    @JavascriptInterface
    public void toast(String arg) {
        ToastUtils.toast(arg);
    }

    /**
     * 分享链接
     */
    public final void shareLink(String shareLinkUrl, String shareLinkThumbUrl, String shareLinkTitle, String shareLinkContent) {

        ShareConfigBean shareConfigBean = new ShareConfigBean();
        shareConfigBean.setTitle(shareLinkTitle);
        shareConfigBean.setDesc(shareLinkContent);
        shareConfigBean.setImgPath(shareLinkThumbUrl);
        shareConfigBean.setShareUrl(shareLinkUrl);

        shareWithConfig(shareConfigBean);
    }

    public final void evaluateJsOf(final String js) {
        // The WebView is driven from the UI thread, while callers may be on other threads; the
        // value returned by the script is ignored.
        activityRef.get().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                webView.evaluateJavascript(js, new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String value) {
                    }
                });
            }
        });
    }

    /**
     * 转义后才能拼入js单引号字符串
     */
    private static String escapeJs(String value) {
        // String.valueOf turns null into "null". Backslashes are doubled first so that the
        // backslashes added by the later steps are not doubled again; for example, it's becomes
        // it\'s and a newline becomes \n.
        return String.valueOf(value)
                .replace("\\", "\\\\")
                .replace("'", "\\'")
                .replace("\n", "\\n")
                .replace("\r", "\\r");
    }

    @JavascriptInterface
    public void wechatAuth() {


        // Authorisation runs on the UI thread. On success it posts recBindStatus and calls
        // onWxAuthSuccess(); on failure it shows a toast and passes the escaped message to
        // onWxAuthFail; on cancel it calls onWxAuthCancel().
        activityRef.get().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                HZWzLogin.wechatAuth((Activity) context, new HZWzLogin.OnLoginAuthListener() {
                    @Override
                    public void onAuthSuccess() {
                        EventDispatcher.getInstance().post("recBindStatus");
                        evaluateJsOf("javascript:onWxAuthSuccess()");

                    }

                    @Override
                    public void onLoginSuccess() {
                        //登录成功
                        EventDispatcher.getInstance().post(ContentConfig.mBaseFinalBean.getEventBusTag().getUpdate_mine_config());
                    }

                    @Override
                    public void onFail(String msg) {
                        ToastUtils.toast(msg);
                        evaluateJsOf("javascript:onWxAuthFail('" + escapeJs(msg) + "')");
                    }

                    @Override
                    public void onCancel() {
                        evaluateJsOf("javascript:onWxAuthCancel()");

                    }
                });


            }
        });


    }


    public final boolean isValidModType(int modType) {
        // True only when modType equals one of the four mod-type values, which are read from
        // ContentConfig on each call.
        return modType == ContentConfig.mBaseFinalBean.getModTypeConstants().getMod_type_show() || modType == ContentConfig.mBaseFinalBean.getModTypeConstants().getMod_type_android() || modType == ContentConfig.mBaseFinalBean.getModTypeConstants().getMod_type_mine_url() || modType == ContentConfig.mBaseFinalBean.getModTypeConstants().getMod_type_other_url();
    }

}
