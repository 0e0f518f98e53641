/*
 * Receives compat action-mode callbacks and forwards each one to a platform ActionMode.Callback,
 * swapping in platform-typed wrappers for the mode, the menu and the clicked item. Mode wrappers
 * are kept in a list and menu wrappers in a map, so every callback for the same compat mode or
 * menu reaches the platform side as the same wrapper object.
 */
package com.lanmelor;

import android.content.Context;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;

import java.util.ArrayList;

import androidx.appcompat.view.menu.MenuItemWrapperICS;
import androidx.collection.SimpleArrayMap;
import androidx.appcompat.view.menu.MenuWrapperICS;
import androidx.core.internal.view.SupportMenu;
import androidx.core.internal.view.SupportMenuItem;

/**
 * Adapts a platform ActionMode.Callback to the compat ActionMode.Callback by wrapping each compat mode
 * and menu before forwarding.
 */
public class ActionModeCallbackWrapper implements androidx.appcompat.view.ActionMode.Callback {

	/**
	 * getActionMode searches this list linearly. No entry is removed in this class, so one wrapper
	 * serves the create, prepare, click and destroy callbacks.
	 */
	public final ArrayList<ActionModeWrapper> actionModes;
	public final ActionMode.Callback callback;
	public final Context context;

	public ActionModeCallbackWrapper(Context context, ActionMode.Callback callback) {
		this.context = context;
		this.callback = callback;

		actionModes = new ArrayList();
		menuWrappers = new SimpleArrayMap();
	}

	/**
	 * Matches by reference (==) on wrappedMode. On a miss it creates, stores and returns a new
	 * wrapper, so the first callback for a mode registers it.
	 */
	public ActionMode getActionMode(androidx.appcompat.view.ActionMode mode) {
		int count = actionModes.size();

		for (int i = 0; i < count; i++) {
			ActionModeWrapper wrapper = actionModes.get(i);
			if (wrapper != null && wrapper.wrappedMode == mode) {
				return wrapper;
			}
		}

		ActionModeWrapper wrapper = new ActionModeWrapper(context, mode);
		actionModes.add(wrapper);
		return wrapper;
	}

	/**
	 * Keyed by the compat menu instance and filled lazily by wrapMenu.
	 */
	public final SimpleArrayMap<Menu, Menu> menuWrappers;

	public final Menu wrapMenu(Menu menu) {
		Menu wrapper = menuWrappers.get(menu);

		if (wrapper == null) {
			// Assumes every menu passed in is a SupportMenu; any other type throws
			// ClassCastException.
			wrapper = new MenuWrapperICS(context, (SupportMenu) menu);
			menuWrappers.put(menu, wrapper);
		}

		return wrapper;
	}

	@Override
	public boolean onActionItemClicked(androidx.appcompat.view.ActionMode mode, MenuItem item) {
		// Items are wrapped anew on each click rather than cached, and the cast requires a
		// SupportMenuItem.
		return callback.onActionItemClicked(getActionMode(mode), new MenuItemWrapperICS(context, (SupportMenuItem) item));
	}

	@Override
	public void onDestroyActionMode(androidx.appcompat.view.ActionMode mode) {
		callback.onDestroyActionMode(getActionMode(mode));
	}

	@Override
	public boolean onCreateActionMode(androidx.appcompat.view.ActionMode mode, Menu menu) {
		return callback.onCreateActionMode(getActionMode(mode), wrapMenu(menu));
	}

	@Override
	public boolean onPrepareActionMode(androidx.appcompat.view.ActionMode mode, Menu menu) {
		return callback.onPrepareActionMode(getActionMode(mode), wrapMenu(menu));
	}
}
