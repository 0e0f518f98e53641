/*
 * Base for a paged-view adapter: subclasses give the page count and match views to page objects.
 * Changes go to one directly set observer and to every observer registered on the shared
 * DataSetObservable.
 */
package com.lanmelor;

import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;

public abstract class PageAdapterBase
{
  public final DataSetObservable observable = new DataSetObservable();
  public DataSetObserver observer;

  public abstract int getCount();

  public abstract boolean isViewFromObject(View view, Object object);

  /**
   * The ViewGroup overloads forward here, so a subclass must override one method of each pair or
   * the call throws UnsupportedOperationException.
   */
  @Deprecated
  public void destroyItemView(View container, int position, Object object)
  {
    throw new UnsupportedOperationException("Required method destroyItem was not overridden");
  }

  public void destroyItem(ViewGroup container, int position, Object obj)
  {
    destroyItemView((View)container, position, obj);
  }

  public int getItemPosition(Object object)
  {
    return -1;
  }

  public float getPageWidth(int position)
  {
    // Each page takes the full width, 1.0, unless overridden.
    return 1.0F;
  }

  @Deprecated
  public Object instantiateItemView(View view, int position)
  {
    throw new UnsupportedOperationException("Required method instantiateItem was not overridden");
  }

  public Object instantiateItem(ViewGroup container, int position)
  {
    return instantiateItemView((View)container, position);
  }

  public void notifyDataSetChanged()
  {
    // The single observer is read under the same lock setObserver takes; the observable is
    // notified after the lock is released.
    synchronized (this)
    {
      if (observer != null)
        observer.onChanged();
    }
    observable.notifyChanged();
  }

  public Parcelable saveState()
  {
    // Nothing is saved by default.
    return null;
  }

  public void setObserver(DataSetObserver observer)
  {
    synchronized (this)
    {
      this.observer = observer;
      return;
    }
  }

}
