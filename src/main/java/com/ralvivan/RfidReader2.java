/*
 * Declares an abstract RFID reader contract together with the value types, enums and unsigned
 * wrappers that its operations take and return. Many nested types have a fromParams/toParams pair
 * that converts them to and from DeviceLinkParams or StUhf types. Enums are matched to their
 * remote counterparts by ordinal through EnumMapper, so each pair of enums must declare its
 * constants in the same order. Values enter through static of factories that wrap Java's signed
 * primitives in the Unsigned classes and mask them to their width. The public static non-final
 * settings are shared by every reader and can be changed at run time.
 */
package com.ralvivan;

import com.ralvivan.DeviceLink.DeviceLinkParams;
import com.ralvivan.support.openapi.StUhf;
import com.ralvivan.support.util.ByteUtils;

import java.io.IOException;
import java.lang.ref.Reference;
import java.util.ArrayList;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Abstract base for reader implementations: a subclass supplies every abstract operation below.
 * The nested static types and enums carry the arguments and results, and they can be used without
 * a reader instance.
 */
public abstract class RfidReader2 {

    public static final int DEFAULT_PORT = 0;
    public static final int MAX_PORT = 3;
    public static final int MAX_RETRY = 6;
    /**
     * 3 * 1000 gives 3000 milliseconds, that is, three seconds.
     */
    public static final int DEFAULT_TIMEOUT_MS = 3 * 1000;
    public static final int DEFAULT_PASSES = 1;
    public static final int DEFAULT_SESSION = 2;
    public static final int DEFAULT_FLAG = 1;
    /**
     * queueCapacity, bufferCount, maxAttempts, maxWords and tagLimit are public, static and not
     * final, so any code can reassign them at run time, and every reader in the JVM sees the new
     * value.
     */
    public static int queueCapacity = 8;
    public static int bufferCount = 4;
    public static int maxAttempts = 10;
    public static int maxWords = 16;
    public static final int MEM_BYTES = 32;
    public static final int MAX_PACKET_SIZE = 62;
    /**
     * Evaluated once at class initialisation: 8 * 4 gives 32.
     */
    public static int tagLimit = 8 * 4;

    /**
     * Package-private, so only classes in com.ralvivan can extend this reader.
     */
    RfidReader2() {

    }

    public enum MacResetType {
        RFID_MAC_RESET_TYPE_SOFT,
        RFID_MAC_RESET_TYPE_TO_BOOTLOADER,

        ;
    }

    /**
     * Each constant's code equals its ordinal, from RESERVED at 0 to USER at 3, so getCode and
     * ordinal() agree. The mapper pairs constants by ordinal, not by code.
     */
    public enum MemoryBank {
        RFID_18K6C_MEMORY_BANK_RESERVED(0),
        RFID_18K6C_MEMORY_BANK_EPC(1),
        RFID_18K6C_MEMORY_BANK_TID(2),
        RFID_18K6C_MEMORY_BANK_USER(3),

        ;

        /**
         * Built from values() in declaration order. StUhf.Bank must list its banks in the same
         * order, or a conversion picks the wrong bank. If either enum has fewer constants,
         * converting a later constant throws ArrayIndexOutOfBoundsException.
         */
        static EnumMapper<MemoryBank, StUhf.Bank> mapper = new EnumMapper<>(MemoryBank.values(), StUhf.Bank.values());
        private final int code;

        MemoryBank(int code) {
            this.code = code;
        }

        public int getCode() {
            return code;
        }
    }

    public enum ResponseType {
        RFID_RESPONSE_TYPE_DATA,

        ;
    }

    public enum RegisterAccessMode {
        RFID_REGISTER_ACCESS_RW,
        RFID_REGISTER_ACCESS_RO,
        RFID_REGISTER_ACCESS_WO,

        ;

        /**
         * Pairs RW, RO and WO with DeviceLinkParams.Access by position, so the two enums must keep
         * the same order.
         */
        static EnumMapper<RegisterAccessMode, DeviceLinkParams.Access> mapper = new EnumMapper<>(RegisterAccessMode.values(), DeviceLinkParams.Access.values());
    }

    public enum RegisterType {
        RFID_REGISTER_NORMAL,
        RFID_REGISTER_BANKED,
        RFID_REGISTER_SELECTOR,
        RFID_REGISTER_RESERVED,

        ;

        /**
         * Pairs these four register kinds with DeviceLinkParams.BankType by ordinal.
         * RegisterEntry.fromParams uses it to read the remote type back.
         */
        static EnumMapper<RegisterType, DeviceLinkParams.BankType> mapper = new EnumMapper<>(RegisterType.values(), DeviceLinkParams.BankType.values());
    }

    public enum ResponseMode {
        RFID_RESPONSE_MODE_COMPACT,
        RFID_RESPONSE_MODE_NORMAL,
        RFID_RESPONSE_MODE_EXTENDED,

        ;

        /**
         * Ordinal mapping to DeviceLinkParams.ResponseMode: COMPACT, NORMAL and EXTENDED sit at 0,
         * 1 and 2 on both sides.
         */
        static EnumMapper<ResponseMode, DeviceLinkParams.ResponseMode> mapper = new EnumMapper<>(ResponseMode.values(), DeviceLinkParams.ResponseMode.values());
    }

    public enum RadioOperationMode {
        RFID_RADIO_OPERATION_MODE_CONTINUOUS,
        RFID_RADIO_OPERATION_MODE_NONCONTINUOUS,

        ;

        /**
         * Ordinal mapping to DeviceLinkParams.LinkMode: CONTINUOUS at 0 and NONCONTINUOUS at 1.
         */
        static EnumMapper<RadioOperationMode, DeviceLinkParams.LinkMode> mapper = new EnumMapper<>(RadioOperationMode.values(), DeviceLinkParams.LinkMode.values());
    }

    /**
     * Order matters here: toParams and fromParams translate by ordinal into
     * DeviceLinkParams.ResultCode. Inserting, removing or reordering a constant,
     * RFID_ERROR_RESERVED_01 included, shifts the mapping of every later constant.
     */
    public enum RfidStatus {
        RFID_STATUS_OK,
        RFID_ERROR_ALREADY_OPEN,
        RFID_ERROR_BUFFER_TOO_SMALL,
        RFID_ERROR_FAILURE,
        RFID_ERROR_DRIVER_LOAD,
        RFID_ERROR_DRIVER_MISMATCH,
        RFID_ERROR_RESERVED_01,
        RFID_ERROR_INVALID_ANTENNA,
        RFID_ERROR_INVALID_HANDLE,
        RFID_ERROR_INVALID_PARAMETER,
        RFID_ERROR_NO_SUCH_RADIO,
        RFID_ERROR_NOT_INITIALIZED,
        RFID_ERROR_NOT_SUPPORTED,
        RFID_ERROR_OPERATION_CANCELLED,
        RFID_ERROR_OUT_OF_MEMORY,
        RFID_ERROR_RADIO_BUSY,
        RFID_ERROR_RADIO_FAILURE,
        RFID_ERROR_RADIO_NOT_PRESENT,
        RFID_ERROR_CURRENTLY_NOT_ALLOWED,
        RFID_ERROR_RADIO_NOT_RESPONDING,
        RFID_ERROR_NONVOLATILE_INIT_FAILED,
        RFID_ERROR_NONVOLATILE_OUT_OF_BOUNDS,
        RFID_ERROR_NONVOLATILE_WRITE_FAILED,
        RFID_ERROR_RECEIVE_OVERFLOW,
        RFID_ERROR_UNEXPECTED_VALUE,
        RFID_ERROR_NONVOLATILE_CRC_FAILED,
        RFID_ERROR_NONVOLATILE_PACKET_HEADER,
        RFID_ERROR_NONVOLATILE_MAX_PACKET_LENGTH,

        ;

        /**
         * Indexes ResultCode.values() with this constant's ordinal; for example,
         * RFID_ERROR_FAILURE (ordinal 3) becomes ResultCode.values()[3]. If ResultCode has fewer
         * constants, the later ones throw ArrayIndexOutOfBoundsException.
         */
        DeviceLinkParams.ResultCode toParams() {
            return DeviceLinkParams.ResultCode.values()[this.ordinal()];
        }

        /**
         * Null passes through as null instead of throwing. Any other code goes through the reverse
         * ordinal lookup, so code ordinal 0 gives RFID_STATUS_OK.
         */
        static RfidStatus fromParams(DeviceLinkParams.ResultCode fromParams) {
            return (null == fromParams) ? null : RfidStatus.values()[fromParams.ordinal()];
        }
    }

    /**
     * Declared in numeric order, so ordinal() equals the pin number, from 0 through 31.
     */
    public enum RadioGpioPin {
        RFID_RADIO_GPIO_PIN_0,
        RFID_RADIO_GPIO_PIN_1,
        RFID_RADIO_GPIO_PIN_2,
        RFID_RADIO_GPIO_PIN_3,
        RFID_RADIO_GPIO_PIN_4,
        RFID_RADIO_GPIO_PIN_5,
        RFID_RADIO_GPIO_PIN_6,
        RFID_RADIO_GPIO_PIN_7,
        RFID_RADIO_GPIO_PIN_8,
        RFID_RADIO_GPIO_PIN_9,
        RFID_RADIO_GPIO_PIN_10,
        RFID_RADIO_GPIO_PIN_11,
        RFID_RADIO_GPIO_PIN_12,
        RFID_RADIO_GPIO_PIN_13,
        RFID_RADIO_GPIO_PIN_14,
        RFID_RADIO_GPIO_PIN_15,
        RFID_RADIO_GPIO_PIN_16,
        RFID_RADIO_GPIO_PIN_17,
        RFID_RADIO_GPIO_PIN_18,
        RFID_RADIO_GPIO_PIN_19,
        RFID_RADIO_GPIO_PIN_20,
        RFID_RADIO_GPIO_PIN_21,
        RFID_RADIO_GPIO_PIN_22,
        RFID_RADIO_GPIO_PIN_23,
        RFID_RADIO_GPIO_PIN_24,
        RFID_RADIO_GPIO_PIN_25,
        RFID_RADIO_GPIO_PIN_26,
        RFID_RADIO_GPIO_PIN_27,
        RFID_RADIO_GPIO_PIN_28,
        RFID_RADIO_GPIO_PIN_29,
        RFID_RADIO_GPIO_PIN_30,
        RFID_RADIO_GPIO_PIN_31,

        ;
    }

    public enum TagFocus {
        RFID_TAG_FOCUS_DISABLED,
        RFID_TAG_FOCUS_ENABLED,

        ;
    }

    /**
     * Immutable wrappers that keep unsigned values in Java's signed primitives. The of factories
     * mask the input to its source width, and the to* accessors reinterpret the stored bits at the
     * width asked for.
     */
    public static final class Unsigned {
        /**
         * Holds up to 64 bits in a long. A value of 2^63 or more reads as negative through toLong.
         */
        public static final class ULong {
            private final long value;

            private ULong(long value) {
                this.value = value;
            }

            /**
             * Masking with 255 after widening cancels sign extension, so (byte) -1 is stored as
             * 255, not -1.
             */
            public static ULong of(byte value) {
                return new ULong(((long) value) & 255l);
            }

            /**
             * Same idea at 16 bits: (short) -1 is stored as 65535.
             */
            public static ULong of(short value) {
                return new ULong(((long) value) & 65535l);
            }

            /**
             * Masking with 4294967295 keeps the int's 32 bits without their sign, so -1 is stored
             * as 4294967295, the largest unsigned 32-bit value.
             */
            public static ULong of(int value) {
                return new ULong(((long) value) & 4294967295l);
            }

