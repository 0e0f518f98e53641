package com.lanmelor;

import com.hz.wzsdk.ui.entity.play.PlayListBean;

/**
 * The "playing" list's view of PlayListPresenter.
 */
public interface PlayListView extends BaseView {
    void onPlayResult(PlayListBean playList);
}
