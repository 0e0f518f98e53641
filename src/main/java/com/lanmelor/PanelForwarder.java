/*
 * Adapts a ToolbarState to PanelView by forwarding each query to one delegate getter: visible maps
 * to loading, finished to cancelable, title to text, container to root view, and enabled to
 * checked. The PanelHost argument is ignored.
 */
package com.lanmelor;

import android.widget.LinearLayout;

public class PanelForwarder implements PanelView {
    public final ToolbarState delegate;

    public PanelForwarder(PanelHost panelHost, ToolbarState toolbarState) {
        this.delegate = toolbarState;
    }

    @Override // com.lanmelor.PanelView
    public boolean isVisible() {
        return this.delegate.isLoading();
    }

    @Override // com.lanmelor.PanelView
    public boolean isFinished() {
        return this.delegate.isCancelable();
    }

    @Override // com.lanmelor.PanelView
    public String getTitle() {
        return this.delegate.getText();
    }

    @Override // com.lanmelor.PanelView
    public LinearLayout getContainer() {
        return this.delegate.getRootView();
    }

    @Override // com.lanmelor.PanelView
    public boolean isEnabled() {
        return this.delegate.isChecked();
    }
}
