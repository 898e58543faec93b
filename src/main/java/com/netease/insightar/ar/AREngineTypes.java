/*
 * Engine type codes: zero means none supported, and each other code is a distinct power of two.
 */
package com.netease.insightar.ar;

public class AREngineTypes {
    public static final int NONE_SUPPORTED = (0);
    public static final int INSIGHT_AR = (1);
    public static final int ARCORE = (2);
    public static final int ARKIT = (4);
    public static final int HUAWEI_AR = (8);
}
