/*
 * Supplies a table that maps twenty getHmac.values keys to suppliers, each a method reference to
 * one of this class's no-argument methods. Every supplier builds a new values from an empty
 * string. Before returning, each supplier sets one static counter to the other counter plus a
 * fixed constant, modulo 128. Some suppliers then test the parity of that sum and return only for
 * one parity; for the other they throw. The counters are static, so every instance shares them,
 * and whether a call returns depends on which methods ran before it.
 */
package com.amazonaws.waf.mobilesdk.e;

import com.amazonaws.waf.mobilesdk.d.getHmac;
import com.amazonaws.waf.mobilesdk.d.values;
import java.io.IOException;
import java.net.SocketException;
import java.util.HashMap;
import java.util.Map;

/**
 * The class has no instance fields, so all instances behave alike and differ only through the
 * shared static counters.
 */
public final class hashCode implements toString {
    // Counters that every call scrambles and writes back.
    private static int a = 0;
    /**
     * Each method in this class reads one of a and b and writes the other, so the two counters
     * only ever change each other.
     */
    private static int b = 1;

    // Maps each input key to the method that supplies its value.
    @Override
    public final Map<getHmac.values, getInput<values>> getChallengeInputEnvelope() {
        // The map is raw, so the casts to getInput<values> give each method reference its target
        // type; a new twenty-entry map is built on every call.
        Map hashMap = new HashMap();
        hashMap.put(getHmac.values.setChecksum, (getInput<values>) this::ChallengeInputEnvelope);
        hashMap.put(getHmac.values.getChecksum, (getInput<values>) this::values);
        hashMap.put(getHmac.values.getDifficulty, (getInput<values>) this::getInput);
        hashMap.put(getHmac.values.Constants, (getInput<values>) this::valueOf);
        hashMap.put(getHmac.values.getChallengeType, (getInput<values>) this::getHmac);
        hashMap.put(getHmac.values.Constants$StatusValue, (getInput<values>) this::ChallengeObject);
        hashMap.put(getHmac.values.Constants$ChallengeType, (getInput<values>) this::equals);
        hashMap.put(getHmac.values.Metric, (getInput<values>) this::getChallengeType);
        hashMap.put(getHmac.values.Constants$MetricName, (getInput<values>) this::getChecksum);
        hashMap.put(getHmac.values.Constants$MetricUnit, (getInput<values>) this::getDifficulty);
        hashMap.put(getHmac.values.builder, (getInput<values>) this::Constants);
        hashMap.put(getHmac.values.getValue, (getInput<values>) this::setChecksum);
        hashMap.put(getHmac.values.SDKError, (getInput<values>) this::Metric);
        hashMap.put(getHmac.values.Signal, (getInput<values>) this::Constants$MetricName);
        hashMap.put(getHmac.values.getName, (getInput<values>) this::Constants$StatusValue);
        hashMap.put(getHmac.values.Signal$Builder, (getInput<values>) this::Constants$MetricUnit);
        hashMap.put(getHmac.values.name, (getInput<values>) this::Constants$ChallengeType);
        hashMap.put(getHmac.values.rawValue, (getInput<values>) this::builder);
        hashMap.put(getHmac.values.Signal$1, (getInput<values>) this::getName);
        hashMap.put(getHmac.values.statusCode, (getInput<values>) this::getValue);
        int current = hashCode.a;
        int shared = current & 0x71;
        // Taking the OR and removing the shared bits leaves a ^ 0x71.
        int exclusive = (current | 0x71) & ~shared;
        int carry = -(-(shared << 1));
        // Since 2*(x|y) - (x^y) equals x + y, next is a + 0x71; with a = 0 it is 113, which is
        // stored in b.
        int next = ((exclusive | carry) << 1) - (exclusive ^ carry);
        // Because a stays non-negative, the remainder keeps b within 0..127, so later sums stay
        // far from int overflow.
        b = next % 128;
        int parity = next % 2;
        return hashMap;
    }

