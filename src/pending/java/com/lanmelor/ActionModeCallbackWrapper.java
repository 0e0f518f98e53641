package com.lanmelor;

import android.content.Context;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;

import java.util.ArrayList;

import compat.support.view.action.ActionCallback;
import compat.support.view.action.CompatActionMode;
import compat.support.view.action.menu.MenuItemWrapper;

/**
 * Adapts a platform ActionMode.Callback to the compat ActionCallback by wrapping each compat mode
 * and menu before forwarding.
 */
public class ActionModeCallbackWrapper implements ActionCallback {

	public final ArrayList<ActionModeWrapper> actionModes;
	public final ActionMode.Callback callback;
	public final Context context;

	public ActionModeCallbackWrapper(Context context, ActionMode.Callback callback) {
		this.context = context;
		this.callback = callback;

		actionModes = new ArrayList();
		menuWrappers = new WrapperMap();
	}

	/**
	 * Keeps one wrapper per compat mode, so the callback sees the same ActionMode object through
	 * create, prepare, click and destroy. Entries are never removed here.
	 */
	public ActionMode getActionMode(CompatActionMode mode) {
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

	public final WrapperMap<Menu, Menu> menuWrappers;

	public final Menu wrapMenu(Menu menu) {
		// Cached per menu, so repeated create and prepare calls reuse one wrapper.
		Menu wrapper = menuWrappers.get(menu);

		if (wrapper == null) {
			// Assumes every menu passed in is a NativeMenu; any other type throws
			// ClassCastException.
			wrapper = new MenuWrapper(context, (NativeMenu) menu);
			menuWrappers.put(menu, wrapper);
		}

		return wrapper;
	}

	@Override
	public boolean onActionItemClicked(CompatActionMode mode, MenuItem item) {
		return callback.onActionItemClicked(getActionMode(mode), new MenuItemWrapper(context, (NativeMenuItem) item));
	}

	@Override
	public void onDestroyActionMode(CompatActionMode mode) {
		callback.onDestroyActionMode(getActionMode(mode));
	}

	@Override
	public boolean onCreateActionMode(CompatActionMode mode, Menu menu) {
		return callback.onCreateActionMode(getActionMode(mode), wrapMenu(menu));
	}

	@Override
	public boolean onPrepareActionMode(CompatActionMode mode, Menu menu) {
		return callback.onPrepareActionMode(getActionMode(mode), wrapMenu(menu));
	}
}
