/*
 * Models a piecewise-linear curve over the unit interval from time-sorted breakpoints. addPoint
 * keeps the running integral in slopes, which integralAt uses for the area up to any time;
 * shapeValue treats that area as a phase in cycles and maps it to a waveform.
 */
package com.lanmelor;

import java.util.Arrays;

public class CurveEnvelope {
	public float[] levels = new float[0];
	/**
	 * slopes[i] is the trapezoidal area under levels from times[0] to times[i].
	 */
	public double[] times = new double[0], slopes;
	public int shape;
	public double twoPi = Math.PI * 2;

	// all input is between 0 and 1
	public double shapeValue(double t) {
		double val;
		// Cases 2, 4 and 6 break out to return 1 - val; for triangle, phase 0.25 gives val 0 and
		// output 1.
		switch (shape) {
		case 1: // square
			return Math.signum(.5 - integralAt(t) % 1);
		case 2: // triangle
			val = Math.abs((4 * integralAt(t) + 1) % 4 - 2);
			break;
		case 3: // saw
			return (2 * integralAt(t) + 1) % 2 - 1;
		case 4: // reverse saw
			val = (2 * integralAt(t) + 1) % 2;
			break;
		case 5: // cos
			return Math.cos(twoPi * integralAt(t));
		case 6: // inverted squared triangle
			double sin = 1 - Math.abs(4 * integralAt(t) % 4 - 2);
			val = sin * sin;
			break;
		default: // sine
			return Math.sin(twoPi * integralAt(t));
		}
		return 1 - val;
	}

	public double integralAt(double ti) {
		if (ti < 0)
			ti = 0;
		else if (ti > 1)
			ti = 1;
		int idx = Arrays.binarySearch(times, ti);
		if (idx > 0)
			return slopes[idx];
		else if (idx == 0)
			return 0;
		else {
			// Negating -(insertion point) - 1 gives insertion point + 1, so idx - 1 is the next
			// breakpoint and idx - 2 the previous one.
			idx = -idx;
			float vcur = levels[idx - 1];
			float vprev = levels[idx - 2];
			double tcur = times[idx - 1];
			double tprev = times[idx - 2];
			double m = (vcur - vprev) / (tcur - tprev);
			// Integrates the line through the two breakpoints from tprev to ti; with times {0,1},
			// levels {0,2} and ti 0.5, m is 2 and the result is 0.25.
			return slopes[idx - 2] + (ti - tprev) * (vprev - m * tprev) + m * (ti * ti - tprev * tprev) / 2;
		}
	}

	public double derivativeAt(double ti) {
		if (ti <= 0)
			ti = .00001;
		else if (ti >= 1)
			ti = .999999;
		int idx = Arrays.binarySearch(times, ti);
		if (idx > 0)
			return levels[idx];
		else if (idx == 0)
			return 0;
		else {
			idx = -idx;
			float vcur = levels[idx - 1];
			float vprev = levels[idx - 2];
			double tcur = times[idx - 1];
			double tprev = times[idx - 2];
			double m = (vcur - vprev) / (tcur - tprev);
			return vprev - m * tprev + ti * m;
		}
	}

	@Override
	public String toString() {
		return LogUtil.builder("pos =").append(Arrays.toString(times)).append(" period=").append(Arrays.toString(levels))
				.toString();
	}

	/**
	 * Add a new breakpoint, keeping the times in order
	 */
	public void addPoint(double t, float val) {
		int s = levels.length + 1;
		int idx = Arrays.binarySearch(times, t);

		// An equal existing time returns its own index, so the new point is placed before it.
		if (idx < 0)
			idx = -idx - 1;

		times = Arrays.copyOf(times, s);
		levels = Arrays.copyOf(levels, s);
		slopes = new double[s];

		System.arraycopy(times, idx, times, idx + 1, s - idx - 1);
		System.arraycopy(levels, idx, levels, idx + 1, s - idx - 1);

		times[idx] = t;
		levels[idx] = val;

		// Every area after the insertion shifts, so the whole integral is rebuilt with slopes[0]
		// left at 0.
		for (int i = 1; i < s; i++)
			slopes[i] = slopes[i - 1] + (times[i] - times[i - 1]) * (levels[i] + levels[i - 1]) / 2;
	}
}
