/*
 * A bottom-anchored dialog for picking a month range with a day-less DatePicker. The constructor
 * stores the initial start and end millis and the listener. initData fills both labels, seeds the
 * picker from the start value and hides its day column. One Calendar fixed to GMT+8 is shared by
 * the picker callback and both label clicks, and selectIndex decides which bound a picker change
 * rewrites. OK checks the two values, hands them and their texts to the listener, then dismisses.
 */
package com.hz.wzsdk.ui.ui.dialog;

import android.app.Activity;
import android.content.res.Resources;
import android.view.Gravity;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;

import com.hz.lib.xutil.common.ClickUtils;
import com.hz.lib.xutil.tip.ToastUtils;
import com.hz.wzsdk.core.ui.dialog.AdDialog;
import com.hz.wzsdk.ui.R;
import com.lanmelor.AdLogger;

import java.util.Calendar;
import java.util.TimeZone;

public class DatePickerDialog extends AdDialog {

    /**
     * Epoch millis for each bound; zero counts as "not chosen" when OK is pressed.
     */
    private long startTime, endTime;
    private TextView okView;
    private TextView startTimeView, endTimeView;
    /**
     * These "年…月" strings go to the listener and are not zero-padded. The labels show the padded
     * yyyy-MM form instead.
     */
    private String startText, endText;
    /**
     * Zero makes picker changes edit the start bound and any other value edits the end. It starts
     * at 0, which matches the start label being selected in initData.
     */
    private int selectIndex;

    private DatePicker datePicker;
    private DatePickerDialog.OnDateRangeSelectedListener listener;


    @Override
    public int getContentLayoutId() {
        return R.layout.dialog_date_picker;
    }

