package com.lanmelor;

import android.graphics.Path;

import java.util.ArrayList;
import java.util.List;

public class PathItemList {
    public final List<TrimPath> items = new ArrayList<>();

    public void drawItems(Path path) {
        // Trim paths are applied in reverse order, the last added first.
        for (int i = this.items.size() - 1; i >= 0; i--) {
            CanvasUtils.applyTrimPath(path, this.items.get(i));
        }
    }

    public void addItem(TrimPath pathItem) {
        this.items.add(pathItem);
    }
}
