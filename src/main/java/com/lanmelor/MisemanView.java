package com.lanmelor;

import com.hz.lib.xutil.tip.ToastUtils;
import com.hz.wzsdk.ui.entity.miseman.MisemanBean;

/**
 * The earn-expert page as MisemanPresenter fills it.
 */
public interface MisemanView extends BaseView {
    void onMisemanResult(MisemanBean misemanBean);

    /** A failed load keeps the page as it was (a null result) and shows the message. */
    default void onError(String msg) {
        onMisemanResult(null);
        ToastUtils.toast(msg);
    }
}
