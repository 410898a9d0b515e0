/*
 * Builds, escapes and parses the framed serial messages of a UHF RFID reader and runs commands
 * that wait synchronously for their replies. A FrameAssembler joins a header byte, a length field,
 * a command byte whose bit 7 flags a CRC, a data block, an optional CRC16 and an end byte, then
 * puts 0xFF before any inner 0xAA, 0x55 or 0xFF. SerialRfidConnector writes those bytes to one
 * serial port shared by all its instances. Its listener keeps incoming bytes in a buffer,
 * FrameParser cuts complete frames out of it as Response2 objects, frames with a failing CRC are
 * dropped, and the rest go to the callback registered for their 7-bit command code. Each
 * CommandSender registers such a callback when built, and SyncCommand blocks on its response list
 * until the first reply arrives or time runs out. setStrict must run before replies can be parsed;
 * until then bytes only pile up in the buffer.
 */
package com.ralvivan;

import android.os.SystemClock;
import android.util.SparseArray;

import com.ralvivan.support.openapi.StUhf;
import com.ralvivan.support.util.Helpers;
import com.ralvivan.support.util.SerialPort;

import java.io.ByteArrayInputStream;
import java.io.FileDescriptor;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 协议核心，包含了一些框架内使用到的功能性类。
 */
abstract class Protocol2 extends RfidDeviceTypes {
    /** 帧的基础组成部分 */
    public static abstract class FrameBuilder {
        public static final byte FRAME_HEADER_BYTE = (byte) 0xAA;
        public static final byte FRAME_END_BYTE = (byte) 0x55;
        public static final byte FRAME_ESCAPING_BYTE = (byte) 0xFF;
        /**
         * Groups the three byte values that need a 0xFF prefix when they fall between a frame's
         * first and last byte.
         */
        public static final byte[] SPECIALBYTES = {FRAME_HEADER_BYTE, FRAME_END_BYTE, FRAME_ESCAPING_BYTE};

        /**
         * 帧的组成部分
         */
        protected static abstract class FramePart extends ByteBlock.ByteBlocks {
            @Override
            public abstract byte[] getBytes();

            @Override
            public abstract int getLength();
        }

        /**
         * 帧头部分
         */
        protected static final class StartPart extends FramePart {
            @Override
            public int getLength() {
                // The header is always exactly one byte; escape() leaves the first byte of a frame
                // untouched, so this value is sent as is.
                return 1;
            }

            @Override
            public byte[] getBytes() {
                return new byte[] {FRAME_HEADER_BYTE};
            }
        }

        /**
         * 长度部分
         */
        protected static abstract class LengthPart extends FramePart {
            /**
             * Recomputes the field from the current command and data; FrameAssembler.getBytes
             * calls it on every build, so the field is never stale after data changes.
             */
            public abstract void update(CommandPart commandPart, ByteBlock dataPart);

            public static final class SimpleLengthPart extends LengthPart {
                byte value;// 命令与数据的长度加上长度字节本身，有校验时再加2

                @Override
                public int getLength() {
                    return 1;
                }

                @Override
                public byte[] getBytes() {
                    return new byte[] {value};
                }

                @Override
                public void update(CommandPart commandPart, ByteBlock dataPart) {
                    // The +1 counts this length byte itself. Example: command 1 + data 4 + 1 = 6,
                    // and with the CRC flag set 8. The byte cast keeps only the low 8 bits of the
                    // sum.
                    value = (byte)(commandPart.getLength() + dataPart.getLength() + 1);
                    if (commandPart.hasCrc())
                        value += 2;
                }
            }

            /**
             * Multi-byte length field whose size depends on the value it holds, so the field has
             * to count its own size.
             */
            protected static final class ChecksumLengthPart extends LengthPart {
                byte[] value = new byte[0];


                @Override
                public int getLength() {
                    return value.length;
                }

                @Override
                public byte[] getBytes() {
                    return value.clone();
                }

                @Override
                public void update(CommandPart commandPart, ByteBlock dataPart) {
                    // 先计算数据的长度有多长。
                    int length = 0;
                    length += commandPart.getLength();
                    length += dataPart.getLength();
                    if (commandPart.hasCrc())
                        length += 2;// 如果有校验，则长度位需要再加上两个CRC的值。
                    // Guesses the field's own size: one byte while the total including one field
                    // byte stays at 127 or below, else two. Example: command 1 + data 10 + CRC 2 =
                    // 13, and 14 fits, so the encoded value is 1 + 13 = 14; with length 127 the
                    // guess is 2 and the value encoded is 129.
                    int sizeOfVarLength = length + 1 > 127 ? 2 : 1;
                    VarLength vl = VarLength.of(sizeOfVarLength + length);
                    // If VarLength encodes the total in a different number of bytes than guessed,
                    // the count would be wrong, so the frame is refused instead of being built.
                    if (vl.toBytes().length != sizeOfVarLength)
                        throw new IllegalArgumentException("当前无法组成一个合法的帧");
                    this.value = vl.toBytes();
                    if (this.value == null) this.value = new byte[0];
                }
            }
        }

        /**
         * 命令部分
         */
        public static class CommandPart extends FramePart {
            byte value;

            public CommandPart(byte cmd) {
                // Masking here means a new part never starts with the CRC flag set; only setCrc
                // sets it.
                value = (byte)(cmd & 0x7f);
            }

            public CommandPart setCrc(boolean check) {
                // The flag is cleared first, so the XOR always sets bit 7 and never toggles it;
                // calling setCrc(true) twice leaves it set.
                value &= 0x7f;
                if (check) {
                    value ^= 0x80;
                }
                return this;
            }

            public boolean hasCrc() {
                return (value & 0x80) != 0;
            }

