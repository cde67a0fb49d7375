package com.torvilor.commonaccount.util;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.os.Build;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.torvilor.commonaccount.R;

/**
 * Button that can swap its label for a spinning progress indicator. All constructors go through
 * init, so the child views exist before any setter runs.
 */
public class ButtonWithCircularProgress extends RelativeLayout {

    private Button action;
    private ProgressBar circularProgress;
    private String actionText = null;

    public ButtonWithCircularProgress(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    public ButtonWithCircularProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public ButtonWithCircularProgress(Context context) {
        super(context);
        init(context, null);
    }

    /**
     * Initialize progress bar.
     *
     * @param context Context.
     * @param attrs   AttributeSet.
     */
    private void init(Context context, AttributeSet attrs) {
        // API 23 and lower use a separate layout. Both layouts must define progressButton and
        // circularProgressBar, or the lookups below return null.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M) {
            inflate(context, R.layout.cam_button_with_progress_for_lower_version, this);
        } else {
            inflate(context, R.layout.cam_button_with_progress, this);
        }

        action = (Button) findViewById(R.id.progressButton);
        circularProgress = (ProgressBar) findViewById(R.id.circularProgressBar);
        setProgressBarTint(circularProgress, context);

        if (attrs != null) {
            TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.cam_button_with_progress, 0, 0);
            // getString returns null when the attribute is absent. In that case the button and
            // actionText are both set to null.
            String text = "";
            try {
                text = typedArray.getString(R.styleable.cam_button_with_progress_cam_progress_button_text);
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                typedArray.recycle();
            }
            setText(text);
            // This text is restored when progress is hidden.
            actionText = text;
        }
    }

    /**
     * Set progress bar color.
     *
     * @param progressBar Object of ProgressBar.
     * @param context     Context.
     */
    private void setProgressBarTint(ProgressBar progressBar, Context context) {
        // If the theme lacks cam_progress_bar_color, data stays 0, and SRC_IN with 0 makes the
        // spinner fully transparent.
        TypedValue typedValue = new TypedValue();
        Resources.Theme theme = context.getTheme();
        theme.resolveAttribute(R.attr.cam_progress_bar_color, typedValue, true);
        int color = typedValue.data;

        progressBar.getIndeterminateDrawable().setColorFilter(color, PorterDuff.Mode.SRC_IN);
    }

    /**
     * Set alpha value of button.
     *
     * @param alphaValue alpha to apply to the button
     */
    public void setAlphaOnButton(float alphaValue) {
        if(action != null) {
            action.setAlpha(alphaValue);
        }
    }

    /**
     * Set button text.
     *
     * @param stringResourceID String resource id
     */
    public void setText(int stringResourceID) {
        // This also updates actionText, so showProgress(false) restores this string.
        actionText = getResources().getString(stringResourceID);
        action.setText(actionText);
    }

    /**
     * Use this method to set the all caps property of the button.
     *
     * @param allCaps : if {@code true}, the button text will be displayed in upper case letters
     */
    public void setTextCaps(boolean allCaps) {
        if (action != null) {
            action.setAllCaps(allCaps);
        }
    }

    /**
     * Shows or hides the progress indicator; while shown the button text is cleared
     * and the button is disabled.
     */
    public void showProgress(final boolean show) {
        action.setText(show ? null : actionText);
        action.setEnabled(!show);
        // Animate progress gradually and use a nice fade animation
        int shortAnimTime = getResources().getInteger(android.R.integer.config_shortAnimTime);
        // Visibility changes at once, so a fade-in is visible and a hide removes the spinner
        // before the fade runs. The end listener then reasserts the same final state.
        circularProgress.setVisibility(show ? View.VISIBLE : View.GONE);
        circularProgress.animate().setDuration(shortAnimTime).alpha(
                show ? 1 : 0).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                circularProgress.setVisibility(show ? View.VISIBLE : View.GONE);
            }
        });
    }

    /**
     * Use this method to set the text dynamically for the progress button.
     *
     * @param string text to show on the button
     */
    public void setText(String string) {
        // This does not update actionText, so showProgress(false) brings back the XML or resource
        // text, not this one.
        action.setText(string);
    }

    /**
     * Method to retrieve the text set on the progress button
     *
     * @return the button text
     */
    public String getText() {
        return action.getText().toString();
    }

}
