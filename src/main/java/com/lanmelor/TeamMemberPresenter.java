/*
 * Presenter that loads the team member list for its TeamMemberView. loadTeamMembers builds the
 * observer first, then subscribes it to the ApiService2 request from an IO task on TaskExecutor2.
 * The observer adds its Disposable to the presenter's disposables and passes the view either a
 * parsed TeamMemberBean or a failure message.
 */
package com.lanmelor;

import com.hz.wzsdk.common.http.CommonObserver;
import com.hz.wzsdk.core.entity.ResultBean;
import com.hz.wzsdk.ui.entity.fission.TeamMemberBean;

import io.reactivex.disposables.Disposable;

public class TeamMemberPresenter extends BasePresenter<TeamMemberView> {

    public void loadTeamMembers() {
        final CommonObserver<ResultBean> observer = new CommonObserver<ResultBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                disposables.add(d);
            }

            @Override
            public void onSuccess(ResultBean resultBean) {
                super.onSuccess(resultBean);
                // A delivered response whose error flag is set goes to the same fail callback as a
                // request failure, carrying the response's message.
                if (!resultBean.getError()) {
                    TeamMemberBean teamMemberBean = resultBean.getJavaBean(TeamMemberBean.class);
                    view.getTeamMemberListSuccess(teamMemberBean);
                } else {
                    view.getTeamMemberListFail(resultBean.getMsg());
                }
            }

            @Override
            public void onFail(String msg) {
                super.onFail(msg);
                view.getTeamMemberListFail(msg);
            }
        };
        TaskExecutor2.getInstance().executeIo(new Runnable() {
            @Override
            public void run() {
                subscribe(getService(ApiService2.class).getTeamMemberList(RequestBodies.build(null)), observer);
            }
        });
    }
}