            /**
             * Joins two 32-bit halves, with h in the upper word and l in the lower. Each half is
             * masked first so that a negative l cannot fill the upper bits. For example, of(1, -1)
             * gives 4294967296 + 4294967295 = 8589934591.
             */
            public static ULong of(int h, int l) {
                return new ULong((((long) h) & 4294967295l) << 32 | ((long) l) & 4294967295l);
            }

            /**
             * Stored as it is, since all 64 bits are kept.
             */
            public static ULong of(long value) {
                return new ULong(value);
            }

            public long toLong() {
                return value;
            }

            /**
             * Keeps only the low 32 bits, so a stored 8589934591 comes back as -1.
             */
            public int toInt() {
                return (int) toLong();
            }

            /**
             * Keeps the low 8 bits by way of toInt, so a stored 300 comes back as 44.
             */
            public byte toByte() {
                return (byte) toInt();
            }

            /**
             * Keeps the low 16 bits by way of toInt, so a stored 65535 comes back as (short) -1.
             */
            public short toShort() {
                return (short) toInt();
            }

            public float toFloat() {
                return (float) toLong();
            }

            public double toDouble() {
                return (double) toFloat();
            }
        }

        /**
         * Holds 32 bits in an int. The byte and short factories zero-extend, while the int factory
         * keeps its argument's bits as they are.
         */
        public static final class UInt {
            private final int value;

            private UInt(int value) {
                this.value = value;
            }

            public static UInt of(byte value) {
                // (byte) -1 is stored as 255.
                return new UInt(((int) value) & 255);
            }

            public static UInt of(short value) {
                // (short) -1 is stored as 65535.
                return new UInt(((int) value) & 65535);
            }

            public static UInt of(int value) {
                // Stored unchanged, so a negative int keeps its bit pattern and toInt returns it
                // as it is.
                return new UInt(value);
            }

            public static UInt of(long value) {
                // Keeps the low 32 bits: 4294967296L (2^32) is stored as 0, and 4294967295L is
                // stored as the int -1.
                return new UInt((int) (value & 4294967295l));
            }

            public int toInt() {
                return value;
            }

            public long toLong() {
                // Widens with sign extension: a UInt made from 4294967295L returns -1 here. By
                // contrast, ULong.of(int) masks and returns the unsigned value.
                return (long) toInt();
            }

            public byte toByte() {
                return (byte) toInt();
            }

            public short toShort() {
                return (short) toInt();
            }

            public float toFloat() {
                return (float) toInt();
            }

            public double toDouble() {
                return (double) toFloat();
            }
        }

        /**
         * Stores 16 bits in a short. toInt gives the unsigned reading from 0 to 65535, and the
         * other accessors derive from it.
         */
        public static final class UShort {
            private final short value;

            private UShort(short value) {
                this.value = value;
            }

            public static UShort of(byte value) {
                // (byte) -1 is stored as 255, not as 65535.
                return new UShort((short) (((int) value) & 255));
            }

            public static UShort of(short value) {
                // Masking a short to 16 bits and casting it back leaves the bits unchanged, so
                // every short is stored as it is.
                return new UShort((short) (((int) value) & 65535));
            }

            public static UShort of(int value) {
                // Keeps the low 16 bits: 65536 becomes 0, and 70000 becomes 70000 - 65536 = 4464.
                return new UShort((short) (value & 65535));
            }

            public static UShort of(long value) {
                // Narrows to int first and then keeps the low 16 bits. The result matches masking
                // the long directly, because the low 16 bits survive the int cast.
                return new UShort((short) (((int) value) & 65535));
            }

            /**
             * Returns a new list of raw signed shorts in the same order, so a stored 65535 comes
             * out as -1. A null list, or a null element, throws NullPointerException.
             */
            static final ArrayList<Short> toShortList(ArrayList<UShort> uShorts) {
                ArrayList<Short> shorts = new ArrayList<>();
                for (int i = 0; i < uShorts.size(); i++) {
                    shorts.add(uShorts.get(i).toShort());
                }
                return shorts;
            }

            public int toInt() {
                // Masks after widening so the result lies in 0 to 65535: a stored (short) -1 reads
                // as 65535.
                return ((int) value) & 65535;
            }

            public long toLong() {
                return (long) toInt();
            }

            public byte toByte() {
                // Low 8 bits of the unsigned reading: 65535 gives (byte) -1.
                return (byte) toInt();
            }

            public short toShort() {
                // Round trip of the stored bits: the value equals the short that was stored.
                return (short) toInt();
            }

            public float toFloat() {
                return (float) toInt();
            }

            public double toDouble() {
                return (double) toFloat();
            }
        }

        /**
         * Stores 8 bits. Every of overload keeps only the low byte of its argument by casting, and
         * toInt masks the result to 0 to 255.
         */
        public static final class UByte {
            private final byte value;

            private UByte(byte value) {
                this.value = value;
            }

            public static UByte of(byte value) {
                return new UByte(value);
            }

            public static UByte of(short value) {
                return new UByte((byte) value);
            }

            public static UByte of(int value) {
                // A cast without a range check: of(300) keeps 44, and of(255) keeps -1, which
                // toInt reads back as 255.
                return new UByte((byte) value);
            }

            public static UByte of(long value) {
                return new UByte(((byte) value));
            }

            public int toInt() {
                // Masking with 255 makes the reading unsigned: stored -1 becomes 255.
                return ((int) value) & 255;
            }

            public long toLong() {
                return (long) toInt();
            }

            public byte toByte() {
                return (byte) toInt();
            }

            public short toShort() {
                return (short) toInt();
            }

            public float toFloat() {
                return (float) toInt();
            }

            public double toDouble() {
                return (double) toFloat();
            }
        }

        /**
         * Holds no state, and value() returns 0 for every instance.
         */
        public static final class Zero {
            public int value() {
                return 0;
            }
        }

        /**
         * Stores a value masked to its width as a long. booleanValue treats any nonzero value as
         * true, while intValue keeps only the low 32 bits.
         */
        public static final class Flag {
            private final long value;

            private Flag(long value) {
                this.value = value;
            }

            public static Flag of(boolean value) {
                // true is stored as 1 and false as 0.
                return new Flag(value ? 1 : 0);
            }

            public static Flag of(byte value) {
                // Zero-extends, so (byte) -1 is stored as 255 and reads as true.
                return new Flag(((long) value) & 255l);
            }

            public static Flag of(short value) {
                return new Flag(((long) value) & 65535l);
            }

            public static Flag of(int value) {
                // -1 is stored as 4294967295, which booleanValue reads as true and intValue reads
                // back as -1.
                return new Flag(((long) value) & 4294967295l);
            }

            public static Flag of(long value) {
                // Kept whole, so bits above 32 still count for booleanValue.
                return new Flag(value);
            }

            public boolean booleanValue() {
                return this.value != 0;
            }

            /**
             * The cast keeps the low 32 bits, so Flag.of(4294967296L) is true in booleanValue but
             * gives 0 here.
             */
            public int intValue() {
                return (int) value;
            }
        }
    }

    /**
     * Mutable holder for a memory bank with an unsigned 16-bit offset and count. The constructor
     * is private, so instances come from of, but the public fields can still be reassigned
     * afterwards.
     */
    public static final class BankRange {
        public MemoryBank bank;
        public Unsigned.UShort offset;
        public Unsigned.UShort count;

        private BankRange(MemoryBank bank, Unsigned.UShort offset, Unsigned.UShort count) {
            this.bank = bank;
            this.offset = offset;
            this.count = count;
        }

        public static BankRange of(MemoryBank bank, Unsigned.UShort offset, Unsigned.UShort count) {
            return new BankRange(bank, offset, count);
        }
    }

    /**
     * Request object for execute(TagSelect, Flags). It bundles an operation header, the bank range
     * and the access password, all held in final fields.
     */
    public static final class TagSelect {
        public final TagOpHeader header;
        public final BankRange range;
        public final Unsigned.UInt accessPassword;

        private TagSelect(TagOpHeader header, BankRange range, Unsigned.UInt accessPassword) {
            this.header = header;
            this.range = range;
            this.accessPassword = accessPassword;
        }

        public static TagSelect of(TagOpHeader header, BankRange range, Unsigned.UInt accessPassword) {
            return new TagSelect(header, range, accessPassword);
        }

        /**
         * Convenience factory. It builds the header from opHeader and callback, and the range from
         * bank, wordOffset and wordCount. radioAccess becomes the access password.
         */
        public static TagSelect of(byte opHeader, MemoryBank bank, Unsigned.UShort wordOffset, Unsigned.UShort wordCount, Unsigned.UInt radioAccess, TagCallback2 callback) {
            return new TagSelect(TagOpHeader.of(opHeader, callback), BankRange.of(bank, wordOffset, wordCount), radioAccess);
        }
    }

    /**
     * Returns a ResponseMode for a ResponseType, the same two types that setResponse takes.
     */
    public abstract ResponseMode getResponseMode(ResponseType type) throws IOException, TimeoutException;

    /**
     * Reports its outcome as an RfidStatus value. Of the checked exceptions it declares only
     * IOException, with no TimeoutException.
     */
    public abstract RfidStatus readOp() throws IOException;

    /**
     * The execute overloads are chosen at compile time by the static type of the first argument.
     * Each one takes a request built by the nested types' of factories, plus Flags, and returns a
     * Status.
     */
    public abstract Status execute(WriteParams params, Flags flags) throws IOException, TimeoutException, InterruptedException;

    public abstract Status execute(TagSelect select, Flags flags) throws IOException, TimeoutException, InterruptedException;

    public abstract Status execute(TagWrite write, Flags flags) throws IOException, TimeoutException, InterruptedException;

    public abstract Status execute(TagLock lock, Flags flags) throws IOException, TimeoutException, InterruptedException;

    public abstract Status execute(TagLockAll lock, Flags flags) throws IOException, TimeoutException, InterruptedException;

    public abstract Status execute(TagPermissionWrite write, Flags flags) throws IOException, TimeoutException, InterruptedException;

    public abstract Status execute(QueryConfig config, Flags flags) throws IOException, TimeoutException, InterruptedException;

    public abstract Status execute(RegisterWrite write, Flags flags) throws IOException, TimeoutException, InterruptedException;

    /**
     * Takes an InventorySession, the same type that getTagMemory returns.
     * InventorySession.toParams is the package's conversion of it to DeviceLinkParams.
     */
    public abstract Boolean applySession(InventorySession session) throws IOException, TimeoutException;

    /**
     * Declares no checked exceptions, so failure can show only in the Boolean result or as an
     * unchecked exception.
     */
    public abstract Boolean resetMac(MacResetType type);

    public abstract Boolean setRadioOperationMode(RadioOperationMode mode) throws IOException;

    /**
     * Takes a RadioPowerState, the type that getSingulation returns.
     */
    public abstract Boolean setRadioPowerState(RadioPowerState state) throws IOException, TimeoutException, InterruptedException;

    public abstract Boolean setTagHandle(TagHandleRecord record) throws IOException, TimeoutException, InterruptedException;

    public abstract Boolean setResponse(ResponseType type, ResponseMode mode) throws IOException;

    /**
     * Takes an AntennaConfig, the type getAntennaConfig returns. Its toParams narrows tx and
     * mixerGain to one byte each.
     */
    public abstract Boolean setAntennaConfig(Unsigned.UInt antenna, AntennaConfig record) throws IOException, TimeoutException, InterruptedException;

    /**
     * The state type here is nested in AntennaPort, the type that getAntennaPort returns.
     */
    public abstract Boolean setAntennaPortState(Unsigned.UInt antenna, AntennaPort.EnabledState state) throws IOException, TimeoutException, InterruptedException;

    /**
     * Declares no checked exceptions. checkPair takes the same pair of UInt arguments.
     */
    public abstract Boolean setPair(Unsigned.UInt antenna, Unsigned.UInt radio);

    public abstract Boolean setRange(Unsigned.UInt antenna, Unsigned.UShort frequency, Unsigned.UShort power) throws IOException, TimeoutException, InterruptedException;

