/*
 * A scroll view that keeps a list of registered views and switches their clickable flag on when a
 * view is registered and off when it is unregistered. The flag is only changed on text views;
 * other views are left as they are.
 */
package com.android.netgeargenie;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputEditText;

import java.util.ArrayList;
import java.util.List;

public class BlockingView extends ScrollView {


    private List<View> clickableViews = new ArrayList<>();

    public BlockingView(Context context) {
        super(context);
    }

    public BlockingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BlockingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }



    /**
     * A view that is neither a TextView nor a TextInputEditText is left unchanged, children
     * included, because the type check comes before the walk into a ViewGroup's children.
     */
    private void setViewsClickable(View view, boolean clickable) {
        if(isTextInput(view)){
            view.setClickable(clickable);
            if (view instanceof ViewGroup) {
                ViewGroup viewGroup = (ViewGroup) view;
                for (int i = 0; i < viewGroup.getChildCount(); i++) {
                    setViewsClickable(viewGroup.getChildAt(i), clickable);
                }
            }
        }

    }

    private boolean isTextInput(View view){
        return (view instanceof TextView || view instanceof TextInputEditText);
    }


    /**
     * The same view can be added more than once; each call appends another entry to the list.
     */
    public void addClickableView(View view) {
        clickableViews.add(view);
        setViewsClickable(view, true);
    }

    @Override
    public void removeAllViews() {
        // Only the list is emptied here; the clickable flag already set on the removed children is
        // not reset.
        super.removeAllViews();
        clickableViews.clear();
    }

    /**
     * List.remove drops only the first matching entry, so a view added twice stays listed once,
     * while its clickable flag is still turned off.
     */
    public void removeClickableView(View view) {
        clickableViews.remove(view);
        setViewsClickable(view, false);
    }


}
