package com.lanmelor;

import android.widget.ListView;

/**
 * The list a preference screen shows its preferences in.
 */
public class ListContainer {
    public final ListView listView;

    public ListContainer(ListView listView) {
        this.listView = listView;
    }

    public static ListView listViewOf(ListContainer container) {
        return container.listView;
    }
}
