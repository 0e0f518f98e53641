/*
 * A light action bar page for the novel shelf. It can move its header below the status bar and
 * fill the gap with a colored spacer, and it sets status bar styles. It recolors that spacer on
 * theme changes and records a page show, with a debug log, when attached to a window.
 */
package app.novel.shelf.view;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.viewpager.widget.ViewPager;

import app.actionbar.menu.LightActionBarPage;

import com.example.novelaarmerge.R;
import com.lanmelor.AdNavigator;
import com.lanmelor.AppContext;
import com.lanmelor.ArgsSource;
import com.lanmelor.PageStatistics;
import com.lanmelor.ScreenUtils;
import com.lanmelor.StatusBarConfig;
import com.lanmelor.StatusBarHelper;

public class NovelShelfHeaderView extends LightActionBarPage implements ArgsSource {
    /**
     * Read once when the class is initialised.
     */
    public static final boolean DEBUG = AppContext.debug;
    public View spacerView;

    @Override
    public void onThemeChanged(boolean normalTheme) {
        super.onThemeChanged(normalTheme);
        if (this.spacerView != null) {
            // The spacer exists only after addTopSpacer found a ViewGroup parent, hence the null
            // check.
            this.spacerView.setBackgroundColor(AdNavigator.getSkinColor(R.color.GC9));
        }
    }

    @Override
    public int getMenuStyle() {
        return 3;
    }

    @Override
    public String getStatisticSource() {
        return null;
    }

    // Pushes the header below the status bar and fills the gap with a spacer view.
    public void addTopSpacer() {
        View header = getHeaderView();
        if (header != null) {
            ViewGroup.MarginLayoutParams params;
            // Existing margin params are changed in place; other params are copied, and with none
            // set, new ones of match-parent width and wrap-content height (-1, -2) are used.
            ViewGroup.LayoutParams srcParams = header.getLayoutParams();
            if (srcParams instanceof ViewGroup.MarginLayoutParams) {
                params = (ViewGroup.MarginLayoutParams) srcParams;
            } else {
                if (srcParams == null) {
                    params = new ViewGroup.MarginLayoutParams(-1, -2);
                } else {
                    params = new ViewGroup.MarginLayoutParams(srcParams);
                }
            }
            params.topMargin = ScreenUtils.getStatusBarHeight();
            header.setLayoutParams(params);
            ViewParent parent = header.getParent();
            if (parent instanceof ViewGroup) {
                this.spacerView = new View(this);
                ViewGroup.LayoutParams spacerParams = new ViewPager.LayoutParams();
                spacerParams.width = -1;
                spacerParams.height = ScreenUtils.getStatusBarHeight();
                ViewGroup p = (ViewGroup) parent;
                // Inserting at the header's current index places the spacer just before it and
                // moves the header one slot later; the spacer takes full width and the status
                // bar's height.
                p.addView(this.spacerView, p.indexOfChild(header), spacerParams);
            }
        }
    }

    public void setupStatusBar() {
        StatusBarHelper statusBar = new StatusBarHelper(this);
        StatusBarConfig mConfig = new StatusBarConfig();
        mConfig.backgroundColor = AdNavigator.getSkinColor(17170445);
        mConfig.translucent = false;
        mConfig.hideTitle = false;
        mConfig.lightIcons = true;
        // Two styles are built from one config that differs only in lightIcons: true for the main
        // style and false for the fallback.
        statusBar.applyStyle(mConfig.build());
        mConfig.lightIcons = false;
        statusBar.applyFallbackStyle(mConfig.build());
        replaceSwipeHelper(statusBar);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (DEBUG) {
            // Logs the calling location as "[file | line | method()]".
            String simpleName = getClass().getSimpleName();
            // Index 1 skips this method's own frame, so the entry is whoever called
            // onAttachedToWindow.
            StackTraceElement caller = new Exception().getStackTrace()[1];
            StringBuilder message = new StringBuilder();
            if (simpleName.length() > 0) {
                message.append(simpleName);
                message.append(": ");
            }
            Log.d("CommandActivity",
                    message.append("[").append(caller.getFileName()).append(" | ").append(caller.getLineNumber())
                    .append(" | ").append(caller.getMethodName()).append("()").append("]").toString());
        }
        // Runs whether or not DEBUG is set.
        PageStatistics.recordPageShow(this, 2);
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
    }
}
