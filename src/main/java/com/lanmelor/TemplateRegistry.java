package com.lanmelor;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** The ad templates by key: update replaces the set, registerAll adds to it. */
public final class TemplateRegistry {
    public static final Map<String, TemplateSpec> TEMPLATES = new ConcurrentHashMap<>();

    private TemplateRegistry() {
    }

    public static void update(List<TemplateSpec> templates) {
        TEMPLATES.clear();
        registerAll(templates);
    }

    public static void registerAll(List<TemplateSpec> templates) {
        for (TemplateSpec spec : templates) {
            if (spec != null && spec.getKey() != null) {
                TEMPLATES.put(spec.getKey(), spec);
            }
        }
    }
}
