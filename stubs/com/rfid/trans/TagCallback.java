// Stand-in for the serial UHF reader library (com.rfid.trans) that the bundled com/obrovik SDK drives (device vendor library, not on Maven Central): only the members the bundled code uses.
package com.rfid.trans;

public interface TagCallback {
    void tagCallback(ReadTag tag);

    void StopReadCallBack();
}
