/*
 * Represents one collected signal as a name plus a value and is created only through the nested
 * Builder. The private constructor turns the builder's status code into the value. Access-denied
 * and unsupported-OS codes become fixed status constants. Any other code becomes a one-entry map,
 * holding the raw value on success or a SignalErrors object otherwise. decodeLabel produces the
 * map keys and the toString pattern, and it depends on charOffset being set first by the static
 * initializer.
 */
package com.amazonaws.waf.mobilesdk.publicmodel;

import android.graphics.ImageFormat;
import android.telephony.cdma.CdmaCellLocation;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.amazonaws.waf.mobilesdk.model.SignalDefinitions;
import com.amazonaws.waf.mobilesdk.signals.SignalErrors;
import com.decoding.state.ShiftDecoderState;

import java.util.HashMap;
import java.util.Map;

public class Signal {
    private String name;
    private Object value;
    /**
     * Set once in the static initializer to the simple class name.
     */
    private static final String TAG;
    // Control-flow counters.
    private static int flowMirror;
    private static int flowCounter = 1;
    // Offset subtracted by the label decoder.
    private static int charOffset;

    static {
        // Must run before any decodeLabel call because it sets charOffset. Without it the offset
        // would stay 0 and every label would shift by a different amount.
        initXorKey();
        TAG = Signal.class.getSimpleName();
        int i = flowCounter + 37;
        flowMirror = i % 128;
        int i1 = i % 2;
    }

    /**
     * Returns a new Builder each time, so no builder state is shared between signals.
     */
    public static Builder builder() {
        Builder builder = new Builder();
        int i = flowCounter + 3;
        flowMirror = i % 128;
        int i1 = i % 2;
        return builder;
    }

    public String getName() {
        int i = flowCounter + 27;
        int i1 = flowMirror = i % 128;
        int i2 = i % 2;
        String name = this.name;
        int i3 = i1 + 17;
        flowCounter = i3 % 128;
        int i4 = i3 % 2;
        return name;
    }

    /**
     * The value is either a Constants.StatusValue or a Map, so callers must check its type before
     * use.
     */
    public Object getValue() {
        int i = flowMirror + 123;
        flowCounter = i % 128;
        if (i % 2 != 0) {
            return this.value;
        }
        throw null;
    }

    private Signal(Builder builder) {
        this.name = builder.name;
        // The access-denied check runs first and returns early, so these two codes never produce a
        // map.
        if (SignalDefinitions.StatusCode.ACCESS_DENIED == builder.statusCode) {
            this.value = Constants.StatusValue.ACCESS_DENIED;
            return;
        }
        if (SignalDefinitions.StatusCode.NOT_AVAILABLE_IN_OS_VERSION == builder.statusCode) {
            this.value = Constants.StatusValue.NOT_AVAILABLE_IN_OS_VERSION;
            return;
        }
        Map map = new HashMap();
        // The success key maps to rawValue, which the Builder never leaves null.
        if (SignalDefinitions.StatusCode.SUCCESS == builder.statusCode) {
            map.put(decodeLabel(TextUtils.getTrimmedLength("") + 6, 177 - ExpandableListView.getPackedPositionType(0L), "", KeyEvent.keyCodeFromString("") + 7, true).intern(), builder.rawValue);
        } else {
            // Covers every remaining code, such as ERROR, and stores an error object built from
            // the status code and message.
            int i = 2 - ImageFormat.getBitsPerPixel(0);
            float scrollFriction = ViewConfiguration.getScrollFriction();
            map.put(decodeLabel(i, (scrollFriction > 0.0F ? 1 : (scrollFriction == 0.0F ? 0 : -1)) + 175, "", 5 - View.getDefaultSize(0, 0), false).intern(),
                    SignalErrors.create(builder.statusCode, builder.message));
        }
        this.value = map;
    }

