/*
 * Text view whose two layout-attribute constructors both apply the font stored at
 * fonts/helvetica_normal.ttf in the app assets.
 */
package netgear.support.com.support_sdk.custom_views;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class Sp_HelveticaCustomTextView extends AppCompatTextView
{

    public Sp_HelveticaCustomTextView(final Context context, final AttributeSet attrs)
    {
        super(context, attrs);
        setCustomTypeface(context);
    }

    public Sp_HelveticaCustomTextView(final Context context, final AttributeSet attrs, final int defStyle)
    {
        super(context, attrs, defStyle);
        setCustomTypeface(context);
    }

    /**
     * A new Typeface is created from the asset on every construction, so each instance loads the
     * font file again; the path is resolved relative to the assets folder.
     */
    private void setCustomTypeface(final Context context)
    {
            // loads the font asset and applies it to the view
            setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/helvetica_normal.ttf"));
    }

}
