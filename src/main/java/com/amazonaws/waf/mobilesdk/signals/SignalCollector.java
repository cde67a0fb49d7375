/*
 * Gathers device and app signals into one Signal per defined signal type. getSignals creates four
 * collectors and merges each one's map of suppliers into a single map keyed by signal type. It
 * then walks every SignalDefinitions.SignalType and has buildSignal turn that type's supplier into
 * a Signal. buildSignal maps each exception kind to a status code, so one failing supplier yields
 * an error Signal instead of aborting the list. decodeString builds messages from a static cipher
 * table.
 */
package com.amazonaws.waf.mobilesdk.signals;

import android.content.Context;

import com.amazonaws.waf.mobilesdk.exceptions.SignalAccessDeniedException;
import com.amazonaws.waf.mobilesdk.exceptions.SignalCollectionException;
import com.amazonaws.waf.mobilesdk.exceptions.UnsupportedOsVersionException;
import com.amazonaws.waf.mobilesdk.model.SignalDefinitions;
import com.amazonaws.waf.mobilesdk.model.SignalValue;
import com.amazonaws.waf.mobilesdk.publicmodel.Signal;
import com.amazonaws.waf.mobilesdk.token.WAFConfiguration;
import com.decoding.state.ByteDecoderState;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class SignalCollector {
    // Control-flow counters.
    private static int flowMirror;
    private static int flowCounter = 1;
    // Source table for the string decoder.
    private static char[] cipherTable;

    static {
        // Must run before any decodeString call so that cipherTable is not null.
        initCipherTable();
        int i = flowCounter + 113;
        flowMirror = i % 128;
        if (i % 2 != 0) {
            throw null;
        }
    }

    public static List<Signal> getSignals(Context context, WAFConfiguration configuration) {
        List<Signal> signals = new ArrayList<>();
        List<SignalSource> collectors = null;
        // putAll lets a later collector replace an earlier one's supplier for the same type, so
        // the order in createCollectors decides which supplier wins.
        Map envelope = new HashMap<>();
        try {
            collectors = createCollectors(context, configuration);
            Iterator<SignalSource> it = collectors.iterator();
            while (it.hasNext()) {
                envelope.putAll(it.next().collectSignals());
            }
            // Walks every enum value, so the list has one Signal per type in declaration order. A
            // type that no collector supplied reaches buildSignal with a null supplier and becomes
            // an ERROR signal.
            Iterator it2 = Arrays.asList(SignalDefinitions.SignalType.values()).iterator();
            while (it2.hasNext()) {
                SignalDefinitions.SignalType type = (SignalDefinitions.SignalType) it2.next();
                signals.add(buildSignal(type, (SignalSupplier) envelope.get(type)));
            }
        } catch (Throwable th) {
            if (collectors != null) {
                Iterator<SignalSource> it4 = collectors.iterator();
                while (it4.hasNext()) {
                    int i = flowCounter + 67;
                    flowMirror = i % 128;
                    int i1 = i % 2;
                    it4.next();
                }
            }
            throw th;
        }
        Iterator<SignalSource> it3 = collectors.iterator();
        int i = flowCounter + 87;
        flowMirror = i % 128;
        int i1 = i % 2;
        while (it3.hasNext()) {
            it3.next();
        }
        int i2 = flowMirror + 83;
        flowCounter = i2 % 128;
        int i3 = i2 % 2;
        return signals;
    }

    /**
     * Builds the collectors in a fixed order: context, device, runtime, environment. Only the
     * context collector receives the Context and configuration.
     */
    private static List<SignalSource> createCollectors(Context context, WAFConfiguration configuration) {
        List<SignalSource> list = new ArrayList<>();
        list.add(new ContextSignalSource(context, configuration));
        list.add(new DeviceSignalSource());
        list.add(new RuntimeSignalSource());
        list.add(new EnvironmentSignalSource());
        int i = flowMirror + 85;
        flowCounter = i % 128;
        int i1 = i % 2;
        return list;
    }

    /**
     * Sets the name first so every returned Signal carries its type's name, whatever happens
     * after. The catch clauses map failures to status codes. SignalAccessDeniedException and
     * SecurityException become ACCESS_DENIED, UnsupportedOsVersionException becomes
     * NOT_AVAILABLE_IN_OS_VERSION, and any other Exception becomes ERROR. In each case the
     * exception message becomes the signal message.
     */
    private static Signal buildSignal(SignalDefinitions.SignalType type, SignalSupplier<SignalValue> challengeInputEnvelope) {
        int i = flowMirror + 65;
        flowCounter = i % 128;
        int i1 = i % 2;
        Signal.Builder builder = Signal.builder().name(type.getSignalName());
        try {
            if (challengeInputEnvelope != null) {
                // get() can throw any of the caught exceptions. A null raw value is turned into an
                // empty string by the builder.
                builder.rawValue(challengeInputEnvelope.get().getRawValue());
            } else {
                // The message is a decoded prefix followed by the signal name.
                builder.statusCode(SignalDefinitions.StatusCode.ERROR).message(decodeString(true, new int[]{}, "").intern() + type.getSignalName());
                int i2 = flowMirror + 71;
                flowCounter = i2 % 128;
                int i3 = i2 % 2;
            }
        } catch (SignalAccessDeniedException e) {
            type.getSignalName();
            builder.statusCode(SignalDefinitions.StatusCode.ACCESS_DENIED).message(e.getMessage());
        } catch (SecurityException e2) {
            type.getSignalName();
            builder.statusCode(SignalDefinitions.StatusCode.ACCESS_DENIED).message(e2.getMessage());
        } catch (UnsupportedOsVersionException e3) {
            type.getSignalName();
            builder.statusCode(SignalDefinitions.StatusCode.NOT_AVAILABLE_IN_OS_VERSION).message(e3.getMessage());
        } catch (SignalCollectionException e4) {
            type.getSignalName();
            builder.statusCode(SignalDefinitions.StatusCode.ERROR).message(e4.getMessage());
        } catch (Exception e5) {
            type.getSignalName();
            builder.statusCode(SignalDefinitions.StatusCode.ERROR).message(e5.getMessage());
        }
        return builder.build();
    }

    // Decodes an obfuscated string from the cipher table.
    private static String decodeString(boolean z, int[] iArr, String str) throws UnsupportedEncodingException {
        // iArr holds four values: the start offset in cipherTable, the length, an amount
        // subtracted from each character, and a left-rotation count. The steps run in a fixed
        // order: copy the slice, mix it with bits from str, rotate, reverse when z is true, then
        // subtract. Rotation and reversal do not commute, so reordering them changes the output.
        byte[] array = str != null ? str.getBytes("ISO-8859-1") : null;
        String result;
        // The loop index lives in the shared static ByteDecoderState, so calls are serialized on
        // its lock.
        synchronized (ByteDecoderState.lock) {
            int i = iArr[0];
            int i2 = iArr[1];
            int i3 = iArr[2];
            int i4 = iArr[3];
            char[] cArr = cipherTable;
            char[] cArr2 = new char[i2];
            System.arraycopy(cArr, i, cArr2, 0, i2);
            if (array != null) {
                char[] cArr3 = new char[i2];
                ByteDecoderState.index = 0;
                char c = 0;
                // Each output character is twice the input character, plus one when the byte at
                // that position is 1, minus the previous output character. For example, inputs
                // {3,5} with bytes {1,0} give 6+1-0 = 7, then 10-7 = 3. str must supply at least
                // i2 bytes.
                while (ByteDecoderState.index < i2) {
                    int i6 = ByteDecoderState.index;
                    if (array[i6] == 1) {
                        cArr3[i6] = (char) ((cArr2[i6] << 1) + 1 - c);
                    } else {
                        cArr3[i6] = (char) ((cArr2[i6] << 1) - c);
                    }
                    c = cArr3[i6];
                    ByteDecoderState.index = i6 + 1;
                }
                cArr2 = cArr3;
            }
            // Rotates left by i4 places. For example, ABCD with i4 = 1 becomes BCDA.
            if (i4 > 0) {
                char[] cArr4 = new char[i2];
                System.arraycopy(cArr2, 0, cArr4, 0, i2);
                System.arraycopy(cArr4, 0, cArr2, i2 - i4, i4);
                System.arraycopy(cArr4, i4, cArr2, 0, i2 - i4);
            }
            if (z) {
                char[] cArr5 = new char[i2];
                ByteDecoderState.index = 0;
                while (ByteDecoderState.index < i2) {
                    int i14 = ByteDecoderState.index;
                    cArr5[i14] = cArr2[(i2 - i14) - 1];
                    ByteDecoderState.index = i14 + 1;
                }
                cArr2 = cArr5;
            }
            // Subtracts iArr[2], the same value as i3, from every character.
            if (i3 > 0) {
                ByteDecoderState.index = 0;
                while (ByteDecoderState.index < i2) {
                    cArr2[ByteDecoderState.index] = (char) (cArr2[ByteDecoderState.index] - iArr[2]);
                    ByteDecoderState.index++;
                }
            }
            result = new String(cArr2);
        }
        return result;
    }

    static void initCipherTable() {
        cipherTable = new char[0];
    }
}
