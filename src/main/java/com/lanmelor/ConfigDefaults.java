/*
 * Holds a mutable static integer default, initially one, shared process-wide.
 */
package com.lanmelor;

public class ConfigDefaults {
    public static int baseValue = 0x00000001;
}
