package com.hz.wzsdk.common.widget.guide.util;

import com.hz.lib.xutil.display.DensityUtils;

/**
 * The guide views' name for the dp conversions of {@link DensityUtils}.
 */
public class ScreenUtils extends DensityUtils {
}
