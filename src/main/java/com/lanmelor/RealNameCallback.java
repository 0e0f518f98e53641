/*
 * View callback contract reporting a real-name check's result, submit success or failure, errors
 * and completion.
 */
package com.lanmelor;

import com.hz.wzsdk.core.entity.realname.WxRealNameBean;

public interface RealNameCallback extends BaseView {
    void onError(String error);

    void onRealNameResult(WxRealNameBean result);

    void onComplete();

    void onSuccess(String result);

    void onSubmitSuccess();

    void onSubmitFailed(String msg);

    void onRealNameInfoFailed(String msg);
}
