/*
 * Builds a map from constants of the d.getHmac.values type to method references of this class,
 * each of which creates a new values object from an empty string when invoked. Each such method
 * also moves one static counter to the other counter plus a fixed amount, modulo 128, so results
 * depend on the order in which entries are called. Many of them then check the parity of that sum
 * and throw for one parity instead of returning: ChallengeObject throws ArithmeticException, the
 * rest rethrow a NullPointerException. The counters are static, so all instances share them.
 */
package com.amazonaws.waf.mobilesdk.e;

import com.amazonaws.waf.mobilesdk.d.values;

import java.util.HashMap;
import java.util.Map;

/*
 * Every envelope entry yields an empty value. The arithmetic on a and b only
 * scrambles two static counters; for some parities a method throws instead of
 * returning its value.
 */
public final class getHmac implements toString {
    /**
     * Starts at 0 and only ever receives a non-negative sum modulo 128, so it stays within 0 to
     * 127; it is written only by methods that read b.
     */
    private static int a = 0;
    /**
     * Starts at 1, stays within 0 to 127 the same way, and is written only by methods that read a.
     */
    private static int b = 1;

    @Override
    public final Map<com.amazonaws.waf.mobilesdk.d.getHmac.values, getInput<values>> getChallengeInputEnvelope() {
        Map<com.amazonaws.waf.mobilesdk.d.getHmac.values, getInput<values>> challengeEnvelopeMap = new HashMap<>();
        // The method references are stored without being called, so building the map neither
        // changes the counters nor throws; those effects happen each time a caller invokes an
        // entry.
        challengeEnvelopeMap.put(com.amazonaws.waf.mobilesdk.d.getHmac.values.getApplicationIntegrationURL, this::getHmac);
        challengeEnvelopeMap.put(com.amazonaws.waf.mobilesdk.d.getHmac.values.getApplicationIntegrationURLObject, this::getInput);
        challengeEnvelopeMap.put(com.amazonaws.waf.mobilesdk.d.getHmac.values.getTokenRefreshDelaySec, this::values);
        challengeEnvelopeMap.put(com.amazonaws.waf.mobilesdk.d.getHmac.values.getMaxRetryCount, this::ChallengeInputEnvelope);
        challengeEnvelopeMap.put(com.amazonaws.waf.mobilesdk.d.getHmac.values.isSetTokenCookie, this::valueOf);
        challengeEnvelopeMap.put(com.amazonaws.waf.mobilesdk.d.getHmac.values.getCookieDomain, this::equals);
        challengeEnvelopeMap.put(com.amazonaws.waf.mobilesdk.d.getHmac.values.isBackgroundRefreshEnabled, this::ChallengeObject);
        challengeEnvelopeMap.put(com.amazonaws.waf.mobilesdk.d.getHmac.values.getDomainName, this::setChecksum);
        challengeEnvelopeMap.put(com.amazonaws.waf.mobilesdk.d.getHmac.values.getTokenCookiePath, this::getChallengeType);
        challengeEnvelopeMap.put(com.amazonaws.waf.mobilesdk.d.getHmac.values.tokenRefreshDelaySec, this::getChecksum);
        challengeEnvelopeMap.put(com.amazonaws.waf.mobilesdk.d.getHmac.values.WAFConfiguration$ApplicationIntegrationURL, this::getDifficulty);
        challengeEnvelopeMap.put(com.amazonaws.waf.mobilesdk.d.getHmac.values.applicationIntegrationURL, this::Constants);
        challengeEnvelopeMap.put(com.amazonaws.waf.mobilesdk.d.getHmac.values.WAFConfiguration$1, this::Constants$ChallengeType);
        challengeEnvelopeMap.put(com.amazonaws.waf.mobilesdk.d.getHmac.values.WAFConfiguration$Build, this::Metric);
        challengeEnvelopeMap.put(com.amazonaws.waf.mobilesdk.d.getHmac.values.maxErrorTokenRefreshDelayMSec, this::Constants$StatusValue);
        challengeEnvelopeMap.put(com.amazonaws.waf.mobilesdk.d.getHmac.values.backgroundRefreshEnabled, this::Constants$MetricUnit);
        challengeEnvelopeMap.put(com.amazonaws.waf.mobilesdk.d.getHmac.values.maxRetryCount, this::Constants$MetricName);
        challengeEnvelopeMap.put(com.amazonaws.waf.mobilesdk.d.getHmac.values.tokenCookiePath, this::builder);
        challengeEnvelopeMap.put(com.amazonaws.waf.mobilesdk.d.getHmac.values.setTokenCookie, this::getName);
        challengeEnvelopeMap.put(com.amazonaws.waf.mobilesdk.d.getHmac.values.domainName, this::SDKError);
        // (x ^ k) + ((x & k) << 1) equals x + k, because the XOR adds without carries and the
        // shifted AND supplies them; with a = 0 this stores 87 in b. Several methods below write
        // the same kind of sum in other forms.
        int next = (a ^ 87) + ((a & 87) << 1);
        b = next % 128;
        int parity = next % 2;
        return challengeEnvelopeMap;
    }

