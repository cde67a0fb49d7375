/*
 * A Canvas that rewrites text before handing it to the platform draw calls, so the bitmap receives
 * masked characters instead of the real ones. Rules are looked up by ViewUtils.hashOf of the drawn
 * characters, in flagsByHash in normal mode or in overrideFlags while useOverrides is on.
 * applyFlags switches to normal mode, setOverrides to override mode, and reset clears both maps.
 * Unmasked flags keep the text, encrypt flags turn it into spaces and other flags into asterisks;
 * with no matching entry only text starting with a bullet is starred. Glyph and MeasuredText draws
 * are blanked without looking up any flags.
 */
package com.soltefen.mobile.capture;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.fonts.Font;
import android.graphics.text.MeasuredText;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

import com.soltefen.mobile.VisibilityFlags;
import com.soltefen.mobile.policy.MaskDefaults;
import com.soltefen.mobile.ui.ViewUtils;
import com.soltefen.mobile.utils.Experimental;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public final class MaskingCanvas extends Canvas {

    /**
     * Shared zero-length result returned for null or empty input.
     */
    public static final CharSequence EMPTY = new StringBuffer();
    public final Map<Integer, VisibilityFlags> flagsByHash;
    public boolean useOverrides;
    /**
     * Consulted instead of flagsByHash while useOverrides is true; filled by setOverrides and
     * emptied only by reset.
     */
    public final Map<Integer, VisibilityFlags> overrideFlags;

    public MaskingCanvas(Map<Integer, VisibilityFlags> flagsByHash, Bitmap bitmap, boolean useOverrides) {
        super(bitmap);
        // The caller's map is copied, so reset and applyFlags change only this canvas's own map.
        this.flagsByHash = new HashMap<>();
        this.useOverrides = useOverrides;
        overrideFlags = new HashMap<>();
        if (flagsByHash != null) {
            this.flagsByHash.putAll(flagsByHash);
        }
    }

    /**
     * A sequence of length copies of fill that stores no characters; charAt returns fill for any
     * index.
     */
    public static class MaskedCharSequence implements CharSequence{
        public final int length;
        public final char fill;

        public MaskedCharSequence(int length, char fill) {
            this.length = length;
            this.fill = fill;
        }

        @Override
        public int length() {
            return length;
        }

        @Override
        public char charAt(int index) {
            return fill;
        }

        @Override
        public CharSequence subSequence(int start, int end) {
            // Keeps the fill character; for example subSequence(2, 5) yields three fill
            // characters.
            return new MaskedCharSequence(end - start, fill);
        }

        @NonNull
        @Override
        public String toString() {
            // Turns the repeated character into a real String, which the String draw overloads
            // need.
            return TextUtils.substring(this, 0, length);
        }
    }

    public final CharSequence maskText(CharSequence text){
        if(!TextUtils.isEmpty(text)){
            // Going through toString drops any spans, so only the plain characters are hashed and
            // masked.
            return maskCharSequence(text.toString().toCharArray());
        }
        return EMPTY;
    }

    public final CharSequence maskString(String text){
        if(!TextUtils.isEmpty(text)){
            return maskCharSequence(text.toCharArray());
        }
        return EMPTY;
    }

    /**
     * With both maps empty and overrides off, hasMaskingRules is false and text is drawn unchanged
     * until flags are applied again.
     */
    public void reset(){
        overrideFlags.clear();
        flagsByHash.clear();
        useOverrides = false;
    }

    /**
     * Entries are merged into earlier overrides rather than replacing them; a null map still turns
     * override mode on, and then every text resolves to MaskDefaults.DEFAULT_OVERRIDE.
     */
    public void setOverrides(Map<Integer, VisibilityFlags> flags){
        if(null != flags){
            overrideFlags.putAll(flags);
        }
        useOverrides = true;
    }
    public void setUseOverrides(boolean useOverrides) {
        this.useOverrides = useOverrides;
    }

    @Experimental
    public char[] maskChars(char[] text) {
        if(null == text){
            return null;
        }
        if (hasMaskingRules(text)) {
            VisibilityFlags flags = flagsFor(text);
            // flags can be null only in normal mode, since overrideFlagsFor falls back to a
            // default instead of returning null.
            if (null != flags) {
                if (flags.isUnmasked()) {
                    return text;
                }
                char[] masked = new char[text.length];
                // Encrypted text becomes spaces and other masked text asterisks; for example four
                // characters under encrypt flags become four spaces.
                if(flags.shouldEncrypt()) {
                    Arrays.fill(masked, ' ');
                }else{
                    Arrays.fill(masked, '*');
                }
                return masked;
            }
            // no flags found: only bullet text is masked
            if ('\u2022' == text[0]) {
                // A fresh array is filled, so the caller's bullet array is not written to.
                text = new char[text.length];
                Arrays.fill(text, '*');
            }
        }
        return text;
    }

    @Experimental
    public CharSequence maskCharSequence(char[] text) {
        if (null == text || 0 == text.length) {
            return EMPTY;
        }
        if (hasMaskingRules(text)) {
            VisibilityFlags flags = flagsFor(text);
            if (null != flags) {
                if (flags.isUnmasked()) {
                    return new String(text);
                }
                if(flags.shouldEncrypt()) {
                    return new MaskedCharSequence(text.length, ' ');
                }
                return new MaskedCharSequence(text.length, '*');
            }
            // no flags found: only bullet text is masked
            if ('\u2022' == text[0]) {
                return new MaskedCharSequence(text.length, '*');
            }
        }
        return new String(text);
    }

    /**
     * Merges into the normal map and leaves override mode, so flagsFor goes back to flagsByHash.
     */
    public void applyFlags(Map<Integer, VisibilityFlags> flags) {
        if(null != flags) {
            this.flagsByHash.putAll(flags);
        }
        useOverrides = false;
    }

    public final VisibilityFlags flagsFor(char[] text) {
        // Both maps are keyed by ViewUtils.hashOf of the characters being drawn.
        return useOverrides ? overrideFlagsFor(text) : flagsByHash.get(ViewUtils.hashOf(text));
    }

    public final VisibilityFlags overrideFlagsFor(char[] text) {
        VisibilityFlags visibilityFlags = overrideFlags.get(ViewUtils.hashOf(text));
        // Override entries that neither unmask nor encrypt count as missing and are replaced by
        // the default, as is text with no entry.
        if(null != visibilityFlags && (visibilityFlags.isUnmasked() || visibilityFlags.shouldEncrypt())){
            return visibilityFlags;
        }
        return MaskDefaults.DEFAULT_OVERRIDE;
    }

    @RequiresApi(api = Build.VERSION_CODES.S)
    @Override
    public void drawGlyphs(@NonNull int[] glyphs, int index, @NonNull float[] positions, int positionOffset, int count, @NonNull Font font, @NonNull Paint paint) {
        // In override mode a zeroed array of the same length replaces the glyph ids, so index and
        // count still fit while positions, font and paint are kept.
        if(useOverrides){
            // reset all glyphs data.
            glyphs = new int[glyphs.length];
        }
        super.drawGlyphs(glyphs, index, positions, positionOffset, count, font, paint);
    }

    @Override
    public void drawPosText(@NonNull String text, @NonNull float[] pos, @NonNull Paint paint) {
        // maskString returns a CharSequence; toString turns a MaskedCharSequence into the String
        // this overload takes.
        super.drawPosText(maskString(text).toString(), pos, paint);
    }

    @Override
    public void drawPosText(@NonNull char[] text, int textOffset, int count, @NonNull float[] pos, @NonNull Paint paint) {
        // maskChars passes a null array through; otherwise its result keeps the input length, so
        // textOffset and count remain valid.
        super.drawPosText(maskChars(text), textOffset, count, pos, paint);
    }

    @Override
    public void drawText(@NonNull CharSequence text, int start, int end, float x, float y, @NonNull Paint paint) {
        // maskText keeps the input length for non-empty text, so start and end still index the
        // masked sequence.
        super.drawText(maskText(text), start, end, x, y, paint);
    }

    @Override
    public void drawText(@NonNull String text, float x, float y, @NonNull Paint paint) {
        super.drawText(maskString(text).toString(), x, y, paint);
    }

    @Override
    public void drawText(@NonNull String text, int start, int end, float x, float y, @NonNull Paint paint) {
        super.drawText(maskString(text).toString(), start, end, x, y, paint);
    }

    @Override
    public void drawText(@NonNull char[] text, int index, int count, float x, float y, @NonNull Paint paint) {
        super.drawText(maskChars(text), index, count, x, y, paint);
    }

    @Override
    public void drawTextOnPath(@NonNull String text, @NonNull Path path, float hOffset, float vOffset, @NonNull Paint paint) {
        super.drawTextOnPath(maskString(text).toString(), path, hOffset, vOffset, paint);
    }

    @Override
    public void drawTextOnPath(@NonNull char[] text, int index, int count, @NonNull Path path, float hOffset, float vOffset, @NonNull Paint paint) {
        super.drawTextOnPath(maskChars(text), index, count, path, hOffset, vOffset, paint);
    }

    @RequiresApi(api = Build.VERSION_CODES.Q)
    @Override
    public void drawTextRun(@NonNull MeasuredText text, int start, int end, int contextStart, int contextEnd, float x, float y, boolean isRtl, @NonNull Paint paint) {
        // Always blanked with spaces up to contextEnd, whatever the flags.
        String maskString = new MaskedCharSequence(contextEnd, ' ').toString();
        // The incoming MeasuredText is not read: a run of contextEnd spaces is measured instead,
        // e.g. contextEnd 5 gives five spaces, so start, end and the context range still fall
        // inside it.
        MeasuredText measuredText = new MeasuredText.Builder(maskString.toCharArray()).build();
        super.drawTextRun(measuredText, start, end, contextStart, contextEnd, x, y, isRtl, paint);
    }

    @Override
    public void drawTextRun(@NonNull CharSequence text, int start, int end, int contextStart, int contextEnd, float x, float y, boolean isRtl, @NonNull Paint paint) {
        super.drawTextRun(maskText(text), start, end, contextStart, contextEnd, x, y, isRtl, paint);
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public void drawTextRun(@NonNull char[] text, int start, int end, int contextStart, int contextEnd, float x, float y, boolean isRtl, @NonNull Paint paint) {
        super.drawTextRun(maskChars(text), start, end, contextStart, contextEnd, x, y, isRtl, paint);
    }

    public final boolean hasMaskingRules(char[] text) {
        // Empty arrays never match, which also guards the text[0] reads in the masking methods;
        // with no stored flags and overrides off, no text is masked.
        return text.length > 0 && (!flagsByHash.isEmpty() || useOverrides);
    }
}
