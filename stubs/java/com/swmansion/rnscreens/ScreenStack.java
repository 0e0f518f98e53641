// Stand-in for react-native-screens (an npm package, not served by a Maven registry): the stack container view that
// ViewUtils.kt stops its parent walk at.
package com.swmansion.rnscreens;

import android.content.Context;
import android.view.ViewGroup;

public class ScreenStack extends ViewGroup {
    public ScreenStack(Context context) {
        super(context);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).layout(0, 0, r - l, b - t);
        }
    }
}
