// Stand-in for the missing part of the UHF RFID module SDK bundled in src/main/java/com/obrovik (device vendor library, not on Maven Central): only the members the bundled code uses.
package com.obrovik.usdk.util;

public class StringTool {
    public static String byteArrayToString(byte[] data, int offset, int length) { throw new RuntimeException("Stub!"); }
    public static byte[] hexStringToBytes(String hex) { throw new RuntimeException("Stub!"); }
}
