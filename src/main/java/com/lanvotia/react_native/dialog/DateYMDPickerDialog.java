/*
 * Shows a date picker anchored to the bottom of the screen and reports the picked day to a
 * listener as a zero-padded year-month-day string. initData reads the starting time, formats it
 * once into selectedDate and seeds the picker. Each change in the picker then rewrites both
 * selectedDate and timeMillis, and the confirm button hands selectedDate to the listener. Reset
 * ignores the picker and only signals the listener. Views are looked up in initData, so the public
 * view fields stay null until it runs.
 */
package com.lanvotia.react_native.dialog;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;

import com.hz.lib.xutil.common.ClickUtils;
import com.hz.lib.xutil.tip.ToastUtils;
import com.hz.wzsdk.core.ui.dialog.AdDialog;
import com.lanvotia.react_native.R;

import java.util.Calendar;
import java.util.TimeZone;

public class DateYMDPickerDialog extends AdDialog {

    public TextView confirmButton;
    public TextView resetButton;
    public DatePicker datePicker;
    public long timeMillis;
    public String selectedDate;
    public DateSelectListener listener;

    public interface DateSelectListener {
        void onConfirm(String strDate);

        void onReset();
    }

    public DateYMDPickerDialog(Activity context, long timeMillis, DateSelectListener listener) {
        super(context, 3000L);
        // This millisecond time seeds the picker. A value of 0 makes confirm refuse until a date
        // has been picked.
        this.timeMillis = timeMillis;
        this.listener = listener;
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        setGravityAndWidth(Gravity.BOTTOM, 1.0);
    }

    @Override
    public boolean shouldShowInterval2() {
        return false;
    }

    @Override
    public boolean isCountdownAllowed() {
        return false;
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.dialog_date_ymd_new_picker;
    }

    @Override
    public void initViews() {

    }

    @Override
    public boolean isAnimationEnabled() {
        return false;
    }

    @Override
    public void initData() {

        confirmButton = findViewById(R.id.tv_ok);
        resetButton = findViewById(R.id.tv_reset);
        datePicker = findViewById(R.id.date_picker);
        // All date fields are read and written in the fixed GMT+8 zone rather than the device
        // zone, so the same millis give the same day on every device.
        Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("GMT+8"));

        calendar.setTimeInMillis(timeMillis);

        String sMonth;
        // Calendar months run from 0 to 11, so month 8 becomes "09" and month 9 becomes "10". The
        // check uses the raw month, which is why it compares against 9 rather than 10.
        int month = (calendar.get(Calendar.MONTH));
        sMonth = String.valueOf(month + 1);
        if (month < 9) {
            sMonth = "0" + sMonth;
        }
        String sDay;
        int day = calendar.get(Calendar.DATE);
        sDay = String.valueOf(day);
        if (day < 10) {
            sDay = "0" + sDay;
        }
        selectedDate = calendar.get(Calendar.YEAR) + "-" + sMonth + "-" + sDay;
        // The calendar is reset to the same instant before the picker is seeded. The picker takes
        // the 0-based month directly, with no adjustment.
        calendar.clear();
        calendar.setTimeInMillis(timeMillis);
        datePicker.init(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH),
                new DatePicker.OnDateChangedListener() {

                    @Override
                    public void onDateChanged(DatePicker view, int year, int monthOfYear,
                                              int dayOfMonth) {
                        String month = String.valueOf(monthOfYear + 1);
                        if (monthOfYear < 9) {
                            month = "0" + month;
                        }
                        String day = dayOfMonth + "";
                        if (dayOfMonth < 10) {
                            day = "0" + day;
                        }

                        // The chosen day is pinned to midnight GMT+8, so timeMillis no longer
                        // carries the time of day from the starting value.
                        calendar.clear();
                        calendar.set(year, monthOfYear, dayOfMonth);
                        calendar.set(Calendar.HOUR_OF_DAY, 0);
                        calendar.set(Calendar.MINUTE, 0);
                        calendar.set(Calendar.SECOND, 0);
                        calendar.set(Calendar.MILLISECOND, 0);
                        timeMillis = calendar.getTimeInMillis();
                        selectedDate = (year + "-" + month + "-" + day);
                    }
                });


        confirmButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastDoubleClick(v)) {
                    return;
                }
                // With a starting time of 0 and no change in the picker, selectedDate would read
                // 1970-01-01. In that case this shows a toast and keeps the dialog open.
                if (timeMillis == 0) {
                    ToastUtils.toast("请选择开始时间");
                    return;
                }
                if (listener != null) {
                    listener.onConfirm(selectedDate);
                }
                dismiss();

            }
        });

        resetButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastDoubleClick(v)) {
                    return;
                }

                if (listener != null) {
                    listener.onReset();
                }
                dismiss();

            }
        });
    }
}
