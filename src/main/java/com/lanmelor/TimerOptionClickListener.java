/*
 * Click handler for one sleep-timer option of the speech control menu: it reads a minute count
 * from a string resource, reports the choice, marks option 2 as selected, starts a countdown of
 * that length and closes the menus.
 */
package com.lanmelor;

import android.view.View;

import com.baidu.searchbox.reader.view.SpeechControlMenuView;
import com.example.novelaarmerge.R;

import novel.sdk.reader.core.service.ReaderEvent;

public class TimerOptionClickListener implements View.OnClickListener {
    public final SpeechControlMenuView view;

    public TimerOptionClickListener(SpeechControlMenuView view) {
        this.view = view;
    }

    @Override
    public void onClick(View view) {
        // Taps while the menu is animating are ignored.
        if (SpeechControlMenuView.isAnimating(this.view)) {
            return;
        }
        String string = this.view.getResources().getString(R.string.bdreader_count_down_time30);
        SpeechControlMenuView.notifyReaderEvent(this.view, ReaderEvent.EVENT_TTS_TIMER_OPTION, string);
        TimerSettings.selectedOption = 2;
        SpeechControlMenuView.updateOptionChecks(this.view);
        // The string must parse as an integer or this throws; e.g. "30" gives the label "30:00"
        // and 30 * 60 * 1000 = 1,800,000 ms.
        this.view.startTimer(string + ":00", Integer.parseInt(string) * 60 * 1000, true);
        SpeechControlMenuView.setTimerLabelShown(this.view, true);
        SpeechControlMenuView.hideTimerOptions(this.view);
        SpeechControlMenuView.hideMenu(this.view);
        SpeechControlMenuView.reportClick(this.view, "timing30_tts");
    }
}
