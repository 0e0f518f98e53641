/*
 * Pairs a fixed PathTrimSpec source with a final, initially empty list of PathContent2 items.
 */
package com.lanmelor;

import java.util.ArrayList;
import java.util.List;

public final class ItemCollector {
    public final List<PathContent2> items = new ArrayList<PathContent2>();
    public final PathTrimSpec source;

    public ItemCollector(PathTrimSpec source, CollectorOwner owner) {
        this.source = source;
    }
}
