package com.lanmelor;

/**
 * A user rule that drops fields or whole classes from JSON (de)serialization.
 */
public interface ExclusionRule {
    boolean shouldSkipField(FieldWrapper field);

    boolean shouldSkipClass(Class<?> clazz);
}
