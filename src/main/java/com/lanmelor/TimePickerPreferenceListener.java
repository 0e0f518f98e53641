/*
 * Rebuilds the preference's time-picker dialog whenever night mode changes, so a fresh dialog
 * holding the preference's current time takes the place of any dialog already on screen.
 */
package com.lanmelor;

import com.baidu.searchbox.novel.common.widget.bdbase.TimePickerPreference;
import com.baidu.searchbox.story.widget.setting.TimePickerDialog;

public class TimePickerPreferenceListener implements Subscriber {
    public final TimePickerPreference preference;

    public TimePickerPreferenceListener(TimePickerPreference preference2) {
        this.preference = preference2;
    }

    @Override
    public void onNightModeChanged(boolean value) {
        // Close a dialog that is still on screen before building a new one
        if (TimePickerPreference.getDialog(this.preference) != null && TimePickerPreference.getDialog(this.preference).isShowing()) {
            TimePickerPreference.getDialog(this.preference).dismiss();
        }
        // show() returns the dialog, which is stored on the preference so the next change can
        // dismiss it. The negative button has no listener, and the positive one hands off to
        // TimeSetListener.
        TimePickerPreference.setDialog(this.preference, (TimePickerDialog) new TimePickerDialog.Builder(TimePickerPreference.getContext(this.preference)).setTime(this.preference.getTime()).setNegativeButton(com.example.novelaarmerge.R.string.dialog_nagtive_button_text, null).setPositiveButton(com.example.novelaarmerge.R.string.dialog_positive_button_text, new TimeSetListener(this)).show());
    }
}
