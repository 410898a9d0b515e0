// Stand-in for the missing part of the UHF reader API that the bundled com/norrilin/TagReadData.java belongs to (device vendor library, not on Maven Central): only the members TagReadData uses.
package com.norrilin;

public class TagData {
    public TagData(byte[] epc) throws ReaderException { throw new RuntimeException("Stub!"); }
    public TagData(byte[] pc, byte[] epc, byte[] crc) { throw new RuntimeException("Stub!"); }

    public String HexStr() { throw new RuntimeException("Stub!"); }
    public byte[] Epc() { throw new RuntimeException("Stub!"); }
    public byte[] CRC() { throw new RuntimeException("Stub!"); }
    public byte[] PC() { throw new RuntimeException("Stub!"); }
}
