package com.lanmelor;

public interface PluginConfig {
}
