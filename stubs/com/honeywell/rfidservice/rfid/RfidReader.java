// Stand-in for the Honeywell RFID service SDK (device vendor library, not on Maven Central): only the members the app calls.
package com.honeywell.rfidservice.rfid;

public class RfidReader {
    public boolean available() { throw new RuntimeException("Stub!"); }
    public AntennaPower[] getAntennaPower() throws RfidReaderException { throw new RuntimeException("Stub!"); }
    public void setAntennaPower(AntennaPower[] powers) throws RfidReaderException { throw new RuntimeException("Stub!"); }
    public int getSession() throws RfidReaderException { throw new RuntimeException("Stub!"); }
    public void setOnTagReadListener(OnTagReadListener listener) { throw new RuntimeException("Stub!"); }
    public void removeOnTagReadListener(OnTagReadListener listener) { throw new RuntimeException("Stub!"); }
    public void read(TagAdditionData additionData, TagReadOption option) { throw new RuntimeException("Stub!"); }
    public void stopRead() { throw new RuntimeException("Stub!"); }
}