            @Override
            public int getLength() {
                return 1;
            }

            @Override
            public byte[] getBytes() {
                return new byte[] {value};
            }

            /** 提供命令码 */
            public interface ParamSource {
                int getCode();
            }

            /** 与某个功能关联的命令码来源 */
            public static abstract class CommandFactory implements ParamSource {
                protected final StUhf.Function function;

                protected CommandFactory(StUhf.Function function) {
                    this.function = function;
                }
            }
        }

        /**
         * 数据部分
         */
        protected static class DataPart extends FramePart {
            byte[] data = new byte[0];

            /**
             * Replaces, and never appends to, the current data: the first pass sizes the new array
             * and the second copies each sub-array in argument order. No arguments give an empty
             * array, and a null sub-array fails at its length check with NullPointerException.
             */
            public DataPart set(byte[]... subParts) {
                {
                    int total = 0;
                    for (int i = 0; i < subParts.length; i++)
                        total += subParts[i].length;
                    this.data = new byte[total];
                }
                {// 复制，嵌套遍历
                    int pos = 0;
                    for (int i = 0; i < subParts.length; i++)
                        for (int j = 0; j < subParts[i].length; j++) {
                            this.data[pos++] = subParts[i][j];
                        }
                }
                return this;
            }

            @Override
            public int getLength() {
                return data.length;
            }

            @Override
            public byte[] getBytes() {
                return data.clone();
            }

            /**
             * Each with* method checks its arguments and then calls set, so calling two of them
             * keeps only the bytes of the last one.
             */
            public static class DataPartBuilder extends DataPart {
                public DataPartBuilder withFlags(byte[] flags) throws IllegalArgumentException {
                    // Flags must be exactly four bytes; anything else, null included, is rejected
                    // before any data is replaced.
                    if (flags == null || flags.length != 4)
                        throw new IllegalArgumentException();
                    set(flags);
                    return this;
                }

                /**
                 * Data layout: flags, one mask-address byte, the mask length as a VarLength, one
                 * mask-data byte, then the user data.
                 */
                public DataPartBuilder withFlagsMaskAndData(byte[] flags, byte maskAddress, int maskLength,
                    byte maskData, byte[] userData) throws IllegalArgumentException {
                    if (flags == null)
                        throw new IllegalArgumentException();
                    set(flags, new byte[] {maskAddress}, VarLength.of(maskLength).toBytes(), new byte[] {maskData},
                        userData);
                    return this;
                }

                public DataPartBuilder withFlagsAndMask(byte[] flags, byte maskAddress, int maskLength, byte maskData)
                    throws IllegalArgumentException {
                    if (flags == null)
                        throw new IllegalArgumentException();
                    set(flags, new byte[] {maskAddress}, VarLength.of(maskLength).toBytes(), new byte[] {maskData});
                    return this;
                }

                /**
                 * Layout: four-byte access password followed by the user bytes, which may be empty
                 * but not null.
                 */
                public DataPartBuilder withPasswordAndData(byte[] accessPassword, byte[] usr) {
                    if (accessPassword == null || accessPassword.length != 4 || usr == null)
                        throw new IllegalArgumentException();
                    set(accessPassword, usr);
                    return this;
                }

                public DataPartBuilder withPassword(byte[] accessPassword) {
                    if (accessPassword == null || accessPassword.length != 4)
                        throw new IllegalArgumentException();
                    set(accessPassword);
                    return this;
                }

                /**
                 * Layout: four-byte password, a three-byte data-lock region, then the permalock
                 * region of any length.
                 */
                public DataPartBuilder withPasswordAndLockRegions(byte[] accessPassword, byte[] bankDataLockRegion,
                    byte[] bankPermalockRegion) {
                    if (accessPassword == null || accessPassword.length != 4 || bankDataLockRegion == null
                        || bankDataLockRegion.length != 3 || bankPermalockRegion == null)
                        throw new IllegalArgumentException();
                    set(accessPassword, bankDataLockRegion, bankPermalockRegion);
                    return this;
                }

                public DataPartBuilder withPasswordAndLockRegion(byte[] accessPassword, byte[] userDataLockRegion) {
                    if (accessPassword == null || accessPassword.length != 4 || userDataLockRegion == null
                        || userDataLockRegion.length != 3)
                        throw new IllegalArgumentException();
                    set(accessPassword, userDataLockRegion);
                    return this;
                }

                public DataPartBuilder withPasswordMaskAndData(byte[] password, byte maskAddress, int maskLength,
                    byte maskData, byte[] userData) throws IllegalArgumentException {
                    if (password == null || userData == null)
                        throw new IllegalArgumentException();
                    set(password, new byte[] {maskAddress}, VarLength.of(maskLength).toBytes(),
                        new byte[] {maskData}, userData);
                    return this;
                }

                public DataPartBuilder withPasswordAndMask(byte[] password, byte maskAddress, int maskLength,
                    byte maskData) throws IllegalArgumentException {
                    if (password == null)
                        throw new IllegalArgumentException();
                    set(password, new byte[] {maskAddress}, VarLength.of(maskLength).toBytes(),
                        new byte[] {maskData});
                    return this;
                }

                /**
                 * The mask must be whole 16-bit words, and the byte after the VarLength mask
                 * length carries the word count. Example: six mask bytes give a count of 3; five
                 * bytes are rejected.
                 */
                public DataPartBuilder withPasswordWordsAndAuth(byte[] accessPassword1, byte membank, int maskLength,
                    byte[] maskData, byte[] authData) throws IllegalArgumentException {
                    if (accessPassword1 == null || authData == null || maskData == null)
                        throw new IllegalArgumentException();
                    if (maskData.length % 2 != 0)
                        throw new IllegalArgumentException("输入的数据不全是完整的字组成");
                    set(accessPassword1, new byte[] {membank}, VarLength.of(maskLength).toBytes(),
                        new byte[] {(byte)(maskData.length / 2)}, maskData, authData);
                    return this;
                }

