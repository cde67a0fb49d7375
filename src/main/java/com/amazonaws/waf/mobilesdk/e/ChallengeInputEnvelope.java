/*
 * Builds strings by running code arrays through a static character table. The static initializer
 * calls a() to load the table, the offset and the branch flags. The public method formats its two
 * arguments with a pattern produced by the private decoder b. The decoder keeps its loop position
 * in DecoderState under that class's lock, and it rethrows any failure unchanged through
 * sneakyThrow.
 */
package com.amazonaws.waf.mobilesdk.e;

import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.ViewConfiguration;

import com.amazonaws.waf.mobilesdk.d.getHmac;
import com.strings.decoder.DecoderState;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.UUID;

public final class ChallengeInputEnvelope {
    /**
     * Lookup table, indexed by each code plus or minus the shift and filled in a().
     */
    private static char[] a;
    private static int g;
    /**
     * Mode flags that b checks in order: d selects the byte input, otherwise c selects the char
     * input, otherwise the int array is used. Since a() sets d true and nothing else here assigns
     * it, the byte branch is the one taken.
     */
    private static boolean d;
    /**
     * Offset subtracted from every table entry after lookup.
     */
    private static int b;
    private static boolean c;
    private static int f;
    private static long e;

    static {
        g = 1;
        a();
        int zero = 0;
        KeyEvent.getDeadChar(0, 0);
        AudioTrack.getMinVolume();
        SystemClock.uptimeMillis();
        SystemClock.currentThreadTimeMillis();
        ViewConfiguration.getWindowTouchSlop();
        ViewConfiguration.getZoomControlsTimeout();
        KeyEvent.normalizeMetaState(0);
        TextUtils.getTrimmedLength("");
        ViewConfiguration.getKeyRepeatDelay();
        AndroidCharacter.getMirror('0');
        Collections.unmodifiableList(Arrays.asList(new UUID[]{new UUID(-1301668207276963122L, -6645017420763422227L), new UUID(-1301668207276963122L, -6645017420763422227L), new UUID(1186680826959645954L, -5988876978535335093L), new UUID(-2129748144642739255L, 8654423357094679310L)}));
        new HashMap<>();
        int counter = f + 119;
        g = counter % 128;
        if ((counter % 2 == 0 ? 1 : zero) != 0) {
            try {
                throw null;
            } catch (Throwable thrown) {
                throw thrown;
            }
        }
    }

    // Sets up the lookup table and the decoding mode.
    static void a() {
        d = true;
        a = new char[]{};
        c = true;
        b = 103;
        e = 1145731178154558834L;
    }

    public static String ChallengeInputEnvelope(getHmac.getInput input, String value) {
        int counter = f + 53;
        g = counter % 128;
        int parity = counter % 2;
        float minVolume = AudioTrack.getMinVolume();
        // The shift passed to b is 127 plus the sign of the minimum volume: 128, 127 or 126 for a
        // positive, zero or negative value. intern returns the pooled copy of the pattern, which
        // String.format then fills with input and value in that order.
        String result = String.format(b(null, null, (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1) + 127, "").intern(), input, value);
        int next = f + 75;
        g = next % 128;
        if ((next % 2 == 0 ? 7 : 32) != 7) {
            return result;
        }
        try {
            int quotient = 62 / 0;
            return result;
        } catch (Throwable thrown) {
            throw thrown;
        }
    }

    // Decodes the given codes in reverse order through the lookup table.
    private static String b(int[] codes, String chars, int shift, String bytes) {
        try {
            // ISO-8859-1 maps each char below 256 to one byte, and Java bytes are signed, so a
            // char of 200 becomes -56 before the shift is added.
            byte[] byteCodes = bytes != null ? bytes.getBytes("ISO-8859-1") : null;
            char[] charCodes = chars != null ? chars.toCharArray() : null;
            String result;
            // DecoderState.index and length are shared static fields, so the lock stops one decode
            // from overwriting another's position mid-loop.
            synchronized (DecoderState.lock) {
                char[] table = a;
                int offset = b;
                if (d) {
                    char[] out = new char[DecoderState.length = byteCodes.length];
                    DecoderState.index = 0;
                    while (DecoderState.index < DecoderState.length) {
                        int position = DecoderState.index;
                        int last = DecoderState.length - 1;
                        int current = DecoderState.index;
                        // Output position i reads input position length-1-i, which reverses the
                        // order: with three codes, out[0] comes from the last code and out[2] from
                        // the first. This byte branch adds the shift, while the char and int
                        // branches below subtract it.
                        out[position] = (char) (table[byteCodes[last - current] + shift] - offset);
                        DecoderState.index = current + 1;
                    }
                    return new String(out);
                }
                if (c) {
                    char[] out = new char[DecoderState.length = charCodes.length];
                    DecoderState.index = 0;
                    while (DecoderState.index < DecoderState.length) {
                        int position = DecoderState.index;
                        int last = DecoderState.length - 1;
                        int current = DecoderState.index;
                        out[position] = (char) (table[charCodes[last - current] - shift] - offset);
                        DecoderState.index = current + 1;
                    }
                    return new String(out);
                }
                char[] out = new char[DecoderState.length = codes.length];
                DecoderState.index = 0;
                while (DecoderState.index < DecoderState.length) {
                    int position = DecoderState.index;
                    int last = DecoderState.length - 1;
                    int current = DecoderState.index;
                    out[position] = (char) (table[codes[last - current] - shift] - offset);
                    DecoderState.index = current + 1;
                }
                result = new String(out);
            }
            return result;
        } catch (Throwable thrown) {
            // Any failure, including the checked encoding exception, is rethrown through
            // sneakyThrow, so callers see the original throwable without wrapping.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * The generic throws clause lets Java accept rethrowing a checked throwable from a method that
     * declares none, since the cast to T is erased. The RuntimeException return type lets call
     * sites write throw.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
