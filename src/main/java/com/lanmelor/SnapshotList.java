/*
 * List that forwards to a CopyOnWriteArrayList and caches an array copy of its contents for get
 * and toArray. Every mutating method forwards to the inner list and then calls invalidate, and
 * reads through the array rebuild it only when it is stale. The dirty flag is true when snapshot
 * matches the list and false when it must be rebuilt. Searches, size, iterators and subList go
 * straight to the inner list and never touch the array.
 */
package com.lanmelor;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

public class SnapshotList<E> implements List<E> {
    /**
     * Built by refreshSnapshot, and null until the first read that needs it.
     */
    public E[] snapshot;
    /**
     * Passed to toArray, which fills this array when it is large enough and otherwise allocates a
     * new one of its runtime type. So snapshot may be this very array.
     */
    public final E[] source;

    /**
     * Starts false, so the first get or toArray builds the snapshot.
     */
    public AtomicBoolean dirty = new AtomicBoolean(false);
    public CopyOnWriteArrayList<E> list = new CopyOnWriteArrayList<>();

    public SnapshotList(E[] source) {
        this.source = source;
    }

    public final synchronized void refreshSnapshot() {
        this.snapshot = this.list.toArray(this.source);
        this.dirty.set(true);
    }

    public final boolean isDirty() {
        return this.dirty.get();
    }

    public final void ensureSnapshot() {
        if (!isDirty()) {
            refreshSnapshot();
        }
    }

    public E[] getSnapshot() {
        ensureSnapshot();
        return snapshot;
    }

    @Override
    public void add(int index, E e) {
        list.add(index, e);
        invalidate();
    }

    @Override
    public boolean add(E e) {
        boolean success = list.add(e);
        invalidate();
        return success;
    }

    @Override
    public boolean addAll(int index, Collection<? extends E> c) {
        boolean success = list.addAll(index, c);
        invalidate();
        return success;
    }

    @Override
    public boolean addAll(Collection<? extends E> c) {
        boolean success = list.addAll(c);
        invalidate();
        return success;
    }

    @Override
    public void clear() {
        list.clear();
        invalidate();
    }

    @Override
    public boolean contains(Object o) {
        return list.contains(o);
    }

    @Override
    public boolean containsAll(Collection<?> c) {
        return list.containsAll(c);
    }

    /**
     * Reads the cached array, so an out-of-range index fails with the array's exception.
     */
    @Override
    public E get(int index) {
        ensureSnapshot();
        return snapshot[index];
    }

    @Override
    public int indexOf(Object o) {
        return list.indexOf(o);
    }

    @Override
    public boolean isEmpty() {
        return list.isEmpty();
    }

    @Override
    public Iterator<E> iterator() {
        return list.iterator();
    }

    @Override
    public int lastIndexOf(Object o) {
        return list.lastIndexOf(o);
    }

    @Override
    public ListIterator<E> listIterator() {
        return list.listIterator();
    }

    @Override
    public ListIterator<E> listIterator(int index) {
        return list.listIterator(index);
    }

    /**
     * Only marks the array stale and leaves the copy to the next read, so a run of writes costs a
     * single copy.
     */
    public final synchronized void invalidate() {
        this.dirty.set(false);
    }

    @Override
    public E remove(int index) {
        E elementToRemove = list.remove(index);
        invalidate();
        return elementToRemove;
    }

    @Override
    public boolean remove(Object o) {
        boolean success = list.remove(o);
        invalidate();
        return success;
    }

    @Override
    public boolean removeAll(Collection<?> c) {
        boolean success = list.removeAll(c);
        invalidate();
        return success;
    }

    @Override
    public boolean retainAll(Collection<?> c) {
        boolean success = list.retainAll(c);
        invalidate();
        return success;
    }

    /**
     * Invalidates even when the element was already present and nothing changed.
     */
    public void addIfAbsent(E e) {
        list.addIfAbsent(e);
        invalidate();
    }

    @Override
    public E set(int index, E element) {
        E old = list.set(index, element);
        invalidate();
        return old;
    }

    @Override
    public int size() {
        return list.size();
    }

    @Override
    public List<E> subList(int fromIndex, int toIndex) {
        return list.subList(fromIndex, toIndex);
    }

    @Override
    public Object[] toArray() {
        // Returns the same cached array that get reads from.
        ensureSnapshot();
        return snapshot;
    }

    @Override
    public <T> T[] toArray(T[] a) {
        ensureSnapshot();
        return (T[]) snapshot;
    }
}
