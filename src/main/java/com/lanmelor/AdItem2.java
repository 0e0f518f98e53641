package com.lanmelor;

import android.view.View;

/**
 * One loaded feed (native) ad: its view, its rendering into that view, and its listeners.
 */
public interface AdItem2 {
    void setListener(AdLoadListener listener);

    void setAdSourceListener(AdSourceListener listener);

    View getView();

    void render();

    void destroy();
}
