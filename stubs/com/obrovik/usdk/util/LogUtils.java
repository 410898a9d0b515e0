// Stand-in for the missing part of the UHF RFID module SDK bundled in src/main/java/com/obrovik (device vendor library, not on Maven Central): only the members the bundled code uses.
package com.obrovik.usdk.util;

public class LogUtils {
    public static void enableLog(boolean enable) { throw new RuntimeException("Stub!"); }
    public static void i(String tag, String msg) { throw new RuntimeException("Stub!"); }
    public static void v(String tag, String msg) { throw new RuntimeException("Stub!"); }
}
