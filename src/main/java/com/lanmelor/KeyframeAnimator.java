/*
 * Animates a two-part float property, translate or scale, with two parallel keyframe lists: the
 * inherited keyframes for X and yKeyframes for Y. createHolders calls buildKeyframes and then
 * wraps each list in its own PropertyValuesHolder with a FloatEvaluator. addStartKeyframe seeds
 * fraction 0 from node values. addKeyframe turns each later JSON point into one X and one Y
 * keyframe at the same fraction.
 */
package com.lanmelor;

import android.animation.FloatEvaluator;
import android.animation.Keyframe;
import android.animation.PropertyValuesHolder;
import android.animation.TypeEvaluator;
import android.content.Context;
import android.text.TextUtils;

import com.bytedance.adsdk.ugeno.layout.ox;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;

public class KeyframeAnimator extends KeyframeAnimator2 {
    /**
     * Y counterpart of the inherited keyframes list. Each method here adds to both lists together,
     * so one accepted point grows both by one.
     */
    public List<Keyframe> yKeyframes = new ArrayList<>();

    public KeyframeAnimator(Context context, ox view, String propName, Map<Float, String> map) {
        super(context, view, propName, map);
    }

    @Override
    public TypeEvaluator getEvaluator() {
        return new FloatEvaluator();
    }

    @Override
    public List<PropertyValuesHolder> createHolders() {
        String propName = this.propertyInfo.d();
        buildKeyframes();
        // Holder names are the base property name with X or Y appended; a base of scale would
        // target scaleX and scaleY.
        PropertyValuesHolder pvhX = PropertyValuesHolder.ofKeyframe(propName + "X",
                (Keyframe[]) this.keyframes.toArray(new Keyframe[0]));
        this.holders.add(pvhX);
        PropertyValuesHolder pvhY = PropertyValuesHolder.ofKeyframe(propName + "Y",
                this.yKeyframes.toArray(new Keyframe[0]));
        this.holders.add(pvhY);
        // getEvaluator can be overridden, and a null result leaves both holders on their default
        // evaluator.
        TypeEvaluator evaluator = getEvaluator();
        if (evaluator != null) {
            pvhX.setEvaluator(evaluator);
            pvhY.setEvaluator(evaluator);
        }
        return this.holders;
    }

    @Override
    public void addStartKeyframe() {
        Keyframe keyX = null;
        Keyframe keyY = null;
        // Only TRANSLATE and SCALE add a start keyframe. Any other property adds nothing here, so
        // neither list gets a fraction 0 entry from this method.
        switch (this.propertyInfo) {
            case TRANSLATE:
                keyX = Keyframe.ofFloat(0.0f, this.node.ig());
                keyY = Keyframe.ofFloat(0.0f, this.node.mp());
                break;
            case SCALE:
                keyX = Keyframe.ofFloat(0.0f, this.node.q());
                keyY = Keyframe.ofFloat(0.0f, this.node.jy());
                break;
        }
        if (keyX != null) {
            this.keyframes.add(keyX);
        }
        if (keyY != null) {
            this.yKeyframes.add(keyY);
        }
    }

    // valueString is a JSON array of two numbers: the x and the y value
    @Override
    public void addKeyframe(float fraction, String valueString) {
        if (!TextUtils.isEmpty(valueString)) {
            try {
                JSONArray array = new JSONArray(valueString);
                // Arrays of any other length are skipped without notice. For example "[10, 20]"
                // under TRANSLATE becomes 10 dp and 20 dp converted to pixels, while SCALE keeps
                // the raw 10 and 20. A non-numeric entry reads as NaN through optDouble.
                if (array.length() == 2) {
                    float xValue = (float) array.optDouble(0);
                    float yValue = (float) array.optDouble(1);
                    if (this.propertyInfo == com.bytedance.adsdk.ugeno.d.p.TRANSLATE) {
                        xValue = DisplayUtils.dpToPx(this.context, xValue);
                        yValue = DisplayUtils.dpToPx(this.context, yValue);
                    }
                    Keyframe keyX = Keyframe.ofFloat(fraction, xValue);
                    this.keyframes.add(keyX);
                    Keyframe keyY = Keyframe.ofFloat(fraction, yValue);
                    this.yKeyframes.add(keyY);
                }
            } catch (JSONException e) {
                // Malformed JSON is printed and the point dropped, so neither list grows for it.
                e.printStackTrace();
            }
        }
    }
}
