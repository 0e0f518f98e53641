/*
 * Fetches customer-service entry configs by integer type over HTTP, caches them in serviceCache
 * and opens the matching entry. Type 6 opens a WeChat link. For other types, entranceType 1 shows
 * a WeChat-group QR dialog and any other value starts the QQ-group route through QuickManager.
 * requestServiceConfig checks the cache first and reports through a ServiceCallback without
 * retrying. fetchServiceAsync fills the cache silently and, through scheduleRetry, tries again
 * every 30 seconds after a network failure. Both queue their request on TaskRunner's serial IO
 * executor, and callers reach the shared instance through InstanceHolder.
 */
package com.lanmelor;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.hz.lib.xutil.XUtil;
import com.hz.lib.xutil.app.AppUtils;
import com.hz.lib.xutil.tip.ToastUtils;
import com.hz.wzsdk.common.http.CommonObserver;
import com.hz.wzsdk.common.http.HttpClient;
import com.hz.wzsdk.common.umeng.UmengConfig;
import com.hz.wzsdk.common.utils.RxTimerUtils;
import com.hz.wzsdk.core.bll.quick.QuickManager;
import com.hz.wzsdk.core.entity.ResultBean;
import com.hz.wzsdk.core.entity.config.ContactServiceBean;
import com.hz.wzsdk.core.ui.dialog.JoinWxGroupDialog;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

/**
 * 客服入口管理类
 */
public class ContactServiceManager {

    /**
     * Keyed by type and written only when a fetch succeeds with a non-null bean. Nothing here
     * removes entries, so once a type is cached, requestServiceConfig stops going to the network
     * for it.
     */
    public HashMap<Integer, ContactServiceBean> serviceCache = new HashMap<>();

    /**
     * Delay source used only by scheduleRetry.
     */
    public RxTimerUtils timerUtils;

    public static String TAG = "fl0";

    /**
     * Returns the InstanceHolder instance, but the constructor is public, so a separately
     * constructed manager keeps its own, separate cache.
     */
    public static ContactServiceManager getInstance() {
        return InstanceHolder.getInstance();
    }

    public ContactServiceManager() {

        timerUtils = RxTimerUtils.get();
    }

    /**
     * onSuccess always gets a non-null bean, either cached or freshly parsed. onError gets a
     * network failure message, the server's message, or a fixed text when the response held no
     * bean.
     */
    public interface ServiceCallback {

        void onSuccess(ContactServiceBean serviceBean);

        void onError(String msg);
    }

    // 静默获取客服配置
    public synchronized void prefetchServiceConfig() {

        // Type 6 is the entry that openServiceEntrance and openDefaultService open as a WeChat
        // link. Warming it here with retries lets those calls answer from the cache.
        fetchServiceAsync(6);
    }

    // 请求服务配置，带callback
    public void requestServiceConfig(int type, ServiceCallback callback) {
        // 先检查本地缓存，如果本地缓存不存在，去网络获取
        ContactServiceBean cached = serviceCache.get(type);
        // A cache hit answers synchronously on the caller's thread. Anything thrown by the
        // callback is printed and swallowed, so it never reaches the caller.
        if (cached != null) {
            if (callback != null) {
                try {
                    callback.onSuccess(cached);
                }catch (Throwable e){
                    e.printStackTrace();
                }
            }
            return;
        }

        // A cache miss answers later, from the observer. Two calls for the same uncached type each
        // send a request, and the later success overwrites the cache entry.
        TaskRunner.getInstance().executeSerialIo(new Runnable() {
            @Override
            public void run() {
                SdkLogger.logError(TAG, "拉取客服配置 ---- " + " " + type);
                Map<String, Object> map = new HashMap<>();
                map.put("type", type);
                HttpClient.INSTANCE.execute(
                        HttpClient.INSTANCE.getService(ApiService.class).fetchContactService(RequestParams.fromMap(map)),
                        new CommonObserver<ResultBean>() {
                            @Override
                            public void onFail(String errorMsg) {
                                super.onFail(errorMsg);

                                if (callback != null) {
                                    callback.onError(errorMsg);
                                }
                            }

                            @Override
                            public void onSubscribe(Disposable disposable) {
                                super.onSubscribe(disposable);
                            }

                            @Override
                            public void onSuccess(ResultBean response) {
                                super.onSuccess(response);
                                // A response flagged as an error goes to onError with the server's
                                // message and, unlike fetchServiceAsync, is never retried.
                                if (!response.getError()) {
                                    ContactServiceBean serviceBean = response.getJavaBean(ContactServiceBean.class);
                                    if (serviceBean != null) {
                                        serviceCache.put(type, serviceBean);
                                        if (callback != null) {
                                            try {
                                                callback.onSuccess(serviceBean);
                                            }catch (Throwable e){
                                                e.printStackTrace();
                                            }
                                        }
                                    }else{
                                        // The response parsed to no bean, so the caller gets the
                                        // fixed in-development text instead of a success.
                                        if (callback != null) {
                                            callback.onError("此功能研发中，尽请期待");
                                        }
                                    }
                                }else{
                                    if (callback != null) {
                                        callback.onError(response.getMsg());
                                    }
                                }
                            }
                        });
            }
        });
    }

    /** The config of the type already fetched, else null. */
    public ContactServiceBean getServiceConfig(int type) {
        return serviceCache.get(type);
    }

