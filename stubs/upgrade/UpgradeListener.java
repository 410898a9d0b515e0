// Stand-in for the missing part of the serial UHF module driver that the bundled rfid/RfidReader2.java belongs to (device vendor library, not on Maven Central): only the members RfidReader2 uses.
package upgrade;

public interface UpgradeListener {
    void onProgress(int total, int current);

    void onData(byte[] data);

    void onFailure(String error);

    void onSuccess();
}
