package com.lanmelor;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

/** The close button of the empty page's loading view: leaves the reader. */
public class EmptyCloseClickListener implements View.OnClickListener {
    public final PageAdapter adapter;
    public final EmptyViewHolder holder;
    public final ViewGroup parent;

    public EmptyCloseClickListener(PageAdapter adapter, EmptyViewHolder holder, ViewGroup parent) {
        this.adapter = adapter;
        this.holder = holder;
        this.parent = parent;
    }

    @Override
    public void onClick(View v) {
        PageAdapter.stopCountdown(adapter);
        Activity reader = AdUtils.getFbReader();
        if (reader != null) {
            reader.finish();
        }
    }
}
