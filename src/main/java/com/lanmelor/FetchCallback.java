package com.lanmelor;

import java.util.List;

import novel.sdk.base.ui.widget.recommend.model.AdItem;

/** Reply of the voice console's recommendation request: the books join the loader's list on the main thread. */
public class FetchCallback implements ResultCallback<List<AdItem>> {
    public final SessionLoader owner;

    public FetchCallback(SessionLoader owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(List<AdItem> items) {
        CursorUtils.postToMainThread(new BookRecommendMetaTask(this, items));
    }
}
