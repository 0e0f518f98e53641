/*
 * Keeps items in a SparseArray keyed by their int id. put replaces any item with the same id.
 * update and setState change the status of the item found by id, and do nothing for an unknown id.
 * release and releaseAll remove the items before calling release on them.
 */
package com.lanmelor;

import android.util.SparseArray;

public class WidgetRegistry<T extends RegistryItem> {
    public final SparseArray<T> items;

    public WidgetRegistry() {
        this.items = new SparseArray<>();
    }

    public T find(int id) {
        return this.items.get(id);
    }

    public T remove(int id) {
        T item = find(id);
        if (item != null) {
            this.items.remove(id);
            return item;
        }
        return null;
    }

    public boolean contains(int id) {
        return find(id) != null;
    }

    public void releaseAll() {
        // The registry is cleared before the copy is walked, so no item is still registered while
        // its release runs, and changes made to items during release do not affect the loop.
        SparseArray<T> clone = this.items.clone();
        this.items.clear();
        for (int i = 0; i < clone.size(); i++) {
            clone.get(clone.keyAt(i)).release();
        }
    }

    public void update(int id, int current, int total) {
        T item = find(id);
        if (item == null) {
            return;
        }
        // Every progress update sets status 3 before passing the counts on.
        item.setStatus(3);
        item.update(current, total);
    }

    public void setState(int id, int status) {
        T item = find(id);
        if (item == null) {
            return;
        }
        item.setStatus(status);
        // Besides storing the status, this always marks the item inactive.
        item.setActive(false);
    }

    public void put(T t) {
        this.items.remove(t.getId());
        this.items.put(t.getId(), t);
    }

    public void release(int id) {
        T item = remove(id);
        if (item == null) {
            return;
        }
        item.release();
    }
}
