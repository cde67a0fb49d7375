/*
 * A compound view that puts a Button and a circular indeterminate ProgressBar inside one
 * RelativeLayout inflated from a layout resource. initView takes the label from the
 * sp_progress_button_text XML attribute and tints the spinner with the theme's
 * sp_progress_bar_color. showProgress(true) clears and disables the button and fades the spinner
 * in. showProgress(false) restores the label kept in buttonText and hides the spinner, so any
 * label change should go through setText to survive a progress cycle.
 */
package netgear.support.com.support_sdk.utils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.os.Build;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import netgear.support.com.support_sdk.R;

public class ButtonWithCircularProgress extends RelativeLayout {

    // UI references.
    ProgressBar progressBar;
    Button button;
    /**
     * Holds the label that showProgress(false) puts back on the button. It stays null when the
     * view is built in code with no attributes and setText has not been called.
     */
    String buttonText = null;

    public ButtonWithCircularProgress(Context context) {
        super(context);
        initView(context, null);
    }

    public ButtonWithCircularProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public ButtonWithCircularProgress(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        // API 23 and lower inflate a separate layout. Both layouts must define progressButton and
        // circularProgressBar, because every later method reads these two references.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M) {
            View.inflate(context, R.layout.sp_button_with_progress_for_lower_version, this);
        } else {
            View.inflate(context, R.layout.sp_button_with_progress, this);
        }
        button = findViewById(R.id.progressButton);
        progressBar = findViewById(R.id.circularProgressBar);
        applyProgressColor(progressBar, context);
        if (attrs != null) {
            // The default style attribute and resource are both passed as 0. Only attributes
            // written in the XML tag, or set through its style, are read, and the defStyleAttr
            // given to the third constructor is not used here.
            TypedArray dataFromXml = context.getTheme().obtainStyledAttributes(attrs, R.styleable.sp_button_with_progress, 0, 0);
            String text = "";
            try {
                // getString returns null when the attribute is absent. In that case the button
                // text and buttonText both end up null.
                text = dataFromXml.getString(R.styleable.sp_button_with_progress_sp_progress_button_text);
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // Recycling in finally hands the TypedArray back even when reading the attribute
                // throws.
                dataFromXml.recycle();
            }
            button.setText(text);
            buttonText = text;
        }
    }

    private void applyProgressColor(ProgressBar progressBar, Context context) {
        TypedValue typedValue = new TypedValue();
        // resolve the progress bar color attribute from the theme
        context.getTheme().resolveAttribute(R.attr.sp_progress_bar_color, typedValue, true);
        // If the theme does not define sp_progress_bar_color, resolveAttribute leaves data at its
        // initial 0, and the spinner is tinted with a fully transparent color.
        int color = typedValue.data;
        if (progressBar != null) {
            // Tint the progress indicator with the resolved color
            progressBar.getIndeterminateDrawable().setColorFilter(color, PorterDuff.Mode.SRC_IN);
        }
    }

    public void setAlphaOnButton(float alpha) {
        if (button != null) {
            button.setAlpha(alpha);
        }
    }

    /**
     * The argument is a string resource id, not a literal string. The resolved text is kept in
     * buttonText so that a later showProgress(false) restores it.
     */
    public void setText(int text) {
        buttonText = getResources().getString(text);
        button.setText(buttonText);
    }

    /**
     * Reads the text shown on the button, not buttonText. While progress is showing the button has
     * been given a null text, so this returns an empty string.
     */
    public String getText() {
        return button.getText().toString();
    }

    public void setTextCaps(boolean allCaps) {
        if (button != null) {
            button.setAllCaps(allCaps);
        }
    }

    /**
     * Shows or hides the progress bar animation
     *
     * @param showing whether the progress should be shown
     */
    public void showProgress(final boolean showing) {
        // Clearing the label makes room for the spinner, and disabling the button blocks repeat
        // taps until progress is hidden again.
        button.setText(showing ? null : buttonText);
        button.setEnabled(!showing);

        // Get the shortAnimTime
        int shortAnimTime = getResources().getInteger(android.R.integer.config_shortAnimTime);

        // Visibility is set before the fade so that fading in can be seen. On hide the bar becomes
        // GONE at once, and the end listener sets the same final visibility again after the alpha
        // animation finishes.
        progressBar.setVisibility(showing ? VISIBLE : GONE);
        progressBar.animate()
                .setDuration(shortAnimTime)
                .alpha(showing ? 1f : 0f)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        progressBar.setVisibility(showing ? VISIBLE : GONE);
                    }
                });
    }
}
