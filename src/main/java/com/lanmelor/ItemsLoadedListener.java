package com.lanmelor;

import java.util.List;

/**
 * Told once the shelf books were read from the database.
 */
public interface ItemsLoadedListener {
    void onItemsLoaded(List<NovelBookInfo> items);
}
