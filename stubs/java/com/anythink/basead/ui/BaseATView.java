// Stand-in for the TopOn (AnyThink) mediation SDK: not served; only the members this app calls. It fills no ad itself.
package com.anythink.basead.ui;

import android.content.Context;
import android.widget.FrameLayout;

/** The view TopOn's own ads are drawn in; the stand-in never creates one. */
public class BaseATView extends FrameLayout {
    public BaseATView(Context context) {
        super(context);
    }
}
