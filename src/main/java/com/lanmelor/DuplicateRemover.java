package com.lanmelor;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Drops the download entries that lost to another entry of the same gid (gid -> losing download id);
 * entries without a download (negative id) have no row to drop.
 */
public class DuplicateRemover implements Runnable {
    public final BookDeleteRecorder recorder;
    public final Map<Long, Long> losers;

    public DuplicateRemover(BookDeleteRecorder recorder, Map<Long, Long> losers) {
        this.recorder = recorder;
        this.losers = losers;
    }

    @Override
    public void run() {
        List<Long> ids = new ArrayList<>();
        for (Long id : losers.values()) {
            if (id != null && id > 0) {
                ids.add(id);
            }
        }
        long[] array = new long[ids.size()];
        for (int i = 0; i < array.length; i++) {
            array[i] = ids.get(i);
        }
        if (array.length > 0) {
            BookDatabase.getInstance().deleteDownloads(false, array);
        }
    }
}
