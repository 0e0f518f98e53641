package com.baidu.searchbox.novel.common.ui.bdview.pullrefresh;

import android.content.Context;

/** Footer of a {@link PullToRefreshBase}; once there is no more data it stays in that state. */
public class FooterLoadingLayout extends LoadingLayout {
    public boolean noMoreData;

    public FooterLoadingLayout(Context context) {
        super(context);
    }

    public void setNoMoreData(boolean noMoreData) {
        this.noMoreData = noMoreData;
        setState(noMoreData ? PullToRefreshBase.STATE_NO_MORE_DATA : PullToRefreshBase.STATE_RESET);
    }

    @Override
    public void setState(int state) {
        super.setState(noMoreData ? PullToRefreshBase.STATE_NO_MORE_DATA : state);
    }
}
