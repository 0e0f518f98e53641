/*
 * Routes quick-entry actions, matched by exact string, to the labor features. Each branch first
 * checks a device ban or the cached user info, then opens a deep link, a web page, a fragment, a
 * content SDK or a share-profit flow. handleQuickAction returns false for unknown actions and for
 * some early exits. The share path keeps state: the share-profit SDK calls back into
 * runIfAuthorized, which uses the authorized flag to choose between sharing directly through
 * shareWeb and running FetchTask. FetchTask queries the server and then either calls setAuthorized
 * and shareWeb or falls back to showShareQrDialog. openLaborTask initialises the AdManager SDK on
 * its first pass, tracked by labourInitialized.
 */
package com.hz.wzsdk.labor.bll;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.hz.lib.xutil.security.AesUtils;
import com.hz.lib.xutil.system.DeviceUtils;
import com.hz.lib.xutil.tip.ToastUtils;
import com.hz.wzsdk.common.http.BaseRestfulResultBean;
import com.hz.wzsdk.common.http.CommonObserver;
import com.hz.wzsdk.common.http.HttpClient;
import com.hz.wzsdk.common.hzfinal.ContentConfig;
import com.hz.wzsdk.common.umeng.UmengConfig;
import com.hz.wzsdk.common.utils.GsonUtils;
import com.hz.wzsdk.common.utils.WZParameterUtils;
import com.hz.wzsdk.common.utils.ZxingUtils;
import com.hz.wzsdk.core.bll.BlackManager;
import com.hz.wzsdk.core.bll.dialog.DialogManager;
import com.hz.wzsdk.core.bll.quick.QuickManager;
import com.hz.wzsdk.core.bll.quick.BaseQuickProcessor;
import com.hz.wzsdk.core.entity.MineInfo;
import com.hz.wzsdk.core.entity.ResultBean;
import com.hz.wzsdk.core.share.ShareManager;
import com.hz.wzsdk.core.ui.activity.WebViewActivity;
import com.hz.wzsdk.core.ui.dialog.ShareWxQrcodeDialog;
import com.hz.wzsdk.labor.R;
import com.hz.wzsdk.labor.entity.ShareUserRateBean;
import com.hz.wzsdk.labor.scoreexchange.ui.IntegralExchangeFragment;
import com.lanmelor.ActivityStack;
import com.lanmelor.AdManager;
import com.lanmelor.CryptoUtil;
import com.lanmelor.HttpCallback2;
import com.lanmelor.HzLogger;
import com.lanmelor.AdUserConfig;
import com.lanmelor.PermissionResultCallback;
import com.lanmelor.PermissionGuide;
import com.lanmelor.ReeManager;
import com.lanmelor.RequestParams;
import com.lanmelor.ShareParams;
import com.lanmelor.TaskRunner;
import com.lanmelor.UserManager;
import com.lanmelor.WzApiService;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.youth.share.base.bean.param.InitializeParams;
import com.youth.share.base.helper.ShareProfitCallback;
import com.youth.share.profit.YouthShareProfit;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 劳务模块快速入口处理器。
 * 处理轻松赚、轻应用赚、快快赚、趣应用赚、分享赚等快速入口事件。
 */
public class LaborQuickProcessor extends BaseQuickProcessor {

    /**
     * Read by openLaborTask to choose between initialising the AdManager SDK and opening the task
     * page directly.
     */
    private boolean labourInitialized = false;

    /**
     * Cached result of the in-WeChat check. While it is false, every share goes through a network
     * check first. Once it is true, runIfAuthorized shares with no network call.
     */
    private boolean authorized;

