/*
 * A RadioButton whose typeface is built from an asset font file, named by the TextViewPlus
 * attribute at index 0. Each constructor that receives attributes reads the name through
 * loadFontAttribute and hands it to setCustomFont; the context-only constructor keeps the default
 * typeface. No edit-mode check guards the lookup, so previews also try to load the asset.
 */
package com.android.netgeargenie.view.components;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.RadioButton;

import com.android.netgeargenie.R;

public class CustomRadioButton extends RadioButton {
    public CustomRadioButton(Context context){
        super(context);
    }
    public CustomRadioButton(Context context, AttributeSet attrs){
        super(context,attrs);
        loadFontAttribute(context, attrs);
    }

    public CustomRadioButton(Context context, AttributeSet attrs, int defstyle){
        super(context, attrs, defstyle);
        loadFontAttribute(context,attrs);
    }

    /**
     * The four-argument form passes a default style resource through to RadioButton before the
     * font is read.
     */
    public CustomRadioButton(Context context, AttributeSet attrs, int defstyle, int defstyleres){
        super(context, attrs, defstyle, defstyleres);
        loadFontAttribute(context,attrs);
    }

    private void loadFontAttribute(Context context, AttributeSet attrs){
        TypedArray attributeArray = context.obtainStyledAttributes(attrs, R.styleable.TextViewPlus);
        String fontName = attributeArray.getString(0);
        setCustomFont(context, fontName);
        // The name has already been copied out, so the TypedArray can be recycled here and must
        // not be read afterwards.
        attributeArray.recycle();
    }

    /**
     * Returns true after applying the new typeface, or false without changing the view when
     * createFromAsset throws.
     */
    public boolean setCustomFont(Context context, String fontName) {
        Typeface typeface = null;
        boolean fontLoaded = false;
        try{
            typeface = Typeface.createFromAsset(context.getAssets(), fontName);
            fontLoaded = true;
        }catch (Exception e) {
            return false;
        }
        setTypeface(typeface);
        return fontLoaded;
    }
}
