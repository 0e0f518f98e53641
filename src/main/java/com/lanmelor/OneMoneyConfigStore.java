package com.lanmelor;

/**
 * Keeps the one-yuan withdrawal settings the app needs between launches.
 */
public final class OneMoneyConfigStore {
    private static final String KEY_TASK_MIN_AMOUNT = "one_money_task_min_amount";

    private OneMoneyConfigStore() {
    }

    public static void saveTaskMinAmount(String amount) {
        MmkvStore.getDefault().putString(KEY_TASK_MIN_AMOUNT, amount);
    }
}
