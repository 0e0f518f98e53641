package com.lanmelor;

import java.util.ArrayList;
import java.util.List;

/**
 * The last page's "urge update" request: tells the novel API that the reader follows the book
 * with this gid and wants its next chapter.
 */
public class FollowInvoker extends NovelBaseTask<Boolean> implements ResponseParser2 {

    public final long gid;

    public FollowInvoker(long gid) {
        super("urgeupdate", RequestType.POST);
        this.gid = gid;
    }

    /** Sends the request in the background. */
    public void show() {
        scheduleLoad();
    }

    @Override
    public List<NameValuePair2<?>> buildParams() {
        List<NameValuePair2<?>> params = new ArrayList<>(1);
        params.add(new NameValuePair2<>("gid", String.valueOf(gid)));
        return params;
    }

    @Override
    public ResponseParser2<Boolean> createCacheParser() {
        return this;
    }

    @Override
    public Object parseResult(AdRequestParams requestParams, ServerResponse response) {
        return requestParams != null && response != null && requestParams.code == 0;
    }
}