    /**
     * A java.lang.ref.Reference can have its referent cleared, after which get() returns null.
     * That holds for every Reference-typed parameter and field in this class.
     */
    public abstract Boolean setCounter(Unsigned.UInt antenna, Reference<Integer> value);

    public abstract Boolean setRecord(Unsigned.UInt antenna, Reference<ReadRecord> record, Unsigned.UInt bank);

    /**
     * The data is given as plain ints, not as the UShort word wrappers that TagRead uses.
     */
    public abstract Boolean writeWords(Unsigned.UInt address, int[] data) throws IOException, TimeoutException, InterruptedException;

    public abstract Boolean writeRange(Unsigned.UShort startRange, Unsigned.UShort endRange, Unsigned.UInt start) throws IOException, TimeoutException;

    /**
     * Void has no instances, so the second argument can only be null. The same is true of the Void
     * parameters of setInventoryParams, clearState, resetRadio and getMacRegion.
     */
    public abstract Boolean setSelectionList(SelectionList list, Void data) throws InterruptedException, IOException, TimeoutException;

    /**
     * Takes a SingulationAlgorithm, the type that getTagPermission returns.
     */
    public abstract Boolean setSingulationAlgorithm(SingulationAlgorithm algorithm) throws IOException, TimeoutException;

    /**
     * Takes the algorithm's parameters through a java.lang.ref.Reference, whose referent may be
     * cleared.
     */
    public abstract Boolean setSingulationRef(SingulationAlgorithm algorithm, Reference<SingulationBase> selection) throws IOException, TimeoutException;

    /**
     * Same inputs as setSingulationRef, but passed through an AtomicReference, which holds its
     * value strongly.
     */
    public abstract Boolean setSingulationAtomic(SingulationAlgorithm algorithm, AtomicReference<SingulationBase> selection) throws IOException, TimeoutException;

    /**
     * Takes an InventoryParams, the type that getTagAccess returns. Its toParams sends an empty
     * placeholder when count is 0.
     */
    public abstract Boolean setInventoryParams(InventoryParams param, Void dummy) throws IOException, TimeoutException;

    public abstract Boolean clearState(Void dummy) throws IOException;

    /**
     * Passes the count through a Reference and returns Boolean, whereas getTagCount returns an
     * Integer directly.
     */
    public abstract Boolean readTagCount(Reference<Unsigned.UInt> count);

    /**
     * Gives an Integer for a 16-bit address. readRegisterWord takes the same address but returns a
     * UShort.
     */
    public abstract Integer readRegister(Unsigned.UShort anInt) throws IOException, TimeoutException;

    public abstract Integer readRegisterPair(Unsigned.UShort anInt, Unsigned.UShort anInt1) throws IOException, TimeoutException;

    public abstract Short readShort(Unsigned.UInt antenna, Unsigned.UShort radio) throws IOException, TimeoutException, InterruptedException;

    /**
     * Returns nothing, so failure shows only as IOException or an unchecked exception. setRegister
     * instead takes a UShort value and returns a Status.
     */
    public abstract void writeRegister(Unsigned.UShort anInt, Unsigned.UInt anInt1) throws IOException;

    /**
     * Returns a primitive boolean, unlike the Boolean results of most of the operations here, so
     * it cannot be null.
     */
    public abstract boolean checkFlag(Unsigned.UInt anInt) throws IOException, TimeoutException, InterruptedException;

    /**
     * Returns boxed Integers, so individual elements can be null.
     */
    public abstract Integer[] readBlock(Unsigned.UInt address, int bank) throws IOException, TimeoutException, InterruptedException;

    /**
     * Returns a RadioConfigFull, whose fromParams builds it from a
     * DeviceLinkParams.RadioDescriptor.
     */
    public abstract RadioConfigFull getRadioConfig(Unsigned.UInt port) throws IOException, TimeoutException, InterruptedException;

    /**
     * Returns a RadioOperationMode, the same type that setRadioOperationMode takes.
     */
    public abstract RadioOperationMode getRadioOperationMode() throws IOException, TimeoutException;

    /**
     * Returns a RegisterEntry, whose fromParams maps the type and access mode by ordinal.
     */
    public abstract RegisterEntry getRegisterInfo(Unsigned.UShort value) throws IOException, TimeoutException;

    public abstract Status setRegister(Unsigned.UShort anInt, Unsigned.UShort anInt1) throws IOException, TimeoutException, InterruptedException;

    /**
     * Takes a from-port and a to-port as UInt, the same shape as setPair.
     */
    public abstract Boolean checkPair(Unsigned.UInt fromPort, Unsigned.UInt toPort);

    public abstract Boolean resetRadio(Void dummy) throws IOException;

    /**
     * Takes a TagHandle through a Reference, whose referent may already be cleared.
     */
    public abstract Boolean clearHandle(Reference<TagHandle> handle);

    public abstract AntennaPort getAntennaPort(Unsigned.UInt port) throws IOException, TimeoutException, InterruptedException;

    /**
     * Its only parameter is Void, so callers pass null.
     */
    public abstract MacRegion getMacRegion(Void unused) throws IOException, TimeoutException;

    /**
     * Returns a RadioPowerState, the type that setRadioPowerState takes.
     */
    public abstract RadioPowerState getSingulation() throws IOException, TimeoutException;

    /**
     * Returns the word as a UShort, so toInt gives 0 to 65535.
     */
    public abstract Unsigned.UShort readRegisterWord(Unsigned.UShort anInt) throws IOException, TimeoutException, InterruptedException;

    /**
     * setBlockWriteConfig and clearBlockWriteConfig both take a Reference to a BlockWriteConfig.
     */
    public abstract Boolean setBlockWriteConfig(Reference<BlockWriteConfig> config);

    public abstract AntennaConfig getAntennaConfig(Unsigned.UInt port) throws IOException, TimeoutException, InterruptedException;

    public abstract Boolean clearBlockWriteConfig(Reference<BlockWriteConfig> config);

    /**
     * Returns Integer, while readTagCount reports the count through a Reference.
     */
    public abstract Integer getTagCount() throws IOException, TimeoutException;

    /**
     * getTagSession, getTagAccess, getTagMemory and getTagPermission return a SelectionList,
     * InventoryParams, InventorySession and SingulationAlgorithm, in that order. These are the
     * types taken by setSelectionList, setInventoryParams, applySession and
     * setSingulationAlgorithm.
     */
    public abstract SelectionList getTagSession() throws IOException, TimeoutException;

    public abstract InventoryParams getTagAccess() throws IOException, TimeoutException;

    public abstract InventorySession getTagMemory() throws IOException, TimeoutException;

    public abstract SingulationAlgorithm getTagPermission() throws IOException, TimeoutException;

    /**
     * getBankInfo and getBankConfig both return a Timing, which holds minimum and maximum Tari and
     * RTcal.
     */
    public abstract Timing getBankInfo() throws IOException, TimeoutException;

    public abstract Timing getBankConfig() throws IOException, TimeoutException;

    /**
     * Returns Boolean, so a null result is possible in addition to true and false.
     */
    public abstract Boolean isReady() throws TimeoutException, IOException, InterruptedException;

    public abstract Status getRadioInfo() throws IOException, TimeoutException;

    public abstract Status getRadioStatus() throws IOException, TimeoutException;

    /**
     * startInventory and stopInventory take no arguments and report through a Boolean.
     */
    public abstract Boolean startInventory() throws IOException, TimeoutException, InterruptedException;

    public abstract Boolean stopInventory() throws IOException, TimeoutException, InterruptedException;

    /**
     * Ordered list of up to eight selection entries, converted to and from
     * DeviceLinkParams.TagList.
     */
    public static final class SelectionList {
        public SelectionEntry[] entries;

        private SelectionList(SelectionEntry... entries) {
            // At most eight selection entries are allowed
            if ((entries == null) || entries.length > 8) throw new IllegalArgumentException();
            // Makes a shallow copy, so later changes to the caller's array do not reach this list,
            // but the SelectionEntry objects are shared. A null array is rejected by the check
            // above with IllegalArgumentException.
            this.entries = entries.clone();
        }

        /**
         * Varargs: of() with no arguments gives an empty list, while of((SelectionEntry[]) null)
         * throws IllegalArgumentException.
         */
        public static final SelectionList of(SelectionEntry... entries) {
            return new SelectionList(entries);
        }

        /**
         * A null list maps to null, and an empty one takes the explicit empty path. Otherwise
         * every record is converted, and more than eight still throws. A null entries array throws
         * NullPointerException at the length check.
         */
        public static final SelectionList fromParams(DeviceLinkParams.TagList list) {
            if (list == null) return null;
            if (list.entries.length == 0) return SelectionList.of(new SelectionEntry[0]);
            return new SelectionList(SelectionEntry.fromParams(list.entries));
        }

        /**
         * An empty list goes out through the no-argument TagList.of(). Otherwise each entry's
         * toParams result is passed in order, and a null element throws NullPointerException.
         */
        public final DeviceLinkParams.TagList toParams() {
            SelectionEntry[] entries = this.entries;
            if (entries.length == 0) return DeviceLinkParams.TagList.of();
            return DeviceLinkParams.TagList.of(SelectionEntry.toParams(entries));
        }
    }

    /**
     * Request for execute(TagLock, Flags) that holds only the operation header.
     */
    public static final class TagLock {
        public final TagOpHeader header;

        TagLock(TagOpHeader header) {
            this.header = header;
        }

        public static final TagLock of(TagOpHeader header) {
            return new TagLock(header);
        }

        /**
         * Builds the header from the raw antenna byte and the callback.
         */
        public static final TagLock of(byte opHeader, TagCallback2 callback) {
            return new TagLock(TagOpHeader.of(opHeader, callback));
        }
    }

    /**
     * Plain holder for a bank, a start offset and a list of words. It has no constructor logic, so
     * all fields start as null.
     */
    public static final class WriteTarget {
        public MemoryBank bank;
        public Unsigned.UShort offset;
        public ArrayList<Unsigned.UShort> data;
    }

    /**
     * Plain holder for a bank, a list of offsets and a list of words, all null until set.
     */
    public static final class WriteSelection {
        public MemoryBank bank;
        public ArrayList<Unsigned.UShort> offsets;
        public ArrayList<Unsigned.UShort> data;
    }

    /**
     * getValue returns the ordinal: FCC_GENERIC 0, ETSI_GENERIC 1, ETSI_LBT 2.
     */
    public enum MacRegion {
        RFID_MAC_REGION_FCC_GENERIC,
        RFID_MAC_REGION_ETSI_GENERIC,
        RFID_MAC_REGION_ETSI_LBT,

        ;

        /**
         * Ordinal mapping to DeviceLinkParams.Region, so the regions must be declared in the same
         * order there.
         */
        static EnumMapper<MacRegion, DeviceLinkParams.Region> mapper = new EnumMapper<>(values(), DeviceLinkParams.Region.values());

        public int getValue() {
            return ordinal();
        }
    }

    // Maps constants of two enums that are declared in the same order.
    static final class EnumMapper<TLocal extends Enum<TLocal>, TRemote extends Enum<TRemote>> {
        /**
         * Each enum in this class passes its own values() result, a fresh array, so no other code
         * holds these arrays.
         */
        private final TLocal[] localValues;
        private final TRemote[] remoteValues;

        public EnumMapper(TLocal[] localValues, TRemote[] remoteValues) {
            this.localValues = localValues;
            this.remoteValues = remoteValues;
        }

        /**
         * Looks up by ordinal and maps null to null: a remote constant with ordinal 2 returns
         * localValues[2]. An ordinal past the end of localValues throws
         * ArrayIndexOutOfBoundsException.
         */
        public TLocal toLocal(TRemote value) {
            return (null == value) ? null : localValues[value.ordinal()];
        }

