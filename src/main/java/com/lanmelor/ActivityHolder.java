/*
 * Wraps one NovelFloatGuideActivity, set once in the constructor and exposed through a public
 * final field.
 */
package com.lanmelor;

import com.baidu.searchbox.discovery.novel.guide.NovelFloatGuideActivity;

public class ActivityHolder {

    public final NovelFloatGuideActivity novelActivity;

    public ActivityHolder(NovelFloatGuideActivity novelActivity) {
        this.novelActivity = novelActivity;
    }
}
