/*
 * Shows a dialog that lists supported models under six category tabs in a horizontally scrolling
 * strip. A single list below the strip shows the models of the selected tab. The constructor takes
 * the nested map under key "IM" and copies its per-category lists into six local lists. onCreate
 * builds the window, binds the views, opens on the AP tab and registers click and scroll
 * listeners. Each tab method highlights its own tab and indicator, greys the others and hands its
 * list to the adapter, while the arrow buttons page the strip and updateArrows keeps arrows and
 * tab alignment in step with the scroll position.
 */
package com.android.netgeargenie.view.custom;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.netgeargenie.R;
import com.android.netgeargenie.adapter.SupportingModelListRecyclerAdapter;
import com.android.netgeargenie.utils.CustomHScrollView;
import com.android.netgeargenie.view.components.CustomTextView;

import java.util.ArrayList;
import java.util.Map;

/*
* this dialog is accessed from checking "whether this model is supported"
* all the supported models are shown in 6 categories
* */
public class SupportedModelDialog extends Dialog implements View.OnClickListener {

    /**
     * Holds the constructor's context cast to Activity. It supplies the colours and the context
     * for the adapter and layout manager.
     */
    private Activity activity;
    private CustomHScrollView scrollView;
    /**
     * Each tab label has a matching indicator view, and each show method leaves exactly one tab
     * and indicator highlighted.
     */
    private CustomTextView apTab, switchTab, orbiProTab, routerTab, proRouterTab,
            mhsTab, apIndicator, switchIndicator, orbiProIndicator, routerIndicator,
            proRouterIndicator, mhsIndicator;
    /**
     * Row of tabs inside the scroll view. updateArrows compares its width with the scrolled
     * viewport, and setTabGravity aligns it.
     */
    private LinearLayout tabsLayout;
    private ImageView closeButton, rightArrow, leftArrow;
    /**
     * Category map taken from the "IM" entry. It stays null when the outer map is null or lacks
     * that key, and loadModels then leaves every list empty.
     */
    private Map<String, ArrayList<String>> modelMap;
    private SupportingModelListRecyclerAdapter modelAdapter;
    /**
     * The lists start empty and are filled once in the constructor, so a missing category shows an
     * empty list instead of failing.
     */
    private ArrayList<String> apModels = new ArrayList<>();
    private ArrayList<String> switchModels = new ArrayList<>();
    private ArrayList<String> orbiProModels = new ArrayList<>();
    private ArrayList<String> routerModels = new ArrayList<>();
    private ArrayList<String> proRouterModels = new ArrayList<>();
    private ArrayList<String> mhsModels = new ArrayList<>();

    public SupportedModelDialog(@NonNull Context context, Map<String,
            Map<String, ArrayList<String>>> hashMapTypeModelList) {
        super(context);
        // Precondition: the context must be an Activity, or this cast throws ClassCastException.
        activity = (Activity) context;
        if (hashMapTypeModelList != null && hashMapTypeModelList.containsKey("IM")) {
            modelMap = hashMapTypeModelList.get("IM");
        }
        // Runs before onCreate, so the lists are already filled when bindViews shows the first
        // tab.
        loadModels();
    }

    /* to register listeners of buttons*/
    private void registerListeners() {
        // Every clickable view reports to this dialog's onClick, which dispatches by view id.
        // bindViews must run first, or these fields are still null.
        closeButton.setOnClickListener(this);
        leftArrow.setOnClickListener(this);
        apTab.setOnClickListener(this);
        switchTab.setOnClickListener(this);
        orbiProTab.setOnClickListener(this);
        routerTab.setOnClickListener(this);
        proRouterTab.setOnClickListener(this);
        mhsTab.setOnClickListener(this);
        rightArrow.setOnClickListener(this);
        attachScrollListeners();
    }

