package com.sdk.union.deviceinfo.utils;

import android.content.Context;

import java.lang.reflect.Method;

/**
 * Reflection wrapper around the hidden android.os.SystemProperties class. Any failure except
 * IllegalArgumentException is swallowed and the fallback value returned.
 */
public class SystemPropertiesProxy {
    /**
     * Returns "" when the lookup fails, so callers test with TextUtils.isEmpty rather than for
     * null.
     */
    public static String get(Context context, String key) throws IllegalArgumentException {
        String ret = "";
        try {
            ClassLoader classLoader = context.getClassLoader();
            @SuppressWarnings("rawtypes")
            Class SystemProperties = classLoader.loadClass("android.os.SystemProperties");
            //参数类型
            @SuppressWarnings("rawtypes")
            Class[] paramTypes = {String.class};
            Method get = SystemProperties.getMethod("get", paramTypes);
            //参数
            Object[] params = {new String(key)};
            // The target method is static, so invoke ignores its receiver; the Class object only
            // fills that slot.
            ret = (String) get.invoke(SystemProperties, params);

        } catch (IllegalArgumentException iAE) {

            // Argument errors are passed on to the caller; everything else, such as a missing
            // class or method or a denied access, ends in the default value.
            throw iAE;
        } catch (Exception e) {
        }
        return ret;
    }

    /**
     * Get the value for the given key.
     *
     * @return the value, or def if the key isn't found or the lookup fails
     */
    public static String get(Context context, String key, String def) throws IllegalArgumentException {

        // def is what comes back whenever reflection fails at any step.
        String ret = def;

        try {
            ClassLoader classLoader = context.getClassLoader();
            @SuppressWarnings("rawtypes")
            Class SystemProperties = classLoader.loadClass("android.os.SystemProperties");
            //参数类型
            @SuppressWarnings("rawtypes")
            Class[] paramTypes = {String.class, String.class};
            Method get = SystemProperties.getMethod("get", paramTypes);

            //参数
            Object[] params = new Object[paramTypes.length];
            params[0] = new String(key);
            params[1] = new String(def);
            ret = (String) get.invoke(SystemProperties, params);

        } catch (IllegalArgumentException iAE) {

            throw iAE;
        } catch (Exception e) {
        }

        return ret;
    }

    /**
     * Get the value for the given key, and return as an integer.
     *
     * @param key the key to lookup
     * @param def a default value to return
     * @return the key parsed as an integer, or def if the key isn't found or
     * cannot be parsed
     */
    public static Integer getInt(Context context, String key, int def) throws IllegalArgumentException {

        // The boxed def is returned on any failure, so this and the long and boolean variants
        // never return null.
        Integer ret = def;

        try {
            ClassLoader classLoader = context.getClassLoader();
            @SuppressWarnings("rawtypes")
            Class SystemProperties = classLoader.loadClass("android.os.SystemProperties");
            //参数类型
            @SuppressWarnings("rawtypes")
            Class[] paramTypes = {String.class, int.class};
            Method getInt = SystemProperties.getMethod("getInt", paramTypes);

            //参数
            Object[] params = new Object[paramTypes.length];
            params[0] = new String(key);
            params[1] = new Integer(def);
            ret = (Integer) getInt.invoke(SystemProperties, params);

        } catch (IllegalArgumentException iAE) {

            throw iAE;
        } catch (Exception e) {
        }

        return ret;
    }

    /**
     * Get the value for the given key, and return as a long.
     *
     * @param key the key to lookup
     * @param def a default value to return
     * @return the key parsed as a long, or def if the key isn't found or cannot
     * be parsed
     */
    public static Long getLong(Context context, String key, long def) throws IllegalArgumentException {

        Long ret = def;

        try {
            ClassLoader classLoader = context.getClassLoader();
            @SuppressWarnings("rawtypes")
            Class SystemProperties = classLoader.loadClass("android.os.SystemProperties");
            //参数类型
            @SuppressWarnings("rawtypes")
            Class[] paramTypes = {String.class, long.class};
            Method getLong = SystemProperties.getMethod("getLong", paramTypes);

            //参数
            Object[] params = new Object[paramTypes.length];
            params[0] = new String(key);
            params[1] = new Long(def);
            ret = (Long) getLong.invoke(SystemProperties, params);

        } catch (IllegalArgumentException iAE) {

            throw iAE;
        } catch (Exception e) {
        }

        return ret;
    }

    /**
     * Get the value for the given key, returned as a boolean.
     *
     * @param key the key to lookup
     * @param def a default value to return
     * @return the key parsed as a boolean, or def if the key isn't found or is
     * not able to be parsed as a boolean.
     */
    public static Boolean getBoolean(Context context, String key, boolean def) throws IllegalArgumentException {

        Boolean ret = def;

        try {
            ClassLoader classLoader = context.getClassLoader();
            @SuppressWarnings("rawtypes")
            Class SystemProperties = classLoader.loadClass("android.os.SystemProperties");
            //参数类型
            @SuppressWarnings("rawtypes")
            Class[] paramTypes = {String.class, boolean.class};
            Method getBoolean = SystemProperties.getMethod("getBoolean", paramTypes);
            //参数
            Object[] params = new Object[paramTypes.length];
            params[0] = new String(key);
            params[1] = new Boolean(def);
            ret = (Boolean) getBoolean.invoke(SystemProperties, params);

        } catch (IllegalArgumentException iAE) {

            throw iAE;
        } catch (Exception e) {
        }

        return ret;
    }

    /**
     * Writes through the hidden setter. Failures other than IllegalArgumentException are ignored,
     * so the caller cannot tell whether the value was set.
     */
    public static void set(Context context, String key, String val) throws IllegalArgumentException {

        try {
            ClassLoader classLoader = context.getClassLoader();
            @SuppressWarnings("rawtypes")
            Class SystemProperties = Class.forName("android.os.SystemProperties");
            //参数类型
            @SuppressWarnings("rawtypes")
            Class[] paramTypes = {String.class, String.class};
            Method set = SystemProperties.getMethod("set", paramTypes);
            //参数
            Object[] params = new Object[paramTypes.length];
            params[0] = new String(key);
            params[1] = new String(val);
            set.invoke(SystemProperties, params);
        } catch (IllegalArgumentException iAE) {

            throw iAE;
        } catch (Exception e) {

        }
    }
}
