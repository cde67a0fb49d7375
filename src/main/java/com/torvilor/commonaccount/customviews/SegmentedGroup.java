package com.torvilor.commonaccount.customviews;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

/**
 * A row of radio buttons drawn as joined tabs: the checked tab is filled, the others outlined. The
 * listener hears every change of the checked tab.
 */
public class SegmentedGroup extends RadioGroup {
    private static final int TINT_COLOR = Color.parseColor("#1E73BE");
    private OnSegmentChangeListener segmentChangeListener;

    public SegmentedGroup(Context context) {
        this(context, null);
    }

    public SegmentedGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        super.setOnCheckedChangeListener(new OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (segmentChangeListener != null && checkedId != View.NO_ID) {
                    segmentChangeListener.onSegmentChange();
                }
            }
        });
    }

    public void setSegmentChangeListener(OnSegmentChangeListener listener) {
        this.segmentChangeListener = listener;
    }

    /**
     * Restyles every tab after one was added or removed. After an addition a row with no checked
     * tab gets its first tab checked, so a tab row always shows a selection.
     */
    public void updateBackground(boolean added) {
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            if (child.getId() == View.NO_ID) {
                child.setId(View.generateViewId());
            }
            StateListDrawable background = new StateListDrawable();
            background.addState(new int[]{android.R.attr.state_checked}, tab(true));
            background.addState(new int[]{}, tab(false));
            child.setBackground(background);
            if (child instanceof RadioButton) {
                ((RadioButton) child).setButtonDrawable(null);
                ((RadioButton) child).setTextColor(new android.content.res.ColorStateList(
                        new int[][]{{android.R.attr.state_checked}, {}}, new int[]{Color.WHITE, TINT_COLOR}));
            }
        }
        if (added && count > 0 && getCheckedRadioButtonId() == View.NO_ID) {
            check(getChildAt(0).getId());
        }
    }

    /** The checked tab's text, or the first tab's when none is checked; null for an empty row. */
    public String getSelectedSegmentText(SegmentedGroup group) {
        View checked = group.findViewById(group.getCheckedRadioButtonId());
        if (!(checked instanceof RadioButton) && group.getChildCount() > 0) {
            checked = group.getChildAt(0);
        }
        return checked instanceof RadioButton ? ((RadioButton) checked).getText().toString() : null;
    }

    private static GradientDrawable tab(boolean checked) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setStroke(2, TINT_COLOR);
        drawable.setColor(checked ? TINT_COLOR : Color.TRANSPARENT);
        return drawable;
    }

    public interface OnSegmentChangeListener {
        void onSegmentChange();
    }
}
