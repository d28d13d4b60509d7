/*
 * Deprecated global holder of mutable static generator settings, which cannot be instantiated;
 * Context carries matching per-instance fields, and the context package has its own FileWriteMode
 * enum.
 */
package org.lanmerix.config;

@Deprecated
public final class GlobalConfig {
    private GlobalConfig(){}

    @Deprecated
    public enum FileWriteMode {
        @Deprecated
        OVERWRITE,

        @Deprecated
        SKIP_IF_EXISTS
    }


    // general


    @Deprecated
    public static boolean enableKotlin = false;

    @Deprecated
    public static boolean enableLombok = false;

    @Deprecated
    public static boolean enableMultiThread = false;

    @Deprecated
    public static String tableNamePrefix = null;

    /**
     * By default existing output files are left untouched.
     */
    @Deprecated
    public static GlobalConfig.FileWriteMode fileWriteMode = FileWriteMode.SKIP_IF_EXISTS;

}
