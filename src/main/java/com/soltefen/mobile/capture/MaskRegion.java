/*
 * Describes one screen rectangle to mask, with the view text, flags and optional MaskInfo that
 * went with it. create reads a view's text and bounds, in device or view-relative coordinates, and
 * builds MaskInfo only when the text is non-empty and requiresEncryption holds. equals and
 * hashCode look at bounds and text alone, so two regions with the same rectangle and text merge in
 * a hash set even when their flags differ.
 */
package com.soltefen.mobile.capture;

import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.soltefen.mobile.VisibilityFlags;
import com.soltefen.mobile.core.StringBuilderFactory;
import com.soltefen.mobile.masking.MaskInfo;
import com.soltefen.mobile.ui.ViewUtils;
import com.soltefen.mobile.utils.Experimental;
import com.soltefen.mobile.utils.RequiresEncryptionCheck;

public class MaskRegion {

    public final String text; // optional
    public final Rect bounds;
    public final VisibilityFlags flags;
    public final MaskInfo maskInfo; // optional

    public MaskRegion(Rect bounds) {
        // Bounds-only region: no text, flags from an empty builder, and no MaskInfo.
        this(bounds, null, VisibilityFlags.builder().build(), null);
    }

    @Experimental
    public MaskRegion(Rect bounds, String text) {
        this(bounds,text, VisibilityFlags.builder().build(), null);
    }

    @Experimental
    public MaskRegion(Rect bounds, String text, VisibilityFlags flags, MaskInfo maskInfo) {
        this.bounds = bounds;
        this.text = text;
        this.flags = flags;
        this.maskInfo = maskInfo;
    }

    @RequiresEncryptionCheck
    public static boolean requiresEncryption(VisibilityFlags flags, View view){
        // Short-circuits on null flags, so shouldEncrypt is never called on null; the view must
        // also be displayed.
        return null != flags && flags.shouldEncrypt() && ViewUtils.isDisplayed(view);
    }

    public static MaskRegion create(View view, VisibilityFlags flags, boolean useDeviceCoordinates, boolean limitStatusBarSpread){
        Rect bounds;
        String text = ViewUtils.textOf(view);
        if(useDeviceCoordinates){
            bounds = ViewUtils.getDeviceBounds(view);
        }else{
            // limitStatusBarSpread only affects this branch; device coordinates ignore it.
            bounds = ViewUtils.getBounds(view, limitStatusBarSpread);
        }
        MaskInfo maskInfo = null;
        if(!TextUtils.isEmpty(text) && requiresEncryption(flags, view)){
            // Reached only with non-null flags, since requiresEncryption returns false for null
            // flags; the cast expects any view with non-empty text that needs encryption to be a
            // TextView.
            maskInfo = MaskInfo.create((TextView) view, text, bounds).withGroup(flags.getGroup());
        }
        return new MaskRegion(bounds, text, flags, maskInfo);
    }

    public VisibilityFlags getFlags() {
        return flags;
    }

    public Rect getBounds() {
        return bounds;
    }

    public String getText() {
        return text;
    }

    public MaskInfo getMaskInfo() {
        return maskInfo;
    }

    @Override
    public boolean equals(Object o) { // only text and bounds are compared
        if (!(o instanceof MaskRegion)) {
            return false;
        }
        MaskRegion maskRegion = (MaskRegion) o;
        return bounds.equals(maskRegion.bounds) && TextUtils.equals(text, maskRegion.text);
    }

    @Override
    public int hashCode() {
        // Built from the same two fields that equals compares, so equal regions get equal hash
        // codes; equals needs non-null bounds.
        return StringBuilderFactory.create("").append(bounds).append(text).toString().hashCode();
    }
}
