package ui.ui.reader.ui;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.baidu.searchbox.ui.BdActionBar;
import com.lanmelor.ToolboxController;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * Static access to a ToolboxController's title bar and style flag (kept here, per controller),
 * and the UI thread its toolbar tasks run on.
 */
public final class ToolboxSupport {
    private static final Map<ToolboxController, BdActionBar> BARS = new WeakHashMap<>();
    private static final Map<ToolboxController, Boolean> STYLES = new WeakHashMap<>();
    private static final Handler UI = new Handler(Looper.getMainLooper());

    private ToolboxSupport() {
    }

    /** The controller's title bar, made on first use from its activity; null without one. */
    public static BdActionBar getActionBar(ToolboxController controller) {
        BdActionBar bar = BARS.get(controller);
        if (bar == null) {
            Context context = controller.getContext();
            if (context == null) {
                return null;
            }
            bar = new BdActionBar(context);
            BARS.put(controller, bar);
        }
        return bar;
    }

    public static void setStyleFlag(ToolboxController controller, boolean flag) {
        STYLES.put(controller, flag);
    }

    /** The style flag picks the white title template, otherwise the dark title one. */
    public static void updateTheme(ToolboxController controller) {
        BdActionBar bar = getActionBar(controller);
        if (bar != null) {
            bar.setTemplate(Boolean.TRUE.equals(STYLES.get(controller))
                    ? BdActionBar.a.WHITE_TITLE_TEMPLATE : BdActionBar.a.BALCK_TITLE_TEMPLATE);
        }
    }

    public static void runTask(Runnable task) {
        UI.post(task);
    }

    /** The page view under the controller's title bar. */
    public static View decorateView(ToolboxController controller, View view) {
        BdActionBar bar = getActionBar(controller);
        if (bar == null || view == null) {
            return view;
        }
        LinearLayout root = new LinearLayout(view.getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        if (bar.getParent() instanceof ViewGroup) {
            ((ViewGroup) bar.getParent()).removeView(bar);
        }
        root.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        root.addView(view, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        return root;
    }
}
