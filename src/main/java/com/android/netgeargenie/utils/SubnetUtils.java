/*
 * Both dotted strings become 32-bit ints in the constructor, and masks whose set bits are not
 * contiguous are rejected there. The broadcast address is derived on request from the two stored
 * ints; the inner SubnetInfo reads them from its enclosing instance.
 */
package com.android.netgeargenie.utils;

/**
 * An IPv4 address with its dotted netmask, and what follows from them (the broadcast address).
 * Input that is no IPv4 address or no contiguous netmask throws IllegalArgumentException.
 */
public class SubnetUtils {

    private final int address;
    private final int netmask;

    public SubnetUtils(String address, String mask) {
        this.address = toInt(address);
        this.netmask = toInt(mask);
        int inverted = ~netmask;
        if ((inverted & (inverted + 1)) != 0) {
            throw new IllegalArgumentException("Not a netmask: " + mask);
        }
    }

    public SubnetInfo getInfo() {
        return new SubnetInfo();
    }

    /** Figures of the subnet. */
    public final class SubnetInfo {
        public String getBroadcastAddress() {
            return format((address & netmask) | ~netmask);
        }
    }

    private static int toInt(String text) {
        if (text == null) {
            throw new IllegalArgumentException("No address");
        }
        // The -1 limit keeps trailing empty pieces, so "10.0.0." has four parts and fails on the
        // empty one.
        String[] parts = text.trim().split("\\.", -1);
        if (parts.length != 4) {
            throw new IllegalArgumentException("Not an IPv4 address: " + text);
        }
        int value = 0;
        for (String part : parts) {
            int octet;
            try {
                octet = Integer.parseInt(part);
            } catch (NumberFormatException e) {
                throw new IllegalArgumentException("Not an IPv4 address: " + text, e);
            }
            if (octet < 0 || octet > 255) {
                throw new IllegalArgumentException("Not an IPv4 address: " + text);
            }
            value = (value << 8) | octet;
        }
        return value;
    }

    private static String format(int value) {
        return ((value >>> 24) & 0xff) + "." + ((value >>> 16) & 0xff) + "." + ((value >>> 8) & 0xff) + "." + (value & 0xff);
    }
}
