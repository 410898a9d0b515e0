/*
 * Reports this API's version numbers and decides from DeviceManager2's current device whether the
 * platform is usable. The package-private module probes build on that same platform check.
 */
package com.ralvivan.support.openapi;

import com.ralvivan.DeviceManager2;

/**
 * 系统信息
 * 
 */
public final class ApiInfo
{

    /**
     * 不可以被初始化
     */
    private ApiInfo()
    {
    }

    /**
     * 本厂商的API版本号
     */
    @Deprecated
    private final static float Ver = 2.7F;

    /**
     * 本厂商API的大,小,责,革版本
     * 
     */
    public final static class Version
    {
        /**
         * All four numbers are static, so every Version returned by getVersion reports the same
         * values; toString joins them as 2.1.2.61.
         */
        private static int major = 2; // 大版本

        private static int minor = 1; // 小版本

        private static int patch = 2; // 责任版本

        private static int revision = 61; // 修订版本

        private Version()
        {

        }

        /**
         * 大版本号
         * 
         * @return 大版本号
         */
        public int getMajor()
        {
            return major;
        }

        /**
         * 小版本号
         * 
         * @return 小版本号
         */
        public int getMinor()
        {
            return minor;
        }

        /**
         * 责任版本号
         * 
         * @return 责任版本号
         */
        public int getPatch()
        {
            return patch;
        }

        /**
         * 修订版本号
         * 
         * @return 修订版本号
         */
        public int getReversion()
        {
            return revision;
        }

        /**
         * 以点分十进制的逻辑打印所有版本号
         */
        public String toString()
        {
            return "" + major + "." + minor + "." + patch + "." + revision;
        }

    }

    /**
     * 获取当前API的版本
     */
    public static Version getVersion()
    {

        // Returns a fresh object on each call, but because the fields are static it carries no
        // state of its own.
        return new Version();
    }

    /**
     * 判断本机是否可能是有效的设备平台,
     */
    public static boolean isPlatformCompatible()
    {

        // No device gives false, and so does an Unknown model; any other model gives true.
        if (DeviceManager2.getDevice() == null)
        {
            return false;
        }

        if (DeviceManager2.getDevice().getModel() != DeviceManager2.DeviceModel.Unknown)
        {
            return true;
        }

        return false;
    }

    /**
     * 判断本机是否可能有条形码模块
     */
    static boolean mayBarcodeExits()
    {
        // Both probes reduce to isPlatformCompatible and check for no module.
        // StBarcodeScanner.getInstance gates on mayUhfExits.
        if (!isPlatformCompatible())
        {
            return false;
        }
        return true;
    }

    /**
     * 判断本机是否可能有UHF模块
     */
    static boolean mayUhfExits()
    {
        if (!isPlatformCompatible())
        {
            return false;
        }
        return true;
    }

    /**
     * 获取当前API的版本,
     * 
     * @deprecated 请使用{@link com.ralvivan.support.openapi.ApiInfo.Version}版本类
     */
    @Deprecated
    public static float getVer()
    {
        return Ver;
    }
}