        /**
         * Mirror of toLocal, indexing remoteValues with the local ordinal.
         */
        public TRemote toRemote(TLocal value) {
            return (null == value) ? null : remoteValues[value.ordinal()];
        }
    }

    /**
     * Has a single abstract method, so a lambda can implement it. The Unsigned.Zero it returns
     * always reports 0 from value().
     */
    interface ResultMapper {
        Unsigned.Zero map(Commands response);
    }

    /**
     * Turns StUhf password objects into the UInt used by the request types. Each runs the
     * password's bytes through ByteUtils.Converter.fromBytes, and a null password throws
     * NullPointerException.
     */
    private static final class PasswordConverter {
        public static Unsigned.UInt fromAccess(StUhf.AccessPassword password) {
            return Unsigned.UInt.of(ByteUtils.Converter.fromBytes(password.getBytes()));
        }

        public static Unsigned.UInt fromKill(StUhf.KillPassword password) {
            return Unsigned.UInt.of(ByteUtils.Converter.fromBytes(password.getBytes()));
        }
    }

    /**
     * Register metadata: type, selector address, banking, bank address and count, and access mode.
     * All fields are public and mutable.
     */
    public static final class RegisterEntry {
        public RegisterType type;
        public Unsigned.UShort selectorAddress;
        public Unsigned.UShort banking;
        public Unsigned.UShort bankAddress;
        public Unsigned.UShort bankCount;
        public RegisterAccessMode accessMode;

        RegisterEntry(RegisterType type, Unsigned.UShort selAddr, Unsigned.UShort banking, Unsigned.UShort bankAddr, Unsigned.UShort bankCount, RegisterAccessMode mode) {
            this.type = type;
            selectorAddress = selAddr;
            this.banking = banking;
            bankAddress = bankAddr;
            this.bankCount = bankCount;
            accessMode = mode;
        }

        static RegisterEntry of(RegisterType type, Unsigned.UShort selAddr, Unsigned.UShort banking, Unsigned.UShort bankAddr, Unsigned.UShort bankCount, RegisterAccessMode mode) {
            return new RegisterEntry(type, selAddr, banking, bankAddr, bankCount, mode);
        }

        static RegisterEntry fromParams(DeviceLinkParams.RegisterInfo i) {
            // Maps type and access through the ordinal mappers and wraps each numeric field with
            // UShort.of, which keeps at most 16 bits. A null i throws NullPointerException.
            return RegisterEntry.of(RegisterType.mapper.toLocal(i.type), Unsigned.UShort.of(i.selectorAddress), Unsigned.UShort.of(i.banking), Unsigned.UShort.of(i.bankAddress), Unsigned.UShort.of(i.bankCount), RegisterAccessMode.mapper.toLocal(i.access));
        }
    }

    /**
     * Holds a bank, a start address and the words themselves. wordCount holds one UShort per word
     * value, not a count.
     */
    public static final class TagRead {
        /**
         * Final and created empty. The constructor appends to it, and callers can still add to or
         * remove from it.
         */
        public final ArrayList<Unsigned.UShort> wordCount = new ArrayList<>();
        public MemoryBank bank;
        public Unsigned.UShort address;

        private TagRead(MemoryBank bank, short address, short[] words) {
            this.bank = bank;
            // A negative short address is read as unsigned, so -1 becomes 65535.
            this.address = Unsigned.UShort.of(address);
            // A null words array throws NullPointerException. An empty one is accepted and leaves
            // wordCount empty, unlike the byte[] overload.
            for (int i = 0; i < words.length; i++) {
                this.wordCount.add(Unsigned.UShort.of(words[i]));
            }
        }

        public static TagRead of(MemoryBank bank, short address, short[] words) {
            return new TagRead(bank, address, words);
        }

        /**
         * Byte-based variant. It rejects null, empty and odd-length arrays with
         * IllegalArgumentException, then builds one word from each pair of bytes.
         */
        public static TagRead of(MemoryBank bank, short address, byte[] data) {
            if (data == null) throw new IllegalArgumentException();
            if (data.length == 0) throw new IllegalArgumentException();
            if (data.length % 2 != 0) throw new IllegalArgumentException();
            short[] buffer = new short[data.length / 2];
            for (int i = 0; i < buffer.length; i++) {
                // Pairs bytes 2i and 2i+1, so six bytes give three words from bytes 0-1, 2-3 and
                // 4-5. The byte order within a word is whatever combineShort applies.
                buffer[i] = ByteUtils.BitOps.combineShort(data[i * 2], data[i * 2 + 1]);
            }

            return of(bank, address, buffer);
        }
    }

    /**
     * Request for execute(TagWrite, Flags) with a header, the words to write and the access
     * password. All fields are mutable.
     */
    public static final class TagWrite {
        public TagOpHeader header;
        public TagRead words;
        public Unsigned.UInt accessPassword;

        private TagWrite(TagOpHeader header, TagRead words, Unsigned.UInt accessPassword) {
            this.header = header;
            this.words = words;
            this.accessPassword = accessPassword;
        }

        public static TagWrite of(TagOpHeader header, TagRead words, Unsigned.UInt accessPassword) {
            return new TagWrite(header, words, accessPassword);
        }

        /**
         * Builds the header and a TagRead from the short[] data; an empty data array is allowed
         * along this path.
         */
        public static TagWrite of(byte opHeader, MemoryBank bank, short address, short[] data, Unsigned.UInt radioAccess, TagCallback2 callback) {
            return new TagWrite(TagOpHeader.of(opHeader, callback), TagRead.of(bank, address, data), radioAccess);
        }
    }

    /**
     * Request for execute(RegisterWrite, Flags) with a header, a bank/offset/count access and the
     * access password.
     */
    public static final class RegisterWrite {
        public TagOpHeader header;
        public RegisterAccess access;
        public Unsigned.UInt accessPassword;

        private RegisterWrite(TagOpHeader header, RegisterAccess access, Unsigned.UInt accessPassword) {
            this.header = header;
            this.access = access;
            this.accessPassword = accessPassword;
        }

        public static final RegisterWrite of(TagOpHeader header, RegisterAccess access, Unsigned.UInt accessPassword) {
            return new RegisterWrite(header, access, accessPassword);
        }

        /**
         * address becomes the access offset and instCount its count, both read as unsigned 16-bit.
         */
        public static final RegisterWrite of(byte opHeader, MemoryBank bank, short address, short instCount, Unsigned.UInt radioAccess, TagCallback2 callback) {
            return new RegisterWrite(TagOpHeader.of(opHeader, callback), RegisterAccess.of(bank, address, instCount), radioAccess);
        }
    }

    /**
     * Request for execute(TagPermissionWrite, Flags). The public constructor takes the password
     * first and the header last, in reverse of the field order.
     */
    public static final class TagPermissionWrite {
        public TagOpHeader header;
        public TagPermissions permissions;
        public Unsigned.UInt accessPassword;

        public TagPermissionWrite(Unsigned.UInt accessPassword, TagPermissions permissions, TagOpHeader header) {
            this.header = header;
            this.permissions = permissions;
            this.accessPassword = accessPassword;
        }

        /**
         * Converts the StUhf access password through PasswordConverter before it is stored.
         */
        public static TagPermissionWrite of(StUhf.AccessPassword access, TagPermissions permissions, byte opHeader, TagCallback2 callback) {
            return new TagPermissionWrite(PasswordConverter.fromAccess(access), permissions, TagOpHeader.of(opHeader, callback));
        }
    }

    /**
     * Two booleans that every execute overload takes. Both the constructor and of take (enabled,
     * inverted) in that order.
     */
    public static final class Flags {
        public final boolean inverted;
        public final boolean enabled;

        private Flags(boolean enabled, boolean inverted) {
            this.inverted = inverted;
            this.enabled = enabled;
        }

        public static Flags of(boolean enabled, boolean inverted) {
            return new Flags(enabled, inverted);
        }
    }

    /**
     * Session settings for applySession and getTagMemory. The three enum fields are converted one
     * by one through their ordinal mappers.
     */
    public static final class InventorySession {
        public SelectType cell;
        public SessionId target;
        public InventoryFlag flag;

        private InventorySession(SelectType cell, SessionId target, InventoryFlag flag) {
            this.cell = cell;
            this.target = target;
            this.flag = flag;
        }

        public static InventorySession of(SelectType cell, SessionId target, InventoryFlag flag) {
            return new InventorySession(cell, target, flag);
        }

        DeviceLinkParams.SessionConfig toParams() {
            // Each field goes through its own mapper, and a null field maps to null rather than
            // throwing.
            return DeviceLinkParams.SessionConfig.of(SelectType.mapper.toRemote(cell), SessionId.mapper.toRemote(target), InventoryFlag.mapper.toRemote(flag));
        }

        static InventorySession fromParams(DeviceLinkParams.SessionConfig params) {
            // The remote select, session and target fields feed cell, target and flag, in that
            // order. Null params give null.
            return (null == params) ? null : InventorySession.of(
                    SelectType.mapper.toLocal(params.select),
                    SessionId.mapper.toLocal(params.session),
                    InventoryFlag.mapper.toLocal(params.target)
            );
        }

        public enum SessionId {
            RFID_18K6C_INVENTORY_SESSION_S0,
            RFID_18K6C_INVENTORY_SESSION_S1,
            RFID_18K6C_INVENTORY_SESSION_S2,
            RFID_18K6C_INVENTORY_SESSION_S3,

            ;

            /**
             * Ordinal mapping: S0 to S3 line up with SessionType's first four constants.
             */
            static EnumMapper<SessionId, DeviceLinkParams.SessionConfig.SessionType> mapper = new EnumMapper<>(SessionId.values(), DeviceLinkParams.SessionConfig.SessionType.values());

            DeviceLinkParams.SessionConfig.SessionType toType() {
                // Same ordinal lookup as mapper.toRemote. Because it is an instance method, it is
                // never reached with null.
                return DeviceLinkParams.SessionConfig.SessionType.values()[ordinal()];
            }
        }

        public enum InventoryFlag {
            RFID_18K6C_INVENTORY_SESSION_TARGET_A,
            RFID_18K6C_INVENTORY_SESSION_TARGET_B,

            ;

            /**
             * TARGET_A and TARGET_B map to SessionTarget by ordinal 0 and 1.
             */
            static EnumMapper<InventoryFlag, DeviceLinkParams.SessionConfig.SessionTarget> mapper = new EnumMapper<>(InventoryFlag.values(), DeviceLinkParams.SessionConfig.SessionTarget.values());
        }

        /**
         * code runs from 1 to 3 while the ordinal runs from 0 to 2, so code = ordinal + 1. The
         * mapper uses the ordinal, and only fromCode uses code.
         */
        public enum SelectType {
            RFID_18K6C_SELECT_ALL(1),
            RFID_18K6C_SELECT_DEASSERTED(2),
            RFID_18K6C_SELECT_ASSERTED(3),

            ;

            static EnumMapper<SelectType, DeviceLinkParams.SessionConfig.SelectType> mapper = new EnumMapper<>(SelectType.values(), DeviceLinkParams.SessionConfig.SelectType.values());
            /**
             * Package-private and not final, so code in the package can change a constant's code;
             * fromCode reads whatever value is there.
             */
            int code;

            SelectType(int val) {
                code = val;
            }

            /**
             * Linear search over the three constants. fromCode(2) returns SELECT_DEASSERTED, while
             * 0, or any value outside 1 to 3, throws IllegalArgumentException.
             */
            static SelectType fromCode(int code) {
                for (SelectType value : values()) {
                    if (code == value.code) return value;
                }

                throw new IllegalArgumentException();
            }
        }
    }

