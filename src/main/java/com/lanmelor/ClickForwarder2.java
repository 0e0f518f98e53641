/*
 * On a click, clears the controller's host, but only when its callback is set and reports that it
 * is not visible.
 */
package com.lanmelor;

import android.view.View;

public class ClickForwarder2 implements View.OnClickListener {
    public final ToolboxComponent target;

    public ClickForwarder2(ToolboxComponent target) {
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        // This cast requires the held ToolboxComponent to be a ToolboxController.
        ToolboxController controller = (ToolboxController) target;
        if (controller.callback != null && !controller.callback.isVisible()) {
            controller.clearHost();
        }
    }
}
