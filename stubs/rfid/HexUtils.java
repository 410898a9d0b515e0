// Stand-in for the missing part of the serial UHF module driver that the bundled rfid/RfidReader2.java belongs to (device vendor library, not on Maven Central): only the members RfidReader2 uses.
package rfid;

public class HexUtils {
    public static String toHex(byte[] data) { throw new RuntimeException("Stub!"); }
    public static String toHex(byte value) { throw new RuntimeException("Stub!"); }
    public static String toHex(int value, int length) { throw new RuntimeException("Stub!"); }
    public static byte[] fromHex(String hex) { throw new RuntimeException("Stub!"); }
    public static byte[] decode(byte[] data) { throw new RuntimeException("Stub!"); }
    public static String asciiToHex(String ascii) { throw new RuntimeException("Stub!"); }
    public static int toInt(byte[] data, int length) { throw new RuntimeException("Stub!"); }
    public static int toUnsigned(byte value) { throw new RuntimeException("Stub!"); }
}
