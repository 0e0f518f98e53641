package com.lanmelor;

import com.hz.lib.xutil.tip.ToastUtils;
import com.hz.wzsdk.core.entity.dynamic.DiscoverDynamicRankBean;
import com.hz.wzsdk.core.entity.share.ShareConfigBean;
import com.hz.wzsdk.ui.entity.earn.AppDetailBean;
import com.hz.wzsdk.ui.entity.product.ProductAlikeListBean;

/**
 * An app's detail page as ProductDetailPresenter fills it.
 */
public interface ProductDetailView extends BaseView {
    void getDetailInfo(AppDetailBean bean);

    void onDynamicResult(DiscoverDynamicRankBean bean);

    void onAlikeResult(ProductAlikeListBean bean);

    void collectResult(int action, boolean isSuccess);

    void shareConfigResult(ShareConfigBean bean);

    void showError(String msg);

    /** A request that did not reach the server. */
    default void onToast() {
        ToastUtils.toast("网络异常，请稍后重试");
    }
}
