/*
 * Preloads comment range data for one page. It finds the page's cid and skips the work when the ad
 * provider already lists that cid as cached. Otherwise it turns the page's comment items into a
 * JSON array of start and end indexes and sends it to the provider as a preload notification.
 * Failures are printed and swallowed.
 */
package com.lanmelor;

import java.util.List;
import java.util.Set;

import app.reader.model.CommentItem;
import reader.core.view.text.page.PageCollection;

import org.json.JSONArray;
import org.json.JSONObject;

public class HudongPreloadTask implements Runnable {
    public final int pageIndex;

    public HudongPreloadTask(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    @Override
    public void run() {
        AdProvider adController = AdUtils.getAdProvider();
        Set<String> set = null;
        if (adController != null) {
            set = (Set) adController.query("GET_HUDONG_CACHE_CID_MAP", null);
        }
        String cid = MathUtils.getCidAt(this.pageIndex);
        // A missing provider or cache set counts as not cached, so loading still runs; the
        // notification is sent only if a provider is found later.
        if (set == null || !set.contains(cid)) {
            PageCollection page = AdUtils.getBookSession();
            try {
                JSONArray array = new JSONArray();
                List<CommentItem> pages = BookLookup.loadPageList(page, this.pageIndex);
                // A null or empty page list sends no notification at all.
                if (pages != null && !pages.isEmpty()) {
                    for (int i = 0; i < pages.size(); i++) {
                        CommentItem commentItem = pages.get(i);
                        int startIndex;
                        int endIndex;
                        if (commentItem != null && commentItem.segments != null && !commentItem.segments.isEmpty()) {
                            startIndex = BookLookup.findFirstIntValueForward(commentItem.segments);
                            endIndex = BookLookup.findFirstIntValue(commentItem.segments);
                        } else {
                            // Items with no segments get 0 for both indexes, which the range check
                            // below drops.
                            endIndex = 0;
                            startIndex = 0;
                        }
                        // Only ranges whose end is past their start are kept; e.g. start 3 and end
                        // 10 becomes {si:3, ei:10}, while 5 and 5 is skipped.
                        if (endIndex - startIndex > 0) {
                            array.put(new JSONObject().put("si", startIndex).put("ei", endIndex));
                        }
                    }
                    AdProvider adProvider = AdUtils.getAdProvider();
                    if (adProvider != null) {
                        try {
                            JSONObject object = new JSONObject();
                            object.put("cid", cid);
                            object.put("array", array);
                            adProvider.notifyEvent("NOTIFY_PRELOAD_HUDONG_DATA", object);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            } catch (Throwable th) {
                th.printStackTrace();
            }
        }
    }
}
