// Stand-in for the missing part of the serial UHF module driver that the bundled rfid/RfidReader2.java belongs to (device vendor library, not on Maven Central): only the members RfidReader2 uses.
package rfid;

public class AppLogger {
    public static void log(String tag, String message) { throw new RuntimeException("Stub!"); }
}
