/*
 * Toolbar activity base that builds the bottom menu's item list, reads menu-related intent extras
 * and reapplies theme resources to the menu view. parseIntentExtras sets miniVideo when the
 * "toolbaricons" extra is present; buildMenuItems2 then adds channel 18 after channel 1, so only
 * menus built afterwards include it. buildMenuItems maps those items back to their ChannelConfig
 * objects. onThemeChanged reattaches the swipe helper, refreshes the menu, and restyles the menu
 * background and the first item's icon.
 */
package app.actionbar.menu;

import android.content.Intent;
import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;

import com.baidu.searchbox.noveladapter.appframework.NovelActionBar;
import com.baidu.searchbox.ui.BdActionBar;
import com.example.novelaarmerge.R;
import com.lanmelor.ActionBarWrapper2;
import com.lanmelor.AdSource;
import com.lanmelor.AppInfo;
import com.lanmelor.ChannelConfig;
import com.lanmelor.ChannelItem;
import com.lanmelor.DetailActivityActionListener;
import com.lanmelor.ToolbarActionHandler;
import com.lanmelor.TouchListener;

import java.util.ArrayList;
import java.util.List;

import app.toolbar.ToolbarActivity;

public abstract class MenuPage extends ToolbarActivity implements AdSource {
	@Override
	public void closeToolbar() {
		onPrepareExit();
		finish();
	}
	
	@Override
	public void onPrepareExit() {
		// do nothing
	}

	@Override
	public void updateFontSize(boolean actionBar, boolean tool) {
		if (fontSizeMenu != null) {
			fontSizeMenu.updateUI(actionBar, tool);
		}
	}

	public void hideMenuView() {
		if (menuView != null) {
			menuView.setVisibility(View.GONE);
		}
	}

	public void showMenuView() {
		if (menuView != null) {
			menuView.setVisibility(View.VISIBLE);
		}
	}

	public void parseIntentExtras() {
		Intent intent = getIntent();
		if (intent != null) {
			if (intent.hasExtra("toolbaricons")) {
				miniVideo = true;
			}
			if (intent.hasExtra("menumode")) {
				intent.getStringExtra("menumode");
			}
		}
	}

	@Override
	public String getDefaultLink() {
		return "";
	}

	@Override
	public String getChannelUrl() {
		// Yields "" only when there is no intent; an intent without "ch_url" gives null, because
		// getStringExtra returns null for a missing key.
		return getIntent() != null ? getIntent().getStringExtra("ch_url") : "";
	}

	@Override
	public void onThemeChanged(boolean isChanged) {
		if (this.swipeBackEnabled) {
			initSwipeHelper();
		}

		refreshMenu();

		if (menuView != null) {
			menuView.applyTheme();
		}

		if (menuView != null) {
			// These resources come from the AppInfo singleton, not from this activity.
			Resources res = AppInfo.getInstance().getResources();
			menuView.setBackground(res
					.getDrawable(R.drawable.novel_toolbar_bg));
			// toolbar item 1 gets the back icon
			View front = menuView
					.viewForId(1);
			if (null != front) {
				View frontView = front
						.findViewById(R.id.redtip_icon);
				if (frontView instanceof ImageView) {
					((ImageView) frontView)
							.setImageDrawable(res
									.getDrawable(R.drawable.novel_toolbar_back_icon));
				}
			}
		}
	}

	public void setItemListener(DetailActivityActionListener listener) {
		iconSource = new ToolbarActionHandler(this, listener);
	}

	public void updateBadge() {
		// Does nothing until initialized is set. After that, it shows the toolbar item registered
		// under key "8" in toolIdMap, but only when both that id and menuView exist.
		if (!initialized) {
			return;
		}
		Integer toollbarNotificationId = ToolbarActivity.toolIdMap
				.get("8");
		if (this.menuView != null && null != toollbarNotificationId) {
			this.menuView.setItemVisible(toollbarNotificationId, true);
		}
	}

	public void setStateAndListener(boolean slidingEnabled,
			TouchListener listener) {

		this.isSlidingEnabled = slidingEnabled;
		panelListener = listener;

	}

	public ActionBarWrapper2 getActionBarWrapper() {
		if (actionBar != null) {
			return new ActionBarWrapper2(this.actionBar);
		}
		return null;
	}

	@Override
	public List<ChannelConfig> buildMenuItems() {
		List<ChannelItem> items = buildMenuItems2();
		// A null list stays null; otherwise the order is kept, for example configs 1 then 18 when
		// miniVideo is set.
		if (items != null) {
			List<ChannelConfig> configs = new ArrayList<ChannelConfig>();
			for (ChannelItem item : items) {
				configs.add(item.channel);
			}
			return configs;
		}
		return null;
	}

	/**
	 * Returns a new list of one item, or two when miniVideo is set.
	 */
	public List<ChannelItem> buildMenuItems2() {
		List<ChannelConfig> configs = new ArrayList<ChannelConfig>();
		configs.add(new ChannelConfig(1));
		if (miniVideo) {
			configs.add(new ChannelConfig(18));

		}
		List<ChannelItem> items = new ArrayList<ChannelItem>();
		for (ChannelConfig config : configs) {
			items.add(new ChannelItem(config));
		}
		return items;
	}

	/**
	 * Uses the same style mapping and actionBar null check as ActionBarPage.setActionBarStyle.
	 */
	public void setActionBarTemplate(int iconRes, NovelActionBar.a style) {
		BdActionBar.a templateType = BdActionBar.a.BALCK_TITLE_TEMPLATE;
		if (style == NovelActionBar.a.WHITE_TITLE_TEMPLATE) {
			templateType = BdActionBar.a.WHITE_TITLE_TEMPLATE;
		}
		if (actionBar != null) {
			setIconRes(iconRes);
			actionBar.setTemplate(templateType);
		}
	}
}
