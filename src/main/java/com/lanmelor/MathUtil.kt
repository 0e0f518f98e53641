/*
 * Formats counts in units of ten thousand (w) and substitutes defaults for null or zero values.
 */
package com.lanmelor

import java.text.DecimalFormat

/**
 * Divides by 10000 in floating point, e.g. 25000 → 2.5.
 */
fun Int.wanValue(): Double = this * 1.0 / 10000
fun Long.wanValue(): Double = this * 1.0 / 10000

/**
 * 大于100000时格式化成整数w+，否则最多保留两位小数
 */
fun Double.formatWanCount(): String {

    // The test is strictly greater, so 100000 stays in the decimal branch; 123456.7 / 10000 is
    // 12.34567, and toInt truncates that to "12w+".
    return if (this > 100000) {
        "${(this / 10000).toInt()}w+"
    } else {
        // The pattern #.## keeps at most two decimals using half-even rounding and drops trailing
        // zeros, e.g. 3.10 → "3.1".
        val d = DecimalFormat("#.##")
        d.format(this)
    }

}

/**
 * 格式化成以w为单位的小数
 */
fun Int.formatWanDecimal(): String {
    return DecimalFormat("#.##").format(this.wanValue())
}

/**
 * 大于100000时格式化成整数w+，否则最多保留两位小数
 */
fun Float.formatWanCount(): String {

    return if (this > 100000) {
        "${(this / 10000).toInt()}w+"
    } else {
        val d = DecimalFormat("#.##")
        d.format(this)
    }

}

/**
 * 格式化成以w为单位的小数
 */
fun Long.formatWanDecimal(): String {
    return DecimalFormat("#.##").format(this.wanValue())
}

/**
 * 大于100000时格式化成整数w+
 */
fun Long.formatWanCount(): String {

    // Integer division truncates, e.g. 159999 → "15w+"; values of 100000 and below print
    // unchanged.
    return if (this > 100000) {
        "${this / 10000}w+"
    } else {
        this.toString()
    }

}

/**
 * 大于100000时格式化成整数w+
 */
fun Int.formatWanCount(): String {

    return if (this > 100000) {
        "${this / 10000}w+"
    } else {
        this.toString()
    }

}

/**
 * Zero counts as missing, so both 0 and null yield default.
 */
fun Long?.valueOrDefault(default: Long) = if (this == null || this == 0L) default else this

fun Int?.valueOrDefault(default: Int) = if (this == null || this == 0) default else this

/**
 * 最多保留两位小数
 */
fun Double.formatDecimal(): String {

    return DecimalFormat("#.##").format(this)
}

/**
 * 最多保留两位小数
 */
fun Float.formatDecimal(): String {

    return DecimalFormat("#.##").format(this)
}
