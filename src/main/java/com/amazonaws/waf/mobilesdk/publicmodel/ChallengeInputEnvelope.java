/*
 * Pairs a challenge input string with its HMAC string and gives the pair value equality, a hash
 * and a text form. Both fields are set once by the constructor, and the getters, equals, hashCode
 * and toString only read them. Most methods also update two static counters, flowMirror and
 * flowCounter, which all instances share. These counters never feed into a returned string, hash
 * or boolean. toString puts input and hmac between labels built by decipherChunks.
 */
package com.amazonaws.waf.mobilesdk.publicmodel;

import android.view.KeyEvent;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.decoding.state.PairDecoderState;

public final class ChallengeInputEnvelope {
    // Key words for the string decoder.
    private static char key0 = '\u3027';
    private static char key1 = '\ue733';
    private static char key2 = '\ue4df';
    private static char key3 = '\ufe70';
    // Control-flow counters.
    private static int flowMirror;
    /**
     * Each update stores a non-negative sum modulo 128, so both counters stay in 0..127. For
     * example, flowMirror 0 plus 19 gives 19.
     */
    private static int flowCounter = 1;
    /**
     * May be null. equals and hashCode treat null as a value of its own rather than failing.
     */
    private final String hmac;
    private final String input;

    /**
     * Stores both references exactly as passed, with no null check.
     */
    public ChallengeInputEnvelope(String input, String hmac) {
        this.input = input;
        this.hmac = hmac;
    }

    /**
     * Snapshots flowMirror once and writes flowCounter twice from that same snapshot. For example,
     * a snapshot of 0 writes 19 and then 67. The returned input does not depend on these writes.
     */
    public final String getInput() {
        int counter = flowMirror;
        int i = counter + 19;
        flowCounter = i % 128;
        int i1 = i % 2;
        String input = this.input;
        int i2 = counter + 67;
        flowCounter = i2 % 128;
        int i3 = i2 % 2;
        return input;
    }

    /**
     * Sets flowCounter to (flowMirror + 5) modulo 128 before reading the hmac field.
     */
    public final String getHmac() {
        int i = flowMirror + 5;
        flowCounter = i % 128;
        if (i % 2 != 0) {
            return this.hmac;
        }
        throw null;
    }

    @Override
    public final boolean equals(Object obj) {
        // The same reference is equal at once. Otherwise the other object must be a
        // ChallengeInputEnvelope, and then input and hmac are compared in that order, so a
        // mismatch on input returns before hmac is read.
        if (obj != this) {
            if (!(obj instanceof ChallengeInputEnvelope)) {
                int counter = flowCounter;
                int i = counter + 13;
                flowMirror = i % 128;
                int i1 = i % 2;
                int i2 = counter + 55;
                flowMirror = i2 % 128;
                int i3 = i2 % 2;
                return false;
            }
            ChallengeInputEnvelope challengeInputEnvelope = (ChallengeInputEnvelope) obj;
            String input2 = getInput();
            String input3 = challengeInputEnvelope.getInput();
            if (input2 == null) {
                int i = flowMirror + 115;
                flowCounter = i % 128;
                if (i % 2 == 0) {
                    throw null;
                }
                if (input3 != null) {
                    return false;
                }
            } else if (!input2.equals(input3)) {
                return false;
            }
            String hmac2 = getHmac();
            String hmac3 = challengeInputEnvelope.getHmac();
            // A null hmac matches only another null hmac. For example, ("a", null) equals ("a",
            // null), but it does not equal ("a", "x").
            if (hmac2 == null ? hmac3 != null : !hmac2.equals(hmac3)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Combines the same two fields equals uses, so equal envelopes hash alike. The formula is
        // (inputHash + 59) * 59 + hmacHash, with 43 standing in for a null field. For example,
        // both fields null gives 102 * 59 + 43 = 6061.
        String input2 = getInput();
        int hmacHash = 43;
        int inputHash;
        if (input2 != null) {
            inputHash = input2.hashCode();
        } else {
            int i1 = flowCounter + 115;
            flowMirror = i1 % 128;
            int i2 = i1 % 2;
            inputHash = 43;
        }
        int hashCode = (inputHash + 59) * 59;
        String hmac2 = getHmac();
        if (hmac2 != null) {
            hmacHash = hmac2.hashCode();
        } else {
            int i3 = flowCounter + 49;
            flowMirror = i3 % 128;
            int i4 = i3 % 2;
        }
        return hashCode + hmacHash;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        // The second argument to decipherChunks sets how many characters of the decoded label are
        // kept.
        sb.append(decipherChunks("", 29 - (ViewConfiguration.getTapTimeout() >> 16)).intern());
        sb.append(getInput());
        sb.append(decipherChunks("", KeyEvent.normalizeMetaState(0) + 7).intern());
        sb.append(getHmac());
        sb.append(decipherChunks("", 1 - ExpandableListView.getPackedPositionType(0L)).intern());
        String s = sb.toString();
        int i = flowMirror + 95;
        flowCounter = i % 128;
        int i1 = i % 2;
        return s;
    }

    // Decodes an obfuscated string two chars at a time with the key words above.
    private static String decipherChunks(String str, int i) {
        // Output has the same length as the input, but only the first i characters are returned.
        char[] cArr = str != null ? str.toCharArray() : null;
        // Holds the shared lock because the loop position lives in the static
        // PairDecoderState.index and would be corrupted by concurrent callers.
        synchronized (PairDecoderState.lock) {
            char[] cArr2 = new char[cArr.length];
            PairDecoderState.index = 0;
            char[] cArr3 = new char[2];
            while (true) {
                int i2 = PairDecoderState.index;
                if (i2 >= cArr.length) {
                    return new String(cArr2, 0, i);
                }
                cArr3[0] = cArr[i2];
                // Reads two characters per step, so the input length must be even or this index
                // runs past the end.
                cArr3[1] = cArr[i2 + 1];
                int i3 = 58224;
                // Sixteen rounds per pair, using the four key words. The running value starts at
                // 58224 and drops by 40503 each round.
                for (int i4 = 0; i4 < 16; i4++) {
                    cArr3[1] = (char) (cArr3[1] - (((cArr3[0] + i3) ^ ((cArr3[0] << 4) + key2)) ^ ((cArr3[0] >>> 5) + key3)));
                    cArr3[0] = (char) (cArr3[0] - (((cArr3[1] + i3) ^ ((cArr3[1] << 4) + key0)) ^ ((cArr3[1] >>> 5) + key1)));
                    i3 -= 40503;
                }
                int i5 = PairDecoderState.index;
                cArr2[i5] = cArr3[0];
                cArr2[i5 + 1] = cArr3[1];
                PairDecoderState.index = i5 + 2;
            }
        }
    }
}
