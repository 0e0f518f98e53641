package com.hz.lib.xui.widget.imageview.crop;

import android.content.Context;
import android.view.View;

/**
 * The crop frame drawn over the image. Whether the frame keeps a fixed aspect ratio is shared by
 * all frames (CropGeometry reads it: a fixed-ratio frame is not moved from its centre first).
 */
public class CropOverlayView extends View {
    private static boolean fixedAspectRatio;

    public CropOverlayView(Context context) {
        super(context);
    }

    public static boolean isFixedAspectRatio() {
        return fixedAspectRatio;
    }
}