    public final values ChallengeInputEnvelope() {
        values result = new values("");
        int current = hashCode.a;
        // XOR plus the doubled common bits equals a + 0x75; with a = 0 this gives 117.
        int next = (current ^ 0x75) + ((current & 0x75) << 1);
        b = next % 128;
        // An odd sum selects 20 and returns; an even sum, which follows when a is odd, reaches the
        // throwing block instead.
        if ((next % 2 != 0 ? 20 : 2) == 20) {
            return result;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    public final values ChallengeObject() {
        values result = new values("");
        // With b = 1 the sum is 92, which becomes a.
        int next = b + 92 - 1;
        a = next % 128;
        int parity = next % 2;
        return result;
    }

    public final values Constants() throws IOException {
        values result = new values("");
        int current = hashCode.a;
        int doubled = (current | 0x4d) << 1;
        int negated = -(current ^ 0x4d);
        // Adding the AND and the OR of two values gives their sum, so next is 2*(a|0x4d) -
        // (a^0x4d), which is a + 77.
        int next = (doubled & negated) + (negated | doubled);
        b = next % 128;
        // The method returns when the sum is odd, that is, when a is even; an even sum reaches the
        // division by zero, and the catch rethrows the ArithmeticException.
        if ((next % 2 == 0 ? 37 : 0) != 37) {
            return result;
        }
        try {
            int quotient = 96 / 0;
            return result;
        } catch (Throwable e) {
            throw e;
        }
    }

    public final values Constants$ChallengeType() {
        values result = new values("");
        // With b = 1, a becomes 14.
        int next = b + 13;
        a = next % 128;
        int parity = next % 2;
        return result;
    }

    public final values Constants$MetricName() {
        values result = new values("");
        int current = hashCode.a;
        int shared = current & 0x63;
        int exclusive = (current | 0x63) & ~shared;
        int carry = -(-(shared << 1));
        // The exclusive bits plus the carry reduce to a + 99.
        int next = (exclusive & carry) + (exclusive | carry);
        b = next % 128;
        int parity = next % 2;
        return result;
    }

    public final values Constants$MetricUnit() {
        values result = new values("");
        // With b = 1, a becomes 84.
        int next = b + 84 - 1;
        a = next % 128;
        int parity = next % 2;
        return result;
    }

    public final values Constants$StatusValue() {
        values result = new values("");
        int current = hashCode.a;
        int shared = current & 0x35;
        // The left term is 2*(a|0x35) and the right term is a^0x35, so next is a + 53; with a = 0
        // it is 53, which is odd, so the method returns.
        int next = ((current ^ 0x35 | shared) << 1) - ((current | 0x35) & ~shared);
        b = next % 128;
        if ((next % 2 != 0 ? 0 : 1) == 0) {
            return result;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    public final values Metric() {
        values result = new values("");
        int current = hashCode.a;
        // This is a + 108 - 1, which is a + 107.
        int next = ((current | 0x6c) << 1) - (current ^ 0x6c) - 1;
        b = next % 128;
        int parity = next % 2;
        return result;
    }

    public final values builder() {
        values result = new values("");
        int current = hashCode.a;
        // (x&y) + (x|y) equals x + y, so b becomes a + 43.
        int next = (current & 0x2b) + (current | 0x2b);
        b = next % 128;
        int parity = next % 2;
        return result;
    }

    public final values equals() {
        values result = new values("");
        int current = hashCode.b;
        int exclusive = current ^ 0x5b;
        int carry = (current & 0x5b) << 1;
        // This works out to b + 91; with b = 1 it is 92.
        int next = ((exclusive | carry) << 1) - (carry ^ exclusive);
        a = next % 128;
        int parity = next % 2;
        return result;
    }

    public final values getChallengeType() throws Exception {
        values result = new values("");
        int current = hashCode.a;
        int shared = current & 0x4f;
        // The double negation leaves a|0x4f unchanged, and the next line then reduces to a + 79.
        int combined = -(-(current | 0x4f));
        int next = ((shared | combined) << 1) - (combined ^ shared);
        b = next % 128;
        int parity = next % 2;
        return result;
    }

    public final values getChecksum() {
        values result = new values("");
        int current = hashCode.b;
        int sum = (current ^ 0x20) + ((current & 0x20) << 1);
        // ~sum + 2*sum equals sum - 1, and sum is b + 32, so next is b + 31.
        int next = ~sum + ((sum & ~0) << 1);
        a = next % 128;
        // Only an even sum returns directly; with b = 1, next is 32 and a becomes 32. An odd sum
        // reaches the division by zero.
        if ((next % 2 != 0 ? 0 : 1) != 1) {
            try {
                int quotient = 21 / 0;
                return result;
            } catch (Throwable e) {
                throw e;
            }
        }
        return result;
    }

    public final values getDifficulty() {
        values result = new values("");
        int current = hashCode.b;
        // This is b + 87; with b = 1 the result is 88, which is even, so the method returns.
        int next = ((current | 0x57) << 1) - (current ^ 0x57);
        a = next % 128;
        if ((next % 2 != 0 ? 0 : 1) == 1) {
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
        int next = a + 4 - 1;
        b = next % 128;
        int parity = next % 2;
        return result;
    }

    public final values getInput() {
        values result = new values("");
        int current = hashCode.a;
        // -(-c) is c and ~c is -c-1, so next is (a^0x3b) + c, which is a + 59.
        int next = (current ^ 0x3b) - ~-(-((current & 0x3b) << 1)) - 1;
        b = next % 128;
        int parity = next % 2;
        return result;
    }

    public final values getName() {
        values result = new values("");
        int current = hashCode.b;
        // The first operand is b ^ 0x6d written with AND and OR, so next is b + 109.
        int next = (current & ~0x6d | ~current & 0x6d) + ((current & 0x6d) << 1);
        a = next % 128;
        int parity = next % 2;
        return result;
    }

    public final values getValue() throws SocketException {
        values result = new values("");
        int current = hashCode.b;
        int shared = current & 0x19;
        int doubled = (current ^ 0x19 | shared) << 1;
        int negated = -((current | 0x19) & ~shared);
        // doubled is 2*(b|0x19) and negated is -(b^0x19), so their sum is b + 25.
        int next = (doubled & negated) + (negated | doubled);
        a = next % 128;
        int parity = next % 2;
        return result;
    }

    public final values setChecksum() throws IOException {
        values result = new values("");
        int current = hashCode.b;
        int exclusive = current ^ 0x59;
        int carry = -(-((current & 0x59) << 1));
        int next = (exclusive & carry) + (carry | exclusive);
        a = next % 128;
        // This yields b + 89; an odd sum selects 25 and reaches the division by zero, while an
        // even sum returns. With b = 1 the sum is 90.
        if ((next % 2 != 0 ? 25 : 32) != 32) {
            try {
                int quotient = 11 / 0;
                return result;
            } catch (Throwable e) {
                throw e;
            }
        }
        return result;
    }

    public final values valueOf() {
        values result = new values("");
        int current = hashCode.b;
        int shared = current & 0x13;
        // Subtracting ~c and then 1 adds c back, so next is b + 19; with b = 1 it is 20, which is
        // even and returns.
        int next = ((current | 0x13) & ~shared) - ~-(-(shared << 1)) - 1;
        a = next % 128;
        if ((next % 2 != 0 ? 49 : 47) != 49) {
            return result;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    public final values values() {
        values result = new values("");
        int current = hashCode.a;
        int combined = current | 0x17;
        int doubled = combined << 1;
        int negated = -(~(current & 0x17) & combined);
        // negated is -(a^0x17), and this line reduces to doubled + negated, which is a + 23.
        int next = ((doubled | negated) << 1) - (negated ^ doubled);
        b = next % 128;
        // The method returns on an odd sum; with a = 0 the sum is 23.
        if ((next % 2 != 0 ? 0 : 1) == 0) {
            return result;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }
}
