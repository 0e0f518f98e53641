/*
 * Lazily created, process-wide holder of a concurrent map from string keys to NovelItem values.
 */
package com.lanmelor;

import java.util.concurrent.ConcurrentHashMap;

public class SingletonCache {
    public ConcurrentHashMap<String, NovelItem> cache = new ConcurrentHashMap<>();
    public static volatile SingletonCache instance;

    public static SingletonCache getInstance() {
        // The volatile field lets this unlocked first read see only a fully constructed instance.
        if (instance == null) {
            synchronized (SingletonCache.class) {
                if (instance == null) {
                    instance = new SingletonCache();
                }
            }
        }
        return instance;
    }

}
