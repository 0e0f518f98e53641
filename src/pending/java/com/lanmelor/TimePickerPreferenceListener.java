package com.lanmelor;

import com.baidu.searchbox.novel.common.widget.bdbase.TimePickerPreference;
import com.baidu.searchbox.story.widget.setting.TimePickerDialog;

/**
 * The click value is ignored. Every click builds a fresh dialog.
 */
public class TimePickerPreferenceListener implements Subscriber {
    public final TimePickerPreference preference;

    public TimePickerPreferenceListener(TimePickerPreference preference2) {
        this.preference = preference2;
    }

    @Override
    public void onNightModeChanged(boolean value) {
        // Close a dialog that is still on screen before building a new one
        if (TimePickerPreference.KX37pŸKX37pၵŸ(this.preference) != null && TimePickerPreference.KX37pŸKX37pၵŸ(this.preference).isShowing()) {
            TimePickerPreference.KX37pŸKX37pၵŸ(this.preference).dismiss();
        }
        // The negative button gets a null listener. The positive button gets a TimeSetListener
        // bound to this listener, and the new dialog is handed back to the preference.
        TimePickerPreference.mnf7źmnf7೫ź(this.preference, (TimePickerDialog) new TimePickerDialog.Builder(TimePickerPreference.yjq3uƀyjq3uࠬƀ(this.preference)).C2i9HhĆC2i9HhƍĆ(this.preference.wQnekũwQnekುũ()).u52IndĂu52IndનĂ(com.example.novelaarmerge.R.string.dialog_nagtive_button_text, null).KXXEvďKXXEvҔď(com.example.novelaarmerge.R.string.dialog_positive_button_text, new TimeSetListener(this)).A0V0jcĊA0V0jcܕĊ());
    }
}
