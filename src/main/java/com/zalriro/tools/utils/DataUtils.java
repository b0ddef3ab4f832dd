package com.zalriro.tools.utils;

/**
 * The sensor's byte layout: every multi-byte value comes high byte first.
 */
public class DataUtils {
    /**
     * First byte of every packet, the device's and the app's.
     */
    public static final byte HEADER = (byte) 0xA8;

    /**
     * A command packet: the header, then the command.
     */
    public static byte[] getDataToSend(byte command) {
        return new byte[]{HEADER, command};
    }

    public static int extrackCount(byte value) {
        return value & 0xff;
    }

    /**
     * Unsigned 16 bits.
     */
    public static int extrackCount(byte high, byte low) {
        return extrackCount(high) << 8 | extrackCount(low);
    }

    /**
     * Unsigned 32 bits.
     */
    public static long bytetoLong(byte b0, byte b1, byte b2, byte b3) {
        return (long) extrackCount(b0, b1) << 16 | extrackCount(b2, b3);
    }

    /**
     * Signed 16 bits.
     */
    public static int bytetoint(byte high, byte low) {
        return (short) extrackCount(high, low);
    }
}
