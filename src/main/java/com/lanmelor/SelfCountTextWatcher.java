package com.lanmelor;

import android.text.Editable;
import android.text.TextWatcher;
import com.baidu.searchbox.novel.reader.tts.widget.pay.PayMultiView;

/** The custom chapter-count field of the voice pay view: each change is applied as the chosen count. */
public class SelfCountTextWatcher implements TextWatcher {
    public final PayMultiView view;

    public SelfCountTextWatcher(PayMultiView view) {
        this.view = view;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        PayMultiView.callSetCellSelfText(view, s.toString());
    }
}
