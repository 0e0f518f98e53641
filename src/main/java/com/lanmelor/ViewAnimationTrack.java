/*
 * Evaluates a view animation track whose value is a spline base plus an amplitude times a periodic
 * wave from CurveEnvelope. Subclasses implement applyToView to set a view property at a given
 * time. evaluateValue returns the value, and evaluateWave returns its time derivative using the
 * product rule. Both read and write the arrays in state, so state must be set, with valueAndSlope
 * and offsets holding at least two entries, before either is called.
 */
package com.lanmelor;

import android.view.View;

import androidx.constraintlayout.core.motion.utils.CurveFit;
import androidx.constraintlayout.core.motion.utils.Easing;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public abstract class ViewAnimationTrack {
    public String label;
    public Easing interpolator;
    public ArrayList<TrackModifier> modifiers = new ArrayList<>();
    public TrackState state;
    public int waveType = 0;
    public int frequency = 0;

    public abstract void applyToView(View view, float time);

    public static class TrackState {
        public CurveFit splineFunction;
        public double[] offsets;
        public float[] sampleBuffer;
        public float[] sampleDeltas;
        public float[] sampleTimes;
        public double[] sampleValues;
        public CurveEnvelope wave = new CurveEnvelope();
        public double[] valueAndSlope;

        public TrackState(int shapeType, int timePoints, int variables) {
            new HashMap();
            this.wave.shape = shapeType;
            this.sampleTimes = new float[variables];
            this.sampleValues = new double[variables];
            this.sampleBuffer = new float[variables];
            this.sampleDeltas = new float[variables];
            float[] fArr = new float[variables];
        }
    }

    /**
     * With a spline, valueAndSlope[0] is the base and valueAndSlope[1] the wave amplitude at t.
     * Without one, the first entries of sampleDeltas and sampleTimes act as constants. For
     * example, base 1, amplitude 0.5 and shape value 0.4 give 1.2.
     */
    public float evaluateValue(float t) {
        if (this.state.splineFunction != null) {
            this.state.splineFunction.getPos(t, this.state.valueAndSlope);
        } else {
            TrackState trackState = this.state;
            double[] dArr = trackState.valueAndSlope;
            dArr[0] = trackState.sampleDeltas[0];
            dArr[1] = trackState.sampleTimes[0];
        }
        TrackState trackState2 = this.state;
        double[] dArr2 = trackState2.valueAndSlope;
        double d = dArr2[0];
        return (float) (d + (dArr2[1] * trackState2.wave.shapeValue(t)));
    }

    /**
     * Differentiates base + amplitude·shape as base' + shape·amplitude' + shape'·amplitude.
     * offsets receives the spline slopes, which are zero without a spline, so then only
     * shape'·amplitude remains.
     */
    public float evaluateWave(float t) {
        double d;
        if (this.state.splineFunction != null) {
            this.state.splineFunction.getSlope(t, this.state.offsets);
            this.state.splineFunction.getPos(t, this.state.valueAndSlope);
        } else {
            double[] dArr = this.state.offsets;
            dArr[0] = 0.0d;
            dArr[1] = 0.0d;
        }
        TrackState trackState = this.state;
        double shapeValue = trackState.wave.shapeValue(t);
        TrackState trackState2 = this.state;
        CurveEnvelope curveEnvelope = trackState2.wave;
        // slope of the wave shape at t
        switch (curveEnvelope.shape) {
            case 1:
                d = 0.0d;
                break;
            case 2:
                // The slope is 4·derivativeAt(t), with its sign set by where the phase falls in
                // its period. For phase 0.1: (0.4+3)%4−2 = 1.4, so the sign is positive.
                d = curveEnvelope.derivativeAt(t) * 4.0d * Math.signum((((curveEnvelope.integralAt(t) * 4.0d) + 3.0d) % 4.0d) - 2.0d);
                break;
            case 3:
                d = curveEnvelope.derivativeAt(t) * 2.0d;
                break;
            case 4:
                d = (-curveEnvelope.derivativeAt(t)) * 2.0d;
                break;
            case 5:
                // Applies the chain rule to cos(twoPi·phase), giving
                // −twoPi·phase'·sin(twoPi·phase).
                d = curveEnvelope.derivativeAt(t) * (-curveEnvelope.twoPi) * Math.sin(curveEnvelope.integralAt(t) * curveEnvelope.twoPi);
                break;
            case 6:
                d = curveEnvelope.derivativeAt(t) * 4.0d * ((((curveEnvelope.integralAt(t) * 4.0d) + 2.0d) % 4.0d) - 2.0d);
                break;
            default:
                // Any other shape value, including 0, is differentiated as sin(twoPi·phase).
                d = curveEnvelope.derivativeAt(t) * curveEnvelope.twoPi * Math.cos(curveEnvelope.integralAt(t) * curveEnvelope.twoPi);
                break;
        }
        double[] dArr2 = this.state.offsets;
        double d4 = dArr2[0] + (shapeValue * dArr2[1]);
        TrackState trackState3 = this.state;
        // The shape'·amplitude term uses valueAndSlope[1], which keeps its previous contents when
        // there is no spline.
        return (float) (d4 + (d * trackState3.valueAndSlope[1]));
    }

    @Override
    public String toString() {
        String result = this.label;
        new DecimalFormat("##.##");
        Iterator<TrackModifier> it = this.modifiers.iterator();
        while (it.hasNext()) {
            // Each modifier is appended in brackets through its own toString, followed by a space,
            // so label "x" with modifiers a and b gives "x[a] [b] ".
            result = result + "[" + it.next() + "] ";
        }
        return result;
    }
}
