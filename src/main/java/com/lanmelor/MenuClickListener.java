package com.lanmelor;

import android.view.View;
import com.baidu.searchbox.novel.reader.tts.widget.VoiceMenuFloatView;

/** Taps on the floating menu button go to the listener set on the float view. */
public class MenuClickListener implements View.OnClickListener {
    public final VoiceMenuFloatView view;

    public MenuClickListener(VoiceMenuFloatView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        if (VoiceMenuFloatView.getClickListener(view) != null) {
            VoiceMenuFloatView.getClickListener(view).onClick(v);
        }
    }
}