    /* to find views by their ids */
    private void bindViews() {
        closeButton = findViewById(R.id.mIvCloseButton);
        rightArrow = findViewById(R.id.mIvRightArrow);
        scrollView = findViewById(R.id.mHScroll);
        leftArrow = findViewById(R.id.mIvLeftArrow);
        apTab = findViewById(R.id.mTvAP);
        switchTab = findViewById(R.id.mTvSwitches);
        orbiProTab = findViewById(R.id.mTvOrbiPro);
        routerTab = findViewById(R.id.mTvRouter);
        proRouterTab = findViewById(R.id.mTvProRouter);
        mhsTab = findViewById(R.id.mTvMhs);
        mhsIndicator = findViewById(R.id.mViewMhs);
        tabsLayout = findViewById(R.id.mLlTabs);
        apIndicator = findViewById(R.id.mViewAps);
        switchIndicator = findViewById(R.id.mViewSwitch);
        orbiProIndicator = findViewById(R.id.mViewOrbipro);
        routerIndicator = findViewById(R.id.mViewRouter);
        proRouterIndicator = findViewById(R.id.mViewProRouter);
        RecyclerView mListModels = findViewById(R.id.mListModel);

        // The adapter has to exist before showApTab below hands it the AP list, so this order must
        // stay.
        LinearLayoutManager llm = new LinearLayoutManager(activity);
        llm.setOrientation(RecyclerView.VERTICAL);
        modelAdapter = new SupportingModelListRecyclerAdapter(activity);
        mListModels.setAdapter(modelAdapter);
        mListModels.setLayoutManager(llm);
        // Opens on the AP tab, so the list has content as soon as the dialog appears.
        showApTab();
    }

    /* scroll the horizontal view to right side */
    private void scrollRight(View v) {
        // Moves one visible width to the right, so a 400 pixel wide view at scrollX 0 goes to 400,
        // then refreshes the arrows for the new position.
        scrollView.scrollTo(scrollView.getScrollX() + scrollView.getWidth(), scrollView.getScrollY());
        updateArrows();
    }

    /* scroll the horizontal view to left side */
    private void scrollLeft(View v) {
        // Moves one visible width back to the left, then refreshes the arrows.
        scrollView.scrollTo(scrollView.getScrollX() - scrollView.getWidth(), scrollView.getScrollY());
        updateArrows();
    }

    /* show the all AP supported models */
    private void showApTab() {
        // barney marks the selected tab and slateGrey the others. Each show method resets all six
        // texts and indicators, so the previous selection never needs to be tracked.
        int colorGrey = ContextCompat.getColor(activity, R.color.slateGrey);
        int colorBlack = ContextCompat.getColor(activity, R.color.barney);
        apTab.setTextColor(colorBlack);
        switchTab.setTextColor(colorGrey);
        orbiProTab.setTextColor(colorGrey);
        routerTab.setTextColor(colorGrey);
        proRouterTab.setTextColor(colorGrey);
        mhsTab.setTextColor(colorGrey);
        apIndicator.setVisibility(View.VISIBLE);
        orbiProIndicator.setVisibility(View.INVISIBLE);
        switchIndicator.setVisibility(View.INVISIBLE);
        routerIndicator.setVisibility(View.INVISIBLE);
        proRouterIndicator.setVisibility(View.INVISIBLE);
        mhsIndicator.setVisibility(View.INVISIBLE);
        modelAdapter.updateList(apModels);
    }

    /* show the all MHS supported models */
    private void showMhsTab() {
        int colorGrey = ContextCompat.getColor(activity, R.color.slateGrey);
        int colorBlack = ContextCompat.getColor(activity, R.color.barney);
        apTab.setTextColor(colorGrey);
        switchTab.setTextColor(colorGrey);
        routerTab.setTextColor(colorGrey);
        proRouterTab.setTextColor(colorGrey);
        orbiProTab.setTextColor(colorGrey);
        mhsTab.setTextColor(colorBlack);
        apIndicator.setVisibility(View.INVISIBLE);
        orbiProIndicator.setVisibility(View.INVISIBLE);
        switchIndicator.setVisibility(View.INVISIBLE);
        routerIndicator.setVisibility(View.INVISIBLE);
        proRouterIndicator.setVisibility(View.INVISIBLE);
        mhsIndicator.setVisibility(View.VISIBLE);
        modelAdapter.updateList(mhsModels);
    }

