package com.lanmelor;

import android.view.View;

import com.baidu.searchbox.reader.view.SpeechControlMenuView;
import com.example.novelaarmerge.R;

import novel.sdk.reader.core.service.a;

public class TimerOptionClickListener implements View.OnClickListener {
    public final SpeechControlMenuView view;

    public TimerOptionClickListener(SpeechControlMenuView view) {
        this.view = view;
    }

    @Override
    public void onClick(View view) {
        // Returns early when this static check on the menu view is true.
        if (SpeechControlMenuView.MPM3aŝMPM3a۸ŝ(this.view)) {
            return;
        }
        String string = this.view.getResources().getString(R.string.bdreader_count_down_time30);
        SpeechControlMenuView.XxbHfŊXxbHfඨŊ(this.view, a.EVENT_TTS_TIMER_OPTION, string);
        // Records this choice as option 2.
        TimerSettings.selectedOption = 2;
        SpeechControlMenuView.v4Cwe2Ťv4Cwe2ڜŤ(this.view);
        // The resource string is parsed as whole minutes, for example 30 gives "30:00" and
        // 1,800,000 ms. A non-numeric value throws NumberFormatException.
        this.view.d25RiŎd25RiཎŎ(string + ":00", Integer.parseInt(string) * 60 * 1000, true);
        SpeechControlMenuView.SAmIecŐSAmIecࣚŐ(this.view, true);
        SpeechControlMenuView.UfDjFŒUfDjF૭Œ(this.view);
        SpeechControlMenuView.AqcpCvŚAqcpCvলŚ(this.view);
        SpeechControlMenuView.Er8vHňEr8vHܪň(this.view, "timing30_tts");
    }
}
