/*
 * Activity base that wraps each content view passed to setContentView in a vertical LinearLayout,
 * with the menu view placed below it, and looks up the action bar frame and title bar container by
 * id. It converts ActionBarPage.BarPosition into BaseActivity2's BarPosition, and hides the bar
 * after onCreate when swipe-back is in use.
 */
package app.actionbar.menu;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.example.novelaarmerge.R;
import com.lanmelor.AdSource;
import com.lanmelor.CustomSwipeBackHelper;

import app.base.BaseActivity2;
import app.actionbar.ActionBarPage;

public abstract class LightActionBarPage extends MenuPage
		implements
			AdSource {

	public View getActionBarRootFrame() {
		return findViewById(R.id.actionbar_root_frame_layout);
	}

	/**
	 * Same swap as in TranslucentBar: the new helper is attached only when an old one existed, and
	 * the old one is not released.
	 */
	public void replaceSwipeHelper(CustomSwipeBackHelper handler) {
		CustomSwipeBackHelper oldHandler = super.swipeHelper;
		super.swipeHelper = handler;
		if (oldHandler != null) {
			super.swipeHelper.attach();
		}
	}

	public void setBarPosition(ActionBarPage.BarPosition position) {
		BaseActivity2.BarPosition p = BaseActivity2.BarPosition.TOP;
		// The result starts as TOP, so the default branch leaves the position at TOP.
		switch (position) {
			case TOP :
				p = BaseActivity2.BarPosition.TOP;
				break;
			case HOVER :
				p = BaseActivity2.BarPosition.HOVER;
				break;
			default :
				break;
		}
		barPosition = p;
	}

	public View getTitleBarContainer() {
		return findViewById(R.id.title_bar_container);
	}

	public View wrapContent(View view) {
		// The content view gets weight 1 and MATCH_PARENT height, so it fills whatever space the
		// WRAP_CONTENT menu view leaves below it. When menuView is null, the container holds only
		// the content.
		LinearLayout container = new LinearLayout(this);
		container.setOrientation(LinearLayout.VERTICAL);

		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		params.weight = 1;
		container.addView(view, params);
		if (menuView != null) {
			params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			container.addView(menuView, params);
		}
		return container;
	}

	@Override
	public void setContentView(int layoutResID) {
		// The layout is inflated with a null parent and passed to the View overload, so layout ids
		// also go through wrapContent.
		setContentView(getLayoutInflater().inflate(layoutResID, null));
	}

	@Override
	public void setContentView(View view) {
		super.setContentView(wrapContent(view));
	}

	@Override
	public void setContentView(View view, ViewGroup.LayoutParams params) {
		super.setContentView(wrapContent(view), params);
	}

	@Override
	public String getStatisticSource() {
		return "light_na";
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The bar is hidden only after the superclass has finished onCreate.
		if(this.shouldUseSwipeBack()){
			setBarVisible(false);
		}
	}
}
