/*
 * Runnable that sends one tag update request for the presenter and hands the response to a
 * ModifyTagObserver, which reads tagId, like and presenter back from it.
 */
package com.lanmelor;

import java.util.HashMap;
import java.util.Map;

public class ModifyTagTask implements Runnable {
    final int tagId;
    final boolean like;
    final TagPresenter presenter;
    public ModifyTagTask(TagPresenter presenter, int tagId, boolean like) {
        this.presenter=presenter;
        this.tagId=tagId;
        this.like=like;
    }
    @Override
    public void run() {
        Map<String, Object> allParams = new HashMap<>();
        allParams.put("tagId", tagId);
        // opt is 1 when like is true and 2 otherwise.
        allParams.put("opt",(like?1:2));
        presenter.subscribe(presenter.getService(ApiService2.class).updateTagV2(RequestParams.toBody(allParams)), new ModifyTagObserver(this));
    }
}