    /**
     * Six 32-bit radio settings of an antenna, used by setAntennaConfig and getAntennaConfig.
     */
    public static final class AntennaConfig {
        public Unsigned.UInt power;
        public Unsigned.UInt frequency;
        public Unsigned.UInt rx;
        public Unsigned.UInt tx;
        public Unsigned.UInt mixerGain;
        public Unsigned.UInt ifGain;

        AntennaConfig(Unsigned.UInt power, Unsigned.UInt frequency, Unsigned.UInt rx, Unsigned.UInt tx, Unsigned.UInt mixerGain, Unsigned.UInt ifGain) {
            this.power = power;
            this.frequency = frequency;
            this.rx = rx;
            this.tx = tx;
            this.mixerGain = mixerGain;
            this.ifGain = ifGain;
        }

        public static AntennaConfig of(Unsigned.UInt power, Unsigned.UInt frequency, Unsigned.UInt rx, Unsigned.UInt tx, Unsigned.UInt mixerGain, Unsigned.UInt ifGain) {
            return new AntennaConfig(power, frequency, rx, tx, mixerGain, ifGain);
        }

        /**
         * Package-private int overload. UInt.of(int) keeps each value's bits as they are, so
         * negative ints stay negative through toInt.
         */
        static AntennaConfig of(int power, int frequency, int rx, int tx, int mixerGain, int ifGain) {
            return new AntennaConfig(
                    Unsigned.UInt.of(power),
                    Unsigned.UInt.of(frequency),
                    Unsigned.UInt.of(rx),
                    Unsigned.UInt.of(tx),
                    Unsigned.UInt.of(mixerGain),
                    Unsigned.UInt.of(ifGain)
            );
        }

        /**
         * Passes the remote settings' six fields to of in the same order. Null settings throw
         * NullPointerException.
         */
        static AntennaConfig fromParams(DeviceLinkParams.RadioSettings settings) {
            return AntennaConfig.of(
                    settings.power,
                    settings.frequency,
                    settings.rx,
                    settings.tx,
                    settings.mixerGain,
                    settings.ifGain
            );
        }

        /**
         * tx and mixerGain are narrowed to their low 8 bits with toByte, so a tx of 300 is passed
         * as 44. The other four keep all 32 bits, and an unset field throws NullPointerException.
         */
        DeviceLinkParams.RadioSettings toParams() {
            return DeviceLinkParams.RadioSettings.create(
                    power.toInt(),
                    frequency.toInt(),
                    rx.toInt(),
                    tx.toByte(),
                    mixerGain.toByte(),
                    ifGain.toInt()
            );
        }
    }

    /**
     * Pairs an enabled state with a 32-bit value. getAntennaPort returns it, and
     * setAntennaPortState takes its state type.
     */
    public static final class AntennaPort {
        public EnabledState state;
        public Unsigned.UInt value;

        AntennaPort(EnabledState state, Unsigned.UInt value) {
            this.state = state;
            this.value = value;
        }

        static AntennaPort of(EnabledState state, Unsigned.UInt value) {
            return new AntennaPort(state, value);
        }

        static AntennaPort fromParams(DeviceLinkParams.AntennaState params) {
            // Maps the state by ordinal and wraps the value. Null params throw
            // NullPointerException.
            return new AntennaPort(EnabledState.mapper.toLocal(params.state), Unsigned.UInt.of(params.value));
        }

        DeviceLinkParams.AntennaState toParams() {
            // Maps the state back by ordinal. A null state passes on as null, while a null value
            // throws NullPointerException.
            return DeviceLinkParams.AntennaState.create(EnabledState.mapper.toRemote(state), value.toInt());
        }

        public enum EnabledState {
            RFID_ANTENNA_PORT_STATE_DISABLED,
            RFID_ANTENNA_PORT_STATE_ENABLED,

            ;

            static EnumMapper<EnabledState, DeviceLinkParams.AntennaState.EnabledState> mapper = new EnumMapper<>(values(), DeviceLinkParams.AntennaState.EnabledState.values());
        }
    }

    /**
     * code equals ordinal: FIXEDQ is 0 and DYNAMICQ is 1.
     */
    public enum SingulationAlgorithm {
        RFID_18K6C_SINGULATION_ALGORITHM_FIXEDQ(0),
        RFID_18K6C_SINGULATION_ALGORITHM_DYNAMICQ(1),

        ;

        static EnumMapper<SingulationAlgorithm, DeviceLinkParams.QMode> mapper = new EnumMapper<>(values(), DeviceLinkParams.QMode.values());
        private final int code;

        SingulationAlgorithm(int code) {
            this.code = code;
        }

        public int getCode() {
            return code;
        }

        /**
         * Same result as mapper.toRemote(this), computed directly from the ordinal.
         */
        DeviceLinkParams.QMode getMode() {
            return DeviceLinkParams.QMode.values()[this.ordinal()];
        }

        /**
         * Unlike mapper.toLocal, a null mode throws NullPointerException here instead of returning
         * null.
         */
        static SingulationAlgorithm fromMode(DeviceLinkParams.QMode mode) {
            return SingulationAlgorithm.values()[mode.ordinal()];
        }
    }

    /**
     * Four two-state settings. In each nested enum getValue returns the ordinal, so the first
     * constant gives 0 and the second gives 1.
     */
    public static final class RadioConfig {
        public CtrlType ctrl;
        public PersistenceType persistence;
        public SrType sr;
        public MemMapType memMap;

        public enum CtrlType {
            RFID_18K6C_QT_CTRL_READ, RFID_18K6C_QT_CTRL_WRITE;

            /**
             * Maps READ and WRITE to LockConfig.AccessType by ordinal.
             */
            static EnumMapper<CtrlType, DeviceLinkParams.LockConfig.AccessType> mapper = new EnumMapper<>(CtrlType.values(), DeviceLinkParams.LockConfig.AccessType.values());

            public int getValue() {
                return this.ordinal();
            }
        }

        public enum PersistenceType {
            RFID_18K6C_QT_PERSISTENCE_TEMPORARY, RFID_18K6C_QT_PERSISTENCE_PERMANENT;

            /**
             * Maps TEMPORARY and PERMANENT to LockConfig.Lifetime by ordinal.
             */
            static EnumMapper<PersistenceType, DeviceLinkParams.LockConfig.Lifetime> mapper = new EnumMapper<>(PersistenceType.values(), DeviceLinkParams.LockConfig.Lifetime.values());

            public int getValue() {
                return this.ordinal();
            }
        }

        public enum SrType {
            RFID_18K6C_QT_SR_DISABLE, RFID_18K6C_QT_SR_ENABLE;

            /**
             * Maps DISABLE and ENABLE to LockConfig.Enablement by ordinal.
             */
            static EnumMapper<SrType, DeviceLinkParams.LockConfig.Enablement> mapper = new EnumMapper<>(SrType.values(), DeviceLinkParams.LockConfig.Enablement.values());

            public int getValue() {
                return this.ordinal();
            }
        }

        public enum MemMapType {
            RFID_18K6C_QT_MEMMAP_PRIVATE, RFID_18K6C_QT_MEMMAP_PUBLIC;

            /**
             * Maps PRIVATE and PUBLIC to LockConfig.LockScope by ordinal.
             */
            static EnumMapper<MemMapType, DeviceLinkParams.LockConfig.LockScope> mapper = new EnumMapper<>(MemMapType.values(), DeviceLinkParams.LockConfig.LockScope.values());

            public int getValue() {
                return this.ordinal();
            }
        }
    }

    /**
     * Request for execute(QueryConfig, Flags). It holds an option type, an options holder with
     * read, sequential-write and random-write slots, the radio control settings and the access
     * password.
     */
    public static final class QueryConfig {
        public TagOpHeader header;
        public QueryOptionType optionType;
        public QueryOptions options;
        public RadioConfig control;
        public Unsigned.UInt accessPassword;

        public enum QueryOptionType {
            RFID_18K6C_QT_OPT_NONE, RFID_18K6C_QT_OPT_READ, RFID_18K6C_QT_OPT_WRITE_TYPE_SEQUENTIAL, RFID_18K6C_QT_OPT_WRITE_TYPE_RANDOM

        }

        /**
         * Public and not final, with three independent slots that all start as null.
         */
        public static class QueryOptions {
            public RegisterAccess read;
            public WriteTarget sequentialWrite;
            public WriteSelection randomWrite;
        }
    }

    /**
     * Parameters of the dynamic-Q algorithm. toggleTarget is an Unsigned.Flag here, while
     * FixedQAlgorithm uses a plain boolean.
     */
    public static final class DynamicQAlgorithm extends SingulationBase {
        public Unsigned.UInt startQ;
        public Unsigned.UInt minQ;
        public Unsigned.UInt maxQ;
        public Unsigned.UInt retryCount;
        public Unsigned.Flag toggleTarget;
        public Unsigned.UInt thresholdMultiplier;

        @Override
        public SingulationAlgorithm getAlgorithm() {
            return SingulationAlgorithm.RFID_18K6C_SINGULATION_ALGORITHM_DYNAMICQ;
        }
    }

    /**
     * Parameters of the fixed-Q algorithm: a Q range and two booleans.
     */
    public static final class FixedQAlgorithm extends SingulationBase {
        public Unsigned.UInt qMin;
        public Unsigned.UInt qMax;
        public boolean toggleTarget;
        public boolean repeatUntilNoTags;

        @Override
        public SingulationAlgorithm getAlgorithm() {
            return SingulationAlgorithm.RFID_18K6C_SINGULATION_ALGORITHM_FIXEDQ;
        }
    }

    /**
     * Base of the two algorithm parameter sets, with getAlgorithm as the type tag. asFixedQ and
     * asDynamicQ check the tag before casting, so calling asDynamicQ on a FixedQAlgorithm throws
     * IllegalStateException.
     */
    public static abstract class SingulationBase {
        public abstract SingulationAlgorithm getAlgorithm();

        public final FixedQAlgorithm asFixedQ() {
            if (getAlgorithm() != SingulationAlgorithm.RFID_18K6C_SINGULATION_ALGORITHM_FIXEDQ)
                throw new IllegalStateException();
            return (FixedQAlgorithm) this;
        }

        public final DynamicQAlgorithm asDynamicQ() {
            if (getAlgorithm() != SingulationAlgorithm.RFID_18K6C_SINGULATION_ALGORITHM_DYNAMICQ)
                throw new IllegalStateException();
            return (DynamicQAlgorithm) this;
        }

        static SingulationBase fromParams(DeviceLinkParams.QParams p) {
            // Null params give null. A mode other than FixedQ or DynamicQ falls through to the
            // final return null.
            if (null == p) return null;
            switch (p.getMode()) {
                case FixedQ: {
                    // The fixed branch copies qMin, qMax and the two booleans. Each numeric field
                    // is wrapped with UInt.of.
                    FixedQAlgorithm algorithm = new FixedQAlgorithm();
                    algorithm.qMin = Unsigned.UInt.of(p.asFixed().qMin);
                    algorithm.repeatUntilNoTags = p.asFixed().repeatUntilNoTags;
                    algorithm.qMax = Unsigned.UInt.of(p.asFixed().qMax);
                    algorithm.toggleTarget = p.asFixed().toggleTarget;
                    return algorithm;
                }
                case DynamicQ: {
                    // The dynamic branch copies six fields, with toggleTarget wrapped as a Flag.
                    DynamicQAlgorithm algorithm = new DynamicQAlgorithm();
                    algorithm.maxQ = Unsigned.UInt.of(p.asDynamic().maxQ);
                    algorithm.minQ = Unsigned.UInt.of(p.asDynamic().minQ);
                    algorithm.retryCount = Unsigned.UInt.of(p.asDynamic().retryCount);
                    algorithm.startQ = Unsigned.UInt.of(p.asDynamic().startQ);
                    algorithm.thresholdMultiplier = Unsigned.UInt.of(p.asDynamic().thresholdMultiplier);
                    algorithm.toggleTarget = Unsigned.Flag.of(p.asDynamic().toggleTarget);
                    return algorithm;
                }
            }
            return null;
        }

