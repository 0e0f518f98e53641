/*
 * Holds a novel float guide activity together with a source string; both are fixed at
 * construction.
 */
package com.lanmelor;

import com.baidu.searchbox.discovery.novel.guide.NovelFloatGuideActivity;

public class FloatGuideInfo {
    public final NovelFloatGuideActivity activity;
    public final String source;

    public FloatGuideInfo(NovelFloatGuideActivity activity, String source) {
        this.activity = activity;
        this.source = source;
    }
}