    // 异步获取客服配置，失败后定时重试
    public final void fetchServiceAsync(final int type) {
        // Silent variant with no callback. Its only visible effect is filling serviceCache.
        TaskRunner.getInstance().executeSerialIo(new Runnable() {
            @Override
            public void run() {
                SdkLogger.logError(TAG, "拉取客服配置 ---- " + " " + type);
                Map<String, Object> map = new HashMap<>();
                map.put("type", type);
                HttpClient.INSTANCE.execute(
                        HttpClient.INSTANCE.getService(ApiService.class).fetchContactService(RequestParams.fromMap(map)),
                        new CommonObserver<ResultBean>() {
                            @Override
                            public void onFail(String errorMsg) {
                                super.onFail(errorMsg);
                                // Every network failure queues one more attempt 30 seconds later,
                                // so an unreachable server is polled every 30 seconds until a
                                // response arrives.
                                scheduleRetry(type);
                            }

                            @Override
                            public void onSubscribe(Disposable disposable) {
                                super.onSubscribe(disposable);
                            }

                            @Override
                            public void onSuccess(ResultBean response) {
                                super.onSuccess(response);
                                // An error response, or one that parses to no bean, leaves the
                                // cache untouched and schedules no retry.
                                if (!response.getError()) {
                                    ContactServiceBean serviceBean = response.getJavaBean(ContactServiceBean.class);
                                    if (serviceBean != null) {
                                        serviceCache.put(type, serviceBean);
                                    }
                                }
                            }
                        });
            }
        });
    }

    /**
     * 打开客服入口
     */
    public void openServiceEntrance(final Context context, final int type) {

        // Goes through the shared instance rather than this one, so its cache is the one consulted
        // and filled.
        ContactServiceManager.getInstance().requestServiceConfig(type, new ServiceCallback() {
            @Override
            public void onError(String error) {
                ToastUtils.toast(error);
            }

            @Override
            public void onSuccess(ContactServiceBean serviceBean) {
                if (serviceBean != null) {
                   // Type 6 ignores entranceType and always opens the config's URL through WeChat.
                   if(type== 6){
                        ContactServiceManager.getInstance().openWeChatUrl(serviceBean.getUrl());
                    }else {
                        // entranceType 1显示微信群二维码，其他跳转QQ群
                        if (serviceBean.getEntranceType() == 1) {
                            // showWxGroupDialog casts the context to Activity, so callers reaching
                            // this branch must pass an Activity, or a ClassCastException is
                            // thrown.
                            showWxGroupDialog(serviceBean.getQrCode(), context);
                        } else {
                            QuickManager.INSTANCE.startWithAndroid(context,
                                    "JOIN_QQ_GROUP",
                                    serviceBean.getUrl());
                        }
                   }
                }
            }
        });
    }

    public final void scheduleRetry(final int type) {
        // A single 30000 ms delay whose doNext calls fetchServiceAsync once. A further retry
        // happens only if that fetch fails again.
        timerUtils.timer(30000L, new RxTimerUtils.OnRxTimer() {
            @Override
            public void onComplete() {

            }

            @Override
            public void doNext(long number) {
                fetchServiceAsync(type);
            }
        });
    }

    /**
     * 显示微信群二维码弹框
     */
    public final void showWxGroupDialog(String imagePath, Context context) {

        // Precondition: the context must be an Activity for this cast to succeed.
        JoinWxGroupDialog joinWxGroupDialog = new JoinWxGroupDialog((Activity) context);
        joinWxGroupDialog.setImagePath(imagePath);
        joinWxGroupDialog.show();
    }

    // 获取缓存的客服对象
    public ContactServiceBean getCachedService(int type) {

        return serviceCache.get(type);
    }

    public static String getTag() {

        return TAG;
    }

    public void openDefaultService(){// 获取默认客服配置并打开其链接
        requestServiceConfig(6, new ServiceCallback() {
            @Override
            public void onSuccess(ContactServiceBean bean) {
                // A config with an empty URL gets the same in-development toast as a failed
                // request.
                if(bean!=null && !TextUtils.isEmpty(bean.getUrl())){
                    openWeChatUrl(bean.getUrl());
                }else{
                    ToastUtils.toast("此功能研发中，尽请期待");
                }

            }

            @Override
            public void onError(String error) {
                ToastUtils.toast("此功能研发中，尽请期待");
            }
        });

    }

    public void openWeChatUrl(String leaderLink){
        // Builds the WeChat API object from the application context held by XUtil and the WeChat
        // appId in UmengConfig.
        Context context = XUtil.getContext();
        String appId = UmengConfig.getConfig().wechat.appId;
        IWXAPI wxApi = WXAPIFactory.createWXAPI(context, appId);
        // Compares the installed WeChat's supported API level with a fixed minimum. Below it, a
        // toast tells the user either to update WeChat or to install it.
        if (wxApi.getWXAppSupportAPI() >= 671090490) {
            try {
                // The link is parsed as an intent: URI. Adding the browsable category and clearing
                // the component means the link can only be resolved implicitly, and it is started
                // from the top activity tracked by ActivityStack.
                Intent intent = Intent.parseUri(leaderLink, Intent.URI_INTENT_SCHEME);
                intent.addCategory(Intent.CATEGORY_BROWSABLE);
                intent.setComponent(null);
                ActivityStack.getInstance().getTopActivity().startActivity(intent);

            } catch (Exception e) {

            }
        } else {
            if (AppUtils.isInstallApp("com.tencent.mm")) {
                ToastUtils.toast( "当前微信版本过低，请更新微信版本!");
            } else {
                ToastUtils.toast("请安装微信!");
            }
        }
    }

	public static class InstanceHolder {

        /**
         * Created when InstanceHolder is first initialised, which happens on the first getInstance
         * call.
         */
        public static final ContactServiceManager INSTANCE = new ContactServiceManager();

        public static ContactServiceManager getInstance() {

            return INSTANCE;
        }
    }
}
