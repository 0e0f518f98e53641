/*
 * Turns a size into a two-decimal string with a B, KB, MB or GB suffix, computed once in the
 * constructor and kept for toString. The switch dispatches on a unit fixed to SizeUnit.B, and each
 * step above bytes scales the input by 1024 before formatBytes picks the suffix.
 */
package com.lanmelor;

import java.text.DecimalFormat;

import app.common.storage.size.units.SizeUnit;

/** Bytes formatter. */
public class ByteSizeFormatter implements AdSource {
	public String formatted;

	public ByteSizeFormatter(double value) {
		SizeUnit unit = SizeUnit.B;
		switch (unit.ordinal()) {
			case 0:
				formatBytes(value);
				return;
			case 1:
				formatKilobytes(value);
				return;
			case 2:
				formatMegabytes(value);
				return;
			case 3:
				formatMegabytes(value * 1024.0);
				return;
			default:
				return;
		}
	}

	@Override
	public String toString() {
		return this.formatted;
	}

	public final void formatKilobytes(double d) {
		formatBytes(d * 1024.0);
	}

	public final void formatMegabytes(double d) {
		formatKilobytes(d * 1024.0);
	}

	public final void formatBytes(double n) {
		float value;
		String unit;
		// Thresholds are powers of 1024: 1536 gives 1.5 and prints "1.50KB", and anything from
		// 1024³ up stays in GB.
		if (n < 1024.0) {
			unit = "B";
			value = (float) n;
		} else if (n < 1048576.0) {
			value = (float) n / 1024.0F;
			unit = "KB";
		} else if (n < 1.073741824E9) {
			value = (float) n / 1048576.0F;
			unit = "MB";
		} else {
			value = (float) n / 1.0737418E9F;
			unit = "GB";
		}

		// DecimalFormat uses the default locale, so the decimal separator may be a comma.
		DecimalFormat formatter = new DecimalFormat("0.00");
		this.formatted = formatter.format((double) value) + unit;
	}
}
