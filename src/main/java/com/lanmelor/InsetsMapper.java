package com.lanmelor;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.uimanager.PixelUtil;

/** Insets and frames as JS maps, in density-independent points. */
public class InsetsMapper {

    public static WritableMap fromInsets(EdgeInsets insets) {
        WritableMap map = Arguments.createMap();
        map.putDouble("top", PixelUtil.toDIPFromPixel(insets.top));
        map.putDouble("right", PixelUtil.toDIPFromPixel(insets.right));
        map.putDouble("bottom", PixelUtil.toDIPFromPixel(insets.bottom));
        map.putDouble("left", PixelUtil.toDIPFromPixel(insets.left));
        return map;
    }

    public static WritableMap fromFrame(FrameRect frame) {
        WritableMap map = Arguments.createMap();
        map.putDouble("x", PixelUtil.toDIPFromPixel(frame.x));
        map.putDouble("y", PixelUtil.toDIPFromPixel(frame.y));
        map.putDouble("width", PixelUtil.toDIPFromPixel(frame.width));
        map.putDouble("height", PixelUtil.toDIPFromPixel(frame.height));
        return map;
    }
}
