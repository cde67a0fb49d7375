/*
 * Horizontally scrolling row of tabs kept in step with a ViewPager. setViewPager rebuilds one tab
 * view per adapter page inside a SubTabStrip and registers a forwarder on the pager. The forwarder
 * moves the strip's indicator, recolors the tabs and scrolls the row to keep the current tab in
 * view, then passes each event on to the optional outside listener. Tab clicks work the other way
 * and set the pager's current item. The custom tab layout, even distribution and content
 * descriptions are read only while tabs are built, so they must be set before setViewPager.
 */
package com.android.netgeargenie.view.custom.subtabs;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

public class SubTabLayout extends HorizontalScrollView {

    /**
     * The single child of this scroll view. It holds the tab views in pager order, so a child's
     * index equals its page index.
     */
    private final SubTabStrip tabStrip;
    private ViewPager viewPager;
    /**
     * Accessibility labels keyed by page index. They reach a tab only if set before that tab is
     * built.
     */
    private SparseArray<String> contentDescriptions = new SparseArray<>();
    /**
     * 24 dp converted to pixels, for example 72 px at density 3. scrollToTab leaves this much room
     * to the left of the chosen tab.
     */
    private int scrollOffset;
    private int customTabLayoutRes;
    private int customTabTitleId;
    private boolean distributeEvenly;
    private ViewPager.OnPageChangeListener pageChangeListener;
    /**
     * One forwarder for the view's whole life, so setViewPager can remove it from an old pager by
     * identity.
     */
    private final PageChangeForwarder pageChangeForwarder = new PageChangeForwarder();

    public SubTabLayout(Context context) {
        this(context, null);
    }

    public SubTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SubTabLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        setHorizontalScrollBarEnabled(false);
        // Stretches a strip that is narrower than the screen to the full width, so weighted tabs
        // can share it.
        setFillViewport(true);
        scrollOffset = (int) (getResources().getDisplayMetrics().density * 24);
        tabStrip = new SubTabStrip(context);
        addView(tabStrip, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }

    public void setContentDescription(int i, String desc) {
        contentDescriptions.put(i, desc);
    }

    public void setCustomTabColorizer() {
        tabStrip.updateStrip();
    }

    /**
     * A layout id of 0 selects the default tab. A custom layout's root must be a TextView, because
     * populateTabs casts it.
     */
    public void setCustomTabView(int layoutResId, int textViewId) {
        customTabLayoutRes = layoutResId;
        customTabTitleId = textViewId;
    }

    public void setDistributeEvenly(boolean value) {
        distributeEvenly = value;
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        pageChangeListener = listener;
    }

    public void setSelectedIndicatorColors(int... colors) {
        tabStrip.setSelectedIndicatorColors(colors);
    }

    public void setViewPager(ViewPager viewPager) {
        // Old tabs are removed even when the new pager is null, which leaves an empty strip.
        tabStrip.removeAllViews();
        if (this.viewPager != null) {
            this.viewPager.removeOnPageChangeListener(pageChangeForwarder);
        }
        this.viewPager = viewPager;
        if (viewPager != null) {
            viewPager.addOnPageChangeListener(pageChangeForwarder);
            populateTabs();
        }
    }

