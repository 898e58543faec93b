/*
 * Compile-time constants describing this build: a debug flag, the application id, build type,
 * flavor, and version code and name.
 */
package com.netease.insightar;

public final class InsightARBuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.netease.insightar";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 16;
  public static final String VERSION_NAME = "1.6.1";
}