    /* show the all ORBI supported models */
    private void showOrbiProTab() {
        int colorGrey = ContextCompat.getColor(activity, R.color.slateGrey);
        int colorBlack = ContextCompat.getColor(activity, R.color.barney);
        apTab.setTextColor(colorGrey);
        switchTab.setTextColor(colorGrey);
        routerTab.setTextColor(colorGrey);
        orbiProTab.setTextColor(colorBlack);
        proRouterTab.setTextColor(colorGrey);
        mhsTab.setTextColor(colorGrey);
        apIndicator.setVisibility(View.INVISIBLE);
        orbiProIndicator.setVisibility(View.VISIBLE);
        switchIndicator.setVisibility(View.INVISIBLE);
        routerIndicator.setVisibility(View.INVISIBLE);
        proRouterIndicator.setVisibility(View.INVISIBLE);
        mhsIndicator.setVisibility(View.INVISIBLE);
        modelAdapter.updateList(orbiProModels);
    }

    /* show the all Pro Router supported models */
    private void showProRouterTab() {
        int colorGrey = ContextCompat.getColor(activity, R.color.slateGrey);
        int colorBlack = ContextCompat.getColor(activity, R.color.barney);
        apTab.setTextColor(colorGrey);
        switchTab.setTextColor(colorGrey);
        routerTab.setTextColor(colorGrey);
        proRouterTab.setTextColor(colorBlack);
        orbiProTab.setTextColor(colorGrey);
        mhsTab.setTextColor(colorGrey);
        apIndicator.setVisibility(View.INVISIBLE);
        orbiProIndicator.setVisibility(View.INVISIBLE);
        switchIndicator.setVisibility(View.INVISIBLE);
        routerIndicator.setVisibility(View.INVISIBLE);
        proRouterIndicator.setVisibility(View.VISIBLE);
        mhsIndicator.setVisibility(View.INVISIBLE);
        modelAdapter.updateList(proRouterModels);
    }

    /* show the all Router supported models */
    private void showRouterTab() {
        int colorGrey = ContextCompat.getColor(activity, R.color.slateGrey);
        int colorBlack = ContextCompat.getColor(activity, R.color.barney);
        apTab.setTextColor(colorGrey);
        switchTab.setTextColor(colorGrey);
        routerTab.setTextColor(colorBlack);
        proRouterTab.setTextColor(colorGrey);
        orbiProTab.setTextColor(colorGrey);
        mhsTab.setTextColor(colorGrey);
        apIndicator.setVisibility(View.INVISIBLE);
        orbiProIndicator.setVisibility(View.INVISIBLE);
        switchIndicator.setVisibility(View.INVISIBLE);
        routerIndicator.setVisibility(View.VISIBLE);
        proRouterIndicator.setVisibility(View.INVISIBLE);
        mhsIndicator.setVisibility(View.INVISIBLE);
        modelAdapter.updateList(routerModels);
    }

    /* show the all Switch supported models */
    private void showSwitchTab() {
        int colorGrey = ContextCompat.getColor(activity, R.color.slateGrey);
        int colorBlack = ContextCompat.getColor(activity, R.color.barney);
        apTab.setTextColor(colorGrey);
        switchTab.setTextColor(colorBlack);
        routerTab.setTextColor(colorGrey);
        proRouterTab.setTextColor(colorGrey);
        orbiProTab.setTextColor(colorGrey);
        mhsTab.setTextColor(colorGrey);
        apIndicator.setVisibility(View.INVISIBLE);
        orbiProIndicator.setVisibility(View.INVISIBLE);
        switchIndicator.setVisibility(View.VISIBLE);
        routerIndicator.setVisibility(View.INVISIBLE);
        proRouterIndicator.setVisibility(View.INVISIBLE);
        mhsIndicator.setVisibility(View.INVISIBLE);
        modelAdapter.updateList(switchModels);
    }

