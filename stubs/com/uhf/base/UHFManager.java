// Stand-in for the iData UHF SDK (com.uhf.base; device vendor library, not on Maven Central): only the members the app calls.
package com.uhf.base;

public abstract class UHFManager {
    public static UHFManager getUHFImplSigleInstance(UHFModuleType type) { throw new RuntimeException("Stub!"); }

    public boolean powerOn() { throw new RuntimeException("Stub!"); }
    public boolean powerOff() { throw new RuntimeException("Stub!"); }
    public int powerGet() { throw new RuntimeException("Stub!"); }
    public boolean powerSet(int power) { throw new RuntimeException("Stub!"); }
    public boolean slrInventoryModeSet(int mode) { throw new RuntimeException("Stub!"); }
    public boolean startInventoryTag() { throw new RuntimeException("Stub!"); }
    public boolean stopInventory() { throw new RuntimeException("Stub!"); }
    public String[] readTagFromBuffer() { throw new RuntimeException("Stub!"); }
}