        DeviceLinkParams.QParams toParams() {
            // Reverse of fromParams: it dispatches on getAlgorithm and casts to the matching
            // subclass. An unset field throws NullPointerException.
            switch (getAlgorithm()) {
                case RFID_18K6C_SINGULATION_ALGORITHM_FIXEDQ: {
                    FixedQAlgorithm algorithm = (FixedQAlgorithm) this;
                    // qMax is narrowed to its low 8 bits, so a qMax of 257 is passed as 1, while
                    // qMin keeps all 32 bits.
                    return DeviceLinkParams.FixedQParams.of(
                            algorithm.qMin.toInt(),
                            algorithm.qMax.toByte(),
                            algorithm.toggleTarget,
                            algorithm.repeatUntilNoTags
                    );
                }
                case RFID_18K6C_SINGULATION_ALGORITHM_DYNAMICQ: {
                    DynamicQAlgorithm algorithm = (DynamicQAlgorithm) this;
                    // retryCount is narrowed to 8 bits with toByte, and toggleTarget becomes a
                    // boolean that is true for any nonzero value.
                    return DeviceLinkParams.DynamicQParams.of(
                            algorithm.startQ.toInt(),
                            algorithm.minQ.toInt(),
                            algorithm.maxQ.toInt(),
                            algorithm.retryCount.toByte(),
                            algorithm.toggleTarget.booleanValue(),
                            algorithm.thresholdMultiplier.toInt()
                    );
                }
            }

            // Reached only if getAlgorithm returns a constant that has no case above. A null
            // return throws NullPointerException at the switch instead.
            return null;
        }
    }

    /**
     * Plain holder whose state is reached through two nested References, either of which may be
     * cleared.
     */
    public static final class ReadWriteRecord {
        public Unsigned.UInt port;
        public Unsigned.UInt count;
        public Reference<Reference<RadioState>> state;
    }

    /**
     * Plain holder of port, address, count and a Reference to the byte value.
     */
    public static final class ReadRecord {
        public Unsigned.UInt port;
        public Unsigned.UInt address;
        public Reference<Unsigned.UByte> value;
        public Unsigned.UInt count;
    }

    /**
     * Select command: which target to set, what action to take and a truncate flag. All fields are
     * final.
     */
    public static final class SelectionCommand {
        public final SelectionTarget target;
        public final SelectionAction action;
        public final Unsigned.Flag truncate;

        private SelectionCommand(SelectionTarget target, SelectionAction action, Unsigned.Flag truncate) {
            this.target = target;
            this.action = action;
            this.truncate = truncate;
        }

        public static final SelectionCommand of(SelectionTarget target, SelectionAction action, Unsigned.Flag truncate) {
            return new SelectionCommand(target, action, truncate);
        }

        /**
         * Converts the remote target and action by ordinal. truncate becomes a Flag of 1 or 0.
         */
        public static final SelectionCommand fromParams(DeviceLinkParams.WriteAction.InventoryTarget target, DeviceLinkParams.WriteAction.ActionType action, boolean truncate) {
            return SelectionCommand.of(
                    SelectionTarget.mapper.toLocal(target),
                    SelectionAction.mapper.toLocal(action),
                    Unsigned.Flag.of(truncate)
            );
        }

        /**
         * Eight actions in a fixed order, shared by both mappers below.
         */
        public enum SelectionAction {
            RFID_18K6C_ACTION_ASLINVA_DSLINVB,
            RFID_18K6C_ACTION_ASLINVA_NOTHING,
            RFID_18K6C_ACTION_NOTHING_DSLINVB,
            RFID_18K6C_ACTION_NSLINVS_NOTHING,
            RFID_18K6C_ACTION_DSLINVB_ASLINVA,
            RFID_18K6C_ACTION_DSLINVB_NOTHING,
            RFID_18K6C_ACTION_NOTHING_ASLINVA,
            RFID_18K6C_ACTION_NOTHING_NSLINVS,

            ;

            /**
             * Ordinal mapping to DeviceLinkParams.WriteAction.ActionType.
             */
            static EnumMapper<SelectionAction, DeviceLinkParams.WriteAction.ActionType> mapper = new EnumMapper<>(SelectionAction.values(), DeviceLinkParams.WriteAction.ActionType.values());
            /**
             * A second ordinal mapping, to the StUhf selection action. This enum, ActionType and
             * the StUhf Action must therefore all share one order.
             */
            static EnumMapper<SelectionAction, StUhf.InterrogatorModelB.UmbSelectionRecord.SelectionCommand.Action> apiMapper = new EnumMapper<>(SelectionAction.values(),
                    StUhf.InterrogatorModelB.UmbSelectionRecord.SelectionCommand.Action.values());
        }

        /**
         * S0 to S3 and then SELECTED, at ordinals 0 to 4. Both mappers rely on that order.
         */
        public enum SelectionTarget {
            RFID_18K6C_TARGET_INVENTORY_S0,
            RFID_18K6C_TARGET_INVENTORY_S1,
            RFID_18K6C_TARGET_INVENTORY_S2,
            RFID_18K6C_TARGET_INVENTORY_S3,
            RFID_18K6C_TARGET_SELECTED,

            ;

            static EnumMapper<SelectionTarget, DeviceLinkParams.WriteAction.InventoryTarget> mapper = new EnumMapper<>(SelectionTarget.values(), DeviceLinkParams.WriteAction.InventoryTarget.values());
            /**
             * Used by SelectionEntry.of when building from StUhf types. It expects the StUhf
             * Target enum to list the same five targets in the same order.
             */
            static EnumMapper<SelectionTarget, StUhf.InterrogatorModelB.UmbSelectionRecord.SelectionCommand.Target> apiMapper = new EnumMapper<>(SelectionTarget.values(),
                    StUhf.InterrogatorModelB.UmbSelectionRecord.SelectionCommand.Target.values());
        }
    }

    /**
     * Mask part of a selection entry: bank, offset, count and the mask bytes.
     */
    public static final class SelectionMask {
        // Mask bytes are copied into a fixed 32-byte buffer
        public byte[] data = new byte[32];
        public MemoryBank bank;
        public Unsigned.UInt offset;
        public Unsigned.UInt count;

        /**
         * offsetByte and myByteCount are stored unchanged as offset and count. myBytes is copied
         * to the front of data, and the rest stays zero. More than 32 bytes throws
         * ArrayIndexOutOfBoundsException, and null throws NullPointerException.
         */
        public SelectionMask(MemoryBank bank, int offsetByte, int myByteCount, byte[] myBytes) {
            this.bank = bank;
            offset = Unsigned.UInt.of(offsetByte);
            count = Unsigned.UInt.of(myByteCount);
            for (int i = 0; i < myBytes.length; i++) {
                data[i] = myBytes[i];
            }
        }

        public static SelectionMask of(MemoryBank bank, int offset, int count, byte[] bytes) {
            return new SelectionMask(bank, offset, count, bytes);
        }

        /**
         * Converts element by element. A null array gives null, and null elements stay null.
         */
        public static SelectionMask[] fromParams(DeviceLinkParams.MaskData[] data) {
            if (data == null) return null;
            SelectionMask[] result = new SelectionMask[data.length];
            for (int i = 0; i < data.length; i++) {
                result[i] = SelectionMask.fromParams(data[i]);
            }
            return result;
        }

        /**
         * mask.bank goes through the StUhf bank mapper. Offset, count and bytes go to of
         * unchanged, so remote mask data longer than 32 bytes throws there.
         */
        public static SelectionMask fromParams(DeviceLinkParams.MaskData mask) {
            if (mask == null) return null;
            return SelectionMask.of(
                    MemoryBank.mapper.toLocal(mask.bank),
                    mask.offset,
                    mask.count,
                    mask.data
            );
        }
    }

    /**
     * Pairs a mask with a command. It is the element type of SelectionList and converts to
     * DeviceLinkParams.SelectionRecord.
     */
    public static final class SelectionEntry {
        public SelectionMask mask;
        public SelectionCommand command;

        private SelectionEntry(SelectionMask mask, SelectionCommand command) {
            this.mask = mask;
            this.command = command;
        }

        public static final SelectionEntry of(SelectionMask mask, SelectionCommand command) {
            return new SelectionEntry(mask, command);
        }

        /**
         * startBit and bitSize reach SelectionMask.of as its offset and count without any unit
         * conversion.
         */
        public static final SelectionEntry of(MemoryBank bank, int startBit, int bitSize, byte[] myBytes, SelectionCommand.SelectionTarget target, SelectionCommand.SelectionAction action, Unsigned.Flag specialBit) {
            return new SelectionEntry(
                    SelectionMask.of(bank, startBit, bitSize, myBytes),
                    SelectionCommand.of(target, action, specialBit)
            );
        }

        public static final SelectionEntry of(StUhf.Bank bank, int startBit, int bitSize, byte[] myBytes,
                StUhf.InterrogatorModelB.UmbSelectionRecord.SelectionCommand.Target target,
                StUhf.InterrogatorModelB.UmbSelectionRecord.SelectionCommand.Action action, boolean specialBit) {
            // StUhf variant: bank, target and action go through their StUhf ordinal mappers, and
            // specialBit becomes a Flag of 1 or 0.
            return new SelectionEntry(
                    SelectionMask.of(MemoryBank.mapper.toLocal(bank), startBit, bitSize, myBytes),
                    SelectionCommand.of(SelectionCommand.SelectionTarget.apiMapper.toLocal(target), SelectionCommand.SelectionAction.apiMapper.toLocal(action), Unsigned.Flag.of(specialBit))
            );
        }

        /**
         * A null entry, mask or command throws NullPointerException. Unlike the array overload,
         * this method has no null check.
         */
        public static final SelectionEntry fromParams(DeviceLinkParams.SelectionRecord entry) {
            return SelectionEntry.of(
                    MemoryBank.mapper.toLocal(entry.mask.bank),
                    entry.mask.offset,
                    entry.mask.count,
                    entry.mask.data,
                    SelectionCommand.SelectionTarget.mapper.toLocal(entry.command.target),
                    SelectionCommand.SelectionAction.mapper.toLocal(entry.command.action),
                    Unsigned.Flag.of(entry.command.truncate)
            );
        }

        /**
         * A null array gives null, while a null element throws NullPointerException in the
         * single-record overload.
         */
        static SelectionEntry[] fromParams(DeviceLinkParams.SelectionRecord[] payload) {
            if (payload == null) return null;
            SelectionEntry[] result = new SelectionEntry[payload.length];
            for (int i = 0; i < payload.length; i++) {
                result[i] = SelectionEntry.fromParams(payload[i]);
            }
            return result;
        }

        /**
         * Passes the whole 32-byte data buffer, not only the bytes given, with offset and count as
         * 32-bit ints and truncate as a boolean.
         */
        DeviceLinkParams.SelectionRecord toParams() {
            return DeviceLinkParams.SelectionRecord.of(
                    MemoryBank.mapper.toRemote(mask.bank),
                    mask.offset.toInt(),
                    mask.count.toInt(),
                    mask.data,
                    SelectionCommand.SelectionTarget.mapper.toRemote(command.target),
                    SelectionCommand.SelectionAction.mapper.toRemote(command.action),
                    command.truncate.booleanValue()
            );
        }

        /**
         * Mirrors the array form of fromParams: a null array gives null, and each element is
         * converted in order.
         */
        static DeviceLinkParams.SelectionRecord[] toParams(SelectionEntry[] entries) {
            if (entries == null) return null;
            DeviceLinkParams.SelectionRecord[] result = new DeviceLinkParams.SelectionRecord[entries.length];
            for (int i = 0; i < entries.length; i++) {
                result[i] = entries[i].toParams();
            }

            return result;
        }
    }

