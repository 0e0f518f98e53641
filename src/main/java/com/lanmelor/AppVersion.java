/*
 * Holds the app's version string in a public, mutable static field.
 */
package com.lanmelor;

public class AppVersion {
    public static String version = "4.2.1.0";
}
