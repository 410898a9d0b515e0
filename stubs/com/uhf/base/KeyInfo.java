// Stand-in for the iData UHF SDK (com.uhf.base; device vendor library, not on Maven Central): only the members the bundled code uses.
package com.uhf.base;

public class KeyInfo {
    public String getSerialPortName() { throw new RuntimeException("Stub!"); }
}
