package app.core.lifecycle.monitor;

import com.baidu.searchbox.ui.BdActionBar;

public class BaseLifecycleMonitor {
    /** Sets the title template of the bar (it has one title row, so every index names it). */
    public static void setTitleTemplate(BdActionBar bar, int titleIndex, BdActionBar.a template) {
        if (bar != null) {
            bar.setTemplate(template);
        }
    }
}
