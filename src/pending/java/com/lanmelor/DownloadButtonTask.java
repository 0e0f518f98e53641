/*
 * Runnable that hands the held AdModel's data field to a static method of the imported download
 * button view class.
 */
package com.lanmelor;

import com.baidu.searchbox.novel.ad.inner.widget.sub.NovelAdInnerDownloadBtnView;

public class DownloadButtonTask implements Runnable {
    public final AdModel target;

    public DownloadButtonTask(AdModel adModel) {
        target = adModel;
    }

    @Override
    public void run() {
        NovelAdInnerDownloadBtnView.uwmdCĒuwmdCܦĒ(target.data);
    }
}
