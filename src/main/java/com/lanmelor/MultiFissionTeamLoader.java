/*
 * Fetches the user's multi-fission team from the remote API and reports the result to the attached
 * FissionMyTeamView. loadMultiFissionMyTeam builds a CommonObserver and then, on an IO task,
 * subscribes it to ApiService2.getMyTeam. The observer adds its Disposable to the presenter's
 * disposables. A response without the error flag is parsed into MultiFissionMyTeamBean and passed
 * to multiFissionMyTeam. A flagged response or a failed call sends a message to
 * multiFissionMyTeamFail. All three static accessors return the same view field.
 */
package com.lanmelor;

import com.hz.wzsdk.common.http.CommonObserver;
import com.hz.wzsdk.core.entity.ResultBean;
import com.hz.wzsdk.ui.entity.fission.MultiFissionMyTeamBean;

import io.reactivex.disposables.Disposable;

public class MultiFissionTeamLoader extends BasePresenter<FissionMyTeamView> {

    public static BaseView getPresenter(MultiFissionTeamLoader presenter) {
        return presenter.view;
    }

    public static BaseView getPresenterForSuccess(MultiFissionTeamLoader presenter) {
        return presenter.view;
    }

    public static BaseView getPresenterForFail(MultiFissionTeamLoader presenter) {
        return presenter.view;
    }

    public void loadMultiFissionMyTeam() {
        final CommonObserver<ResultBean> observer = new CommonObserver<ResultBean>() {
            @Override
            public void onSuccess(ResultBean entity) {
                super.onSuccess(entity);
                // A delivered response can still carry the server's error flag, and that case
                // takes the failure path with the response's own message.
                if (!entity.getError()) {
                    MultiFissionMyTeamBean bean = entity.getJavaBean(MultiFissionMyTeamBean.class);
                    ((FissionMyTeamView) getPresenter(MultiFissionTeamLoader.this)).multiFissionMyTeam(bean);
                } else {
                    ((FissionMyTeamView) getPresenterForSuccess(MultiFissionTeamLoader.this)).multiFissionMyTeamFail(entity.getMsg());
                }
            }

            @Override
            public void onFail(String message) {
                super.onFail(message);
                ((FissionMyTeamView) getPresenterForFail(MultiFissionTeamLoader.this)).multiFissionMyTeamFail(message);
            }

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                MultiFissionTeamLoader.this.disposables.add(d);
            }
        };
        // The subscription is started from a TaskExecutor2 IO task, so this method returns before
        // the request is issued.
        TaskExecutor2.getInstance().executeIo(new Runnable() {
            @Override
            public void run() {
                MultiFissionTeamLoader.this.subscribe(MultiFissionTeamLoader.this.getService(ApiService2.class).getMyTeam(RequestBodies.build(null)), observer);
            }
        });
    }
}
