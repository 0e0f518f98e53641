package com.lanmelor;

/**
 * Holds one ModelConfig set at construction and never reassigned.
 */
public class ConfigHolder {
    public final ModelConfig config;

    public ConfigHolder(ModelConfig config) {
        this.config = config;
    }

    public ModelConfig getConfig() {
        return this.config;
    }
}