    public final values ChallengeObject() {
        values v = new values("");
        // This is b + 43; with the initial b of 1 it gives 44, which is stored in a. Because 128
        // is even, a keeps the parity of the sum.
        int next = (b ^ 43) + ((b & 43) << 1);
        a = next % 128;
        boolean even = next % 2 == 0;
        // The sum is odd exactly when b is even, and then the call ends with an
        // ArithmeticException before v is returned.
        if (!even) {
            // division by zero throws ArithmeticException
            int quotient = 89 / 0;
        }
        return v;
    }

    public final values Constants() {
        values v = new values("");
        // This is a + 90 - 1, that is a + 89; with a = 0 it stores 89 in b. The method never
        // throws.
        int next = ((a ^ 90) + ((a & 90) << 1)) - 1;
        b = next % 128;
        int parity = next % 2;
        return v;
    }

    public final values Constants$ChallengeType() {
        values v = new values("");
        int next = (a + 118) - 1;
        b = next % 128;
        boolean even = next % 2 == 0;
        // a + 117 is even when a is odd, and then the call throws; the catch block rethrows the
        // same NullPointerException, so the caller still receives it.
        if (even) {
            try {
                throw null;
            } catch (NullPointerException e) {
                throw e;
            }
        }
        return v;
    }

    public final values Constants$MetricName() {
        values v = new values("");
        int next = (b ^ 105) + ((b & 105) << 1);
        a = next % 128;
        int parity = next % 2;
        return v;
    }

    public final values Constants$MetricUnit() {
        values v = new values("");
        // -18 is ~17 in two's complement, so (b & ~17) | (17 & ~b) reduces to b ^ 17 and the whole
        // sum is b + 17; with b = 1 it is 18, which is even, so the call returns.
        int next = ((b & -18) | (b ^ 17) & (~b)) + ((b & 17) << 1);
        a = next % 128;
        boolean even = next % 2 == 0;
        if (!even) {
            try {
                throw null;
            } catch (NullPointerException e) {
                throw e;
            }
        }
        return v;
    }

    public final values Constants$StatusValue() {
        values v = new values("");
        // This is a plain a + 3 and the method never throws.
        int next = a + 3;
        b = next % 128;
        int parity = next % 2;
        return v;
    }

    public final values Metric() {
        values v = new values("");
        int next = (b ^ 99) + ((b & 99) << 1);
        a = next % 128;
        boolean even = next % 2 == 0;
        // b + 99 is odd when b is even, so this method fails for even b.
        if (!even) {
            try {
                throw null;
            } catch (NullPointerException e) {
                throw e;
            }
        }
        return v;
    }

    public final values SDKError() {
        values v = new values("");
        // (b & k) + (b | k) equals b + k, because the AND and the OR together count every set bit
        // twice where both have it; so this stores b + 67 in a.
        int next = (b & 67) + (b | 67);
        a = next % 128;
        int parity = next % 2;
        return v;
    }

