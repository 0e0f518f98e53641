/*
 * Holds the fixed inputs for one kind of task session and creates a new TaskSession each time
 * handleEvent is called, passing the drawable, the layer and itself, so every session reads the
 * same final fields. The fields take the constructor arguments as given, and the list is stored by
 * reference.
 */
package com.lanmelor;

import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.model.layer.BaseLayer;

import com.airbnb.lottie.model.animatable.AnimatableFloatValue;
import com.airbnb.lottie.model.animatable.AnimatablePointValue;
import com.airbnb.lottie.model.content.GradientType;
import com.airbnb.lottie.model.content.ShapeStroke.LineCapType;
import com.airbnb.lottie.model.content.ShapeStroke.LineJoinType;

import java.util.List;

public class TaskSessionFactory implements EventHandler {

    public final String taskId;
    public final GradientType config;
    public final ItemListSource itemSource;
    public final Content2 operator;
    public final AnimatablePointValue sourceA;
    public final AnimatablePointValue sourceB;
    public final AnimatableFloatValue layer;
    public final LineJoinType options;
    public final LineCapType settings;
    public final float scale;
    public final List<AnimatableFloatValue> layers;
    public final AnimatableFloatValue fallbackLayer;

    /**
     * Parameter order differs from field order: the LineCapType comes before the LineJoinType, and
     * they land in settings and options respectively.
     */
    public TaskSessionFactory(String taskId, GradientType config, ItemListSource itemSource, Content2 operator, AnimatablePointValue sourceA, AnimatablePointValue sourceB, AnimatableFloatValue layer, LineCapType settings, LineJoinType options, float scale, List<AnimatableFloatValue> layers, AnimatableFloatValue fallbackLayer) {
        this.taskId = taskId;
        this.config = config;
        this.itemSource = itemSource;
        this.operator = operator;
        this.sourceA = sourceA;
        this.sourceB = sourceB;
        this.layer = layer;
        this.settings = settings;
        this.options = options;
        this.scale = scale;
        this.layers = layers;
        this.fallbackLayer = fallbackLayer;
    }

    @Override
    public Content2 handleEvent(LottieDrawable host, BaseLayer container) {
        // No caching: each call returns a distinct session that shares this factory.
        return new TaskSession(host, container, this);
    }
}
