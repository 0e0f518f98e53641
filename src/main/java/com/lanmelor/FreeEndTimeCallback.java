package com.lanmelor;

import org.json.JSONObject;

/**
 * Answer of the "bookinfo" request of BookDeleteRecorder.requestBookInfo: the book's data object becomes a
 * LoadResult (free while its temp-free end time, stored per gid, lies ahead; membership when given).
 */
public class FreeEndTimeCallback implements ResultCallback<JSONObject> {
    public final BookDeleteRecorder recorder;
    public final ResultCallback9 callback;
    public final long gid;

    public FreeEndTimeCallback(BookDeleteRecorder recorder, ResultCallback9 callback, long gid) {
        this.recorder = recorder;
        this.callback = callback;
        this.gid = gid;
    }

    @Override
    public void onResult(JSONObject data) {
        if (data == null) {
            onFinished();
            return;
        }
        LoadResult result = new LoadResult();
        result.bookInfo = data;
        long endTime = data.optLong("free_end_time", 0L);
        if (endTime > 0) {
            recorder.saveTempFreeTime(gid, endTime);
        }
        result.isFree = endTime > System.currentTimeMillis();
        Object membership = data.opt("membership");
        result.membership = membership == JSONObject.NULL ? null : membership;
        if (callback != null) {
            callback.onResult(result);
        }
    }

    @Override
    public void onFinished() {
        if (callback != null) {
            callback.onResult(null);
        }
    }
}
