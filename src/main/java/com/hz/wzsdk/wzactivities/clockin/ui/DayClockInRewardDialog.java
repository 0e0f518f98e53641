package com.hz.wzsdk.wzactivities.clockin.ui;

import android.app.Activity;

import com.hz.wzsdk.core.ui.dialog.GetRewardDialog;

/** The reward of a clock-in (gold when currencyType is 1, else yuan). */
public class DayClockInRewardDialog extends GetRewardDialog {

    public DayClockInRewardDialog(Activity activity, String gold, int currencyType) {
        super(activity, gold, currencyType);
    }
}
