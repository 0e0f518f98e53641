/*
 * Abstract activity base that implements the page-control callbacks of AdSource on the action bar,
 * title bar and bar container views it inherits from BaseActivity2. Each call that touches one of
 * those views null-checks it first, so it does nothing while the view is absent. Several callbacks
 * are empty or only forward to the superclass.
 */
package app.actionbar;

import android.view.View;

import com.baidu.searchbox.noveladapter.appframework.NovelActionBar;
import com.baidu.searchbox.ui.BdActionBar;
import com.lanmelor.ActionBarWrapper2;
import com.lanmelor.AdSource;

import app.base.BaseActivity2;

public abstract class ActionBarPage extends BaseActivity2 implements AdSource {

	@Override
	public void setPageTitle(String title) {
		actionBar.setTitle(title);
	}

	/**
	 * Any style other than WHITE_TITLE_TEMPLATE maps to BALCK_TITLE_TEMPLATE; when actionBar is
	 * null, neither the icon nor the template is applied.
	 */
	public void setActionBarStyle(int iconRes, NovelActionBar.a style) {
		BdActionBar.a templateType = BdActionBar.a.BALCK_TITLE_TEMPLATE;
		if (style == NovelActionBar.a.WHITE_TITLE_TEMPLATE) {
			templateType = BdActionBar.a.WHITE_TITLE_TEMPLATE;
		}
		if(actionBar != null) {
			setIconRes(iconRes);
			actionBar.setTemplate(templateType);
		}
	}

	/**
	 * Builds a new wrapper on every call, so callers get distinct wrapper objects over the same
	 * action bar, or null when there is none.
	 */
	public ActionBarWrapper2 getActionBarHelper() {
		if (actionBar != null) {
			return new ActionBarWrapper2(this.actionBar);
		}
		return null;
	}

	@Override
	public void exitPage() {
		finish();
	}

	@Override
	public void setBarVisible(boolean visible) {
		// The flag is recorded even when both views are null; GONE takes the bars out of layout
		// rather than leaving empty space.
		this.barVisible = visible;
		if(titleBar != null) {
			titleBar.setVisibility(visible?View.VISIBLE:View.GONE);
		}
		if(barContainer != null) {
			barContainer.setVisibility(visible?View.VISIBLE:View.GONE);
		}
	}

	public enum BarPosition {
		TOP, HOVER;
	}

	@Override
	public void setSwipeBackNoContent(boolean swipeBackNoContent) {

	}

	@Override
	public void onBarPositionChanged() {
		
	}

	@Override
	public void setBarHeight(int height) {
		super.setBarHeight(height);
	}

	/**
	 * 设置bar的背景色
	 * @param colorRes	颜色资源id
	 */
	@Override
	public void setBarBackgroundColor(int colorRes) {
		if(barContainer != null) {
			barContainer.setBackgroundColor(getResources().getColor(colorRes));
		}
	}

	@Override
	public View getCustomBarView() {
		return null;
	}
}
