package com.lanmelor;

import android.view.View;

/** A chapter row of the TTS catalogue was clicked. */
public interface ChapterItemListener {
    void onItemClick(View view, int position);
}
