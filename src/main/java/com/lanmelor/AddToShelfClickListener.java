/*
 * Click handler for the float guide screen that sends one click statistic and then finishes the
 * activity. When addedToShelf is true it sends a fixed simple stat. Otherwise it sends a stat
 * built from a source id, the page type and the three extra values. The activity is finished in
 * both branches, after the stat call.
 */
package com.lanmelor;

import android.text.TextUtils;
import android.view.View;

import com.baidu.searchbox.discovery.novel.guide.NovelFloatGuideActivity;

public class AddToShelfClickListener implements View.OnClickListener {

    public final NovelFloatGuideActivity activity;
    public final boolean addedToShelf;
    public final String sourceId;
    public final String pageType;
    public final String extraOne;
    public final String extraTwo;
    public final String extraThree;

    public AddToShelfClickListener(NovelFloatGuideActivity activity, boolean addedToShelf, String sourceId,
                                   String pageType, String extraOne, String extraTwo, String extraThree) {
        this.activity = activity;
        this.addedToShelf = addedToShelf;
        this.sourceId = sourceId;
        this.pageType = pageType;
        this.extraOne = extraOne;
        this.extraTwo = extraTwo;
        this.extraThree = extraThree;
    }

    @Override
    public void onClick(View v) {
        if (addedToShelf) {
            CursorUtils.sendStatSimple("novel", "click", "addedtoshelf", "no", null);
        } else {
            // A null or empty sourceId falls back to StatsReporter.getStatFrom, which in this
            // branch always receives false.
            String srcId = !TextUtils.isEmpty(sourceId) ? sourceId : StatsReporter.getStatFrom(addedToShelf);
            CursorUtils.sendStatWithGidCid(srcId, "click", pageType, "addedtoshelf_no", extraOne, extraTwo, extraThree);
        }
        activity.finish();
    }
}
