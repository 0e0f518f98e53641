package com.lanmelor;

import android.graphics.Path;

import com.airbnb.lottie.animation.content.TrimPathContent;
import com.airbnb.lottie.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class PathItemList {
    public final List<TrimPathContent> items = new ArrayList<>();

    public void drawItems(Path path) {
        // Trim paths are applied in reverse order, the last added first.
        for (int i = this.items.size() - 1; i >= 0; i--) {
            Utils.applyTrimPathIfNeeded(path, this.items.get(i));
        }
    }

    public void addItem(TrimPathContent pathItem) {
        this.items.add(pathItem);
    }
}
