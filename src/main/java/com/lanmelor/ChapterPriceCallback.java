package com.lanmelor;

import app.novel.batchbuy.PayPreviewPanel;
import com.baidu.searchbox.discovery.novel.view.pay.PayPreviewManager;
import com.baidu.searchbox.novel.reader.tts.widget.pay.PaySingleView;
import com.baidu.searchbox.novel.view.activity.NovelDownloadListActivity;

/**
 * Reply of a ChapterPriceRequest: the recharge products for the beans still needed go to the
 * half-buy panel of the reader's pay page (manager), of the voice player's pay view (handler) or
 * of the download list's batch purchase (activity).
 */
public class ChapterPriceCallback implements ResultCallback<BeanProduct> {
    public final PayPreviewManager manager;
    public final PayViewAdHandler handler;
    public final NovelDownloadListActivity activity;
    public final int position;

    public ChapterPriceCallback(PayPreviewManager manager, int position) {
        this.manager = manager;
        this.handler = null;
        this.activity = null;
        this.position = position;
    }

    public ChapterPriceCallback(PayViewAdHandler handler, int position) {
        this.manager = null;
        this.handler = handler;
        this.activity = null;
        this.position = position;
    }

    public ChapterPriceCallback(NovelDownloadListActivity activity, int position) {
        this.manager = null;
        this.handler = null;
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onResult(final BeanProduct product) {
        if (manager != null) {
            CursorUtils.postToMainThread(new PreviewVisibilityTask(this, product));
            return;
        }
        CursorUtils.postToMainThread(new Runnable() {
            @Override
            public void run() {
                PayPreviewPanel dialog = activity != null ? activity.couponPopup
                        : PaySingleView.getPayDialog(handler.paySingleView);
                if (dialog != null && product != null) {
                    dialog.beanProduct = product;
                    dialog.showHalfBuyPreview(position);
                }
            }
        });
    }

    @Override
    public void onFinished() {
        if (manager != null) {
            CursorUtils.postToMainThread(new DialogRetryRunnable(this));
        }
    }
}
