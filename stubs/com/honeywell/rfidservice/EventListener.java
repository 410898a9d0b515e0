// Stand-in for the Honeywell RFID service SDK (device vendor library, not on Maven Central): only the members the app calls.
package com.honeywell.rfidservice;

import com.honeywell.rfidservice.rfid.RfidReader;

public interface EventListener {
    void onDeviceConnected(Object device);

    void onDeviceDisconnected(Object device);

    void onReaderCreated(boolean success, RfidReader reader);

    void onRfidTriggered(boolean pressed);

    void onTriggerModeSwitched(TriggerMode mode);
}
