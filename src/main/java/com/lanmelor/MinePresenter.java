package com.lanmelor;

import com.hz.wzsdk.common.http.CommonObserver;
import com.hz.wzsdk.common.hzfinal.ContentConfig;
import com.hz.wzsdk.core.entity.MineInfo;
import com.hz.wzsdk.core.entity.ResultBean;
import com.hz.wzsdk.core.entity.quick.FuncInletListBean;
import com.hz.wzsdk.nodes.common.ui.mine.entry.MessagePointBean;
import com.hz.wzsdk.nodes.common.ui.mine.entry.SchoolEntranceBean;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Fills a nodes "mine" page: the user (cached unless a refresh is asked for), the unread message
 * count, the quick entries (the mine_quick category without blocked entries) and the school entrance.
 */
public class MinePresenter extends BasePresenter<MineView> {

    public void loadUserInfo(boolean refresh) {
        MineInfo cached = UserManager.getInstance().getMineInfo();
        if (!refresh && cached != null) {
            view.getUserInfoResult(cached);
            return;
        }
        UserManager.getInstance().fetchUserInfo(new UserManager.UserInfoCallback() {
            @Override
            public void onSuccess(MineInfo info) {
                if (view != null) {
                    view.getUserInfoResult(info);
                }
            }

            @Override
            public void onError(String message) {
                if (view != null) {
                    view.getUserInfoResult(null);
                }
            }
        });
    }

    public void loadMessagePoint() {
        subscribe(getService(ApiService2.class).getUnreadMsgCount(RequestParams.build(null)), new CommonObserver<ResultBean>() {
            @Override
            public void onSuccess(ResultBean resultBean) {
                if (view != null) {
                    view.getMessagePoint(resultBean.getError() ? null : resultBean.getJavaBean(MessagePointBean.class));
                }
            }

            @Override
            public void onFail(String message) {
                if (view != null) {
                    view.getMessagePoint(null);
                }
            }
        });
    }

    public void loadFuncInlet() {
        Map<String, Object> params = new HashMap<>();
        params.put("catKey", ContentConfig.mBaseFinalBean.getCategoryKeyConstants().getMine_quick());
        subscribe(getService(ApiService2.class).getFuncInletList(RequestBodies.fromMap(params)), new CommonObserver<ResultBean>() {
            @Override
            public void onSuccess(ResultBean resultBean) {
                if (view != null) {
                    view.onMineFuncInletResult(firstGroup(resultBean));
                }
            }

            @Override
            public void onFail(String message) {
                if (view != null) {
                    view.onMineFuncInletResult(null);
                }
            }
        });
    }

    public void loadMineFuncInlet() {
        loadFuncInlet();
    }

    public void loadSchoolEntrance() {
        Map<String, Object> params = new HashMap<>();
        params.put("entranceType", 1);
        params.put("resourceType", 3);
        subscribe(getService(LookAroundApi.class).getSchoolEntrance(RequestBodies.fromMap(params)), new CommonObserver<ResultBean>() {
            @Override
            public void onSuccess(ResultBean resultBean) {
                SchoolEntranceBean bean = resultBean.getError() ? null : resultBean.getJavaBean(SchoolEntranceBean.class);
                if (view != null) {
                    view.getSchoolEntranceResult(bean == null || bean.getDetailCfgEntities() == null
                            || bean.getDetailCfgEntities().isEmpty() ? null : bean.getDetailCfgEntities().get(0));
                }
            }

            @Override
            public void onFail(String message) {
                if (view != null) {
                    view.getSchoolEntranceResult(null);
                }
            }
        });
    }

    private static FuncInletListBean.FuncInletBeanList firstGroup(ResultBean resultBean) {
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
}
