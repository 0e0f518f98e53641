package com.baidu.searchbox.story.widget.setting;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.TimePicker;

/** A dialog with a 24-hour time picker (`time`) and a confirm and a cancel button. */
public class TimePickerDialog extends AlertDialog {
    public final TimePicker time;

    public TimePickerDialog(Context context) {
        super(context);
        time = new TimePicker(context);
        time.setIs24HourView(true);
        setView(time);
    }

    public static class Builder {
        public final Context context;
        public long timeMs;
        public int negativeTextId;
        public DialogInterface.OnClickListener negativeListener;
        public int positiveTextId;
        public DialogInterface.OnClickListener positiveListener;

        public Builder(Context context) {
            this.context = context;
        }

        /** The time the picker starts on, in milliseconds since midnight. */
        public Builder setTime(long timeMs) {
            this.timeMs = timeMs;
            return this;
        }

        public Builder setNegativeButton(int textId, DialogInterface.OnClickListener listener) {
            negativeTextId = textId;
            negativeListener = listener;
            return this;
        }

        public Builder setPositiveButton(int textId, DialogInterface.OnClickListener listener) {
            positiveTextId = textId;
            positiveListener = listener;
            return this;
        }

        public TimePickerDialog show() {
            TimePickerDialog dialog = new TimePickerDialog(context);
            dialog.time.setHour((int) (timeMs / 3600000L % 24));
            dialog.time.setMinute((int) (timeMs / 60000L % 60));
            if (negativeTextId != 0) {
                dialog.setButton(BUTTON_NEGATIVE, context.getText(negativeTextId), negativeListener);
            }
            if (positiveTextId != 0) {
                dialog.setButton(BUTTON_POSITIVE, context.getText(positiveTextId), positiveListener);
            }
            dialog.show();
            return dialog;
        }
    }
}
