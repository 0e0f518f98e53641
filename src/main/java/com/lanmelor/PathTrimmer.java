package com.lanmelor;

import android.graphics.Path;

import com.airbnb.lottie.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/** The trim paths that apply to one outline together, applied in the order they were added. */
public class PathTrimmer {
    public final List<ShapeContent3> trimPaths = new ArrayList<>();

    /** Start and end are percentages, the offset is in degrees. */
    public void apply(Path path) {
        for (int i = trimPaths.size() - 1; i >= 0; i--) {
            ShapeContent3 trim = trimPaths.get(i);
            Utils.applyTrimPathIfNeeded(path, trim.getOpacityAnimation().getValue() / 100f,
                    trim.getStrokeAnimation().getValue() / 100f, trim.getFillAnimation().getValue() / 360f);
        }
    }
}