    public final values builder() {
        values v = new values("");
        int next = (a + 88) - 1;
        b = next % 128;
        boolean even = next % 2 == 0;
        // The sum is a + 87, which is even for odd a, so odd a throws here.
        if (even) {
            try {
                throw null;
            } catch (NullPointerException e) {
                throw e;
            }
        }
        return v;
    }

    public final values equals() {
        values v = new values("");
        // a | k equals (a ^ k) + (a & k), so this form is a + k again, here a + 105.
        int next = ((a | 105) << 1) - (a ^ 105);
        b = next % 128;
        int parity = next % 2;
        return v;
    }

    public final values getChallengeType() {
        values v = new values("");
        int next = (b ^ 83) + ((b & 83) << 1);
        a = next % 128;
        boolean even = next % 2 == 0;
        // b + 83 is odd for even b, which throws.
        if (!even) {
            try {
                throw null;
            } catch (NullPointerException e) {
                throw e;
            }
        }
        return v;
    }

    public final values getChecksum() {
        values v = new values("");
        // The net value is b + 41 and the method never throws.
        int next = ((b + 43) - 1) - 1;
        a = next % 128;
        int parity = next % 2;
        return v;
    }

    public final values getDifficulty() {
        values v = new values("");
        // The net value is a + 41, stored in b; the method never throws.
        int next = ((a + 42) + 0) - 1;
        b = next % 128;
        int parity = next % 2;
        return v;
    }

    public final values getHmac() {
        values v = new values("");
        // This is b + 93 by the same OR and XOR identity; the method never throws.
        int next = ((b | 93) << 1) - (b ^ 93);
        a = next % 128;
        int parity = next % 2;
        return v;
    }

    public final values getInput() {
        values v = new values("");
        int next = ((b | 45) << 1) - (b ^ 45);
        a = next % 128;
        boolean even = next % 2 == 0;
        // b + 45 is odd for even b, which throws.
        if (!even) {
            try {
                throw null;
            } catch (NullPointerException e) {
                throw e;
            }
        }
        return v;
    }

    public final values getName() {
        values v = new values("");
        int next = (a & 83) + (a | 83);
        b = next % 128;
        boolean even = next % 2 == 0;
        // (a & 83) + (a | 83) is a + 83, which is even when a is odd, and then the call throws.
        if (even) {
            try {
                throw null;
            } catch (NullPointerException e) {
                throw e;
            }
        }
        return v;
    }

    public final values setChecksum() {
        values v = new values("");
        int next = (b & 69) + (b | 69);
        a = next % 128;
        boolean even = next % 2 == 0;
        // b + 69 is odd when b is even, and then the call throws.
        if (!even) {
            try {
                throw null;
            } catch (NullPointerException e) {
                throw e;
            }
        }
        return v;
    }

    public final values valueOf() {
        values v = new values("");
        int next = b + 23;
        a = next % 128;
        boolean even = next % 2 == 0;
        // b + 23 is odd when b is even; for example b = 1 gives 24, so the call returns and stores
        // 24 in a.
        if (!even) {
            try {
                throw null;
            } catch (NullPointerException e) {
                throw e;
            }
        }
        return v;
    }

    public final values values() {
        values v = new values("");
        int next = (a & 61) + (a | 61);
        b = next % 128;
        boolean even = next % 2 == 0;
        // a + 61 is even for odd a, so odd a throws here.
        if (even) {
            try {
                throw null;
            } catch (NullPointerException e) {
                throw e;
            }
        }
        return v;
    }

    public final values ChallengeInputEnvelope() {
        values v = new values("");
        // (a & 11) | (a ^ 11) is a | 11, so the expression reduces to a + 11 by the OR and XOR
        // identity.
        int next = (((a & 11) | (a ^ 11)) * 2) - (a ^ 11);
        b = next % 128;
        boolean even = next % 2 == 0;
        // a + 11 is even when a is odd, so the call throws for odd a and returns for even a.
        if (even) {
            try {
                throw null;
            } catch (NullPointerException e) {
                throw e;
            }
        }
        return v;
    }
}
