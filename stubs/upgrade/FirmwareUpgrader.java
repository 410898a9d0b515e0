// Stand-in for the missing part of the serial UHF module driver that the bundled rfid/RfidReader2.java belongs to (device vendor library, not on Maven Central): only the members RfidReader2 uses.
package upgrade;

import android.content.Context;

public class FirmwareUpgrader {
    public void start() { throw new RuntimeException("Stub!"); }
    public void handleData(byte[] data) { throw new RuntimeException("Stub!"); }

    public static class UpgradeBuilder {
        public UpgradeBuilder setContext(Context context) { throw new RuntimeException("Stub!"); }
        public UpgradeBuilder setFilePath(String path) { throw new RuntimeException("Stub!"); }
        public UpgradeBuilder setPortPath(String path) { throw new RuntimeException("Stub!"); }
        public UpgradeBuilder setFirmwareName(String name) { throw new RuntimeException("Stub!"); }
        public UpgradeBuilder setListener(UpgradeListener listener) { throw new RuntimeException("Stub!"); }
        public FirmwareUpgrader build() { throw new RuntimeException("Stub!"); }
    }
}
