package com.lanmelor;

import java.util.Arrays;
import java.util.List;

/** One group of an expandable list (ExpandableAdapter): the group's item and its child items. */
public class ExpandableGroup {
    public final MenuItem2 menuItem;
    public final List<MenuItem2> children;

    public ExpandableGroup(MenuItem2 menuItem, MenuItem2... children) {
        this.menuItem = menuItem;
        this.children = Arrays.asList(children);
    }

    public MenuItem2 getMenuItem() {
        return menuItem;
    }

    public MenuItem2 getChild(int position) {
        return children.get(position);
    }

    public int getChildCount() {
        return children.size();
    }
}