    // Decodes an obfuscated label by shifting, rotating and optionally reversing it.
    private static String decodeLabel(int i, int i2, String str, int i3, boolean z) {
        // Shifts every character by i2 minus charOffset, rotates left by i places when i is
        // positive, then reverses the result when z is true. For example, shifted ABCD with i = 1
        // becomes BCDA, and reversing gives ADCB. str must hold at least i3 characters and i must
        // not exceed i3.
        char[] cArr = str != null ? str.toCharArray() : null;
        // The loop index, current character and rotation are static fields of ShiftDecoderState,
        // so the lock keeps concurrent calls from interfering.
        synchronized (ShiftDecoderState.lock) {
            char[] cArr2 = new char[i3];
            ShiftDecoderState.index = 0;
            while (ShiftDecoderState.index < i3) {
                ShiftDecoderState.current = cArr[ShiftDecoderState.index];
                cArr2[ShiftDecoderState.index] = (char) (ShiftDecoderState.current + i2);
                cArr2[ShiftDecoderState.index] = (char) (cArr2[ShiftDecoderState.index] - charOffset);
                ShiftDecoderState.index++;
            }
            if (i > 0) {
                ShiftDecoderState.rotation = i;
                char[] cArr3 = new char[i3];
                System.arraycopy(cArr2, 0, cArr3, 0, i3);
                System.arraycopy(cArr3, 0, cArr2, i3 - ShiftDecoderState.rotation, ShiftDecoderState.rotation);
                System.arraycopy(cArr3, ShiftDecoderState.rotation, cArr2, 0, i3 - ShiftDecoderState.rotation);
            }
            if (z) {
                char[] cArr4 = new char[i3];
                ShiftDecoderState.index = 0;
                while (ShiftDecoderState.index < i3) {
                    cArr4[ShiftDecoderState.index] = cArr2[(i3 - ShiftDecoderState.index) - 1];
                    ShiftDecoderState.index++;
                }
                cArr2 = cArr4;
            }
            return new String(cArr2);
        }
    }

    @Override
    public final String toString() {
        // Formats name and value.toString() with a pattern from decodeLabel. value is set on every
        // constructor path, so it is present here.
        int i = flowMirror + 47;
        flowCounter = i % 128;
        int i1 = i % 2;
        int i2 = 17 - View.getDefaultSize(0, 0);
        int i3 = 147 - View.MeasureSpec.getMode(0);
        double convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
        String format = String.format(decodeLabel(i2, i3, "", 25 - (convertQuartSecToDecDegrees > 0.0 ? 1 : (convertQuartSecToDecDegrees == 0.0 ? 0 : -1)), true).intern(), this.name, this.value.toString());
        int i4 = flowCounter + 29;
        flowMirror = i4 % 128;
        if (i4 % 2 == 0) {
            return format;
        }
        int i5 = 17 / 0;
        return format;
    }

    static void initXorKey() {
        // Offset subtracted from every shifted character in decodeLabel.
        charOffset = 72;
    }

    /**
     * Defaults are status SUCCESS, an empty message and an empty raw value, with the name left
     * null. Each setter returns the same builder for chaining, and build copies the current fields
     * into a new Signal.
     */
    public static final class Builder {
        private String message = "";
        private String name;
        private String rawValue = "";
        private SignalDefinitions.StatusCode statusCode = SignalDefinitions.StatusCode.SUCCESS;

        public final Builder name(String str) {
            this.name = str;
            return this;
        }

        public final Builder statusCode(SignalDefinitions.StatusCode input) {
            this.statusCode = input;
            return this;
        }

        public final Builder message(String str) {
            this.message = str;
            return this;
        }

        public final Builder rawValue(String str) {
            // Null becomes an empty string, so a successful signal's map never holds a null value.
            if (str == null) {
                str = "";
            }
            this.rawValue = str;
            return this;
        }

        public final Signal build() {
            return new Signal(this);
        }
    }
}