    /**
     * The first matching action string wins. The cheerful-earn and share-earn branches cast
     * context to Activity, so those actions need an Activity context.
     */
    @Override
    public boolean handleQuickAction(final Context context, String action, String extra, final QuickManager.QuickCallback callback) {
        // 支付宝小程序
        if ("OPEN_ALIPAY_MINI_PROGRAM".equals(action)) {
            MineInfo mineInfo = UserManager.getInstance().getMineInfo();
            if (null == mineInfo) {
                ToastUtils.toast("获取用户信息失败，请稍后重试");
                // The reload is only requested here; the user has to trigger the action again once
                // the info has arrived.
                UserManager.getInstance().reloadMineInfo();
                return true;
            }
            // The page parameter is already URL-encoded, and the ext uuid is appended raw at the
            // end, so it becomes the uid value inside that encoded page query.
            String url = "alipays://platformapi/startapp?appId=YOUR_ALIPAY_APP_ID&page=page%2Fx3%2Fx3%3Ffr%3Dpartner1122%26uid%3D"
                    + mineInfo.getExtUuid();
            try {
                final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                // NEW_TASK lets this intent start from a context that is not an Activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            } catch (Exception e) {
                ToastUtils.toast("请检查是否安装了支付宝");
            }
            return true;
        }
        // Cheerful Earn 轻松赚
        else if ("OPEN_CHEERFUL_EARN".equals(action)) {
            if (BlackManager.getInstance().isModuleBanned(BlackManager.BanModule.EASY_MONEY)) {
                // The tip dialog is attached to the top activity from ActivityStack rather than to
                // the passed context, and it carries the action and the ban code.
                DialogManager.getInstance().showAdTip(ActivityStack.getInstance().getTopActivity(), 1, 1, action, BlackManager.BanTypeModule.FORBID_EASY_MONEY.getCode(), "此设备存在异常，禁止使用该功能！");
                return false;
            }
            // The task page opens only if every requested permission is granted. On denial nothing
            // further happens, but the method has already returned true.
            PermissionGuide.requestStorageAndPhonePermissions((Activity) context, new PermissionResultCallback() {
                @Override
                public void onPermissionsResult(List<String> missingPermissions, boolean allGranted) {
                    if (allGranted) {
                        openCheerfulEarn(context);
                    }
                }
            });
            return true;
        }
        // Cheerful Earn - 新闻任务
        else if ("OPEN_HAPPY_EARN_NEWS".equals(action)) {
            if (BlackManager.getInstance().isModuleBanned(BlackManager.BanModule.EASY_MONEY)) {
                DialogManager.getInstance().showAdTip(ActivityStack.getInstance().getTopActivity(), 1, 1, action, BlackManager.BanTypeModule.FORBID_EASY_MONEY.getCode(), "此设备存在异常，禁止使用该功能！");
                return false;
            }
            // Model type 9 makes openLaborTask call openNewsTask rather than openLink.
            openLaborTask(context, 9, "轻松赚");
            return true;
        }
        // 积分兑换
        else if ("OPEN_EXCHANGE_H5".equals(action)) {
            startFragment(IntegralExchangeFragment.newInstance(), new int[]{}, "");
            return true;
        }
        // Ree SDK 新闻
        else if ("OPEN_REE_SDK".equals(action)) {
            // Checked up front because the uid below is built from getMineInfo().getDevId(), which
            // would throw on a null user.
            if (null == UserManager.getInstance().getMineInfo()) {
                ToastUtils.toast("数据异常，请稍候重试");
                UserManager.getInstance().reloadMineInfo();
                return false;
            }
            // Common params are set again on every open, so the values read from AdUserConfig at
            // that moment are the ones used.
            ReeManager.getInstance().setCommonParams(buildCommonParams());
            // The uid has the form appSha1:devId. The search SDK and the share-profit user id use
            // the same format.
            ReeManager.getInstance().openNews(context,
                    ContentConfig.mBaseFinalBean.getNews_pid(),
                    AdUserConfig.getAppSha1() + ":" + UserManager.getInstance().getMineInfo().getDevId());
            return true;
        }
        // 聚合搜索
        else if ("OPEN_SEARCH_SDK".equals(action)) {
            if (null == UserManager.getInstance().getMineInfo()) {
                ToastUtils.toast("数据异常，请稍候重试");
                UserManager.getInstance().reloadMineInfo();
                return false;
            }
            Uri.Builder uriBuilder = Uri.parse("aggregatesearch://keyword").buildUpon();
            //设置运营pid
            uriBuilder.appendQueryParameter("pid", ContentConfig.mBaseFinalBean.getSearch_pid());
            //设置上报的uid
            uriBuilder.appendQueryParameter("uid", AdUserConfig.getAppSha1() + ":" + UserManager.getInstance().getMineInfo().getDevId());
            //设置上报额外参数，json格式
            uriBuilder.appendQueryParameter("extra", buildCommonParams());
            Uri uri = uriBuilder.build();

            Intent intent = new Intent(Intent.ACTION_SEARCH);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setData(uri);

            // 将action指定在本应用，避免Intent冲突
            intent.setPackage(context.getPackageName());
            context.startActivity(intent);
            return true;
        }
        // 轻应用赚
        else if ("LIGHT_APP_EARN".equals(action)) {
            // The light-app and quick-quick branches share the same user check and payload and
            // differ only in the target page and title.
            MineInfo mineInfo = UserManager.getInstance().getMineInfo();
            if (null == mineInfo) {
                ToastUtils.toast("数据异常，请稍候重试");
                UserManager.getInstance().reloadMineInfo();
                return false;
            }
            JSONObject jsonObject = new JSONObject();
            try {
                // userId and devId both carry the dev id.
                jsonObject.put("userId", mineInfo.getDevId());
                jsonObject.put("devId", mineInfo.getDevId());
                jsonObject.put("memberId", mineInfo.getMemberId());
                jsonObject.put("appId", AdUserConfig.getAppSha1());
                jsonObject.put("cid", AdUserConfig.getChannelIdWithFallback());
                jsonObject.put("chUuid", mineInfo.getChUuid());
                Intent intent = new Intent(context, WebViewActivity.class);
                // The payload JSON is encrypted with the config's ug key and passed to the web
                // page as its data query value.
                String reqStr = CryptoUtil.encrypt(jsonObject.toString(), ContentConfig.mBaseFinalBean.getUgKey(), StandardCharsets.UTF_8.toString());
                intent.putExtra("url", "https://hi001.partner.example/#/?data=" + reqStr);
                intent.putExtra("title", "轻应用赚");
                intent.putExtra("jumpFinish", false);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return true;
        }
        // 快快赚
        else if ("OPEN_LIGHT_APPKKZ".equals(action)) {
            // Unlike the cheerful-earn ban, this branch shows a toast instead of a dialog and
            // returns true.
            if (BlackManager.getInstance().isModuleBanned(BlackManager.BanModule.QUICK_QUICK_EARN)) {
                ToastUtils.toast("此设备存在异常，禁止使用该功能！");
                return true;
            }
            MineInfo mineInfo = UserManager.getInstance().getMineInfo();
            if (null == mineInfo) {
                ToastUtils.toast("数据异常，请稍候重试");
                UserManager.getInstance().reloadMineInfo();
                return false;
            }
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("userId", mineInfo.getDevId());
                jsonObject.put("devId", mineInfo.getDevId());
                jsonObject.put("memberId", mineInfo.getMemberId());
                jsonObject.put("appId", AdUserConfig.getAppSha1());
                jsonObject.put("cid", AdUserConfig.getChannelIdWithFallback());
                jsonObject.put("chUuid", mineInfo.getChUuid());
                Intent intent = new Intent(context, WebViewActivity.class);
                String reqStr = CryptoUtil.encrypt(jsonObject.toString(), ContentConfig.mBaseFinalBean.getUgKey(), StandardCharsets.UTF_8.toString());
                intent.putExtra("url", "https://kkz.partner.example/?data=" + reqStr);
                intent.putExtra("title", "快快赚");
                intent.putExtra("jumpFinish", false);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return true;
        }
        // 趣应用赚
        else if ("Open_Quick_earning".equals(action)) {
            if (BlackManager.getInstance().isModuleBanned(BlackManager.BanModule.FUNNY_APP_EARN)) {
                ToastUtils.toast("此设备存在异常，禁止使用该功能！");
                return true;
            }
            // Declared final so the IO runnable below can read the dev id and member id.
            final MineInfo mineInfo = UserManager.getInstance().getMineInfo();
            if (null == mineInfo) {
                ToastUtils.toast("数据异常，请稍候重试");
                UserManager.getInstance().reloadMineInfo();
                return false;
            }

            // The observer is created on the calling thread but only used once the IO runnable
            // runs the request.
            CommonObserver<BaseRestfulResultBean<String>> commonObserver = new CommonObserver<BaseRestfulResultBean<String>>() {
                @Override
                public void onFail(String errMsg) {
                    super.onFail(errMsg);
                    ToastUtils.toast("获取趣应用赚链接失败，请稍候重试");
                }

                @Override
                public void onSuccess(BaseRestfulResultBean<String> baseRestfulResultBean) {
                    super.onSuccess(baseRestfulResultBean);
                    // A result is usable only when the code is 200 and the data is non-empty; the
                    // data itself is the URL the web view loads.
                    if (baseRestfulResultBean.getCode() == 200 && !TextUtils.isEmpty(baseRestfulResultBean.getData())) {
                        Intent intent = new Intent(context, WebViewActivity.class);
                        intent.putExtra("url", baseRestfulResultBean.getData());
                        intent.putExtra("title", "趣应用赚");
                        intent.putExtra("jumpFinish", false);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                    } else {
                        ToastUtils.toast("获取趣应用赚链接失败，请稍候重试");
                    }
                }
            };

            // The request is issued from an IO thread through TaskRunner, so this branch returns
            // true before any response arrives.
            TaskRunner.getInstance().executeIo(new Runnable() {
                @Override
                public void run() {
                    HashMap<String, Object> params = new HashMap<>();
                    params.put("brand", AdUserConfig.getSystemAppId());
                    params.put("androidId", AdUserConfig.getAndroidId(context));
                    params.put("oaid", AdUserConfig.getDeviceModelName());
                    params.put("devId", mineInfo.getDevId());
                    params.put("memberId", mineInfo.getMemberId());
                    // task_id is System.nanoTime(), a Long that changes from call to call; it has
                    // an arbitrary origin and is not a wall-clock time.
                    params.put("task_id", System.nanoTime());

                    // The service is built against the funny-app base URL from the config rather
                    // than the default host.
                    HttpClient.INSTANCE.execute(HttpClient.INSTANCE.getCustomService(ContentConfig.mBaseFinalBean.getUrlConstants().getFunnyAppUrl(), WzApiService.class).getHzUrl(params), commonObserver);
                }
            });

            return true;
        }
        // 分享赚
        else if ("OPEN_SHARE_EARN".equals(action)) {
            final MineInfo mineInfo = UserManager.getInstance().getMineInfo();
            if (null == mineInfo) {
                ToastUtils.toast("数据异常，请稍候重试");
                UserManager.getInstance().reloadMineInfo();
                return false;
            }

            // On success, the ShareUserRateBean supplies the reward rate for the share-profit SDK.
            // A null bean ends the flow silently, with no toast.
            CommonObserver<ResultBean> commonObserver = new CommonObserver<ResultBean>() {
                @Override
                public void onFail(String errMsg) {
                    super.onFail(errMsg);
                    ToastUtils.toast("数据异常，请稍候重试");
                }

                @Override
                public void onSuccess(ResultBean resultBean) {
                    super.onSuccess(resultBean);
                    if (!resultBean.getError()) {
                        ShareUserRateBean shareUserRateBean = resultBean.getJavaBean(ShareUserRateBean.class);
                        if (null != shareUserRateBean) {
                            // The WeChat API object is created with the wechat appId from
                            // UmengConfig and handed to the share-profit SDK through
                            // InitializeParams.
                            IWXAPI iwxapi = WXAPIFactory.createWXAPI(context, UmengConfig.getInstance().wechat.appId);
                            InitializeParams initializeParams = new InitializeParams();
                            initializeParams.setAppId("YOUR_SHARE_PROFIT_APP_ID");
                            // Uses the same appSha1:devId user id format as the news and search
                            // SDKs.
                            initializeParams.setUserId(AdUserConfig.getAppSha1() + ":" + mineInfo.getDevId());
                            initializeParams.setWxApi(iwxapi);
                            initializeParams.setImei(AdUserConfig.getImei(context));
                            initializeParams.setOaid(AdUserConfig.getDeviceModelName());
                            initializeParams.setAndroidId(AdUserConfig.getAndroidId(context));
                            initializeParams.setExtraParams(buildCommonParams());
                            // The server's reward rate is passed as the user's share proportion.
                            initializeParams.setUserProportion(shareUserRateBean.getRewardRate());
                            // Shares requested by the SDK go to the current top activity from
                            // ActivityStack, not the captured context, so any dialog or share UI
                            // attaches to the page in front when the SDK calls back.
                            initializeParams.setShareProfitCallback(new ShareProfitCallback() {
                                @Override
                                public void share(@NonNull String shareType, @NonNull String title, @NonNull String desc, @NonNull String icon, @NonNull String url) {
                                    runIfAuthorized(ActivityStack.getInstance().getTopActivity(), shareType, title, desc, icon, url);
                                }
                            });
                            // context must be an Activity here for getApplication(). The
                            // share-profit page opens only when initialize reports code 200; any
                            // other code shows nothing.
                            YouthShareProfit.INSTANCE.initialize(((Activity) context).getApplication(), initializeParams, new Function2<Integer, String, Unit>() {
                                @Override
                                public Unit invoke(Integer code, String message) {
                                    if (code == 200) {
                                        // activity用于弹窗显示页面
                                        YouthShareProfit.INSTANCE.startShareProfitActivity(context);
                                    }

                                    return null;
                                }
                            });
                        }
                    } else {
                        ToastUtils.toast("数据异常，请稍候重试");
                    }
                }
            };

            // getUserRate runs on an IO thread, and its result drives the observer above.
            TaskRunner.getInstance().executeIo(new Runnable() {
                @Override
                public void run() {
                    HttpClient.INSTANCE.execute(HttpClient.INSTANCE.getService(WzApiService.class).getUserRate(RequestParams.createBaseParams()), commonObserver);
                }
            });

            return true;
        } else {
            // Unknown actions return false, telling the caller that this processor did not handle
            // them.
            return false;
        }
    }

    @Override
    public boolean isPriority() {
        return false;
    }
    // ==================== 辅助方法 ====================

    /**
     * 构建通用参数 JSON。
     */
    private String buildCommonParams() {
        // Builds the same keys as the extra map in openLaborTask, except domainName. Values joined
        // with "" are stored as JSON strings. On a JSON error the partly filled object is still
        // returned.
        JSONObject extraParams = new JSONObject();
        try {
            extraParams.put("appId", WZParameterUtils.getAppid());
            extraParams.put("appVersionCode", AdUserConfig.getAppId() + "");
            extraParams.put("appVersionName", AdUserConfig.getCachedChannelId());
            extraParams.put("cid", AdUserConfig.getChannelIdWithFallback());
            extraParams.put("brand", Build.BRAND);
            extraParams.put("model", DeviceUtils.getDeviceModel());
            extraParams.put("osVersionCode", AdUserConfig.getDeviceOsVersion() + "");
            extraParams.put("osVersionName", AdUserConfig.getDeviceLocaleTag() + "");
            extraParams.put("memberId", AdUserConfig.getPlatUid());
            extraParams.put("deviceId", AdUserConfig.getLibraryAppKey());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return extraParams.toString();
    }

    /**
     * 展示分享二维码对话框。
     * 生成包含分享内容的二维码图片并弹窗显示。
     */
    void showShareQrDialog(final Context context, String title, String desc, String icon, String url) {
        // The share fields are put into JSON and encrypted with AesUtils.encrypt2. The result is
        // appended as the params query of the share H5 URL, followed by the #1 fragment, and that
        // full URL is what the QR code encodes.
        JSONObject mJsonObject = new JSONObject();
        try {
            mJsonObject.put("title", title);
            mJsonObject.put("desc", desc);
            mJsonObject.put("image", icon);
            mJsonObject.put("url", url);
            String param = AesUtils.encrypt2(mJsonObject.toString(), "your-aes-key-16b");
            final String qrcodeStr = ContentConfig.mBaseFinalBean.getUrlConstants().getShareH5Url() + "?params=" + param + "#1";
            HzLogger.logDebug("分享赚", "qrcodeStr: " + qrcodeStr);
            // The dp_156 dimension is resolved to pixels, and the value is used for both width and
            // height, so the QR bitmap is square.
            final int qrSize = context.getResources().getDimensionPixelSize(R.dimen.dp_156);
            // Posted to the main thread because the dialog is a UI object; the QR bitmap is
            // generated inside the same runnable.
            TaskRunner.getInstance().executeMain(new Runnable() {
                @Override
                public void run() {
                    Bitmap bitmap = ZxingUtils.generateQrcodeBitmap(qrcodeStr, qrSize, qrSize);
                    // context must be an Activity; on the share path it is the top activity passed
                    // in through runIfAuthorized.
                    ShareWxQrcodeDialog shareWxQrcodeDialog = new ShareWxQrcodeDialog((Activity) context);
                    shareWxQrcodeDialog.setQrcodeBitmap(bitmap);
                    shareWxQrcodeDialog.show();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 通过微信小程序原生 API 拉起小程序。
     */
    private static void launchMiniProgram(Context context, String userName, String path) {
        try {
            // Any exception while creating the API object or sending the request is reported to
            // the user as WeChat missing or too old.
            final IWXAPI iwxapi = WXAPIFactory.createWXAPI(context, UmengConfig.getInstance().wechat.appId);
            WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
            req.userName = userName;
            req.path = path;
            iwxapi.sendReq(req);
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.toast("您的微信版本过低或您当前未安装微信，请安装最新版微信后再试");
        }
    }

    /**
     * 打开轻松赚任务页面。
     */
    private void openCheerfulEarn(Context context) {
        openLaborTask(context, 1, "轻松赚");
    }

    /**
     * 分享：已授权时直接分享到微信，否则先查询授权状态。
     */
    public void runIfAuthorized(Context context, String shareType, String title, String desc, String icon, String url) {
        // While the flag is false, each call runs FetchTask on an IO thread. Once the server
        // reports status 1, the flag is set and later calls share immediately. If the check fails
        // or the status is not 1, every call repeats the check and falls back to the QR dialog.
        if (authorized) {
            shareWeb(context, shareType, title, desc, icon, url);
        } else {
            TaskRunner.getInstance().executeIo(new FetchTask(this, context, shareType, title, desc, icon, url));
        }
    }

    /**
     * 打开劳务任务（Cheerful Earn SDK）。
     * 初始化 AdManager SDK 并跳转到对应任务页面。
     *
     * @param modelType 任务模型类型（1=轻松赚, 9=新闻任务）
     * @param mTitle    启动标签文字
     */
    private void openLaborTask(final Context context, final int modelType, final String mTitle) {
        try {
            // userId is read once per call and captured by the init callback for its log lines.
            final String userId = QuickManager.getUSERID();
            // Missing cid or app key values are only logged and not treated as fatal;
            // initialisation is still attempted with them.
            if (!labourInitialized) {
                String brand = Build.BRAND;
                HzLogger.logError("pgaipccheerfulearn", "startCheerfulEarn --> USERID " + userId + " brand-->" + brand);

                if (TextUtils.isEmpty(ContentConfig.mBaseFinalBean.getYytLaborCid())) {
                    HzLogger.logError("pgaipccheerfulearn", "轻松赚初始化失败cid：" + ContentConfig.mBaseFinalBean.getYytLaborCid());
                }

                if (TextUtils.isEmpty(ContentConfig.mBaseFinalBean.getYytLaborAppKey())) {
                    HzLogger.logError("pgaipccheerfulearn", "轻松赚初始化失败key：" + ContentConfig.mBaseFinalBean.getYytLaborAppKey());
                }

                Map<String, Object> paramMap = new HashMap<>();
                paramMap.put("appId", WZParameterUtils.getAppid());
                paramMap.put("appVersionCode", AdUserConfig.getAppId() + "");
                paramMap.put("appVersionName", AdUserConfig.getCachedChannelId());
                paramMap.put("cid", AdUserConfig.getChannelIdWithFallback());
                paramMap.put("brand", brand);
                paramMap.put("model", DeviceUtils.getDeviceModel());
                paramMap.put("osVersionCode", AdUserConfig.getDeviceOsVersion() + "");
                paramMap.put("osVersionName", AdUserConfig.getDeviceLocaleTag() + "");
                paramMap.put("memberId", AdUserConfig.getPlatUid());
                paramMap.put("domainName", ContentConfig.mBaseFinalBean.getUrlConstants().getAdmin_domain());
                // The same value is passed both inside the extra JSON and as the separate deviceId
                // argument of initSdkWithChannel.
                String deviceId = AdUserConfig.getLibraryAppKey();
                paramMap.put("deviceId", deviceId);
                String extra = GsonUtils.toJson(paramMap);
                HzLogger.logError("pgaipccheerfulearn", paramMap.toString());

                // On this first pass the page opens only from onSuccess; onFailure only writes a
                // log line.
                AdManager.getInstance(context).initSdkWithChannel(context, ContentConfig.mBaseFinalBean.getYytLaborCid(),
                        userId, ContentConfig.mBaseFinalBean.getYytLaborAppKey(), deviceId, TextUtils.isEmpty(extra) ? "{\"error\":1000}" : extra, new HttpCallback2() {
                            @Override
                            public void onSuccess(String response) {
                                HzLogger.logError("pgaipccheerfulearn", "onSuccess:" + userId + " -- " + Build.BRAND + " -- " + response);
                                //跳转任务中心
                                if (modelType == 1) {
                                    AdManager.getInstance(context).openLink((Activity) context, modelType);
                                    AdManager.getInstance(context).setLaunchTag(mTitle);
                                } else if (modelType == 9) {
                                    // Cheerful Earn - 新闻任务
                                    AdManager.getInstance(context).openNewsTask((Activity) context, modelType);
                                }

                            }

                            @Override
                            public void onFailure(String error) {
                                HzLogger.logError("pgaipccheerfulearn", "onFailure:" + userId + " -- " + error);
                            }
                        });
            } else {
                // Already-initialised path: the same pages open right away, with no callback to
                // wait for.
                HzLogger.logError("pgaipccheerfulearn", "openH5Task:" + userId + " -- ");
                //跳转任务中心
                if (modelType == 1) {
                    AdManager.getInstance(context).openLink((Activity) context, modelType);
                    AdManager.getInstance(context).setLaunchTag(mTitle);
                } else if (modelType == 9) {
                    // Cheerful Earn - 新闻任务
                    AdManager.getInstance(context).openNewsTask((Activity) context, modelType);
                    AdManager.getInstance(context).setLaunchTag(mTitle);
                }
            }
            // Reached right after initSdkWithChannel returns on the first pass, whatever its
            // callback later reports. An exception thrown earlier in the try block leaves the flag
            // false, so the next call retries initialisation.
            labourInitialized = true;
        } catch (Exception e) {
            HzLogger.logError("pgaipccheerfulearn", "轻松赚初始化失败-->" + e);
            e.printStackTrace();
        }
    }

    /**
     * Context must be an Activity for ShareManager.
     */
    void shareWeb(Context context, String shareType, String title, String desc, String icon, String url) {
        SHARE_MEDIA shareMedia = SHARE_MEDIA.WEIXIN;
        // Only the exact shareType shareWxPyq selects WEIXIN_CIRCLE; any other value, including
        // null, shares to a WeChat chat.
        if ("shareWxPyq".equals(shareType)) {
            shareMedia = SHARE_MEDIA.WEIXIN_CIRCLE;
        }
        ShareParams shareParams = new ShareParams();
        shareParams.title = title;
        shareParams.imageUrl = icon;
        shareParams.desc = desc;
        shareParams.url = url;
        ShareManager.INSTANCE.shareWeb((Activity) context, shareMedia, shareParams);
    }

    /**
     * Called from FetchTask once the server allows direct WeChat sharing.
     */
    void setAuthorized(boolean isAuthorized) {
        authorized = isAuthorized;
    }
}