    /**
     * Bank, offset and count, each 16-bit value read as unsigned, so a short address of -1 gives
     * offset 65535.
     */
    public static final class RegisterAccess {
        public MemoryBank bank;
        public Unsigned.UShort offset;
        public Unsigned.UShort count;

        private RegisterAccess(MemoryBank bank, short address, short data) {
            this.bank = bank;
            this.offset = Unsigned.UShort.of(address);
            this.count = Unsigned.UShort.of(data);
        }

        public static RegisterAccess of(MemoryBank bank, short address, short data) {
            return new RegisterAccess(bank, address, data);
        }
    }

    /**
     * Request for execute(TagLockAll, Flags): a header, the kill password wrapped in a TagKill,
     * and the access password.
     */
    public static final class TagLockAll {
        public TagOpHeader header;
        public TagKill kill;
        public Unsigned.UInt accessPassword;

        private TagLockAll(TagOpHeader header, TagKill kill, Unsigned.UInt accessPassword) {
            this.header = header;
            this.kill = kill;
            this.accessPassword = accessPassword;
        }

        public static TagLockAll of(StUhf.AccessPassword access, StUhf.KillPassword kill, byte opHeader, TagCallback2 callback) {
            // Both passwords are converted by PasswordConverter, so a null password of either kind
            // throws NullPointerException.
            return new TagLockAll(
                    TagOpHeader.of(opHeader, callback),
                    TagKill.of(kill),
                    PasswordConverter.fromAccess(access)
            );
        }
    }

    /**
     * Holds only the kill password as an unsigned 32-bit value.
     */
    public static final class TagKill {
        public Unsigned.UInt killPassword;

        public TagKill(Unsigned.UInt kill) {
            killPassword = kill;
        }

        public static TagKill of(StUhf.KillPassword kill) {
            return new TagKill(PasswordConverter.fromKill(kill));
        }
    }

    /**
     * Five permission settings: two password permissions and three memory permissions. All are
     * public and mutable.
     */
    public static final class TagPermissionSet {
        public PwdPermission permA;
        public PwdPermission permB;
        public MemPermission memPermC;
        public MemPermission memPermD;
        public MemPermission memPermE;

        private TagPermissionSet(PwdPermission permA, PwdPermission permB, MemPermission memPermC, MemPermission memPermD, MemPermission memPermE2) {
            this.permA = permA;
            this.permB = permB;
            this.memPermC = memPermC;
            this.memPermD = memPermD;
            this.memPermE = memPermE2;
        }

        public static TagPermissionSet of(PwdPermission permA, PwdPermission permB, MemPermission memPermC, MemPermission memPermD, MemPermission memPermE2) {
            return new TagPermissionSet(permA, permB, memPermC, memPermD, memPermE2);
        }

        /**
         * Codes 0 to 3 act as two bits: bit 1 matches hasLockBit and bit 0 matches isPermanent.
         * Code 4, NO_CHANGE, has neither.
         */
        public enum MemPermission {
            RFID_18K6C_TAG_MEM_PERM_WRITEABLE(0),
            RFID_18K6C_TAG_MEM_PERM_ALWAYS_WRITEABLE(1),
            RFID_18K6C_TAG_MEM_PERM_SECURED_WRITEABLE(2),
            RFID_18K6C_TAG_MEM_PERM_ALWAYS_NOT_WRITEABLE(3),
            RFID_18K6C_TAG_MEM_PERM_NO_CHANGE(4),

            ;

            /**
             * Maps by ordinal to LockPermissions.MemPermission, so the five constants must keep
             * their order on both sides.
             */
            static EnumMapper<MemPermission, DeviceLinkParams.LockPermissions.MemPermission> mapper = new EnumMapper<>(values(), DeviceLinkParams.LockPermissions.MemPermission.values());
            private final int code;

            MemPermission(int enc) {
                code = enc;
            }

            /**
             * For every constant here the ordinal equals the code, so ordinalByte and codeByte
             * return the same byte.
             */
            public byte ordinalByte() {
                return (byte) ordinal();
            }

            public byte codeByte() {
                return (byte) code;
            }

            /**
             * True only for codes 2 and 3. The explicit check covers both, and for the rest code &
             * 2 is 0: code 4 gives 4 & 2 = 0, so NO_CHANGE returns false.
             */
            boolean hasLockBit() {
                if (
                        this == RFID_18K6C_TAG_MEM_PERM_SECURED_WRITEABLE ||
                                this == RFID_18K6C_TAG_MEM_PERM_ALWAYS_NOT_WRITEABLE
                ) return true;

                return ((code & 2) != 0);
            }

            /**
             * True for the two ALWAYS constants, codes 1 and 3.
             */
            boolean isPermanent() {
                return this == RFID_18K6C_TAG_MEM_PERM_ALWAYS_WRITEABLE ||
                        this == RFID_18K6C_TAG_MEM_PERM_ALWAYS_NOT_WRITEABLE;
            }
        }

        /**
         * Same layout as MemPermission. Codes 2 and 3 carry the lock bit, codes 1 and 3 are
         * permanent, and code 4 is neither.
         */
        public enum PwdPermission {
            RFID_18K6C_TAG_PWD_PERM_ACCESSIBLE(0),
            RFID_18K6C_TAG_PWD_PERM_ALWAYS_ACCESSIBLE(1),
            RFID_18K6C_TAG_PWD_PERM_SECURED_ACCESSIBLE(2),
            RFID_18K6C_TAG_PWD_PERM_ALWAYS_NOT_ACCESSIBLE(3),
            RFID_18K6C_TAG_PWD_PERM_NO_CHANGE(4),

            ;

            static EnumMapper<PwdPermission, DeviceLinkParams.LockPermissions.PwdPermission> mapper = new EnumMapper<>(values(), DeviceLinkParams.LockPermissions.PwdPermission.values());
            private final int code;

            PwdPermission(int enc) {
                code = enc;
            }

            public byte codeByte() {
                return (byte) code;
            }

            /**
             * As in MemPermission: SECURED and ALWAYS_NOT_ACCESSIBLE return true, and the other
             * codes, 0, 1 and 4, all give code & 2 == 0.
             */
            boolean hasLockBit() {
                if (
                        this == RFID_18K6C_TAG_PWD_PERM_SECURED_ACCESSIBLE ||
                                this == RFID_18K6C_TAG_PWD_PERM_ALWAYS_NOT_ACCESSIBLE
                ) return true;

                return ((code & 2) != 0);
            }

            /**
             * True for the two ALWAYS constants, codes 1 and 3.
             */
            boolean isPermanent() {
                return this == RFID_18K6C_TAG_PWD_PERM_ALWAYS_ACCESSIBLE ||
                        this == RFID_18K6C_TAG_PWD_PERM_ALWAYS_NOT_ACCESSIBLE;
            }
        }
    }

    /**
     * Wraps a TagPermissionSet for TagPermissionWrite.
     */
    public static final class TagPermissions {
        public TagPermissionSet permissionSet;

        private TagPermissions(TagPermissionSet accessors) {
            permissionSet = accessors;
        }

        public static TagPermissions of(TagPermissionSet accessors) {
            return new TagPermissions(accessors);
        }

        /**
         * Builds the set directly from five permissions in the order A, B, C, D, E.
         */
        public static TagPermissions of(
                TagPermissionSet.PwdPermission permA,
                TagPermissionSet.PwdPermission permB,
                TagPermissionSet.MemPermission memPermC,
                TagPermissionSet.MemPermission memPermD,
                TagPermissionSet.MemPermission memPermE2
        ) {
            return new TagPermissions(TagPermissionSet.of(permA, permB, memPermC, memPermD, memPermE2));
        }
    }

    /**
     * Air-interface timing and encoding settings. The four enums below convert by ordinal, and the
     * numeric fields are unsigned 32-bit values.
     */
    public static final class RadioRegion {
        public ModulationType modulation;
        public Unsigned.UInt tari;
        public DataDiff dataDifference;
        public Unsigned.UInt pulseWidth;
        public Unsigned.UInt rtCal;
        public Unsigned.UInt trCal;
        public DivideMode divideRatio;
        public MillerMode millerNumber;
        public Unsigned.UInt linkFrequency;
        public Unsigned.UInt t2Delay;
        public Unsigned.UInt rxDelay;
        public Unsigned.UInt minT2Delay;
        public Unsigned.UInt txDelay;

        public RadioRegion(ModulationType modulation, Unsigned.UInt tari, DataDiff dataDifference, Unsigned.UInt pulseWidth, Unsigned.UInt rtCal, Unsigned.UInt trCal, DivideMode divideRatio, MillerMode millerNumber, Unsigned.UInt linkFrequency, Unsigned.UInt t2Delay, Unsigned.UInt rxDelay, Unsigned.UInt minT2Delay, Unsigned.UInt txDelay) {
            this.modulation = modulation;
            this.tari = tari;
            this.dataDifference = dataDifference;
            this.pulseWidth = pulseWidth;
            this.rtCal = rtCal;
            this.trCal = trCal;
            this.divideRatio = divideRatio;
            this.millerNumber = millerNumber;
            this.linkFrequency = linkFrequency;
            this.t2Delay = t2Delay;
            this.rxDelay = rxDelay;
            this.minT2Delay = minT2Delay;
            this.txDelay = txDelay;
        }

        /**
         * Each enum goes through its ordinal mapper and each number through UInt.of. Null params
         * throw NullPointerException.
         */
        static RadioRegion fromParams(DeviceLinkParams.RadioParams params) {
            return new RadioRegion(
                    ModulationType.mapper.toLocal(params.modulation),
                    Unsigned.UInt.of(params.tari),
                    DataDiff.mapper.toLocal(params.dataDifference),
                    Unsigned.UInt.of(params.pulseWidth),
                    Unsigned.UInt.of(params.rtCal),
                    Unsigned.UInt.of(params.trCal),
                    DivideMode.mapper.toLocal(params.divideRatio),
                    MillerMode.mapper.toLocal(params.millerNumber),
                    Unsigned.UInt.of(params.linkFrequency),
                    Unsigned.UInt.of(params.t2Delay),
                    Unsigned.UInt.of(params.rxDelay),
                    Unsigned.UInt.of(params.minT2Delay),
                    Unsigned.UInt.of(params.txDelay)
            );
        }

        public enum DataDiff {
            RFID_18K6C_DATA_0_1_DIFFERENCE_HALF_TARI, RFID_18K6C_DATA_0_1_DIFFERENCE_ONE_TARI;

            /**
             * HALF_TARI and ONE_TARI map to TariType at ordinals 0 and 1.
             */
            static EnumMapper<DataDiff, DeviceLinkParams.RadioParams.TariType> mapper = new EnumMapper<>(values(), DeviceLinkParams.RadioParams.TariType.values());
        }

        public enum DivideMode {
            RFID_18K6C_DIVIDE_RATIO_8, RFID_18K6C_DIVIDE_RATIO_64DIV3;

            /**
             * Ratio 8 and 64/3 map to DivideRatio at ordinals 0 and 1.
             */
            static EnumMapper<DivideMode, DeviceLinkParams.RadioParams.DivideRatio> mapper = new EnumMapper<>(values(), DeviceLinkParams.RadioParams.DivideRatio.values());
        }

        public enum MillerMode {
            RFID_18K6C_MILLER_NUMBER_FM0, RFID_18K6C_MILLER_NUMBER_2, RFID_18K6C_MILLER_NUMBER_4,
            RFID_18K6C_MILLER_NUMBER_8;

            /**
             * FM0, 2, 4 and 8 sit at ordinals 0 to 3 on both sides.
             */
            static EnumMapper<MillerMode, DeviceLinkParams.RadioParams.MillerNumber> mapper = new EnumMapper<>(MillerMode.values(), DeviceLinkParams.RadioParams.MillerNumber.values());
        }