    @Override
    public void initViews() {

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
    public void initData() {
        okView = findViewById(R.id.tv_ok);
        startTimeView = findViewById(R.id.tv_start_time);
        endTimeView = findViewById(R.id.tv_end_time);
        datePicker = findViewById(R.id.date_picker);

        // This single instance is captured by every lambda below. Each use sets the time or fields
        // before reading, so state left by an earlier use does not leak into results.
        Calendar listView = Calendar.getInstance(TimeZone.getTimeZone("GMT+8"));

        //1.set start value
        {
            listView.setTimeInMillis(startTime);
            startTimeView.setSelected(true);
            int month = listView.get(Calendar.MONTH);
            String monthStr = String.valueOf(month + 1);
            // MONTH is zero-based, so indexes 0–8 are months 1–9 and get a leading zero. For
            // example, index 2 gives "03".
            if (month < 9) {
                monthStr = "0" + monthStr;
            }
            // The unpadded form is used here, so index 2 yields "…年3月" while the label reads
            // "…-03".
            startText = listView.get(Calendar.YEAR) + "年" + (listView.get(Calendar.MONTH) + 1) + "月";
            startTimeView.setText(listView.get(Calendar.YEAR) + "-" + monthStr);
            listView.clear();
        }

        {
            //2.set end
            listView.setTimeInMillis(endTime);
            int month = listView.get(Calendar.MONTH);
            String monthStr = String.valueOf(month + 1);
            if (month < 9) {
                monthStr = "0" + monthStr;
            }
            endText = listView.get(Calendar.YEAR) + "年" + (listView.get(Calendar.MONTH) + 1) + "月";
            endTimeView.setText(listView.get(Calendar.YEAR) + "-" + monthStr);
            listView.clear();
        }
        {
            //3.set calendar value
            listView.setTimeInMillis(startTime);

            // The picker opens on the start date, including its day, even though the day column is
            // hidden afterwards.
            datePicker.init(listView.get(Calendar.YEAR),
                    listView.get(Calendar.MONTH),
                    listView.get(Calendar.DAY_OF_MONTH),
                    new DatePicker.OnDateChangedListener() {

                        @Override
                        public void onDateChanged(DatePicker datePicker, int year, int monthOfYear, int dayOfMonth) {
                            int month = monthOfYear + 1;
                            String monthStr = String.valueOf(month);
                            if (monthOfYear < 9) {
                                monthStr = "0" + monthStr;
                            }
                            // clear() wipes the hour and minute left from the last use, so only
                            // the year, month and day set next count.
                            listView.clear();
                            listView.set(year, monthOfYear, 1);
                            if (selectIndex == 0) {
                                //代表start
                                listView.set(Calendar.HOUR_OF_DAY, 0);
                                listView.set(Calendar.MINUTE, 0);
                                listView.set(Calendar.SECOND, 0);
                                listView.set(Calendar.MILLISECOND, 0);
                                // Start resolves to 00:00:00.000 on day 1 of the chosen month in
                                // GMT+8.
                                long selectTime = listView.getTimeInMillis();
                                AdLogger.logDebug( "DatePicker", "selectIndex: " + selectIndex + "-----select time----" + selectTime);
                                //缓存
                                startTime = selectTime;
                                startText = year + "年" + month + "月";

                                startTimeView.setText(year + "-" + monthStr);
                            } else {
                                //end
                                listView.set(Calendar.DAY_OF_MONTH, listView.getActualMaximum(Calendar.DAY_OF_MONTH));
                                listView.set(Calendar.HOUR_OF_DAY, 23);
                                listView.set(Calendar.MINUTE, 59);
                                listView.set(Calendar.SECOND, 59);
                                listView.set(Calendar.MILLISECOND, 999);
                                long selectTime = listView.getTimeInMillis();
                                AdLogger.logDebug( "DatePicker", "selectIndex: " + selectIndex + "-----select time----" + selectTime);
                                //缓存
                                endTime = selectTime;
                                endText = year + "年" + month + "月";

                                endTimeView.setText(year + "-" + monthStr);
                            }

                        }
                    }
            );
        }


        // Switching to the start bound changes the highlight and moves the picker to the stored
        // startTime, so later changes edit that value.
        startTimeView.setOnClickListener(view -> {
            //-----------防止快速点击---------
            if (ClickUtils.isFastDoubleClick(view)) {
                return;
            }
            //------------------------------

            //start
            selectIndex = 0;
            startTimeView.setSelected(true);
            endTimeView.setSelected(false);

            listView.clear();
            listView.setTimeInMillis(startTime);
            datePicker.updateDate(listView.get(Calendar.YEAR), listView.get(Calendar.MONTH), listView.get(Calendar.DAY_OF_MONTH));
        });
        // Same as the start handler, but it targets endTime and sets selectIndex to 1.
        endTimeView.setOnClickListener(view -> {
            //-----------防止快速点击---------
            if (ClickUtils.isFastDoubleClick(view)) {
                return;
            }
            //------------------------------

            //end
            selectIndex = 1;
            startTimeView.setSelected(false);
            endTimeView.setSelected(true);
            listView.clear();
            listView.setTimeInMillis(endTime);
            datePicker.updateDate(listView.get(Calendar.YEAR), listView.get(Calendar.MONTH), listView.get(Calendar.DAY_OF_MONTH));
        });
        okView.setOnClickListener(view -> {
            //-----------防止快速点击---------
            if (ClickUtils.isFastDoubleClick(view)) {
                return;
            }
            //------------------------------

            if (startTime == 0) {
                ToastUtils.toast("请选择开始时间");
                return;
            }
            if (endTime == 0) {
                ToastUtils.toast("请选择结束时间");
                return;
            }
            // Picking the same month for both bounds passes this check, because end lies at the
            // month's last millisecond and start at its first.
            if (endTime < startTime) {
                ToastUtils.toast("结束时间不能小于开始时间");
                return;
            }

            // The listener is optional; without it OK only dismisses.
            if (listener != null) {
                listener.onRangeSelected(startTime, endTime, startText, endText);
            }
            dismiss();
        });

        // 隐藏日期选择器中的"日"
        hideDayField(datePicker);

    }

    /**
     * 隐藏 DatePicker 的日期（日）选择器
     */
    public final void hideDayField(DatePicker datePicker) {
        // Any failure is caught and printed, so the dialog still shows, just with the day column
        // visible.
        try {
            // 使用 Resources.getSystem() 获取系统资源
            int dayFieldId = Resources.getSystem().getIdentifier("day", "id", "android");

            if (dayFieldId != 0) {
                // The lookup is scoped to this picker, so only its own day spinner is hidden.
                View dayPicker = datePicker.findViewById(dayFieldId);
                if (dayPicker != null) {
                    dayPicker.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
            // 捕获所有可能的异常，确保不会崩溃
            e.printStackTrace();
        }
    }

    /**
     * @param startTime 开始时间（毫秒）
     * @param endTime   结束时间（毫秒）
     */
    public DatePickerDialog(Activity context, long startTime, long endTime, DatePickerDialog.OnDateRangeSelectedListener listener) {
        super(context, 3000L);
        this.startTime = startTime;
        this.endTime = endTime;
        this.listener = listener;

        // Back or an outside tap also closes the dialog, and in that case the listener is not
        // called.
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        setWindowParams(Gravity.BOTTOM, 1.0);
    }


    /**
     * Called only from the OK handler after both bounds are non-zero and end is not before start.
     */
    public interface OnDateRangeSelectedListener {
        void onRangeSelected(long startTime, long endTime, String startText, String endText);
    }
}
