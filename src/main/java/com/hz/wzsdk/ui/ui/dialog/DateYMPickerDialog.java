package com.hz.wzsdk.ui.ui.dialog;

import android.app.Activity;
import android.content.res.Resources;
import android.view.Gravity;
import android.view.View;
import android.widget.DatePicker;

import com.hz.wzsdk.core.ui.dialog.AdDialog;
import com.hz.wzsdk.ui.R;

import java.util.Calendar;
import java.util.Locale;

/**
 * Picks a month (the day field of the picker is hidden); OK reports it as "yyyy-MM".
 */
public class DateYMPickerDialog extends AdDialog {
    private final long timeMillis;
    private final YMDateSelectListener listener;

    public interface YMDateSelectListener {
        void onDateSelected(String time);
    }

    public DateYMPickerDialog(Activity activity, long timeMillis, YMDateSelectListener listener) {
        super(activity, 3000L);
        this.timeMillis = timeMillis;
        this.listener = listener;
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        setWindowLayout(Gravity.BOTTOM, 1.0);
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.dialog_date_ym_picker;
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
        DatePicker datePicker = findViewById(R.id.date_picker);
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timeMillis);
        datePicker.updateDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), 1);
        int dayId = Resources.getSystem().getIdentifier("day", "id", "android");
        View day = dayId == 0 ? null : datePicker.findViewById(dayId);
        if (day != null) {
            day.setVisibility(View.GONE);
        }
        findViewById(R.id.tv_ok).setOnClickListener(v -> {
            if (listener != null) {
                listener.onDateSelected(String.format(Locale.US, "%04d-%02d", datePicker.getYear(), datePicker.getMonth() + 1));
            }
            dismiss();
        });
    }
}
