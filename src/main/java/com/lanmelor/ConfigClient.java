package com.lanmelor;

public class ConfigClient {

    public ConfigClient(PluginConfig config) {
    }
}
