/*
 * Walks a view tree and collects the screen regions of views to mask, each with its own selector
 * and its parent's selector. Invisible subtrees are skipped, and fully opaque views remove earlier
 * regions they wholly cover. Views flagged to omit analytics are left out. Maskable views, and
 * every view below a date or time picker, are kept once clipped to the screen. The picker state
 * and the region list are never reset here.
 */
package com.soltefen.mobile.capture;

import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.util.Pair;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TimePicker;

import com.soltefen.mobile.VisibilityFlags;
import com.soltefen.mobile.masking.MaskDefaults;
import com.soltefen.mobile.masking.MaskSettings;
import com.soltefen.mobile.masking.MaskingPolicy;
import com.soltefen.mobile.model.ViewRegion;
import com.soltefen.mobile.ui.ViewUtils;
import com.soltefen.mobile.view.TreeTraversal;

import java.util.ArrayList;
import java.util.Collection;

public class ViewRegionScanner extends com.soltefen.mobile.view.TreeTraversal.ViewAdapter {
    public static final String DEFAULT_SELECTOR = "selectorNotSet";
    /**
     * Once set, this stays true. Later views whose selector contains pickerSelector as a substring
     * are then collected.
     */
    public boolean pickerFound = false;
    public String pickerSelector = DEFAULT_SELECTOR;

    public final SelectorBuilderSettings settings;
    public final MaskingPolicy tagStore;
    public final MaskSettings flagResolver;
    /**
     * Spans from the origin to the display width and height read at construction.
     */
    public final Rect screenBounds;
    public Collection<ViewRegion> regions = new ArrayList<>();
    public final TreeTraversal.ScanSettings traversalSettings;

    public ViewRegionScanner(MaskSettings flagResolver, DisplayMetrics screenMetrics, SelectorBuilderSettings selectorBuilderSettings, MaskingPolicy tagStore) {
        screenBounds = new Rect(0, 0, screenMetrics.widthPixels, screenMetrics.heightPixels);
        this.flagResolver = flagResolver;
        this.settings = selectorBuilderSettings;
        this.tagStore = tagStore;
        traversalSettings = TreeTraversal.ScanSettings.Builder.newBuilder().enableAll().build();
    }

    @Override
    public TreeTraversal.VisitResult visit(String selector, String parentSelector, View view) {
        // INVISIBLE and GONE views end the visit for their whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return TreeTraversal.VisitResult.IgnoreChildren;
        }
        Rect viewMaskRegion = ViewUtils.getViewRect(view);
        // Clipping runs before the omit check, so even an omitted opaque view removes the regions
        // it covers.
        clipRegions(view, viewMaskRegion);
        Pair tag = flagResolver.getVisibilityFlags(view, tagStore, selector);
        if (MaskDefaults.isValid(tag) && ((VisibilityFlags) tag.second).isOmitAnalytics()) {
            return TreeTraversal.VisitResult.Continue;
        }
        // views below a date or time picker are collected as well
        if ((pickerFound && selector.contains(pickerSelector) || ViewUtils.isMaskable(view)) && viewMaskRegion.intersect(screenBounds)) {
            regions.add(new ViewRegion(selector, parentSelector, viewMaskRegion));
        }
        // The flag is set after the region check, so a picker itself is added only if it is
        // maskable. A later picker replaces the stored selector.
        if (isPicker(view)) {
            pickerFound = true;
            pickerSelector = selector;
        }
        return TreeTraversal.VisitResult.Continue;
    }

    public Collection<ViewRegion> getRegions() {
        return regions;
    }

    public final void clipRegions(View view, Rect viewMaskRegion) {
        // Exact comparison: only alpha 1.0 clips, and any translucency keeps earlier regions.
        if (view.getAlpha() == 1.0f) {
            if (!regions.isEmpty()) {
                Collection<ViewRegion> subtracted = new ArrayList<>();
                for (ViewRegion r : regions) {
                    // Only regions wholly inside the view's bounds are removed; partial overlaps
                    // stay.
                    if (viewMaskRegion.contains(r.getBounds())) {
                        subtracted.add(r);
                    }
                }
                regions.removeAll(subtracted);
            }
        }
    }

    public final boolean isPicker(View view) {
        return view instanceof DatePicker || view instanceof TimePicker;
    }

    @Override
    public SelectorBuilderSettings getSelectorBuilderSettings() {
        return settings;
    }

    @Override
    public TreeTraversal.ScanSettings scanSettings() {
        return traversalSettings;
    }
}
