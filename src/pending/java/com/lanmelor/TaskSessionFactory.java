package com.lanmelor;

import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.model.layer.BaseLayer;

import core.core.model.shape.stroke.style.option.style.kind.core.Config;
import core.core.model.shape.stroke.style.option.style.kind.core.Options;
import core.core.model.shape.stroke.style.option.style.kind.core.Settings;

import java.util.List;

public class TaskSessionFactory implements EventHandler {

    public final String taskId;
    public final Config config;
    public final ItemListSource itemSource;
    public final Content2 operator;
    public final SourceSpec sourceA;
    public final SourceSpec sourceB;
    public final LayerSpec layer;
    public final Options options;
    public final Settings settings;
    public final float scale;
    public final List<LayerSpec> layers;
    public final LayerSpec fallbackLayer;

    public TaskSessionFactory(String taskId, Config config, ItemListSource itemSource, Content2 operator, SourceSpec sourceA, SourceSpec sourceB, LayerSpec layer, Settings settings, Options options, float scale, List<LayerSpec> layers, LayerSpec fallbackLayer) {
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
    public EventContent handleEvent(LottieDrawable host, BaseLayer container) {
        return new TaskSession(host, container, this);
    }
}
