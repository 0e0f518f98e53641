/*
 * Reports the outcome of one tag update request to the presenter's view. It passes along the tag
 * id and like flag from the ModifyTagTask that created it. A network failure and a response
 * flagged as an error both report false.
 */
package com.lanmelor;

import com.hz.wzsdk.common.http.CommonObserver;
import com.hz.wzsdk.core.entity.ResultBean;

import io.reactivex.disposables.Disposable;

public class ModifyTagObserver extends CommonObserver<ResultBean> {
    private final ModifyTagTask task;
    public ModifyTagObserver(ModifyTagTask task){
        this.task=task;
    }
    @Override
    public void onFail(String errorMsg) {
        super.onFail(errorMsg);
        task.presenter.view.onTagListModifyResult(false, task.tagId, task.like);
    }

    @Override
    public void onSubscribe(Disposable d) {
        super.onSubscribe(d);
        // The subscription is added to the presenter's disposables collection, alongside those of
        // the presenter's other requests.
        task.presenter.disposables.add(d);
    }

    @Override
    public void onSuccess(ResultBean resultBean) {
        super.onSuccess(resultBean);
        if(!resultBean.getError()){
            task.presenter.view.onTagListModifyResult(true, task.tagId, task.like);

        }else{
            task.presenter.view.onTagListModifyResult(false, task.tagId, task.like);
        }
    }
}
