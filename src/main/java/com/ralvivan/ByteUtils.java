/*
 * Converts between little-endian byte arrays and long values, and offers small array helpers for
 * swapping, hex formatting and copying a range.
 */
package com.ralvivan;

public class ByteUtils {
    public static byte[] longToBytes(int width, long val) {
        if (width < 0) throw new IllegalArgumentException();

        if (0 == width) return new byte[0];

        byte[] result = new byte[width];
        // Writes the lowest byte first: width 2 with 0x1234 gives {0x34, 0x12}, and bytes beyond
        // width are dropped.
        for (int i = 0; i < width; ++i) {
            result[i] = (byte) (val >> (i * 8));
        }
        return result;
    }

    public static long bytesToLong(byte... bytes) {
        if (null == bytes) throw new IllegalArgumentException();

        long result = 0;
        for (int i = 0; i < bytes.length; ++i) {
            // Masking with 0xFF stops sign extension, so byte 0x80 adds 128 rather than a negative
            // value.
            result += ((long) bytes[i] & 0xFF) << (i * 8);
        }
        return result;
    }

    public static void swap(byte[] array, int offA, int offB) {
        byte tmp;
        tmp = array[offA];
        array[offA] = array[offB];
        array[offB] = tmp;
    }

    public static String toHex(byte... bytes) {
        StringBuilder builder = new StringBuilder();
        if (null == bytes) return "";
        for (int i = 0; i < bytes.length; ++i) {
            // Each byte becomes two lowercase hex digits plus a space, so the output keeps a
            // trailing space.
            builder.append(String.format("%02x ", bytes[i]));
        }

        return builder.toString();
    }

    public static byte[] copyRange(byte[] source, int from, int to) {
        // The range is half-open: from 1 to 3 copies indices 1 and 2.
        if (from < 0 || to > source.length || from > to)
            throw new IllegalArgumentException();

        byte result[] = new byte[to - from];
        for (int i = 0; i < to - from; i++)
            result[i] = source[from + i];
        return result;
    }
}
