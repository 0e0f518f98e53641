/*
 * Implements the AttachObserver callbacks shown here with empty bodies. Subclasses override only
 * the events they need: activity lifecycle steps, page turns, ad view visibility changes or theme
 * changes.
 */
package com.lanmelor;

import android.content.Context;
import android.view.View;

public abstract class ReaderEventAdapter implements AttachObserver {

    @Override
    public void onActivityCreate(Context context) {

    }

    @Override
    public void onActivityStart(Context context) {

    }

    @Override
    public void onActivityStop(Context context) {

    }
    @Override
    public void onActivityResume(Context context) {

    }

    @Override
    public void onActivityPause(Context context) {
        
    }

    @Override
    public void onTurnPage(int dx, int dy, int scrollX, int scrollY) {

    }

    @Override
    public void onActivityDestroy(Context context) {

    }

    @Override
    public void onAdViewShowChange(String pageName, View view, boolean shown) {

    }

    @Override
    public void onThemeChange(int position) {

    }
}
