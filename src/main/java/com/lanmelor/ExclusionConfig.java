package com.lanmelor;

import com.google.gson.annotations.Since;
import com.google.gson.annotations.Until;

import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

/**
 * Which fields and classes take part in JSON (de)serialization. By default transient and static
 * fields are left out, versions are ignored (version -1.0), inner classes are written and no
 * Expose annotation is required.
 */
public final class ExclusionConfig {
    public double version = -1.0d;
    public int modifiers = Modifier.TRANSIENT | Modifier.STATIC;
    public boolean serializeInnerClasses = true;
    public boolean requireExpose;
    public List<ExclusionRule> serialization = new ArrayList<>();
    public List<ExclusionRule> deserialization = new ArrayList<>();

    /**
     * Anonymous and local classes are left out; enum constants with a body are anonymous
     * classes too, but are kept.
     */
    public boolean isAnonymousOrLocal(Class<?> clazz) {
        return !Enum.class.isAssignableFrom(clazz) && (clazz.isAnonymousClass() || clazz.isLocalClass());
    }

    /**
     * True when a rule of the given direction skips the class.
     */
    public boolean excludeClass(Class<?> clazz, boolean serialize) {
        for (ExclusionRule rule : serialize ? serialization : deserialization) {
            if (rule.shouldSkipClass(clazz)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Since is inclusive and Until exclusive: Since(1.1) with Until(1.3) is valid for versions
     * 1.1 and 1.2. A missing annotation sets no bound.
     */
    public boolean isValidVersion(Since since, Until until) {
        return (since == null || since.value() <= version) && (until == null || until.value() > version);
    }

    public boolean isInnerClass(Class<?> clazz) {
        return clazz.isMemberClass() && !Modifier.isStatic(clazz.getModifiers());
    }

    /**
     * A class whose own Since/Until range misses the version; never when versions are ignored.
     */
    public boolean isSkippedClass(Class<?> clazz) {
        return version != -1.0d
                && !isValidVersion(clazz.getAnnotation(Since.class), clazz.getAnnotation(Until.class));
    }
}
