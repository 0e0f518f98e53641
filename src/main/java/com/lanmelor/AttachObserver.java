package com.lanmelor;

import android.content.Context;
import android.view.View;

/**
 * What the lite reader tells its plug-ins: the reader activity's lifecycle, a page turn (old and
 * new page and chapter), an ad view shown or hidden, and a theme change.
 */
public interface AttachObserver {
    void onActivityCreate(Context context);

    void onActivityStart(Context context);

    void onActivityResume(Context context);

    void onActivityPause(Context context);

    void onActivityStop(Context context);

    void onActivityDestroy(Context context);

    void onTurnPage(int oldPageIndex, int oldChapterIndex, int newPageIndex, int newChapterIndex);

    void onAdViewShowChange(String type, View view, boolean isShow);

    void onThemeChange(int type);
}
