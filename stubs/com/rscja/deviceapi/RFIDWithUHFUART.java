// Stand-in for the Chainway device API (device vendor library, not on Maven Central): only the members the app calls.
package com.rscja.deviceapi;

import com.rscja.deviceapi.entity.UHFTAGInfo;
import com.rscja.deviceapi.exception.ConfigurationException;

public class RFIDWithUHFUART {
    public static RFIDWithUHFUART getInstance() throws ConfigurationException { throw new RuntimeException("Stub!"); }

    public boolean init() { throw new RuntimeException("Stub!"); }
    public boolean free() { throw new RuntimeException("Stub!"); }
    public boolean startInventoryTag() { throw new RuntimeException("Stub!"); }
    public boolean stopInventory() { throw new RuntimeException("Stub!"); }
    public UHFTAGInfo readTagFromBuffer() { throw new RuntimeException("Stub!"); }
    public boolean setPower(int power) { throw new RuntimeException("Stub!"); }
    public int getPower() { throw new RuntimeException("Stub!"); }
}
