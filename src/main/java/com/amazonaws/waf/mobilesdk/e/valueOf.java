/*
 * Supplies a six-entry table from getHmac.values keys to this class's own methods, each returning
 * a new values built from an empty string. Each method sets one static counter to the other plus a
 * fixed constant, modulo 128. Some methods return only when that sum has a given parity. These
 * counters belong to this class alone and are shared by all of its instances.
 */
package com.amazonaws.waf.mobilesdk.e;

import com.amazonaws.waf.mobilesdk.d.getHmac;
import com.amazonaws.waf.mobilesdk.d.values;
import java.util.HashMap;
import java.util.Map;

public final class valueOf implements toString {
    // Counters that every call scrambles and writes back.
    private static int a = 0;
    private static int b = 1;

    // Maps each input key to the method that supplies its value.
    @Override
    public final Map<getHmac.values, getInput<values>> getChallengeInputEnvelope() {
        Map hashMap = new HashMap();
        hashMap.put(getHmac.values.WAFToken, (getInput<values>) this::values);
        hashMap.put(getHmac.values.build, (getInput<values>) this::getInput);
        hashMap.put(getHmac.values.isTokenNullOrEmpty, (getInput<values>) this::ChallengeInputEnvelope);
        hashMap.put(getHmac.values.WAFConfiguration, (getInput<values>) this::getHmac);
        hashMap.put(getHmac.values.message, (getInput<values>) this::equals);
        hashMap.put(getHmac.values.getMaxErrorTokenRefreshDelayMSec, (getInput<values>) this::valueOf);
        int current = valueOf.a;
        int exclusive = current ^ 3;
        int doubled = (current & 3 | exclusive) << 1;
        int negated = -exclusive;
        // doubled is 2*(a|3) and negated is -(a^3), so b becomes a + 3; with a = 0 it is 3.
        int next = (doubled & negated) + (doubled | negated);
        b = next % 128;
        int parity = next % 2;
        return hashMap;
    }

    public final values ChallengeInputEnvelope() throws com.amazonaws.waf.mobilesdk.c.getHmac {
        values result = new values("");
        // With a = 0, b becomes 73.
        int next = a + 73;
        b = next % 128;
        int parity = next % 2;
        return result;
    }

    public final values equals() {
        values result = new values("");
        int current = valueOf.b;
        // This is b + 25; it returns when the sum is even, so b = 1 gives 26 and returns.
        int next = (current & 0x19) + (current | 0x19);
        a = next % 128;
        if ((next % 2 != 0 ? 99 : 34) != 99) {
            return result;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    public final values getHmac() {
        values result = new values("");
        int current = valueOf.a;
        // The XOR plus the doubled shared bits equals a + 89.
        int next = (current ^ 0x59) + ((current & 0x59) << 1);
        b = next % 128;
        int parity = next % 2;
        return result;
    }

    public final values getInput() {
        values result = new values("");
        // b becomes a + 105, modulo 128.
        int next = a + 106 - 1;
        b = next % 128;
        int parity = next % 2;
        return result;
    }

    public final values valueOf() {
        values result = new values("");
        // b becomes a + 15, modulo 128.
        int next = a + 16 - 1;
        b = next % 128;
        int parity = next % 2;
        return result;
    }

    public final values values() {
        values result = new values("");
        // This adds 125 to b; b = 1 gives 126, which is even and returns, while an odd sum reaches
        // the throwing block.
        int next = b + 127 - 1 + 0 - 1;
        a = next % 128;
        if ((next % 2 != 0 ? 24 : 51) != 24) {
            return result;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }
}