                public DataPartBuilder withPasswordAndWords(byte[] password, byte membank, int maskLength,
                    byte[] maskData) throws IllegalArgumentException {
                    if (password == null || maskData == null)
                        throw new IllegalArgumentException();
                    if (maskData.length % 2 != 0)
                        throw new IllegalArgumentException("输入的数据不全是完整的字组成");
                    set(password, new byte[] {membank}, VarLength.of(maskLength).toBytes(),
                        new byte[] {(byte)(maskData.length / 2)}, maskData);
                    return this;
                }

                /**
                 * Six single bytes written in exactly the order of the parameters.
                 */
                public DataPartBuilder withSettings(byte singleTagTryCount, byte frequencyHoppingFlags,
                    byte lowerFrequencyBound, byte upperFrequencyBound, byte baudRate, byte keepN)
                    throws IllegalArgumentException {
                    set(new byte[] {singleTagTryCount, frequencyHoppingFlags, lowerFrequencyBound, upperFrequencyBound,
                        baudRate, keepN});
                    return this;
                }

                public DataPartBuilder withSelection(byte version, StUhf.InterrogatorModelB.UmbSelectionRecord.SelectionCommand selectionForUMB) {
                    // The header byte after the version is the selection length plus 2. Example: a
                    // 5-byte selection gives the header {version, 7}, then the 5 selection bytes.
                    byte[] umbSelectionForUMB = selectionForUMB.getBytes();
                    set(new byte[] {
                        version, (byte)(umbSelectionForUMB.length + 2)
                    }, umbSelectionForUMB);
                    return this;
                }

                public DataPartBuilder withByte(byte multiple) {
                    set(new byte[] {multiple});
                    return this;
                }

                public DataPartBuilder withTwoBytes(byte keepN, byte version) {
                    set(new byte[] {keepN, version});
                    return this;
                }

                public DataPartBuilder withAccess(StUhf.AccessPassword accessPassword1, StUhf.Bank membank, int address,
                    byte antennaMode, StUhf.Q q) {
                    // Layout: password, bank byte, address as a VarLength, antenna mode, one zero
                    // byte, the Q byte, then a fixed 32.
                    VarLength vl = VarLength.of(address);
                    set(accessPassword1.getBytes(), new byte[] {membank.getByte()}, vl.toBytes(),
                        new byte[] {antennaMode}, new byte[1], new byte[] {
                            q.getByte(), 32
                        });
                    return this;
                }

                public DataPartBuilder withDualAccess(StUhf.AccessPassword accessPassword1, StUhf.Bank membank1,
                                         int address1, byte filterMask1, StUhf.Bank membank2, int address2, byte mask2,
                                         StUhf.Q q) {
                    // Layout: password, bank1, address1, mask1, Q, a literal 1, bank2, address2,
                    // mask2, Q, and finally Q again followed by 32, so the Q byte appears three
                    // times.
                    VarLength vl1 = VarLength.of(address1);
                    VarLength vl2 = VarLength.of(address2);
                    byte[] bytes0 = accessPassword1.getBytes();
                    byte[] byte1 = new byte[] {membank1.getByte()};
                    byte[] byte2 = vl1.toBytes();
                    byte[] byte3 = new byte[] {filterMask1};
                    byte[] byte4 = new byte[] {q.getByte()};
                    byte[] byte5 = new byte[] {membank2.getByte()};
                    byte[] byte6 = vl2.toBytes();
                    byte[] byte7 = new byte[] {mask2};
                    byte[] byte8 = new byte[] {q.getByte()};
                    byte[] byte9 = new byte[] {q.getByte(), 32};
                    set(bytes0, byte1, byte2, byte3, byte4, new byte[] {1}, byte5, byte6, byte7, byte8, byte9);
                    return this;
                }
            }
        }

        /**
         * 校验部分
         */
        protected static class CheckPart extends FramePart {
            byte[] crc = new byte[0];

            /** 固定采用CRC16进行校验 */
            public CheckPart update(
                final ByteBlock parts1ToN, final CommandPart part0, final ByteBlock paramPart) {
                if (!part0.hasCrc())
                    crc = new byte[0];
                else {
                    crc = Crc16.compute(concat(new ByteBlock[] {parts1ToN, part0, paramPart}));
                }
                return this;
            }

            @Override
            public int getLength() {
                return crc.length;
            }

            @Override
            public byte[] getBytes() {
                return crc.clone();
            }
        }

        /**
         * 帧末尾
         */
        protected static final class EndPart extends FramePart {
            @Override
            public int getLength() {
                return 1;
            }

            @Override
            public byte[] getBytes() {
                // Written as a literal, but the same value as FRAME_END_BYTE.
                return new byte[] {0x55};
            }
        }

        /**
         * 空内容
         */
        protected static final class EmptyPart extends FramePart {
            @Override
            public int getLength() {
                return 0;
            }

            @Override
            public byte[] getBytes() {
                return new byte[0];
            }
        }

