/*
 * A Button that takes its typeface from a font file in the app's assets. The asset path is the
 * first attribute of the TextViewPlus styleable in the layout XML. The inflating constructors read
 * that path and pass it to setCustomFont, which callers may also invoke directly; the context-only
 * constructor keeps the default typeface.
 */
package com.android.netgeargenie.view.components;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.Button;

import com.android.netgeargenie.R;

public class CustomButton extends Button {
    public CustomButton(Context context){
        super(context);
    }
    public CustomButton(Context context, AttributeSet attrs){
        super(context,attrs);
        // Layout previews skip asset font loading and show the default typeface.
        if(isInEditMode())
            return;
        loadFontAttribute(context, attrs);
    }

    public CustomButton(Context context, AttributeSet attrs, int defstyle){
        super(context, attrs, defstyle);
        if(isInEditMode())
            return;
        loadFontAttribute(context,attrs);
    }

    private void loadFontAttribute(Context context, AttributeSet attrs){
        TypedArray attributeArray = context.obtainStyledAttributes(attrs, R.styleable.TextViewPlus);
        // Index 0 of the TextViewPlus styleable holds the asset path; getString returns null when
        // the attribute is not set.
        String fontName = attributeArray.getString(0);
        setCustomFont(context, fontName);
        attributeArray.recycle();
    }

    /**
     * Returns false and keeps the current typeface when createFromAsset throws, for example on a
     * missing asset; otherwise applies the font and returns true.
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
