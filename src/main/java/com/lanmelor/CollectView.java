package com.lanmelor;

import com.hz.wzsdk.nodes.common.ui.lastplay.entry.CollectListBean;
import com.hz.wzsdk.nodes.common.ui.lastplay.entry.PlayListBean;

/**
 * The favourites page as CollectPresenter's view: the collected entries, the entries played
 * lately (null when the request failed), and the answer of a collect / cancel request (the
 * collectId on success).
 */
public interface CollectView extends BaseView {
    void getCollectList(CollectListBean bean);

    void getPlayList(PlayListBean bean);

    void collect(boolean success, String collectId);
}
