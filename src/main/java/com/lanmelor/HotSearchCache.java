/*
 * Keeps hot search keywords in static state, restores them from SPUtils storage and refreshes them
 * from the server. load returns at once when already synced or when the last pull was under a
 * minute ago. Otherwise it calls fetchFromServer, which runs the request in a serial IO task and
 * handles the reply on the main thread. A usable reply replaces hotSearch and saves the raw data
 * and pull time. getTopHotKeys and searchHotKeys only read whatever hotSearch holds at the time.
 */
package com.lanmelor;

import android.text.TextUtils;

import com.hz.lib.xutil.data.SPUtils;
import com.hz.wzsdk.common.http.CommonObserver;
import com.hz.wzsdk.common.http.HttpClient;
import com.hz.wzsdk.common.utils.GsonUtils;
import com.hz.wzsdk.core.entity.ResultBean;
import com.hz.wzsdk.ui.entity.search.HotSearchBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class HotSearchCache {
    public static final String PRODUCT_LIB_KEY = "SP_PRODUCT_LIB_KEY";
    /**
     * Set to true only after a non-error server response; after that, load skips both the stored
     * copy and the server.
     */
    public static boolean synced;

    public final static String PULL_TIME_KEY = "SP_PRODUCT_LIB_PULL_TIME_KEY";
    /**
     * Minimum gap between pulls, 60 000 ms, measured against the time stored under PULL_TIME_KEY.
     */
    public static final long PULL_INTERVAL_MS = 60_000;

    public static HotSearchBean hotSearch;

    public interface Callback {
        void onSuccess();
    }

    public static void load(Callback callback) {
        if (synced) {
            if (null !=callback){
                callback.onSuccess();
            }
            return;
        } else {
            String productLibString = SPUtils.getString(PRODUCT_LIB_KEY, "");
            if (!TextUtils.isEmpty(productLibString)) {
                HotSearchBean hotSearchBean = GsonUtils.fromJson(productLibString, HotSearchBean.class);
                setHotSearch(hotSearchBean);
            }

            // With no stored time the default 0 puts the difference far above the interval, so the
            // first unsynced load always goes to the server.
            long lastTime = SPUtils.getLong(PULL_TIME_KEY, 0);
            if (System.currentTimeMillis() - lastTime < PULL_INTERVAL_MS) {
                // 距上次拉取不足间隔时间，直接使用缓存
                if (null != callback) {
                    callback.onSuccess();
                }
                return;
            } else {
                // If the request fails or returns an error, the callback is not invoked, but any
                // stored copy restored above stays in hotSearch.
                fetchFromServer(callback);
            }
        }
    }

    /**
     * 从服务器拉取热搜词
     */
    public static void fetchFromServer(final Callback callback) {
        final CommonObserver<ResultBean> observer = new CommonObserver<ResultBean>() {

            @Override
            public void onFail(String errorMsg) {
                super.onFail(errorMsg);
            }

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
            }

            @Override
            public void onSuccess(ResultBean resultBean) {
                super.onSuccess(resultBean);
                if (!resultBean.getError()) {
                    HotSearchBean hotSearchBean = resultBean.getJavaBean(HotSearchBean.class);
                    // Only a reply with a hot key list is cached and saved, yet synced is set and
                    // the callback runs even when that list is missing.
                    if (hotSearchBean != null && hotSearchBean.getHotKeys() != null) {
                        setHotSearch(hotSearchBean);
                        //缓存拉取到的热搜词
                        SPUtils.put(PRODUCT_LIB_KEY, resultBean.getDecryptData());
                        SPUtils.put(PULL_TIME_KEY, Long.valueOf(System.currentTimeMillis()));
                    }
                    setSynced(true);
                    if (null != callback) {
                        callback.onSuccess();
                    }
                }
            }
        };
        TaskExecutor2.getInstance().executeSerialIo(new Task() {
            @Override
            public void work(Object... params) {
                HttpClient.INSTANCE.getService(ApiService2.class).
                        getSearchHotkeyConfig(RequestBodies.getSearchHotkeyParams())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(observer);
            }
        });
    }

    /**
     * 获取前9个热词
     */
    public static List<HotSearchBean.HotBean> getTopHotKeys() {
        List<HotSearchBean.HotBean> hotKeys = new ArrayList<HotSearchBean.HotBean>();
        // With nothing cached, the result is a single placeholder entry whose hot value is 0.
        if (hotSearch == null || hotSearch.getHotKeys() == null || hotSearch.getHotKeys().size() == 0) {
            HotSearchBean.HotBean hotBean = new HotSearchBean.HotBean();
            hotBean.setHot(0);
            hotBean.setName("玩赚");
            hotKeys.add(hotBean);
            return hotKeys;
        }
        // With fewer than nine entries the cached list itself is returned; otherwise subList
        // returns a view of the first nine, backed by that same list.
        if (hotSearch.getHotKeys().size() < 9) {
            return hotSearch.getHotKeys();
        }
        return hotSearch.getHotKeys().subList(0, 9);
    }

    /**
     * 根据输入的字符串，匹配出热词
     */
    public static List<HotSearchBean.HotBean> searchHotKeys(String input) {
        List<HotSearchBean.HotBean> hotKeys = new ArrayList<HotSearchBean.HotBean>();
        if (hotSearch != null && hotSearch.getHotKeys() != null) {
            for (HotSearchBean.HotBean hotKey : hotSearch.getHotKeys()) {
                // Matching is a plain substring test, so an empty input matches every name.
                if (hotKey.getName().contains(input)) {
                    hotKeys.add(hotKey);
                }
            }
        }
        return hotKeys;
    }

    public static void setSynced(boolean synced) {
        HotSearchCache.synced = synced;
    }

    public static void setHotSearch(HotSearchBean hotSearch) {
        HotSearchCache.hotSearch = hotSearch;
    }
}
