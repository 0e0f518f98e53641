// Stand-in for the TopOn (AnyThink) mediation SDK: not served; only the members this app calls. It fills no ad itself.
package com.anythink.nativead.api;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

/** The views of the app's native ad layout that TopOn hands to an ad; the stand-in hands none. */
public class ATNativePrepareInfo {
    private final List<View> clickViewList = new ArrayList<>();

    public View getMainImageView() {
        return null;
    }

    public View getCloseView() {
        return null;
    }

    public List<View> getClickViewList() {
        return clickViewList;
    }
}
