package com.lanmelor;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Book info answers: for the shelf/reader (recorder form) a temp-free book shows the time it stays free;
 * for the voice player (presenter form) the player's book info is bound again.
 */
public class BookInfoCallback implements ResultCallback9 {
    public final BookDeleteRecorder recorder;
    public final long gid;
    public final Context context;
    public final boolean enable;
    public final TtsControlPresenter presenter;

    public BookInfoCallback(BookDeleteRecorder recorder, long gid, Context context, boolean enable) {
        this.recorder = recorder;
        this.gid = gid;
        this.context = context;
        this.enable = enable;
        this.presenter = null;
    }

    public BookInfoCallback(TtsControlPresenter presenter) {
        this.recorder = null;
        this.gid = 0L;
        this.context = null;
        this.enable = false;
        this.presenter = presenter;
    }

    @Override
    public void onResult(final LoadResult result) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (presenter != null) {
                presenter.bindBookInfo(false);
            } else if (result != null && result.isFree) {
                BookDeleteRecorder.notifyTempFree(recorder, context, recorder.getTempFreeTime(gid), enable);
            } else if (result != null) {
                recorder.onBookChanged(context, result, gid);
            }
        });
    }
}