        public enum ModulationType {
            RFID_18K6C_MODULATION_TYPE_DSB_ASK, RFID_18K6C_MODULATION_TYPE_SSB_ASK, RFID_18K6C_MODULATION_TYPE_PR_ASK;

            /**
             * DSB, SSB and PR ASK sit at ordinals 0 to 2 on both sides.
             */
            static EnumMapper<ModulationType, DeviceLinkParams.RadioParams.AskMode> mapper = new EnumMapper<>(values(), DeviceLinkParams.RadioParams.AskMode.values());
        }
    }

    /**
     * Minimum and maximum Tari and RTcal, returned by getBankInfo and getBankConfig.
     */
    public static final class Timing {
        public Unsigned.UInt minimumTari;
        public Unsigned.UInt maximumTari;
        public Unsigned.UInt minimumRtCal;
        public Unsigned.UInt maximumRtCal;
    }

    /**
     * Full radio description returned by getRadioConfig, built by fromParams from a
     * RadioDescriptor.
     */
    public static final class RadioConfigFull {
        public Unsigned.Flag enabled;
        public Unsigned.ULong id;
        public Unsigned.UInt version;
        public RadioProtocol protocol;
        public Unsigned.Flag denseMode;
        public Unsigned.UInt wideSamples;
        public Unsigned.UInt narrowSamples;
        public Unsigned.Flag realtimeEnabled;
        public Unsigned.UInt realtimeWideSamples;
        public Unsigned.UInt realtimeNarrowSamples;
        public RadioRegionMode regionMode;

        public RadioConfigFull(Unsigned.Flag enabled, Unsigned.ULong id, Unsigned.UInt version, RadioProtocol protocol, Unsigned.Flag denseMode, Unsigned.UInt wideSamples, Unsigned.UInt narrowSamples, Unsigned.Flag realtimeEnabled, Unsigned.UInt realtimeWideSamples, Unsigned.UInt realtimeNarrowSamples, RadioRegionMode regionMode) {
            this.enabled = enabled;
            this.id = id;
            this.version = version;
            this.protocol = protocol;
            this.denseMode = denseMode;
            this.wideSamples = wideSamples;
            this.narrowSamples = narrowSamples;
            this.realtimeEnabled = realtimeEnabled;
            this.realtimeWideSamples = realtimeWideSamples;
            this.realtimeNarrowSamples = realtimeNarrowSamples;
            this.regionMode = regionMode;
        }

        static RadioConfigFull fromParams(DeviceLinkParams.RadioDescriptor params) {
            // protocol is looked up by ordinal in RadioProtocol, which has one constant, so any
            // remote protocol but the first throws ArrayIndexOutOfBoundsException. The three flags
            // read as true when nonzero.
            return new RadioConfigFull(
                    Unsigned.Flag.of(params.enabled),
                    Unsigned.ULong.of(params.id),
                    Unsigned.UInt.of(params.version),
                    RadioProtocol.values()[params.protocol.ordinal()],
                    Unsigned.Flag.of(params.denseMode),
                    Unsigned.UInt.of(params.wideSamples),
                    Unsigned.UInt.of(params.narrowSamples),
                    Unsigned.Flag.of(params.realtimeEnabled),
                    Unsigned.UInt.of(params.realtimeWideSamples),
                    Unsigned.UInt.of(params.realtimeNarrowSamples),
                    RadioRegionMode.fromParams(params.regionMode)
            );
        }

        public static class RadioRegionMode {
            public RadioRegion region;

            /**
             * Wraps only the converted RadioRegion. A null params throws NullPointerException, and
             * a null params.region throws inside RadioRegion.fromParams.
             */
            static RadioRegionMode fromParams(DeviceLinkParams.RadioDescriptor.RegionInfo params) {
                RadioRegionMode mode = new RadioRegionMode();
                mode.region = RadioRegion.fromParams(params.region);
                return mode;
            }
        }
    }

    /**
     * Plain holder of timing, start, count and a Reference to a byte result.
     */
    public static final class RadioState {
        public Timing timing;
        public Unsigned.UInt start;
        public Unsigned.UInt count;
        public Reference<Unsigned.UByte> result;
    }

    /**
     * Request for execute(WriteParams, Flags). It holds a write type and a pair of slots for a
     * sequential and a random target.
     */
    public static final class WriteParams {
        public TagOpHeader header;
        public WriteType writeType;
        public WriteTargetPair targets;
        public Unsigned.UInt accessPassword;

        public enum WriteType {
            RFID_18K6C_WRITE_TYPE_SEQUENTIAL, RFID_18K6C_WRITE_TYPE_RANDOM

        }

        /**
         * Public and not final, and both slots start as null.
         */
        public static class WriteTargetPair {
            public WriteTarget sequential;
            public WriteSelection random;
        }
    }

    public enum RadioPowerState {
        RFID_RADIO_POWER_STATE_FULL,
        RFID_RADIO_POWER_STATE_STANDBY;

        /**
         * Maps FULL and STANDBY to DeviceLinkParams.PowerMode by ordinal.
         */
        static EnumMapper<RadioPowerState, DeviceLinkParams.PowerMode> mapper = new EnumMapper<>(values(), DeviceLinkParams.PowerMode.values());
    }

    /**
     * Only one constant, so RadioConfigFull.fromParams accepts only remote protocol ordinal 0.
     */
    public enum RadioProtocol {
        RFID_RADIO_PROTOCOL_ISO18K6C

    }

    /**
     * Inventory filter list with a separate count. toParams reads count, not entries.length.
     */
    public static final class InventoryParams {
        public Unsigned.UInt count;
        public InventoryEntry[] entries;

        /**
         * count is set from the first argument. The only caller, of, passes filters.length, so the
         * two agree when the object is built.
         */
        private InventoryParams(int inventory, InventoryEntry... filters) {
            count = Unsigned.UInt.of(inventory);
            entries = filters;
        }

        public static InventoryParams of(InventoryEntry... filters) {
            // Varargs: of() gives an empty list with count 0, while a null array throws
            // NullPointerException at filters.length.
            return new InventoryParams(filters.length, filters);
        }

        static InventoryParams fromParams(DeviceLinkParams.QueryParamsPlaceholder params) {
            // Null params give null, and a count of 0 gives an empty list. Otherwise records are
            // converted, so a nonzero count with null records throws NullPointerException in of.
            if (null == params) return null;
            if (params.count == 0) return InventoryParams.of(new InventoryEntry[0]);
            return InventoryParams.of(InventoryEntry.fromParams(params.records));
        }

        DeviceLinkParams.QueryParamsPlaceholder toParams() {
            // A count of 0 sends the no-argument placeholder. Otherwise each entry is converted,
            // and null elements become null records.
            if (count.toInt() == 0) return DeviceLinkParams.QueryParamsPlaceholder.of();
            return DeviceLinkParams.QueryParamsPlaceholder.of(InventoryEntry.toParams(entries));
        }
    }

    /**
     * One inventory filter: an invert flag and a byte range.
     */
    public static final class InventoryEntry {
        public final Unsigned.Flag inverted;
        public final TargetRange range;

        private InventoryEntry(boolean inverted, TargetRange range) {
            // Stored as a Flag of 1 or 0.
            this.inverted = Unsigned.Flag.of(inverted ? 1 : 0);
            this.range = range;
        }

        public static final InventoryEntry of(boolean inverted, TargetRange range) {
            return new InventoryEntry(inverted, range);
        }

        public static final InventoryEntry of(boolean inverted, int startOffset, int stopOffset, byte[] rawBytes) {
            return new InventoryEntry(inverted, TargetRange.of(startOffset, stopOffset, rawBytes));
        }

        static InventoryEntry fromParams(DeviceLinkParams.TagRecord record) {
            // Masking with 65535 keeps the low 16 bits of start and end as a non-negative int, so
            // -1 becomes 65535. A null record gives null.
            if (null != record) return InventoryEntry.of(record.inverted, record.range.start & 65535, record.range.end & 65535, record.range.bytes);
            return null;
        }

        static InventoryEntry[] fromParams(DeviceLinkParams.TagRecord[] records) {
            if (null == records) return null;
            // Converts each record in order, and null records become null entries.
            InventoryEntry[] result = new InventoryEntry[records.length];
            for (int i = 0; i < result.length; i++) {
                result[i] = InventoryEntry.fromParams(records[i]);
            }
            return result;
        }

        /**
         * toShort keeps the low 16 bits, undoing the masking in fromParams: 65535 goes back as -1.
         * The bytes array is passed as it is.
         */
        static DeviceLinkParams.TagRecord toParams(InventoryEntry entry) {
            if (null == entry) return null;
            return DeviceLinkParams.TagRecord.of(
                    entry.inverted.booleanValue(),
                    entry.range.start.toShort(),
                    entry.range.end.toShort(),
                    entry.range.bytes
            );
        }

        static DeviceLinkParams.TagRecord[] toParams(InventoryEntry[] entries) {
            if (null == entries) return null;
            // A null array gives null, and each element goes through the single-entry overload,
            // which maps null to null.
            DeviceLinkParams.TagRecord[] records = new DeviceLinkParams.TagRecord[entries.length];
            for (int i = 0; i < entries.length; i++) {
                records[i] = InventoryEntry.toParams(entries[i]);
            }

            return records;
        }
    }

    /**
     * Start and end offsets with the raw filter bytes.
     */
    public static final class TargetRange {
        public Unsigned.UInt start;
        public Unsigned.UInt end;
        public byte[] bytes;

        private TargetRange(int startOffset, int stopOffset, byte[] rawBytes) {
            start = Unsigned.UInt.of(startOffset);
            end = Unsigned.UInt.of(stopOffset);
            // The bytes are cloned, so later changes to the caller's array do not reach this
            // range, while a null array throws NullPointerException. The field itself stays public
            // and writable.
            bytes = rawBytes.clone();
        }

        public static final TargetRange of(int startOffset, int stopOffset, byte[] rawBytes) {
            return new TargetRange(startOffset, stopOffset, rawBytes);
        }
    }

    /**
     * Block-write mode, tag focus and fast-ID setting. All three fields are null until set.
     */
    public static final class BlockWriteConfig {
        public BlockWriteMode mode;
        public TagFocus tagFocus;
        public FastIdMode fastId;

        public enum BlockWriteMode {
            RFID_BLOCKWRITE_MODE_AUTO,
            RFID_BLOCKWRITE_MODE_FORCE_ONE,
            RFID_BLOCKWRITE_MODE_FORCE_TWO
        }

        public enum FastIdMode {
            RFID_FAST_ID_DISABLED,
            RFID_FAST_ID_ENABLED
        }
    }

    /**
     * Has the same four fields as TagHandleRecord: an id, a ResultMapper and two References,
     * either of which may be cleared.
     */
    public static final class TagHandle {
        public Unsigned.UInt id;
        public ResultMapper mapper;
        public Reference<?> context;
        public Reference<Unsigned.Zero> result;
    }

    public static final class TagHandleRecord {
        public Unsigned.UInt id;
        public ResultMapper mapper;
        public Reference<?> context;
        public Reference<Unsigned.Zero> result;
    }

    /**
     * Header shared by the tag requests: an antenna byte read as unsigned and the callback, both
     * final.
     */
    public static final class TagOpHeader {
        public final Unsigned.UByte antennas;
        public final TagCallback2 callback;

        private TagOpHeader(Unsigned.UByte antennas, TagCallback2 callback) {
            this.antennas = antennas;
            this.callback = callback;
        }

        /**
         * Wraps the raw byte, so (byte) -1 reads back through antennas.toInt() as 255. The
         * callback is stored as it is, null included.
         */
        public static final TagOpHeader of(byte antennas, TagCallback2 callback) {
            return new TagOpHeader(Unsigned.UByte.of(antennas), callback);
        }
    }
}
