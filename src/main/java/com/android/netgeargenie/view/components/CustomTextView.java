/*
 * A TextView that replaces its typeface with one built from an asset font file. The file's path is
 * set by the TextViewPlus attribute at index 0. Both attribute constructors load it during
 * inflation, with no edit-mode check. setCustomFont can be called later to switch fonts, and it
 * reports whether the switch succeeded.
 */
package com.android.netgeargenie.view.components;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

import com.android.netgeargenie.R;

public class CustomTextView extends TextView {
    public CustomTextView(Context context){
        super(context);
    }
    public CustomTextView(Context context, AttributeSet attrs){
        super(context,attrs);
        loadFontAttribute(context, attrs);

    }

    public CustomTextView(Context context, AttributeSet attrs, int defstyle){
        super(context, attrs, defstyle);
        loadFontAttribute(context,attrs);
    }

    private void loadFontAttribute(Context context, AttributeSet attrs){
        TypedArray attributeArray = context.obtainStyledAttributes(attrs, R.styleable.TextViewPlus);
        String fontName = attributeArray.getString(0); //index of attribute in attrs file
        setCustomFont(context, fontName);
        attributeArray.recycle();
    }

    /**
     * Returns true after applying the typeface, or false, leaving the view untouched, when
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
