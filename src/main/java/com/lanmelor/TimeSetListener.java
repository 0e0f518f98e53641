/*
 * Handles any button of the time dialog: it converts the picker's hour and minute to a millisecond
 * string, stores and persists it when the preference accepts it, and refreshes the summary.
 */
package com.lanmelor;

import android.content.DialogInterface;

import com.baidu.searchbox.novel.common.widget.bdbase.TimePickerPreference;

public class TimeSetListener implements DialogInterface.OnClickListener {
    public final TimePickerPreferenceListener owner;

    public TimeSetListener(TimePickerPreferenceListener tp) {
        this.owner = tp;
    }

    @Override
    public void onClick(DialogInterface dialog1, int whichButton) {
        int hour = TimePickerPreference.getHolder(owner.preference).time.getHour();
        int minute = TimePickerPreference.getHolder(owner.preference).time.getMinute();
        // Time of day stored as milliseconds since midnight.
        String value = String.valueOf(minute * 60000L + hour * 3600000L);
        if (TimePickerPreference.isValid(owner.preference, value)) {
            owner.preference.setValue(value);
            owner.preference.persistValue(owner.preference.getValue());
            TimePickerPreference.updateSummary(owner.preference);
        }
        // Runs even when the value is rejected, so the dialog closes and leaves the preference
        // unchanged.
        dialog1.dismiss();
    }

}
