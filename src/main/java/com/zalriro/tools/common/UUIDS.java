package com.zalriro.tools.common;

/**
 * The sensor's GATT services and characteristics: it notifies its packets on one and takes
 * commands on the other.
 */
public class UUIDS {
    public static final String SUUID_NOTIFE = "0000ffe0-0000-1000-8000-00805f9b34fb";
    public static final String CUUID_NOTIFE = "0000ffe4-0000-1000-8000-00805f9b34fb";
    public static final String SUUID_WRITE = "0000ffe5-0000-1000-8000-00805f9b34fb";
    public static final String CUUID_WRITE = "0000ffe9-0000-1000-8000-00805f9b34fb";
}
