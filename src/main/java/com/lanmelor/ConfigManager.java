/*
 * Keeps one shared, lazily created holder for a template provider, listener, data source,
 * ImageLoader6 value and parser factory. init stores the provider and config, then refreshItems
 * rebuilds the template list and hands it to TemplateRegistry.update; dispatchItems instead
 * registers the built-in templates plus a given source through TemplateRegistry.registerAll.
 */
package com.lanmelor;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class ConfigManager {
    public static volatile ConfigManager instance;
    public TemplateProvider dataProvider;
    public ConfigListener listener;
    public DataSource dataSource;
    public ImageLoader6 config;
    public List<TemplateSpec> items;
    public JsonParserFactory parserFactory;

    public static ConfigManager getInstance() {
        // Double-checked locking: the volatile field lets the unlocked check see a fully built
        // instance, and the second check stops two threads that both saw null from creating two.
        if (instance == null) {
            synchronized (ConfigManager.class) {
                if (instance == null) {
                    instance = new ConfigManager();
                }
            }
        }
        return instance;
    }


    public final void refreshItems() {
        // The list is replaced with a fresh one on every call, and with no provider the registry
        // gets an empty list.
        items = new ArrayList<>();
        if (dataProvider != null) {
            items.addAll(dataProvider.getTemplates());
        }
        TemplateRegistry.update(items);
    }

    public void setDataSource(DataSource dataSource) {
        this.dataSource = dataSource;
    }

    // Registers the built-in templates together with those of the given source.
    public void dispatchItems(TemplateProvider source) {
        BaseTemplateProvider baseItemsProvider = new BaseTemplateProvider();
        List<TemplateSpec> baseItems = new ArrayList<>(baseItemsProvider.getTemplates());
        if (source != null) {
            baseItems.addAll(source.getTemplates());
        }

        TemplateRegistry.registerAll(baseItems);
    }

    public void setListener(ConfigListener listener) {
        this.listener = listener;
    }

    public void init(Context context, TemplateProvider dataProvider, ImageLoader6 config) {
        this.dataProvider = dataProvider;
        this.config = config;
        refreshItems();
    }

    public DataSource getDataSource() {
        return dataSource;
    }

    public ConfigListener getListener() {
        return listener;
    }

    public ImageLoader6 getConfig() {
        return config;
    }

    public JsonParserFactory getParserFactory() {
        return parserFactory;
    }
}