    private void populateTabs() {
        // With no adapter, no tabs are built. The page count and titles are read only here, so
        // pages added later need another setViewPager call.
        final PagerAdapter adapter = viewPager.getAdapter();
        final OnClickListener tabClickListener = new TabClickListener();

        if (adapter != null)
            for (int i = 0; i < adapter.getCount(); i++) {
                TextView tabView = null;
                TextView tabTitleView = null;
                if (customTabLayoutRes != 0) {
                    tabView = (TextView) LayoutInflater.from(getContext()).inflate(customTabLayoutRes, tabStrip, false);
                    tabTitleView = tabView.findViewById(customTabTitleId);
                }
                if (tabView == null) {
                    tabView = createDefaultTabView(getContext());
                }
                if (tabTitleView == null && TextView.class.isInstance(tabView)) tabTitleView = tabView;
                // Zero width with weight 1 splits the strip's width equally among the tabs. The
                // cast works because the default tab uses TableRow params, which extend
                // LinearLayout params, and a custom tab is inflated with the strip as its parent.
                if (distributeEvenly) {
                    LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) tabView.getLayoutParams();
                    lp.width = 0;
                    lp.weight = 1;
                }
                if (tabTitleView != null) tabTitleView.setText(adapter.getPageTitle(i));
                if (tabView != null) {
                    tabView.setOnClickListener(tabClickListener);
                    tabView.setGravity(Gravity.CENTER);
                    String desc = contentDescriptions.get(i, null);
                    if (desc != null)
                        tabView.setContentDescription(desc);
                    tabStrip.addView(tabView);
                    // Marks the pager's current page at build time; later changes come from
                    // onPageSelected.
                    if (i == viewPager.getCurrentItem())
                        tabView.setSelected(true);
                }
                tabStrip.setOrientation(LinearLayout.HORIZONTAL);
            }
    }

    /**
     * Scrolls so that the tab's left edge plus positionOffset pixels sits scrollOffset from the
     * left edge of the row. Indices outside the strip are ignored. For the first tab with no
     * offset the margin is skipped, so the row rests at its start.
     */
    private void scrollToTab(int tabIndex, int positionOffset) {
        final int tabStripChildCount = tabStrip.getChildCount();
        if (tabStripChildCount == 0 || tabIndex < 0 || tabIndex >= tabStripChildCount)
            return;
        View selectedChild = tabStrip.getChildAt(tabIndex);
        if (selectedChild != null) {
            int targetScrollX = selectedChild.getLeft() + positionOffset;

            if (tabIndex > 0 || positionOffset > 0) {
                targetScrollX -= scrollOffset;
            }
            scrollTo(targetScrollX, 0);
        }
    }

    @SuppressLint("NewApi")
    protected TextView createDefaultTabView(Context context) {
        TextView textView = new TextView(context);
        textView.setGravity(Gravity.CENTER);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        textView.setTextColor(Color.WHITE);
        textView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        TypedValue outValue = new TypedValue();
        context.getTheme().resolveAttribute(android.R.attr.selectableItemBackground, outValue, true);
        textView.setBackgroundResource(outValue.resourceId);
        textView.setLayoutParams(new TableRow.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        int padding = (int) (10 * getResources().getDisplayMetrics().density);
        textView.setPadding(padding, padding, padding, padding);
        return textView;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        if (viewPager != null) {
            // On attach, scrolls the row to the pager's current page, so a pager already on a
            // later page shows that page's tab.
            scrollToTab(viewPager.getCurrentItem(), 0);
        }
    }

    public interface TabColorizer {
        int getIndicatorColor(int position);
    }

    /**
     * Finds the clicked view among the strip's children by identity and switches the pager to that
     * index.
     */
    private class TabClickListener implements OnClickListener {
        @Override
        public void onClick(View view) {
            for (int i = 0; i < tabStrip.getChildCount(); i++) {
                if (view == tabStrip.getChildAt(i)) {
                    viewPager.setCurrentItem(i);
                    return;
                }
            }
        }
    }

    private class PageChangeForwarder implements ViewPager.OnPageChangeListener {
        private int scrollState;

        @Override
        public void onPageScrollStateChanged(int state) {
            // Remembered so onPageSelected moves the indicator itself only while the pager is
            // idle; during scrolling, onPageScrolled already moves it.
            scrollState = state;

            if (pageChangeListener != null) {
                pageChangeListener.onPageScrollStateChanged(state);
            }
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            int tabStripChildCount = tabStrip.getChildCount();
            // Ignores positions that have no tab, for example while the strip is empty.
            if (tabStripChildCount == 0 || position < 0 || position >= tabStripChildCount) {
                return;
            }

            // position is the page at the left of the viewport and positionOffset is the fraction
            // of it scrolled away, from 0 up to but not including 1. The indicator therefore
            // slides between that tab and the next.
            tabStrip.updateIndicator(position, positionOffset);

            // Every tab is reset to the plain colors, then the tab at position gets the highlight
            // text color. The highlight moves to the next tab only once position changes.
            for (int i = 0; i < tabStrip.getChildCount(); i++) {
                TextView view = (TextView) tabStrip.getChildAt(i);
                view.setBackgroundColor(Color.parseColor("#F5F8F9"));
                view.setTextColor(Color.parseColor("#5a5c5d"));
            }

            TextView selectedChild = (TextView) tabStrip.getChildAt(position);
            selectedChild.setBackgroundColor(Color.parseColor("#F5F8F9"));
            selectedChild.setTextColor(Color.parseColor("#8829c1"));
            int selectedWidth = selectedChild.getWidth();
            // Example: a 200 px tab at offset 0.5 adds 100 px, so the row scrolls halfway toward
            // the next tab as the pager moves.
            int extraOffset = (int) (positionOffset * selectedWidth);
            scrollToTab(position, extraOffset);

            if (pageChangeListener != null) {
                pageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }
        }

        @Override
        public void onPageSelected(int position) {
            if (scrollState == ViewPager.SCROLL_STATE_IDLE) {
                tabStrip.updateIndicator(position, 0f);
                scrollToTab(position, 0);
            }
            for (int i = 0; i < tabStrip.getChildCount(); i++) {
                // Exactly the tab that matches the selected page ends up in the selected state.
                tabStrip.getChildAt(i).setSelected(position == i);
            }

            if (pageChangeListener != null) {
                pageChangeListener.onPageSelected(position);
            }
        }
    }
}
