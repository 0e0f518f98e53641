package com.lanmelor;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Money amounts as text: at most two decimals (half up), no trailing zeros: 12.50 gives "12.5".
 */
public class AmountUtils {

    public static String formatAmount(double amount) {
        return BigDecimal.valueOf(amount).setScale(2, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString();
    }

    /** Text that is not a number is returned as it is. */
    public static String formatAmount(String amount) {
        try {
            return formatAmount(Double.parseDouble(amount.trim()));
        } catch (RuntimeException e) {
            return amount;
        }
    }
}
