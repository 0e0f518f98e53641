package com.baidu.searchbox.novel.reader.tts.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.Locale;

/** Tip over the voice player's seek bar: "played/total" as mm:ss, followed by a label (the speed). */
public class SeekBarTipView extends TextView {
    private String time = "";
    private String label = "";

    public SeekBarTipView(Context context) {
        super(context);
    }

    public SeekBarTipView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setProgress(int playedMs, int totalMs) {
        time = format(playedMs) + "/" + format(totalMs);
        update();
    }

    public void setUrl(String label) {
        this.label = label == null ? "" : label;
        update();
    }

    private static String format(int ms) {
        int seconds = ms / 1000;
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }

    private void update() {
        setText(label.isEmpty() ? time : time + " " + label);
    }
}