        /**
         * 帧拼装
         */
        static class FrameAssembler<T_Len extends FrameBuilder.LengthPart, T_Cmd extends FrameBuilder.CommandPart, T_Pld extends FrameBuilder.DataPart>
            implements RfidConnector.SerialPortConnector.ByteChunk {
            StartPart start = new StartPart();
            T_Len length;
            T_Cmd command;
            T_Pld data;
            CheckPart check = new CheckPart();
            EndPart end = new EndPart();

            public FrameAssembler(T_Len length, T_Cmd command, T_Pld data) {
                // Null parts are refused here because getBytes calls update and getBytes on each
                // of them.
                if (length == null || command == null || data == null)
                    throw new IllegalArgumentException("输入的参数里不能有空指针");
                this.length = length;
                this.command = command;
                this.data = data;
            }

            /**
             * Replaces the command and data parts used by the next build; unlike the constructor,
             * it does not check for null.
             */
            public FrameAssembler<T_Len, T_Cmd, T_Pld> setParts(T_Cmd command, T_Pld data) {
                this.command = command;
                this.data = data;
                return this;
            }

            public T_Cmd getCommand() {
                return command;
            }

            public void setData(byte[] bytes) {
                // Null counts as no data, so a frame with an empty data block is still built.
                if (bytes == null)
                    bytes = new byte[0];
                data.set(bytes);
            }

            public void setDataParts(FramePart[] parts) {
                // The parts are flattened into one array and stored through set, replacing earlier
                // data.
                byte[] bytes = FramePart.concat(parts);
                setData(bytes);
            }

            @Override
            public final byte[] getBytes() {
                length.update(command, data);// 长度计入命令、数据与校验码
                check.update(length, command, data);// 校验覆盖长度、命令与数据
                // Escaping runs after the length and CRC are computed, so those values count
                // unescaped bytes while the bytes sent may be longer. Example: AA 02 81 55 ...
                // gets an FF before the inner 55.
                return escape(FramePart.concat(start, length, command, data, check, end));
            }

            /** 对包内容进行转义，但不包含首尾 */
            protected static byte[] escape(byte[] frame) {
                List<Byte> escaped = new ArrayList<>();
                for (int i = 1; i < frame.length - 1; i++) {
                    if (frame[i] == FRAME_HEADER_BYTE || frame[i] == FRAME_ESCAPING_BYTE
                        || frame[i] == FRAME_END_BYTE)
                        escaped.add(FRAME_ESCAPING_BYTE);
                    escaped.add(frame[i]);
                }
                escaped.add(0, FRAME_HEADER_BYTE);
                escaped.add(FRAME_END_BYTE);
                byte[] r = new byte[escaped.size()];
                for (int i = 0; i < r.length; i++)
                    r[i] = escaped.get(i);
                return r;
            }

        }
    }

    /** 应答格式：帧头 + 长度 + 命令 + 状态 + 数据 + 校验码 + 帧尾 */
    static class Response2 implements Ack {

        /**
         * The index fields start with one-byte-length positions; the constructor moves them once
         * the size of the length field is known.
         */
        private static final int LENGTH_INDEX = 1;
        private static final int FIRST_COMMAND_INDEX = 2;
        private int commandIndex = FIRST_COMMAND_INDEX;
        private int statusIndex = commandIndex + 1;
        private int payloadIndex = statusIndex + 1;
        /**
         * True means a one-byte length field; false means a 7-bit, continuation-bit length of up
         * to three bytes.
         */
        boolean shortLength = true;
        byte[] data;
        StatusByte status;

        private Response2(byte[] frame, boolean ln1) throws IllegalArgumentException {
            if (!isFrame(frame))
                throw new IllegalArgumentException("输入不是一个合法的应答帧" + AppLog.toHex(frame));
            shortLength = ln1;
            {
                // First decodes the length straight from the escaped bytes, skipping one escape
                // byte per position. In variable mode, groups are little-endian: 85 01 gives 5 +
                // (1 << 7) = 133.
                int a = 0;
                int varPos = LENGTH_INDEX;
                int len = 0;
                for (int i = 0; i < 3; i++) {
                    byte v = frame[varPos++];
                    if (v == FrameBuilder.FRAME_ESCAPING_BYTE)
                        v = frame[varPos++];
                    if (ln1) {
                        len = v & 0xFF;
                        break;
                    } else {
                        len += (v & 0x7F) << 7 * i;
                        if ((v & 0x80) == 0)
                            break;
                    }
                }
                // Holds header + len unescaped bytes + end, because len counts everything from the
                // length field up to the CRC.
                data = new byte[len + 2];
                data[a++] = frame[0];
                // The second pass unescapes from the length field until data is full, so any bytes
                // past the declared length are ignored.
                for (int i = LENGTH_INDEX; i < frame.length && a < data.length; i++) {
                    byte v = frame[i];
                    if (v == FrameBuilder.FRAME_ESCAPING_BYTE)
                        v = frame[++i];
                    data[a++] = v;
                }
                commandIndex = lengthFieldSize() + 1;
                statusIndex = commandIndex + 1;
                payloadIndex = statusIndex + 1;
                // Reading the status needs the shifted indexes, so it has to come after the
                // recomputation above.
                status = new StatusByte(data[statusIndex]);
                // If the byte expected to be the end marker is something else, the length field
                // did not match the frame's real size.
                if (data[data.length - 1] != FrameBuilder.FRAME_END_BYTE)
                    throw new IllegalArgumentException("未知错误");
            }
        }

        public static class StatusByte {
            byte value;

            public StatusByte(byte status) {
                value = status;
            }

            boolean isBit7Clear() {
                return (value & 0x80) == 0;
            }

            boolean isBit6Clear() {
                return (value & 0x40) == 0;
            }

            byte getValue() {
                return value;
            }

            /**
             * Bit numbers outside 0 to 7 return false instead of shifting. Example: value 0x41 has
             * bits 0 and 6 set.
             */
            boolean isBitSet(int bit) {
                return bit < 0 || bit > 7 ? false : (value >> bit & 1) != 0;
            }
        }

