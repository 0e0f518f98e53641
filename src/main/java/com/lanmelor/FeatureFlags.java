/*
 * Holds two static mutable switches, both false until something assigns them.
 */
package com.lanmelor;

public abstract class FeatureFlags {
    public static boolean adEnabled;
    public static boolean sdkEnabled;
}
