/*
 * Holds compile-time build constants for an SDK: the debug flag is off, and the package name,
 * flavor, build type, artifact id and version are fixed strings.
 */
package com.lanmelor;

public final class DouyinSdkConfig {
  public static final boolean DEBUG = false;
  public static final String PACKAGE_NAME = "com.bytedance.sdk.open.douyin";
  public static final String FLAVOR = "chinaexternal";
  public static final String BUILD_TYPE = "release";
  public static final String ARTIFACT_ID = "opensdk-china-external";
  public static final String VERSION = "0.1.9.6";
}
