/*
 * Routes key events to the Preference that is currently selected in a list, passing along that
 * preference's row view.
 */
package com.lanmelor;

import android.view.KeyEvent;
import android.view.View;

import com.baidu.searchbox.story.widget.setting.Preference;

public class PreferenceKeyListener implements View.OnKeyListener {
	public final ListContainer listView;

	public PreferenceKeyListener(ListContainer listView) {
		this.listView = listView;
	}

	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		Object selectedItem = ListContainer.listViewOf(listView).getSelectedItem();
		if (selectedItem instanceof Preference) {
			View selectedView = ListContainer.listViewOf(listView).getSelectedView();
			return ((Preference) selectedItem).onKey(selectedView, keyCode, event);
		}
		// Reached when there is no selection or the item is not a Preference. Returning false
		// leaves the key event unconsumed.
		return false;
	}
}
