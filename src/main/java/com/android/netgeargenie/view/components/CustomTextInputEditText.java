/*
 * A Material TextInputEditText that sets its typeface from a font file in the assets folder. The
 * file's path comes from the TextViewPlus attribute at index 0. The inflating constructors read
 * the path and pass it to setCustomFont, and layout previews skip that step.
 */
package com.android.netgeargenie.view.components;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;

import com.android.netgeargenie.R;
import com.google.android.material.textfield.TextInputEditText;

public class CustomTextInputEditText extends TextInputEditText {
    public CustomTextInputEditText(Context context){
        super(context);
    }
    public CustomTextInputEditText(Context context, AttributeSet attrs){
        super(context,attrs);
        // isInEditMode is true in the layout editor, where the asset font is not loaded.
        if(isInEditMode())
            return;
        loadFontAttribute(context, attrs);
    }

    public CustomTextInputEditText(Context context, AttributeSet attrs, int defstyle){
        super(context, attrs, defstyle);
        if(isInEditMode())
            return;
        loadFontAttribute(context,attrs);
    }

    private void loadFontAttribute(Context context, AttributeSet attrs){
        TypedArray attributeArray = context.obtainStyledAttributes(attrs, R.styleable.TextViewPlus);
        String fontName = attributeArray.getString(0);
        setCustomFont(context, fontName);
        attributeArray.recycle();
    }

    /**
     * Returns nothing, so callers cannot tell whether the font was applied; when createFromAsset
     * throws, for example on a missing asset, the typeface stays unchanged.
     */
    public void setCustomFont(Context context, String fontName) {
        Typeface typeface = null;
        try{
            typeface = Typeface.createFromAsset(context.getAssets(), fontName);
        }catch (Exception e) {
            return;
        }
        setTypeface(typeface);
    }
}
