/*
 * Turns a map of percent progress (0-100) to value strings into a keyframe PropertyValuesHolder.
 * createHolders drives the flow: buildKeyframes adds a start frame if key 0 is absent and hands
 * each key, as a 0-1 fraction, to the subclass's addKeyframe. It then pads an end frame at 1.0.
 * The collected keyframes and an optional evaluator form the holder. Subclasses supply
 * addStartKeyframe, addKeyframe and getEvaluator.
 */
package com.lanmelor;

import android.animation.Keyframe;
import android.animation.PropertyValuesHolder;
import android.animation.TypeEvaluator;
import android.content.Context;

import com.bytedance.adsdk.ugeno.d.p;
import com.bytedance.adsdk.ugeno.layout.ox;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * 属性动画关键帧动画
 *       keyframeValues : Map<Float, String>
 *          Float:关键帧进度（0-100）
 *          String:该关键帧的属性值
 * */
public abstract class KeyframeAnimator2 {
    //属性
    public String propertyName;
    //关键帧
    public Map<Float, String> keyframeValues;
    //关键帧属性动画列表
    public  List<PropertyValuesHolder> holders;
    //关键帧列表
    public  List<Keyframe> keyframes;
    //属性信息
    public p propertyInfo;
    //上下文
    public Context context;
    //视图节点
    public ox node;
    public KeyframeAnimator2(Context context, ox node, String propertyName, Map<Float, String> keyframes) {
        this.context = context;
        this.propertyName = propertyName;
        this.keyframeValues = keyframes;
        this.holders = new ArrayList<>();
        this.keyframes = new ArrayList<>();
        this.propertyInfo = p.dq(this.propertyName);
        this.node = node;
    }
    /**
     * 若最后一帧不是100帧，则用最后一帧的值补齐100帧
     * */
    public void ensureEndKeyframe() {
        // Only runs when the map is a TreeMap, since only then is lastKey the greatest progress;
        // for other map types no end frame is added. Example: keys {25, 80} give lastKey 80, so a
        // frame at 1.0 reuses the value at 80. A last key of exactly 100 adds nothing.
        if(this.keyframeValues != null && this.keyframeValues.size() > 0) {
            Map<Float, String> keyframes = this.keyframeValues;
            if(keyframes instanceof TreeMap) {
                Float lastKey = (Float) ((TreeMap) keyframes).lastKey();
                if(lastKey != 100f) {
                    addKeyframe(1.0f, this.keyframeValues.get(lastKey));
                }
            }
        }
    }
    /**
     * create 构建关键帧动画
     * */
    public void buildKeyframes() {
        if(this.keyframeValues != null && this.keyframeValues.size() > 0) {
            //补齐开始帧【0】
            if (!hasStartKeyframe()) {
                addStartKeyframe();
            }
            // Iterates in the map's own order, so frames arrive sorted only when the map is
            // sorted. Example: key 25 becomes fraction 0.25.
            for (Map.Entry<Float, String> entry : keyframeValues.entrySet()) {
                if(entry == null) {
                    continue;
                }
                // 关键帧进度换算为 0～1 的比例
                addKeyframe(entry.getKey() / 100.0f, entry.getValue());
            }
            //补齐结束帧【100】
            ensureEndKeyframe();
        }
    }
    /**
     * 是否包含第0帧
     * */
    public boolean hasStartKeyframe() {
        if(this.keyframeValues != null && this.keyframeValues.size() > 0) {
            return this.keyframeValues.containsKey(0f);
        } else {
            return false;
        }
    }
    /**
     * 获取动画的类型
     */
    public String getType() {
        return this.propertyInfo.ox();
    }
    /**
     * 构建关键帧属性动画列表
     */
    public List<PropertyValuesHolder> createHolders() {
        String propertyName = this.propertyInfo.d();
        // buildKeyframes appends to keyframes without clearing it, and holders also keeps growing,
        // so each call adds to what earlier calls produced.
        this.buildKeyframes();
        PropertyValuesHolder holder = null;
        //create keyframe animator
        holder = PropertyValuesHolder.ofKeyframe(propertyName, keyframes.toArray(new Keyframe[0]));
        TypeEvaluator evaluator = this.getEvaluator();
        // With no evaluator the holder keeps the one PropertyValuesHolder picks by default.
        if(evaluator != null) { holder.setEvaluator(evaluator); }
        holders.add(holder);
        return holders;
    }
    /**
     * 返回属性的类型估值器，可为空
     */
    public abstract TypeEvaluator getEvaluator();

    public abstract void addStartKeyframe();

    public abstract void addKeyframe(float fraction, String valueString);
}