    /* shows or hides the scroll arrows and aligns the tabs by the scroll position */
    private void updateArrows() {
        // Tabs narrower than the scroll offset plus the visible width fit without scrolling. Tabs
        // 300 wide in a 400 wide view at scrollX 0 land here, so the arrows are hidden and the
        // tabs centred.
        if (tabsLayout.getWidth() < (scrollView.getScrollX() + scrollView.getWidth())) {
            rightArrow.setImageResource(R.drawable.scroll_right_arrow_na);
            leftArrow.setImageResource(R.drawable.scroll_left_arrow_na);
            rightArrow.setVisibility(View.GONE);
            leftArrow.setVisibility(View.GONE);
            setTabGravity(Gravity.CENTER);
        } else if ((tabsLayout.getWidth() - (scrollView.getScrollX() + scrollView.getWidth())) < 10) {
            rightArrow.setVisibility(View.VISIBLE);
            leftArrow.setVisibility(View.VISIBLE);
            setTabGravity(Gravity.START);
            rightArrow.setImageResource(R.drawable.scroll_right_arrow_na);
            leftArrow.setImageResource(R.drawable.scroll_left_arrow_available);
        } else if (scrollView.getScrollX() == 0) {
            setTabGravity(Gravity.START);
            rightArrow.setVisibility(View.VISIBLE);
            leftArrow.setVisibility(View.VISIBLE);
            rightArrow.setImageResource(R.drawable.scroll_right_arrow_available);
            leftArrow.setImageResource(R.drawable.scroll_left_arrow_na);
        } else {
            setTabGravity(Gravity.START);
            rightArrow.setVisibility(View.VISIBLE);
            leftArrow.setVisibility(View.VISIBLE);
            rightArrow.setImageResource(R.drawable.scroll_right_arrow_available);
            leftArrow.setImageResource(R.drawable.scroll_left_arrow_available);
        }
    }

    private void attachScrollListeners() {
        // The view-tree callback fires for scrolls anywhere in the dialog's view tree, not only
        // the tab strip. updateArrows is registered as the scroll view's stopped listener, so
        // arrow state can follow finger scrolls as well as arrow taps.
        scrollView.getViewTreeObserver().addOnScrollChangedListener(this::onScrollChanged);
        scrollView.setOnScrollStoppedListener(this::updateArrows);
    }

    private void loadModels() {
        // Each key fills the list of its matching tab, and absent keys leave that list empty.
        // addAll copies the elements, so later changes to the map's lists do not reach the dialog.
        if (modelMap != null) {
            if (modelMap.containsKey("AP")) {
                apModels.addAll(modelMap.get("AP"));
            }
            if (modelMap.containsKey("SW")) {
                switchModels.addAll(modelMap.get("SW"));
            }
            if (modelMap.containsKey("ORBI")) {
                orbiProModels.addAll(modelMap.get("ORBI"));
            }
            if (modelMap.containsKey("BR")) {
                routerModels.addAll(modelMap.get("BR"));
            }
            if (modelMap.containsKey("PR")) {
                proRouterModels.addAll(modelMap.get("PR"));
            }
            if (modelMap.containsKey("MHS")) {
                mhsModels.addAll(modelMap.get("MHS"));
            }
        }
    }

    private void setTabGravity(int gravity) {
        // Precondition: the tab row's parent must be a FrameLayout, or this cast fails. Setting
        // the params back requests a new layout with the new gravity.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) tabsLayout.getLayoutParams();
        params.gravity = gravity;
        tabsLayout.setLayoutParams(params);
    }

    @Override
    public void onClick(View v) {
        // Dispatches on the id of the tapped view; ids not listed here are ignored.
        switch (v.getId()) {
            case R.id.mIvCloseButton:
                // onCreate makes the dialog non-cancelable, so the back key and outside touches do
                // nothing and this button is how the user closes it.
                dismiss();
                break;
            // A tap on an arrow scrolls the tabs by one visible width with scrollLeft or
            // scrollRight.
            case R.id.mIvLeftArrow:
                scrollLeft(v);
                break;
            case R.id.mIvRightArrow:
                scrollRight(v);
                break;
            case R.id.mTvAP:
                showApTab();
                break;
            case R.id.mTvMhs:
                showMhsTab();
                break;
            case R.id.mTvOrbiPro:
                showOrbiProTab();
                break;
            case R.id.mTvProRouter:
                showProRouterTab();
                break;
            case R.id.mTvRouter:
                showRouterTab();
                break;
            case R.id.mTvSwitches:
                showSwitchTab();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Android requires window features to be requested before setContentView. Binding then has
        // to come before listener registration, because the listeners are attached to the bound
        // views.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.is_my_model_supported_layout);
        setCancelable(false);
        bindViews();
        registerListeners();
    }

    private void onScrollChanged() {
        // Called for every scroll change in the view tree, including scrolls of the model list,
        // and each call restarts the scroll view's task.
        scrollView.startScrollerTask();
    }
}
