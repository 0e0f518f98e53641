package com.lanmelor;

import android.text.Editable;
import android.text.TextWatcher;
import app.novel.batchbuy.PayPreviewPanel;

/** Watches the custom chapter-count inputs of the multi-chapter panel. */
public class InputWatcher implements TextWatcher {
    public final PayPreviewPanel panel;

    public InputWatcher(PayPreviewPanel panel) {
        this.panel = panel;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        PayPreviewPanel.applyInputText(panel, s.toString());
    }
}
