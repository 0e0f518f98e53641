package com.lanmelor;

import com.hz.wzsdk.ui.entity.home.HomeRecLikeBean;
import com.hz.wzsdk.ui.entity.tag.TagListBean;

/**
 * The interest-tag pages' view of TagPresenter: the tags, the liked apps and tag changes.
 */
public interface TagView extends BaseView {
    void onTagListResult(TagListBean bean);

    void onLikeRecListResult(HomeRecLikeBean bean, boolean isEmpty);

    void onTagListAdd(boolean success);

    void onTagListModifyResult(boolean success, int tagId, boolean like);

    void onError(String msg);
}
