package com.hz.wzsdk.ui.ui.dialog;

import android.app.Activity;
import android.view.Gravity;
import android.widget.DatePicker;
import android.widget.TextView;

import com.hz.lib.xutil.tip.ToastUtils;
import com.hz.wzsdk.core.ui.dialog.AdDialog;
import com.hz.wzsdk.ui.R;

import java.util.Calendar;
import java.util.Locale;

/**
 * Picks a range of days: the start or end field is chosen, the picker edits it; OK reports the
 * start (00:00) and end (23:59:59.999) and their "yyyy-MM-dd" texts, an end before the start is
 * refused.
 */
public class DateYMDPickerDialog extends AdDialog {
    private long startTime;
    private long endTime;
    private boolean editingEnd;
    private final OnDateSelectedListener listener;

    public interface OnDateSelectedListener {
        void onDateSelected(long startTime, long endTime, String startText, String endText);
    }

    public DateYMDPickerDialog(Activity activity, long startTime, long endTime, OnDateSelectedListener listener) {
        super(activity, 3000L);
        this.startTime = dayBound(startTime, false);
        this.endTime = dayBound(endTime, true);
        this.listener = listener;
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        setWindowLayout(Gravity.BOTTOM, 1.0);
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.dialog_date_picker;
    }

    @Override
    public boolean isCountdownAllowed() {
        return false;
    }

    @Override
    public boolean isAnimationEnabled() {
        return false;
    }

    @Override
    public boolean shouldShowInterval2() {
        return false;
    }

    @Override
    public void initViews() {
    }

    @Override
    public void initData() {
        TextView startView = findViewById(R.id.tv_start_time);
        TextView endView = findViewById(R.id.tv_end_time);
        DatePicker datePicker = findViewById(R.id.date_picker);
        startView.setText(text(startTime));
        endView.setText(text(endTime));
        startView.setSelected(true);
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(startTime);
        datePicker.init(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH),
                (picker, year, month, day) -> {
                    Calendar picked = Calendar.getInstance();
                    picked.clear();
                    picked.set(year, month, day);
                    if (editingEnd) {
                        endTime = dayBound(picked.getTimeInMillis(), true);
                        endView.setText(text(endTime));
                    } else {
                        startTime = dayBound(picked.getTimeInMillis(), false);
                        startView.setText(text(startTime));
                    }
                });
        startView.setOnClickListener(v -> edit(false, startView, endView, datePicker));
        endView.setOnClickListener(v -> edit(true, startView, endView, datePicker));
        findViewById(R.id.tv_ok).setOnClickListener(v -> {
            if (endTime < startTime) {
                ToastUtils.toast("结束时间不能小于开始时间");
                return;
            }
            if (listener != null) {
                listener.onDateSelected(startTime, endTime, text(startTime), text(endTime));
            }
            dismiss();
        });
    }

    private void edit(boolean end, TextView startView, TextView endView, DatePicker datePicker) {
        editingEnd = end;
        startView.setSelected(!end);
        endView.setSelected(end);
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(end ? endTime : startTime);
        datePicker.updateDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
    }

    private static String text(long millis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);
        return String.format(Locale.US, "%04d-%02d-%02d", calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH));
    }

    /** The first or last millisecond of the day of millis. */
    private static long dayBound(long millis, boolean end) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);
        calendar.set(Calendar.HOUR_OF_DAY, end ? 23 : 0);
        calendar.set(Calendar.MINUTE, end ? 59 : 0);
        calendar.set(Calendar.SECOND, end ? 59 : 0);
        calendar.set(Calendar.MILLISECOND, end ? 999 : 0);
        return calendar.getTimeInMillis();
    }
}
