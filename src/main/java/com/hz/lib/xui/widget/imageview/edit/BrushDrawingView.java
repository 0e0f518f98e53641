package com.hz.lib.xui.widget.imageview.edit;

import android.content.Context;
import android.view.View;

/**
 * The view the user draws brush strokes on; BrushDrawingCallback is told when drawing starts and
 * ends on it. Only named as a type by the code.
 */
public class BrushDrawingView extends View {
    public BrushDrawingView(Context context) {
        super(context);
    }
}
