// Stand-in for the missing part of the Cipher 1800-series RFID sled SDK (eltalia.rfid.device1800.config; the rest is bundled in src/main/java): only the members the bundled and app code use.
package eltalia.rfid.device1800.config;

import java.math.BigInteger;

public class Utility {
    public static String ByteArrayToString(byte[] data) { throw new RuntimeException("Stub!"); }
    public static String Hex2Binary(byte[] data) throws java.io.UnsupportedEncodingException { throw new RuntimeException("Stub!"); }
    public static int NearestMultiplesOf8(int value) { throw new RuntimeException("Stub!"); }
    public static String PadLeft(String value, int length, char pad) { throw new RuntimeException("Stub!"); }
    public static String PadRight(String value, int length, char pad) { throw new RuntimeException("Stub!"); }
    public static byte[] StringToByteArray(String hex) { throw new RuntimeException("Stub!"); }
    public static BigInteger TryParseInt64(String value) { throw new RuntimeException("Stub!"); }
    public static int unsignedToBytes(byte value) { throw new RuntimeException("Stub!"); }
}
