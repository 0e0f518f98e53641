package com.lanmelor;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The reader-bottom activities (Act) parsed from the acts config; parsed once until the reader
 * state is reset (initialized), which also drops the instance.
 */
public class CommonActManager {
    public static final AtomicBoolean initialized = new AtomicBoolean(false);
    public static CommonActManager instance;

    public final List<Act> acts = new ArrayList<>();

    public static List<Act> getActs(CommonActManager manager) {
        return manager.acts;
    }
}
