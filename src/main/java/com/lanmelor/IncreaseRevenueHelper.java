package com.lanmelor;

import android.app.Activity;

import com.hz.wzsdk.core.ui.dialog.IncomeUpTipsDialog;

/**
 * The "increase revenue" popup that the route pop_up_to_increase_revenue opens: how to raise one's
 * income (IncomeUpTipsDialog, as the reward dialogs show it).
 */
public class IncreaseRevenueHelper {
    private static final IncreaseRevenueHelper INSTANCE = new IncreaseRevenueHelper();

    public static IncreaseRevenueHelper getInstance() {
        return INSTANCE;
    }

    public void showIncreaseRevenue(Activity activity) {
        if (activity != null && !activity.isFinishing()) {
            new IncomeUpTipsDialog(activity).show();
        }
    }
}
