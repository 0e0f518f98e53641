/*
 * Compile-time constants for the SDK: the version name and code, build type, package name, debug
 * switch, endpoints for event reporting, crash tracing and placement mapping, and two empty
 * strings.
 */
package com.lanmelor;

final public class SdkConstants {
    public static final String blankValue = "";

    /**
     * 当前Sdk版本名
     */
    public static final String sdkVersion = "2.9.0";

    /**
     * 当前Sdk版本号
     */
    public static final int sdkVersionCode = 10209;
    public static final String buildType = "release";
    public static final String packageName = "com.example.base";
    /**
     * Static final primitives and strings are inlined into callers, so changing one requires
     * recompiling those callers.
     */
    public static final boolean debugEnabled = false;

    //网络相关

    public static final String reportEventUrl = "http://mediation-api.example/mediation/sdk/reportEvent";
    public static final String crashTraceUrl = "http://mediation-api.example/mediation/sdk/crash/trace";
    public static final String placementMappingUrl = "http://mediation-api.example/mediation/sdk/getPlacementMapping";

    public static final String defaultValue = "";

    @Deprecated
    public static final String legacyPackageName = "com.example.base";
}
