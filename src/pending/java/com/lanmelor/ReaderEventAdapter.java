package com.lanmelor;

import android.content.Context;
import android.view.View;

/**
 * Empty bodies for every AttachObserver callback, so subclasses override only the events they
 * need.
 */
public abstract class ReaderEventAdapter implements AttachObserver {

    @Override
    public void onAttach(Context context) {

    }

    @Override
    public void onDetach(Context context) {

    }

    @Override
    public void onStop(Context context) {

    }
    @Override
    public void onResume(Context context) {

    }

    @Override
    public void onPause(Context context) {
        
    }

    @Override
    public void onScrolled(int dx, int dy, int scrollX, int scrollY) {

    }

    @Override
    public void onDestroy(Context context) {

    }

    @Override
    public void onViewShown(String pageName, View view, boolean shown) {

    }

    @Override
    public void onPageSelected(int position) {

    }
}
