/*
 * Keeps chosen views out of masked captures by moving each one into a FrameLayout. That layout
 * draws its children normally but skips them when drawing onto a MaskingCanvas. wrapView checks
 * the view on the calling thread, then moves it into a new wrapper on the main thread, placing the
 * wrapper where the view was.
 */
package com.soltefen.mobile.view.hybrid;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.soltefen.mobile.Glassbox;
import com.soltefen.mobile.capture.MaskingCanvas;
import com.soltefen.mobile.logging.LogFactory;
import com.soltefen.mobile.logging.Logger;

/**
 * Container for sensitive views; its children are not drawn onto a masking canvas.
 */
public class SensitiveViewWrapper extends FrameLayout {

    /**
     * Shared by the static wrapView and the task it posts.
     */
    public static final Logger LOG = LogFactory.getLogger(Glassbox.class);

    public SensitiveViewWrapper(@NonNull Context context) {
        super(context);
    }

    public SensitiveViewWrapper(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public SensitiveViewWrapper(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public SensitiveViewWrapper(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public static Logger getLogger() {
        return LOG;
    }

    /**
     * The method creates new SensitiveViewWrapper container on the main thread and moves the view into it.
     */
    public static void wrapView(final View view) {
        try {
            // Views already wrapped, wrappers themselves and views without a parent are left
            // alone, so repeated calls do not nest wrappers.
            if(view != null && !(view instanceof SensitiveViewWrapper) && view.getParent()!= null && !(view.getParent() instanceof SensitiveViewWrapper)) {
                // Android requires view hierarchy changes on the main thread, so the move is
                // posted there and runs later, even when called from the main thread.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // The parent is read again because it may have changed between posting
                            // and running.
                            final ViewParent parent = view.getParent();
                            if (parent instanceof ViewGroup && !(parent instanceof SensitiveViewWrapper)) {
                                ViewGroup parentViewGroup = (ViewGroup) parent;
                                // The index is taken before removal so the wrapper can be inserted
                                // at the same position.
                                int index = parentViewGroup.indexOfChild(view);
                                // A view can have only one parent, so it must be removed before
                                // addView attaches it to the wrapper.
                                parentViewGroup.removeView(view);

                                FrameLayout cloakedSensitiveView = new SensitiveViewWrapper(view.getContext());
                                // The wrapper takes over the view's layout params so it fills the
                                // same slot in the parent's layout.
                                cloakedSensitiveView.setLayoutParams(view.getLayoutParams());
                                cloakedSensitiveView.addView(view);
                                // Inserted at the view's original index among its siblings.
                                parentViewGroup.addView(cloakedSensitiveView, index);
                            }
                        } catch (Exception e) {
                            getLogger().log('e', "Failed wrapView view doesn't have parent", e);
                        }
                    }
                });
            }
        } catch (Exception e) {
            LOG.log('e', "Failed wrapView view doesn't have parent or SDK not initialized", e);
        }
    }


    /**
     * Skips drawing the wrapped children when drawing onto a masking canvas.
     */
    @Override
    public boolean drawChild(Canvas canvas, View child, long drawingTime) {
        if(canvas instanceof MaskingCanvas) {
            // The child contributes nothing to a masking canvas; any other canvas gets the normal
            // drawing below.
            return true;
        }
        return super.drawChild(canvas, child, drawingTime);
    }
}
