package com.lanmelor;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Keeps an amount field to at most integerDigits digits before the point and decimalDigits
 * after it; an edit that would break this is refused.
 */
public class DecimalInputFilter implements InputFilter {
    private final int integerDigits;
    private final int decimalDigits;

    public DecimalInputFilter(int integerDigits, int decimalDigits) {
        this.integerDigits = integerDigits;
        this.decimalDigits = decimalDigits;
    }

    public static InputFilter[] toFilters(DecimalInputFilter filter) {
        return new InputFilter[]{filter};
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        String result = dest.subSequence(0, dstart) + source.subSequence(start, end).toString()
                + dest.subSequence(dend, dest.length());
        int point = result.indexOf('.');
        String integer = point < 0 ? result : result.substring(0, point);
        String decimal = point < 0 ? "" : result.substring(point + 1);
        if (integer.length() > integerDigits || decimal.length() > decimalDigits || decimal.indexOf('.') >= 0) {
            return "";
        }
        return null;
    }
}
