/*
 * Loads the detail of one message for the attached view. The request is built and subscribed
 * inside a task given to TaskRunner's executeIo. The view's getMessageDetailResult receives the
 * parsed wrapper on success, or null when the result is flagged as an error or the request fails.
 * Each subscription is added to the presenter's shared disposables collection.
 */
package com.lanmelor;

import com.hz.wzsdk.common.http.CommonObserver;
import com.hz.wzsdk.core.entity.ResultBean;
import com.hz.wzsdk.ui.entity.msg.MessageDetailWrapperBean;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

public class MessageDetailPresenter extends BasePresenter<MessageDetailView> {
    public void requestMessageDetail(final int typeId, final int msgId) {
        TaskRunner.getInstance().executeIo(new Runnable() {
            @Override
            public void run() {
                Map<String, Object> hashMap = new HashMap<>();
                hashMap.put("typeId", Integer.valueOf(typeId));
                hashMap.put("msgId", Integer.valueOf(msgId));
                // The two ids are boxed into a map, and the map returned by
                // RequestParams.buildParams is what getMsgDetail receives.
                Map<String, Object> buildParams = RequestParams.buildParams(hashMap);
                MessageDetailPresenter messageDetailPresenter = MessageDetailPresenter.this;
                messageDetailPresenter.subscribe(messageDetailPresenter.getService(ApiService2.class).getMsgDetail(buildParams), new CommonObserver<ResultBean>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        super.onSubscribe(disposable);
                        // Keeping the disposable in the presenter's collection lets this
                        // subscription be cancelled through the presenter.
                        MessageDetailPresenter.this.disposables.add(disposable);
                    }

                    @Override
                    public void onSuccess(ResultBean resultBean) {
                        super.onSuccess(resultBean);
                        // A result with its error flag set is reported as null, so the view must
                        // treat null as "no detail".
                        if (!resultBean.getError()) {
                            MessageDetailWrapperBean messageDetailWrapperBean = resultBean.getJavaBean(MessageDetailWrapperBean.class);
                            ((MessageDetailView) MessageDetailPresenter.this.view).getMessageDetailResult(messageDetailWrapperBean);
                            return;
                        }
                        ((MessageDetailView) MessageDetailPresenter.this.view).getMessageDetailResult(null);
                    }

                    @Override
                    public void onFail(String str) {
                        // The failure message is not passed on; the view sees only null, just as
                        // for an error result.
                        super.onFail(str);
                        ((MessageDetailView) MessageDetailPresenter.this.view).getMessageDetailResult(null);
                    }
                });
            }
        });
    }
}