        /**
         * In short mode the index constant doubles as the size, 1. In variable mode the first byte
         * without bit 7 ends the field: 85 01 gives 2, and 0 is returned if none of the first four
         * bytes ends it.
         */
        private int lengthFieldSize() {
            if (shortLength)
                return LENGTH_INDEX;
            else {
                for (int i = 0; i < 4; i++)
                    if ((data[i + 1] & 0x80) == 0)
                        return i + 1;
                return 0;
            }
        }

        /**
         * Decodes the length again from the unescaped copy, using the same rules as the
         * constructor.
         */
        private int lengthValue() {
            int size = lengthFieldSize();
            if (!shortLength) {
                int r = 0;
                for (int i = 0; i < size; i++)
                    r += (data[i + 1] & 0x7F) << 7 * i;
                return r;
            } else
                return data[LENGTH_INDEX] & 0xFF;
        }

        /**
         * Returns the decoded value of the length field, not the size of the stored frame.
         */
        public int getLength() {
            return lengthValue();
        }

        public byte getCommandByte() {
            return data[commandIndex];
        }

        /**
         * Dropping bit 7 gives the same 7-bit code that CommandPart keeps, which is the key used
         * to look up listeners.
         */
        public byte getCommand() {
            return (byte)(getCommandByte() & 0x7F);
        }

        public boolean hasCrc() {
            return (getCommandByte() & 0x80) != 0;
        }

        /** 验证校验码 @return 返回true代表验证成功 */
        public Boolean checkCrc() {
            // Returns false, not null, for frames without a CRC; the connector calls it only when
            // hasCrc is true.
            if (!hasCrc())
                return false;// 有些命令根本不需要要crc，或者永远没有crc
            else {
                // Drops the header, the two CRC bytes and the end byte. Example: an 11-byte frame
                // with length 9 checks indices 1 to 7 against the CRC at 8 and 9.
                byte[] withoutEnds = new byte[data.length - 4];
                for (int i = 0; i < withoutEnds.length; i++)
                    withoutEnds[i] = data[i + 1];// 去掉帧头、校验码与帧尾
                byte[] crc1 = Crc16.compute(withoutEnds);
                byte[] crc2 = getCrcBytes();
                return crc1[0] == crc2[0] && crc1[1] == crc2[1] ? true : false;
            }
        }

        public StatusByte getStatus() {
            return status;
        }


        /**
         * The payload starts after the status byte; its size comes from the length field, not from
         * the array size.
         */
        public byte[] getPayload() {
            // The length field, the command and the status are taken off. Length 9 with a one-byte
            // field and CRC leaves 9 - 3 - 2 = 4 payload bytes; zero or less gives an empty array.
            int allData = getLength() - lengthFieldSize() - 2;
            int out = allData - (hasCrc() ? 2 : 0);
            if (out <= 0)
                return new byte[0];
            byte[] r = new byte[out];
            for (int i = 0; i < out; i++)
                r[i] = data[payloadIndex + i];
            return r;
        }

        public byte[] getCrcBytes() {
            if (hasCrc()) {
                int length = data.length;
                // The CRC sits just before the end byte, high byte first, matching Crc16.compute's
                // output order.
                return new byte[] {data[length - 3], data[length - 2]};
            } else {
                return new byte[0];
            }
        }

        public static final Response2 parseShortLength(byte[] rawData) {
            return new Response2(rawData, true);
        }

        public static final Response2 parseVarLength(byte[] rawData) {
            return new Response2(rawData, false);
        }

        private boolean isFrame(byte[] rawData) {
            // Only checks the first and last byte; the constructor validates the length.
            boolean b = rawData == null ? false
                : rawData.length > 0 && rawData[0] == FrameBuilder.FRAME_HEADER_BYTE
                && rawData[rawData.length - 1] == FrameBuilder.FRAME_END_BYTE;
            return b;
        }
    }

    /** 从接收缓冲中切分出完整的应答帧 */
    static final class FrameParser {
        public static final String TAG = "";
        private final boolean shortLength;

        public FrameParser(boolean shortLength) {
            this.shortLength = shortLength;
        }

