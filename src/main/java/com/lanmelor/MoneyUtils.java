package com.lanmelor;

/**
 * Other names for the amount text of {@link AmountUtils}.
 */
public class MoneyUtils extends AmountUtils {

    public static String format(double amount) {
        return formatAmount(amount);
    }

    public static String formatMoney(double amount) {
        return formatAmount(amount);
    }

    public static String formatMoney(String amount) {
        return formatAmount(amount);
    }
}
