/*
 * Requests one page of multi-person fission team data and passes the result to the attached view.
 * The observer is built on the calling thread, while the parameter map and the subscription are
 * set up inside an I/O task run by TaskRunner. Each subscription's Disposable is added to
 * compositeDisposable. A response without the error flag is parsed into a
 * MultiFissionInviteListBean for multiFissionTeamList, while a flagged response or a failed
 * request goes to multiFissionTeamListFail.
 */
package com.lanmelor;

import com.hz.wzsdk.common.http.CommonObserver;
import com.hz.wzsdk.core.entity.ResultBean;
import com.hz.wzsdk.ui.entity.fission.MultiFissionInviteListBean;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

public class FissionTeamPresenter extends BasePresenter<FissionTeamView> {

    /**
     * 获取多人裂变队伍信息
     * @param type 类型
     * @param queryMemberId 查询的会员
     * @param pageSize 页面大小
     * @param pageNo 页面编号
     */
    public void requestMultiFissionTeamList(int type,String queryMemberId,int pageSize,int pageNo) {
        CommonObserver<ResultBean> observable = new CommonObserver<ResultBean>() {
            @Override
            public void onFail(String msg) {
                super.onFail(msg);
                view.multiFissionTeamListFail(msg);
            }

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                compositeDisposable.add(d);
            }

            @Override
            public void onSuccess(ResultBean resultBean) {
                super.onSuccess(resultBean);
                // A response can arrive and still carry an error flag; then its own message is
                // shown instead of parsing a body.
                if(!resultBean.getError()){
                    MultiFissionInviteListBean javaBean = resultBean.getJavaBean(MultiFissionInviteListBean.class);
                    view.multiFissionTeamList(javaBean);
                }else {
                    view.multiFissionTeamListFail(resultBean.getMsg());
                }
            }
        };
        TaskRunner.getInstance().executeIo(() -> {
            Map<String,Object> params=new HashMap<>();
            params.put("type",type);
            params.put("queryMemberId",queryMemberId);
            params.put("pageSize",pageSize);
            // The page number goes out under the key "pageNum", not "pageNo".
            params.put("pageNum",pageNo);
            subscribe(getService(AppApiService.class).getMultiFissionTeamList(RequestParams.fromMap(params)), observable);
        });
    }
}
