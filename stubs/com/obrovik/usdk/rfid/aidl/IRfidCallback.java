// Stand-in for the missing part of the UHF RFID module SDK bundled in src/main/java/com/obrovik (device vendor library, not on Maven Central): only the members the bundled code uses.
package com.obrovik.usdk.rfid.aidl;

public interface IRfidCallback {
    void onInventoryTag(String epc, String data, String rssi);

    void onInventoryTagEnd();
}
