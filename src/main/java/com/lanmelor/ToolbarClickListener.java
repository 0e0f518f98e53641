/*
 * Collapses the toolbar's expanded action view on any click of the view this listener is attached
 * to.
 */
package com.lanmelor;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

public class ToolbarClickListener implements View.OnClickListener {

    public final Toolbar toolbar;

    public ToolbarClickListener(Toolbar toolbar) {
        this.toolbar = toolbar;
    }

    @Override
    public void onClick(View v) {
        toolbar.collapseActionView();
    }
}
