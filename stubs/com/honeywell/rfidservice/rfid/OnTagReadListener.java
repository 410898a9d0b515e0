// Stand-in for the Honeywell RFID service SDK (device vendor library, not on Maven Central): only the members the app calls.
package com.honeywell.rfidservice.rfid;

public interface OnTagReadListener {
    void onTagRead(TagReadData[] tags);
}
