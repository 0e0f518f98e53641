/*
 * Callbacks a list view sends on item clicks, changes and removals, by position or count.
 */
package com.lanmelor;

import android.view.View;

public interface ItemActionListener {

	public void onItemClicked(View view, int position);

	public void notifyItemChanged(int newSize);

	public void notifyItemChangedAt(View view, int position);

	public void notifyItemRemoved(int count);

	public void notifyItemRemovedAt(View view, int position);
}
