package com.lanmelor;

import com.airbnb.lottie.model.animatable.AnimatableFloatValue;

/**
 * Holds one lottie AnimatableFloatValue (the model's ModelConfig) set at construction and never reassigned.
 */
public class ConfigHolder {
    public final AnimatableFloatValue config;

    public ConfigHolder(AnimatableFloatValue config) {
        this.config = config;
    }

    public AnimatableFloatValue getConfig() {
        return this.config;
    }
}