        /**
         * Keeps the latest unescaped header as the start of a candidate frame. When an unescaped
         * end follows a start, that span is parsed and everything up to the end byte, including
         * junk before the header, is removed from the buffer, and the scan restarts from 0. If
         * parsing throws, the bytes stay and the scan goes on with the same start. Returns true if
         * at least one frame was added.
         */
        public boolean parseFrames(List<Byte> buffer, List<Response2> frames) {
            boolean found = false;
            int start = -1;
            for (int i = 0; i < buffer.size(); i++) {
                if (buffer.get(i) == FrameBuilder.FRAME_HEADER_BYTE) {
                    // 被转义的帧头不作为帧的开始
                    if (i == 0 || buffer.get(i - 1) != FrameBuilder.FRAME_ESCAPING_BYTE)
                        start = i;
                } else if (buffer.get(i) == FrameBuilder.FRAME_END_BYTE) {
                    AppLog.log(TAG, "查找结尾");
                    // An end byte closes a frame only when it is not escaped.
                    if (i != 0 && isUnescapedEnd(buffer, i) && start >= 0) {
                        int length = i - start + 1;
                        byte[] frame = new byte[length];
                        for (int j = 0; j < length; j++)
                            frame[j] = buffer.get(start + j);
                        AppLog.log(TAG, "找到一个帧：" + AppLog.toHex(frame));
                        try {
                            frames.add(shortLength ? Response2.parseShortLength(frame) : Response2.parseVarLength(frame));
                            buffer.subList(0, i + 1).clear();
                            // Resetting to -1 makes the loop's i++ resume at index 0 of the
                            // shortened buffer.
                            i = -1;
                            found = true;
                            start = -1;
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
            return found;
        }

        /** 帧尾前面的转义字节个数必须为偶数 */
        private boolean isUnescapedEnd(List<Byte> buffer, int index) {
            // A null buffer or an index past the end gives false, so no frame is closed.
            if (buffer != null) {
                int i = index - 1;
                // Escape bytes before it are counted: FF FF 55 is an escaped FF followed by a real
                // end, while FF 55 is an escaped end.
                if (index < buffer.size()) {
                    int count = 0;
                    for (; i >= 0 && buffer.get(i).equals(FrameBuilder.FRAME_ESCAPING_BYTE); i--)
                        count++;
                    // Example: FF FF FF 55 has three escapes, an odd count, so the 55 belongs to
                    // the data.
                    return count % 2 == 0;
                }
            }
            return false;
        }
    }

    /** CRC16 查表计算 */
    private static class Crc16 {
        private static final short INIT_VALUE = -1;
        private static final short[] TABLE = {
            0, 4129, 8258, 12387, 16516, 20645, 24774, 28903,
            -32504, -28375, -24246, -20117, -15988, -11859, -7730, -3601,
            4657, 528, 12915, 8786, 21173, 17044, 29431, 25302,
            -27847, -31976, -19589, -23718, -11331, -15460, -3073, -7202,
            9314, 13379, 1056, 5121, 25830, 29895, 17572, 21637,
            -23190, -19125, -31448, -27383, -6674, -2609, -14932, -10867,
            13907, 9842, 5649, 1584, 30423, 26358, 22165, 18100,
            -18597, -22662, -26855, -30920, -2081, -6146, -10339, -14404,
            18628, 22757, 26758, 30887, 2112, 6241, 10242, 14371,
            -13876, -9747, -5746, -1617, -30392, -26263, -22262, -18133,
            23285, 19156, 31415, 27286, 6769, 2640, 14899, 10770,
            -9219, -13348, -1089, -5218, -25735, -29864, -17605, -21734,
            27814, 31879, 19684, 23749, 11298, 15363, 3168, 7233,
            -4690, -625, -12820, -8755, -21206, -17141, -29336, -25271,
            32407, 28342, 24277, 20212, 15891, 11826, 7761, 3696,
            -97, -4162, -8227, -12292, -16613, -20678, -24743, -28808,
            -28280, -32343, -20022, -24085, -12020, -16083, -3762, -7825,
            4224, 161, 12482, 8419, 20484, 16421, 28742, 24679,
            -31815, -27752, -23557, -19494, -15555, -11492, -7297, -3234,
            689, 4752, 8947, 13010, 16949, 21012, 25207, 29270,
            -18966, -23093, -27224, -31351, -2706, -6833, -10964, -15091,
            13538, 9411, 5280, 1153, 29798, 25671, 21540, 17413,
            -22565, -18438, -30823, -26696, -6305, -2178, -14563, -10436,
            9939, 14066, 1681, 5808, 26199, 30326, 17941, 22068,
            -9908, -13971, -1778, -5841, -26168, -30231, -18038, -22101,
            22596, 18533, 30726, 26663, 6336, 2273, 14466, 10403,
            -13443, -9380, -5313, -1250, -29703, -25640, -21573, -17510,
            19061, 23124, 27191, 31254, 2801, 6864, 10931, 14994,
            -722, -4849, -8852, -12979, -16982, -21109, -25112, -29239,
            31782, 27655, 23652, 19525, 15522, 11395, 7392, 3265,
            -4321, -194, -12451, -8324, -20581, -16454, -28711, -24584,
            28183, 32310, 20053, 24180, 11923, 16050, 3793, 7920
        };

        /**
         * Starts from all ones, and for each byte looks up the table with the byte XORed with the
         * CRC's high byte, then XORs that entry with the CRC shifted left 8. The result is
         * inverted at the end. Null gives null; an empty array gives 0xFFFF ^ 0xFFFF, so the bytes
         * 00 00.
         */
        public static byte[] compute(byte[] data) {
            if (data == null)
                return null;
            ByteArrayInputStream stream = new ByteArrayInputStream(data);
            int read = stream.read();
            short crc = INIT_VALUE;
            for (; read != -1; read = stream.read()) {
                crc = (short) (TABLE[((byte) read ^ crc >>> 8) & 0xff] ^ (short) (crc << 8));
            }
            short result = (short) (0xffff ^ crc);
            return new byte[] {(byte) (result >>> 8), (byte) result};
        }
    }

    /**
     * Binds a command code to a reusable frame assembler and a connector; subclasses decide how
     * replies are handled and what execute returns.
     */
    abstract static class CommandSender<T_Len extends FrameBuilder.LengthPart, T_Cmd extends FrameBuilder.CommandPart, T_Pld extends FrameBuilder.DataPart, T_Prmtrs, T_Rslt> {
        protected final FrameBuilder.CommandPart.CommandFactory cmdCode;
        /**
         * Milliseconds to wait for a reply; subclasses set their own value in their constructors.
         */
        protected int timeout = 1000;
        final FrameBuilder.FrameAssembler<T_Len, T_Cmd, T_Pld> assembler;
        private RfidConnector<ResponseCallback> connector;

        protected abstract static class ResponseListener implements ResponseCallback {
            @Override
            public abstract void onAck(Response2 ack);
        }

        interface ResponseCallback extends Ack.AckListener<Response2> {

        }

        /** 代表一个同步的请求 */
        public static abstract class SyncCommand<T_Len extends FrameBuilder.LengthPart, T_Cmd extends FrameBuilder.CommandPart, T_Pld extends FrameBuilder.DataPart, T_Prmtrs extends FrameBuilder.DataPart, T_Rslt>
            extends CommandSender<T_Len, T_Cmd, T_Pld, T_Prmtrs, T_Rslt> {
            ResponseCallback callback;
            final ArrayList<Response2> responses = new ArrayList<Response2>();

            /**
             * Passes everything to CommandSender, which registers this instance as the listener
             * for the command code.
             */
            SyncCommand(RfidConnector<ResponseCallback> manager,
                FrameBuilder.CommandPart.CommandFactory cmd, T_Len lengthPart, T_Cmd commandPart, T_Pld dataPart) throws IllegalArgumentException {
                super(manager, cmd, lengthPart, commandPart, dataPart);
            }

            /** 发送命令并同步等待第一条应答，超时返回null */
            protected Response2 sendAndWait(RfidConnector.SerialPortConnector.ByteChunk byteChunk) throws IOException {
                synchronized (responses) {
                    responses.clear();
                    send(byteChunk);
                    final long MAX_WAIT_ROUNDS = 3;// 最多等待的轮数
                    int count = 0;
                    long deadline = SystemClock.elapsedRealtime() + timeout;
                    boolean interrupted = false;
                    while (true) {// 循环等待，防止被提前唤醒
                        count++;
                        long remaining = deadline - SystemClock.elapsedRealtime();
                        if (remaining > this.timeout)
                            remaining = this.timeout;
                        if (remaining <= 0 || count >= MAX_WAIT_ROUNDS)
                            break;// 超时或轮数用尽就返回
                        else {
                            try {
                                AppLog.log("excuteInner", "开始等待" + remaining);
                                responses.wait(remaining);
                                AppLog.log("excuteInner", "结束等待");
                            } catch (InterruptedException ex) {
                                ex.printStackTrace();
                                interrupted = true;
                            }
                            if (responses.size() > 0) {
                                if (interrupted)
                                    Thread.currentThread().interrupt();
                                return responses.get(0);
                            }
                        }
                    }
                    if (interrupted)
                        Thread.currentThread().interrupt();
                    return null;
                }
            }

            @Override
            protected void onResponse(Response2 ack) {
                synchronized (responses) {
                    if (responses.isEmpty()) {
                        responses.add(ack);// 第一条有效消息
                        responses.notifyAll();
                    } else if (callback != null)
                        callback.onAck(ack);// 后续的有效消息
                }
            }

            /** 设置接收后续应答的回调 */
            public SyncCommand<T_Len, T_Cmd, T_Pld, T_Prmtrs, T_Rslt> setCallback(
                ResponseCallback callback) {
                this.callback = callback;
                return this;
            }

            /** 调用base命令只需要输入命令相应的参数 */
            public static abstract class SyncCommandBase<T_Len extends FrameBuilder.LengthPart>
                extends SyncCommand<T_Len, FrameBuilder.CommandPart, FrameBuilder.DataPart.DataPartBuilder, FrameBuilder.DataPart.DataPartBuilder, Response2> {

                SyncCommandBase(RfidConnector<CommandSender.ResponseCallback> manager,
                                FrameBuilder.CommandPart.CommandFactory cmd, T_Len lengthPart,
                                FrameBuilder.CommandPart commandPart,
                                FrameBuilder.DataPart.DataPartBuilder dataPart) throws IllegalArgumentException {
                    super(manager, cmd, lengthPart, commandPart, dataPart);
                }

                /**
                 * Uses a one-byte length field and a 300 ms timeout.
                 */
                public static class SyncReadCommand extends
                    SyncCommandBase<FrameBuilder.LengthPart.SimpleLengthPart> {

                    SyncReadCommand(RfidConnector<ResponseCallback> manager, FrameBuilder.CommandPart.CommandFactory cmd)
                        throws IllegalArgumentException {
                        super(manager, cmd, new FrameBuilder.LengthPart.SimpleLengthPart(),
                            new FrameBuilder.CommandPart((byte)cmd.getCode()),
                            new FrameBuilder.DataPart.DataPartBuilder());
                        timeout = 300;
                    }

                    @Override
                    public Response2 execute(boolean ack, FrameBuilder.DataPart.DataPartBuilder... params)
                        throws IOException, IllegalArgumentException {
                        // 设置CRC校验
                        assembler.getCommand().setCrc(ack);
                        // The bytes of all builders are joined in argument order into one data
                        // block.
                        assembler.setDataParts(params);
                        return sendAndWait(assembler);
                    }
                }

                /**
                 * Uses the variable-length field of ChecksumLengthPart and a 900 ms timeout.
                 */
                public static class SyncInventoryCommand extends
                    SyncCommandBase<FrameBuilder.LengthPart.ChecksumLengthPart> {
                    SyncInventoryCommand(RfidConnector<ResponseCallback> manager, FrameBuilder.CommandPart.CommandFactory cmd)
                        throws IllegalArgumentException {
                        super(manager, cmd, new FrameBuilder.LengthPart.ChecksumLengthPart(),
                            new FrameBuilder.CommandPart((byte)cmd.getCode()),
                            new FrameBuilder.DataPart.DataPartBuilder());
                        timeout = 900;
                    }

                    @Override
                    public Response2 execute(boolean ack, FrameBuilder.DataPart.DataPartBuilder... params)
                        throws IOException, IllegalArgumentException {
                        // 设置CRC校验
                        assembler.getCommand().setCrc(ack);
                        assembler.setDataParts(params);
                        return sendAndWait(assembler);
                    }
                }
            }
        }

        /** 注册命令码对应的应答监听 */
        CommandSender(RfidConnector<ResponseCallback> manager,
            FrameBuilder.CommandPart.CommandFactory cmd, T_Len lengthPart, T_Cmd commandPart, T_Pld dataPart) {
            // The connector and the factory are needed at once, since the factory's code is the
            // key for the listener registered below.
            if (manager == null || cmd == null)
                throw new IllegalArgumentException("RfidManager or cmd cant be null");
            this.connector = manager;
            this.cmdCode = cmd;
            assembler = new FrameBuilder.FrameAssembler<T_Len, T_Cmd, T_Pld>(lengthPart, commandPart,
                dataPart);
            // The connector keeps one callback per code, so a later sender with the same code
            // replaces this one's listener.
            connector.addListener(cmd.getCode(),
                new ResponseListener() {
                    @Override
                    public void onAck(Response2 ack) {
                        CommandSender.this.onResponse(ack);
                    }
                });
        }

        public abstract T_Rslt execute(boolean result, T_Prmtrs... params)
            throws IOException,
            IllegalArgumentException;

        protected abstract void onResponse(Response2 ack);

        /**
         * Writes through the connector, which calls getBytes on the chunk and so builds and
         * escapes the frame at that moment.
         */
        protected final void send(RfidConnector.SerialPortConnector.ByteChunk sourceData) throws IOException {
            connector.write(sourceData);
        }

    }

    /**
     * 通过统一的收取器收取所有的消息，按命令码分发
     */
    static class SerialRfidConnector implements RfidConnector<CommandSender.ResponseCallback> {
        private static final String TAG = "RfidConnectorRR";
        private static final SerialConnectionFactory PORT = new SerialConnectionFactory();
        FrameParser parser;
        SparseArray<CommandSender.ResponseCallback> callbacks =
            new SparseArray<CommandSender.ResponseCallback>();

        boolean strict = true;

        /**
         * Strict means one-byte length fields. This is the only place that creates the parser, so
         * it must be called before replies can be decoded.
         */
        public void setStrict(boolean strict) {
            this.strict = strict;
            parser = new FrameParser(strict);
        }


        @Override
        public final boolean isOpen() {
            // A port found closed is also closed here, so its state is reset.
            if (PORT.isOpen())
                return true;
            close();
            return false;
        }

        @Override
        public boolean open() {
            // The listener is set both before and after opening, so it is in place whether the
            // port was already open or opened just now. Open failures are reported as false, not
            // thrown.
            SerialConnectionFactory driver = PORT;
            driver.setListener(listener);
            if (isOpen())
                return true;
            try {
                driver.open();
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
            driver.setListener(listener);
            return true;
        }

        @Override
        public void close() {
            PORT.close();
        }

        @Override
        public void addListener(int command, CommandSender.ResponseCallback callback) {
            synchronized(callbacks) {
                // put replaces any callback already registered for the same code.
                callbacks.put(command, callback);
            }
        }

        @Override
        public void removeListener(int command) {
            synchronized (callbacks) {
                callbacks.remove(command);
            }
        }

        @Override
        public void write(RfidConnector.SerialPortConnector.ByteChunk byteChunk) throws IOException {
            if (byteChunk == null)
                throw new IllegalArgumentException();
            // getBytes is called here, so a FrameAssembler builds its frame only when written.
            PORT.write(byteChunk.getBytes());
        }

        RfidConnector.SerialPortConnector.SerialPortListener listener = new RfidConnector.SerialPortConnector.SerialPortListener() {
            // Persists across onData calls, so a frame split over several reads is completed
            // later; parseFrames removes the bytes it used.
            ArrayList<Byte> buffer = new ArrayList<Byte>();

            @Override
            public void onStart() {
            }

            @Override
            public void onData(byte[] bytes) {
                if (bytes == null)
                    return;
                Helpers.Logs.BytesLog.logVerbose("RfidConnectorRR", "收到一个消息：", bytes);
                buffer.addAll(Helpers.ByteUtils.asList(bytes));
                Helpers.Logs.BytesLog.logVerbose("RfidConnectorRR", "缓冲的消息为：", buffer);
                ArrayList<Response2> messages = new ArrayList<>();
                // The bytes are already buffered, so with no parser they wait for a later call
                // after setStrict.
                if (parser == null)
                    return;
                parser.parseFrames(buffer, messages);
                if (messages.size() > 0) {
                    // Dispatch runs under the callbacks lock, so listeners cannot change while
                    // frames are delivered.
                    synchronized (callbacks) {
                        for (int i = 0; i < messages.size(); i++) {
                            // 带校验码但校验失败的帧不分发
                            if (messages.get(i).hasCrc() && !messages.get(i).checkCrc()) {
                                continue;
                            }
                            int c = messages.get(i).getCommand();
                            CommandSender.ResponseCallback callback = callbacks.get(c);
                            if (callback != null) {
                                AppLog.log(TAG, "分发收到的消息:" + (int) messages.get(i).getCommandByte());
                                // Exceptions from one callback are caught so the remaining frames
                                // of this read are still delivered.
                                try {
                                    callback.onAck(messages.get(i));
                                } catch (Exception exception) {
                                    exception.printStackTrace();
                                }
                            }
                        }
                    }
                }
            }

            @Override
            public void onStop() {
            }
        };

        private static class SerialConnectionFactory extends RfidConnector.SerialPortConnector.SerialPortProxyAbstract {
            /**
             * The arguments passed to openPort below are these same values written as literals.
             */
            private static final int BAUD_RATE = 57600;
            private static final int FLAGS = 258;
            /**
             * Read once when the class is initialized, so later changes to the configuration do
             * not move the port.
             */
            private static final String PORT_PATH = DeviceManager2.getInstance().getConfig().getUhf()
                .getSerialPortPath();

            @Override
            protected FileDescriptor createDescriptor() throws IllegalStateException, IOException {
                return SerialPort.openPort(PORT_PATH, 57600, 258);
            }
        }
    }
}
