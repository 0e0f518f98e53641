package com.lanmelor;

import com.google.gson.JsonObject;
import com.hz.wzsdk.common.http.CommonObserver;
import com.hz.wzsdk.common.hzfinal.ContentConfig;
import com.hz.wzsdk.core.entity.MineInfo;
import com.hz.wzsdk.core.entity.ResultBean;
import com.hz.wzsdk.core.entity.quick.FuncInletListBean;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Loads the mine page: the user with the page's two entry lists, the banner, the unread-message
 * dot, and the user alone. Entries blocked for this device are left out.
 */
public class MinePresenter2 extends BasePresenter<MineFragmentView> {

    /** The user, then the number entries and the common-use entries together; also the dot. */
    public void loadAll() {
        UserManager.getInstance().fetchUserInfo(new UserManager.UserInfoCallback() {
            @Override
            public void onSuccess(MineInfo info) {
                loadFuncLists(info);
            }

            @Override
            public void onError(String message) {
                if (view != null) {
                    view.onMinePageError();
                }
            }
        });
        loadMessagePoint();
    }

    private void loadFuncLists(final MineInfo info) {
        BaseFinalKeys keys = new BaseFinalKeys();
        Observable<ResultBean[]> both = Observable.zip(funcList(keys.number), funcList(keys.item),
                (number, item) -> new ResultBean[]{number, item});
        subscribe(both, new CommonObserver<ResultBean[]>() {
            @Override
            public void onSuccess(ResultBean[] results) {
                super.onSuccess(results);
                if (view != null) {
                    view.onMinePageDataResult(info, parse(results[0]), parse(results[1]));
                }
            }

            @Override
            public void onFail(String message) {
                super.onFail(message);
                if (view != null) {
                    view.onMinePageDataResult(info, null, null);
                }
            }
        });
    }

    public void loadBanner() {
        subscribe(funcList(new BaseFinalKeys().banner), new CommonObserver<ResultBean>() {
            @Override
            public void onSuccess(ResultBean resultBean) {
                super.onSuccess(resultBean);
                if (view != null) {
                    view.onMineBannerResult(parse(resultBean));
                }
            }

            @Override
            public void onFail(String message) {
                super.onFail(message);
                if (view != null) {
                    view.onMineBannerResult(null);
                }
            }
        });
    }

    public void loadMineInfo() {
        UserManager.getInstance().fetchUserInfo(new UserManager.UserInfoCallback() {
            @Override
            public void onSuccess(MineInfo info) {
                if (view != null) {
                    view.onMineInfoResult(info);
                }
            }

            @Override
            public void onError(String message) {
                if (view != null) {
                    view.onMineInfoResult(null);
                }
            }
        });
    }

    private void loadMessagePoint() {
        subscribe(getService(ApiService2.class).getUnreadMsgCount(RequestParams.build(null)), new CommonObserver<ResultBean>() {
            @Override
            public void onSuccess(ResultBean resultBean) {
                super.onSuccess(resultBean);
                JsonObject data = resultBean.getError() ? null : resultBean.getJavaBean(JsonObject.class);
                if (view != null) {
                    view.showPoint(data != null && data.has("count") && data.get("count").getAsInt() > 0);
                }
            }
        });
    }

    private Observable<ResultBean> funcList(String catKey) {
        Map<String, Object> params = new HashMap<>();
        params.put("catKey", catKey);
        return getService(ApiService2.class).getFuncInletList(RequestBodies.fromMap(params));
    }

    /** The first group of a func-inlet answer without the blocked entries; null when there is none. */
    private static FuncInletListBean.FuncInletBeanList parse(ResultBean resultBean) {
        FuncInletListBean bean = resultBean.getError() ? null : resultBean.getJavaBean(FuncInletListBean.class);
        if (bean == null || bean.getList() == null || bean.getList().isEmpty() || bean.getList().get(0).getFuncList() == null) {
            return null;
        }
        FuncInletListBean.FuncInletBeanList group = bean.getList().get(0);
        Iterator<FuncInletListBean.FuncInletBean> it = group.getFuncList().iterator();
        while (it.hasNext()) {
            if (RiskControlManager.getInstance().isItemBlocked(it.next().getFuncOpt())) {
                it.remove();
            }
        }
        return group;
    }

    /** The category keys of the mine page's entry lists. */
    private static final class BaseFinalKeys {
        final String number = ContentConfig.mBaseFinalBean.getCategoryKeyConstants().getMine_quick();
        final String item = ContentConfig.mBaseFinalBean.getCategoryKeyConstants().getMine_common_use();
        final String banner = ContentConfig.mBaseFinalBean.getCategoryKeyConstants().getMine_banner();
    }
}
