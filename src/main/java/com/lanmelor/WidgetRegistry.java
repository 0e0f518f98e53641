package com.lanmelor;

import android.util.SparseArray;

/**
 * Items are keyed by getId(), so at most one item is held per id.
 */
public class WidgetRegistry<T extends RegistryItem> {
    public final SparseArray<T> items;

    public WidgetRegistry() {
        this.items = new SparseArray<>();
    }

    public T find(int i) {
        return this.items.get(i);
    }

    public T remove(int i) {
        T find = find(i);
        if (find != null) {
            this.items.remove(i);
            return find;
        }
        return null;
    }

    public boolean contains(int i) {
        return find(i) != null;
    }

    public void releaseAll() {
        // The registry is emptied before any release runs. release() code that looks items up or
        // adds new ones therefore cannot disturb this loop.
        SparseArray<T> clone = this.items.clone();
        this.items.clear();
        for (int i = 0; i < clone.size(); i++) {
            clone.get(clone.keyAt(i)).release();
        }
    }

    public void update(int i, int i2, int i3) {
        T t = find(i);
        if (t == null) {
            return;
        }
        // Status 3 is set before update. An unknown id is silently ignored.
        t.setStatus(3);
        t.update(i2, i3);
    }

    public void setState(int i, int i2) {
        T t = find(i);
        if (t == null) {
            return;
        }
        t.setStatus(i2);
        t.setActive(false);
    }

    public void put(T t) {
        this.items.remove(t.getId());
        this.items.put(t.getId(), t);
    }

    /**
     * Only items still registered are released, so releasing the same id twice calls release()
     * once.
     */
    public void release(int i) {
        T remove = remove(i);
        if (remove == null) {
            return;
        }
        remove.release();
    }
}
