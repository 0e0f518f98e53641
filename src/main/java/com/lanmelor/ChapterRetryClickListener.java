package com.lanmelor;

import android.view.View;

/** The catalogue's retry button: hands the tap to the fragment's click listener and shows the list again. */
public class ChapterRetryClickListener implements View.OnClickListener {
    public final ChapterListFragment fragment;

    public ChapterRetryClickListener(ChapterListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        View.OnClickListener listener = ChapterListFragment.getClickListener(fragment);
        if (listener != null) {
            listener.onClick(v);
        }
        fragment.updateSelection();
    }
}
