package com.lanmelor;

import com.hz.wzsdk.common.http.CommonObserver;
import com.hz.wzsdk.common.http.HttpClient;
import com.hz.wzsdk.core.entity.MineInfo;
import com.hz.wzsdk.core.entity.ResultBean;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Holds the current user's info (MineInfo) from the backend (ApiService3.getUserInfo). A refresh
 * fetches it again, keeps it and posts it on the event bus, so pages that show the balance update;
 * the refresh names are the ones callers use.
 */
public class UserManager {
    private static final UserManager INSTANCE = new UserManager();
    private volatile MineInfo mineInfo;
    /** Fetches asked for (a sign-out takes a number too), and the number of the latest whose answer is kept, or of the sign-out (answers come on the main thread). */
    private final AtomicInteger fetches = new AtomicInteger();
    private int kept;

    public interface UserInfoCallback {
        void onSuccess(MineInfo info);

        void onError(String message);
    }

    public interface OnUserInfoCallback {
        void onSuccess(MineInfo info);

        void onError(String message);
    }

    public static UserManager getInstance() {
        return INSTANCE;
    }

    public static UserManager instance() {
        return INSTANCE;
    }

    public MineInfo getMineInfo() {
        return mineInfo;
    }

    public MineInfo getUserInfo() {
        return mineInfo;
    }

    public MineInfo getUser() {
        return mineInfo;
    }

    public MineInfo getCachedMineInfo() {
        return mineInfo;
    }

    /**
     * Keeps the given info as the current user's and tells the pages.
     */
    public void saveUserInfo(MineInfo info) {
        if (info == null) {
            return;
        }
        mineInfo = info;
        // the user's id the partner SDKs are handed (memberId)
        AdUserConfig.setPlatUid(info.getMemberId());
        EventDispatcher.getInstance().post(info);
    }

    /** An earlier fetch that answers after a later one leaves the later one's info (and hands that on); one asked before a sign-out is not kept and fails. */
    public void fetchUserInfo(final UserInfoCallback callback) {
        final int fetch = fetches.incrementAndGet();
        HttpClient.INSTANCE.execute(HttpClient.INSTANCE.getService(ApiService3.class).getUserInfo(RequestParams.build(null)),
                new CommonObserver<ResultBean>() {
                    @Override
                    public void onSuccess(ResultBean resultBean) {
                        MineInfo info = resultBean.getError() ? null : resultBean.getJavaBean(MineInfo.class);
                        if (info == null) {
                            onFail(resultBean.getMsg());
                            return;
                        }
                        if (fetch < kept && mineInfo == null) {
                            onFail("已退出登录");
                            return;
                        }
                        if (fetch < kept && mineInfo != null) {
                            info = mineInfo;
                        } else {
                            kept = fetch;
                            saveUserInfo(info);
                        }
                        if (callback != null) {
                            callback.onSuccess(info);
                        }
                    }

                    @Override
                    public void onFail(String message) {
                        if (callback != null) {
                            callback.onError(message);
                        }
                    }
                });
    }

    public void getUserInfo(final OnUserInfoCallback callback) {
        fetchUserInfo(new UserInfoCallback() {
            @Override
            public void onSuccess(MineInfo info) {
                callback.onSuccess(info);
            }

            @Override
            public void onError(String message) {
                callback.onError(message);
            }
        });
    }

    public void refreshUserInfo() {
        fetchUserInfo(null);
    }

    public void reloadMineInfo() {
        fetchUserInfo(null);
    }

    public void refreshMineInfo() {
        fetchUserInfo(null);
    }

    public void refreshUser() {
        fetchUserInfo(null);
    }

    public void refresh() {
        fetchUserInfo(null);
    }

    public void refreshReward() {
        fetchUserInfo(null);
    }

    public void refreshBalance() {
        fetchUserInfo(null);
    }

    public void updateUserInfo() {
        fetchUserInfo(null);
    }

    /**
     * Forgets the current user's info (for example after a sign-out); answers to fetches asked before are not kept.
     */
    public void clearPending() {
        mineInfo = null;
        kept = fetches.incrementAndGet();
    }
}
