/*
 * Fetches message types and paged message lists through ApiService2 and reports each outcome to
 * the attached MessageView. Each public method hands its work to TaskExecutor2's IO executor,
 * builds a request body with RequestBodies, and subscribes a CommonObserver whose callbacks call
 * the view. Every subscription's Disposable is added to the disposables collection inherited from
 * BasePresenter. Failures and error results reach the view as a null payload, not as an exception.
 */
package com.lanmelor;

import com.hz.wzsdk.common.http.CommonObserver;
import com.hz.wzsdk.core.entity.ResultBean;
import com.hz.wzsdk.ui.entity.msg.MessageBean;
import com.hz.wzsdk.ui.entity.msg.MessageListBean;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

public class MessagePresenter extends BasePresenter<MessageView> {

    /**
     * 请求消息类型
     * */
    public void loadMessageTypes() {
        TaskExecutor2.getInstance().executeIo(new Runnable() {
            @Override
            public void run() {
                ApiService2 apiService = getService(ApiService2.class);
                // No request-specific parameters are sent here, so RequestBodies.fromMap receives
                // null instead of a map.
                Map<String, Object> body = RequestBodies.fromMap(null);
                subscribe(apiService.getMsgTypeList(body), new CommonObserver<ResultBean>() {
                    @Override
                    public void onFail(String errorMsg) {
                        super.onFail(errorMsg);
                        view.getMessageTypeResult(null);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        // Keeps this request's Disposable in the presenter's shared collection so
                        // it can be disposed together with the other requests.
                        disposables.add(d);
                    }

                    @Override
                    public void onSuccess(ResultBean result) {
                        super.onSuccess(result);
                        // A response whose getError is true is treated like onFail, and the view
                        // gets null.
                        if (!result.getError()) {
                            MessageListBean list = result.getJavaBean(MessageListBean.class);
                            view.getMessageTypeResult(list);
                        } else {
                            view.getMessageTypeResult(null);
                        }
                    }
                });
            }
        });
    }

    /**
     * 请求消息列表
     * */
    public void loadMessages(final int typeId, final int pageNum) {
        TaskExecutor2.getInstance().executeIo(new Runnable() {
            @Override
            public void run() {
                ApiService2 apiService = getService(ApiService2.class);
                Map<String, Object> paras = new HashMap<>();
                paras.put("typeId", typeId);
                paras.put("pageNum", pageNum);
                // Page size is fixed at 15 per request; callers choose only typeId and pageNum.
                paras.put("pageSize", 15);
                Map<String, Object> body = RequestBodies.fromMap(paras);
                subscribe(apiService.getMsgList(body), new CommonObserver<ResultBean>() {
                    @Override
                    public void onFail(String errorMsg) {
                        super.onFail(errorMsg);
                        view.getMessageResult(null, true);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        disposables.add(d);
                    }

                    @Override
                    public void onSuccess(ResultBean result) {
                        super.onSuccess(result);
                        if (!result.getError()) {
                            MessageBean msgList = result.getJavaBean(MessageBean.class);
                            // A null bean, a null list and an empty list all count as no data; a
                            // response whose message list has size 0 reaches the view as (null,
                            // true), the same call a failure makes.
                            if (msgList == null || msgList.getMsgList() == null || msgList.getMsgList().size() == 0) {
                                view.getMessageResult(null, true);
                            } else {
                                // Only a non-empty list reaches the view, and only in this case is
                                // the flag false.
                                view.getMessageResult(msgList, false);
                            }
                        } else {
                            view.getMessageResult(null, true);
                        }
                    }
                });
            }
        });
    }
}
