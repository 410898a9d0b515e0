// Stand-in for the missing part of the UHF RFID module SDK bundled in src/main/java/com/obrovik (device vendor library, not on Maven Central): only the members the bundled code uses.
package com.obrovik.usdk.rfid.util;

public class DataTransform {
    public static byte[] hexStringToBytes(String hex) { throw new RuntimeException("Stub!"); }
    public static byte[] hexStringToBytes2(String hex) { throw new RuntimeException("Stub!"); }
}
