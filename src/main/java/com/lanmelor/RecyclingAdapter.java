package com.lanmelor;

import android.view.View;
import android.view.ViewGroup;

import androidx.core.util.Pools;

import java.util.ArrayList;
import java.util.List;

/**
 * A generic adapter that reuses {@link View} instances from a {@link Pools.Pool}
 * to efficiently display a dynamically managed list of items.
 *
 * @param <T> the type of the items managed by this adapter
 * @param <V> the type of the {@link View} created for each item, must extend {@link View}
 */
public abstract class RecyclingAdapter<T, V extends View> {
  /**
   * the list of data items this adapter is responsible for keeping in sync with
   * the visual views added to the container.
   */
  public List<T> items = new ArrayList<>();
  /**
   * the list of views that are currently added to the container.
   */
  public List<V> activeViews = new ArrayList<>();
  /**
   * a pool of {@link View} instances that have been recycled and can be reused
   * to minimize view-creation overhead.
   */
  public Pools.Pool<V> viewPool;
  /**
   * the container {@link ViewGroup} that this adapter manages. Views are added
   * and removed from this group as the underlying data changes.
   */
  public ViewGroup container;

  /**
   * Create a new adapter bound to the given container.
   *
   * @param container the ViewGroup to which views will be attached
   */
  public RecyclingAdapter(ViewGroup container) {
    this.container = container;
  }

  /**
   * Get the list of views that are currently attached to the container.
   *
   * @return the list of active views
   */
  public List<V> getActiveViews() {
    return activeViews;
  }

  /**
   * Create a new {@link View} instance for the given container.
   * This method is called by the adapter when no view is available
   * in the pool and a new view must be created.
   *
   * @param container the parent ViewGroup
   * @return a new view instance
   */
  public abstract V createView(ViewGroup container);

  /**
   * Remove up to the given number of views from the end of the container.
   * Views not tagged as uncacheable are returned to the pool for future reuse.
   *
   * @param count the number of views to recycle
   */
  public void recycleViews(int count) {
    // Removes from the end, stopping when either count runs out or no views remain, so an
    // oversized count is harmless.
    for (int i = activeViews.size(); i > 0 && count > 0; i--, count--) {
      View remView = activeViews.remove(i - 1);
      if (viewPool == null) {
        // The pool is made on first recycle and holds at most 12 views. Pools.SimplePool.release
        // returns false when full, so extra views are dropped.
        viewPool = new Pools.SimplePool<>(12);
      }
      Object flag = remView.getTag(com.hz.lib.xui.R.id.xui_view_can_not_cache_tag);
      // Only views with no tag, or a false tag, go back to the pool.
      if (flag == null || (boolean) flag == false) {
        try {
          // SimplePool throws IllegalStateException when the view is already pooled; the exception
          // is swallowed and the view is still removed.
          viewPool.release((V) remView);
        } catch (Exception ignored) {
        }
      }
      container.removeView(remView);
    }
  }

  public abstract void bindView(T item, V view, int position);

  public void setItem(int position, T item) throws IllegalAccessException {
    // Replaces only existing positions and never appends.
    if (position < items.size() && position >= 0) {
      items.set(position, item);
    } else {
      throw new IllegalAccessException("替换数据不存在");
    }
  }

  /** Match the number of active views to the number of items and rebind every view */
  public void updateViews() {
    int itemSize = items.size();
    int viewSize = activeViews.size();
    // Sizes must match before binding, since binding reads activeViews by item index. For example,
    // 5 views and 3 items recycle the last 2.
    if (viewSize > itemSize) {
      recycleViews(viewSize - itemSize);
    } else if (viewSize < itemSize) {
      for (int i = 0, s = itemSize - viewSize; i < s; i++) {
        V view = obtainView();
        container.addView(view);
        activeViews.add(view);
      }
    }
    // Every item is rebound, not just the newly added views.
    for (int i = 0, s = itemSize; i < s; i++) {
      View view = activeViews.get(i);
      bindView(items.get(i), (V) view, i);
    }
    container.invalidate();
    container.requestLayout();
  }

  /**
   * Get the data item at the given index, or {@code null} if out of range.
   *
   * @param index the index of the item to retrieve
   * @return the item at the given index, or {@code null} if the index is invalid
   */
  public T getItem(int index) {
    if (items == null) {
      return null;
    }
    if (index >= 0 && index < items.size()) {
      return items.get(index);
    } else {
      return null;
    }
  }

  /** Clear data and recycle views */
  public void clearItems() {
    items.clear();
    // Items are cleared first, then every active view is recycled.
    recycleViews(activeViews.size());
  }

  /** Obtain {@link View} from {@link #viewPool}, or create a new view if pool is empty. */
  public final V obtainView() {
    // acquire returns null when the pool is empty or was never created.
    V view = viewPool != null ? viewPool.acquire() : null;
    if (view == null) {
      view = createView(container);
    }
    return view;
  }

  /**
   * Get the total number of items managed by this adapter.
   *
   * @return the number of items, or 0 if the items list is null
   */
  public int getItemCount() {
    return items == null ? 0 : items.size();
  }

  /**
   * Add a new data item to this adapter.
   * Views for items are bound via {@link #updateViews()}.
   *
   * @param item the item to add
   * @return this adapter, for method chaining
   */
  public RecyclingAdapter<T, V> addItem(final T item) {
    // Views are not added here; a later updateViews() call does that.
    this.items.add(item);
    return this;
  }
}
