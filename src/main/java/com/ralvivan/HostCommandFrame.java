/*
 * Builds command frames that ask the device to read or write a register address, and hands them
 * out as byte arrays. Ordinary frames are built by packing fields into a 64-bit value through the
 * shared FORMAT mapper and turning it into 8 bytes. The host command register instead gets a
 * hand-built frame of two fixed bytes, the address and the data. Each factory takes either a
 * BlockRegistry, whose address is used, or a raw address. The array is copied on the way in and on
 * every toBytes call, so a built frame cannot be changed.
 */
package com.ralvivan;

import com.ralvivan.support.util.DebugLog;
import com.ralvivan.support.util.BitOps;
import com.ralvivan.support.util.BitOps.BitsMapper;
import com.ralvivan.support.util.ByteUtils;
import com.ralvivan.support.util.ByteUtils.ByteBuilder;
import com.ralvivan.support.util.RawCommand;

class HostCommandFrame extends RawCommand {

    /**
     * Bit layout of a frame: Type in bit 0, Address in bits 16..27 (12 bits), RegInfoReq in bit 28
     * and RegData in bits 32..63. The mapper holds the value being built, so it is shared mutable
     * state and every use of it locks on it.
     */
    private final static BitsMapper<FrameField> FORMAT = BitOps.<FrameField> newMapperBuilder()
                                                               .field(FrameField.Type, 0, 0)
                                                               .field(FrameField.Address, 16, 27)
                                                               .field(FrameField.RegInfoReq, 28, 28)
                                                               .field(FrameField.RegData, 32, 63).build();

    private enum FrameField {
        Type, Address, RegInfoReq, RegData;
    }

    /*
     * |63---------------------------32|31----------28|27-------16|15---1|0-|<br>
     * |---------------FrameField.RegData--------------------------------| <br>
     * |FrameField.RegInfoReq|------------FrameField.Address---------------| <br>
     * four bytes:RegData
     */
    private final byte[] frame;

    /**
     * Private, so frames come only from the static factories; cloning keeps the caller's array
     * from aliasing the stored frame.
     */
    private HostCommandFrame(byte[] frame) {
        this.frame = frame.clone();
    }

    @Override
    public byte[] toBytes() {
        // Returns a fresh copy each time so callers cannot alter the stored frame.
        return frame.clone();
    }

    /**
     * create read
     * 
     * @param regBlock
     * @param regInfoRequired
     * @return
     */
    public final static HostCommandFrame getInstanceForRead(BlockRegistry regBlock, boolean regInfoRequired) {
        // Delegates with the block's address.
        return getInstanceForReadAddress(regBlock.getAddress(), regInfoRequired);
    }

    /**
     * create read
     * 
     * @param address
     * @param regInfoRequired
     * @return
     */
    public final static HostCommandFrame getInstanceForReadAddress(int address, boolean regInfoRequired) {
        // The lock covers the reset, the field writes and getBits, so two threads cannot mix
        // fields into each other's frame.
        synchronized (FORMAT)

        {
            // Clears the value left by the previous build; without it, fields from an earlier
            // write, such as RegData, would leak into this read frame.
            FORMAT.withValue(0L);
            FORMAT.putValue(FrameField.Type, 0L);
            FORMAT.putValue(FrameField.Address, address);
            // Type 0 marks a read, and RegInfoReq is 1 only when register info is requested.
            FORMAT.putValue(FrameField.RegInfoReq, (long) (regInfoRequired ? 1 : 0));

            final long frameAsLong = FORMAT.getBits();
            DebugLog.logVerbose("_HostCommand", "getInstanceForRead:frame:" + FORMAT.toString());
            // The packed 64-bit value becomes an 8-byte array.
            final byte[] frameAsBytes = ByteUtils.getBit(frameAsLong, 8);
            return new HostCommandFrame(frameAsBytes);

        }
    }

    /**
     * create write
     * 
     * @param regiBlock
     * @param data
     * @return
     */
    public final static HostCommandFrame getInstanceForWrite(BlockRegistry regiBlock, int data) {
        return getInstanceForWriteAddress(regiBlock.getAddress(), data);
    }

    /**
     * create write
     * 
     * @param address
     * @param data
     * @return
     */
    public final static HostCommandFrame getInstanceForWriteAddress(int address, int data) {
        synchronized (FORMAT)

        {
            // The host command register is the one address that does not go through the bit
            // mapper.
            if (address != BlockRegistry.OxF000HostCommandBlock_HST_CMD.getAddress()) {

                FORMAT.withValue(0L);
                // Type 1 marks a write, and RegInfoReq is always 0 for writes.
                FORMAT.putValue(FrameField.Type, 1L);
                FORMAT.putValue(FrameField.Address, address);
                FORMAT.putValue(FrameField.RegInfoReq, 0L);
                // Masking stops a negative int from sign-extending: data -1 becomes
                // 0x00000000FFFFFFFF, which fills only the 32 RegData bits.
                FORMAT.putValue(FrameField.RegData, ((long) data) & 0xFFFFFFFFL);

                DebugLog.logVerbose("_HostCommand", "getInstanceForWrite:frame:" + FORMAT.toString());
                final long frameAsLong = FORMAT.getBits();

                final byte[] frameAsBytes = ByteUtils.getBit(frameAsLong, 8);
                return new HostCommandFrame(frameAsBytes);
            } else {
                ByteBuilder bbb = ByteUtils.newMapperBuilder();

                // Two fixed bytes 0x01 and 0x00, then the address in two bytes and the data in
                // four.
                byte[] frameAsBytes = bbb.append2(new byte[] { (byte) 0x01, (byte) 0x00 })
                                         .append2(ByteUtils.intToBytes(address, 2))
                                         .append2(ByteUtils.intToBytes(data, 4))
                                         .toByteArray();

                return new HostCommandFrame(frameAsBytes);
            }
        }
    }

}
