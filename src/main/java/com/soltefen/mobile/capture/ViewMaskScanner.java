/*
 * Walks a view tree with TreeTraversal and turns the views a MaskingPolicy marks for masking into
 * sets of MaskRegion. ViewMaskCollector only gathers regions, while CachingMaskVisitor also writes
 * each masked view into a per-screen cache of weak references keyed by view hash code, so
 * collectMasksCached can rebuild regions for cached views that are still displayed and add the new
 * ones. Both visitors pass flags from parent to child through flagsByView, which finds a parent
 * only if it was visited earlier in the same traversal. Each collect method builds a new visitor,
 * traverses, reads the result and then resets the visitor, which leaves it unusable.
 */
package com.soltefen.mobile.capture;

import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.soltefen.mobile.FlagsFactory;
import com.soltefen.mobile.VisibilityFlags;
import com.soltefen.mobile.core.SessionClock;
import com.soltefen.mobile.core.StringBuilderFactory;
import com.soltefen.mobile.layout.LayoutProvider;
import com.soltefen.mobile.logging.LogFactory;
import com.soltefen.mobile.logging.Logger;
import com.soltefen.mobile.policy.MaskSettings;
import com.soltefen.mobile.policy.MaskTextBuffer;
import com.soltefen.mobile.policy.MaskingPolicy;
import com.soltefen.mobile.ui.ViewUtils;
import com.soltefen.mobile.utils.Experimental;
import com.soltefen.mobile.view.TreeTraversal;
import com.soltefen.mobile.view.hybrid.SensitiveViewWrapper;

import java.lang.ref.WeakReference;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class ViewMaskScanner {

    public static final Logger LOG = LogFactory.getLogger(ViewMaskScanner.class);

    /**
     * Format for the per-view debug log line written on every visit.
     */
    public static final String VIEW_LOG_FORMAT = "view=%s";
    /**
     * Screen hash to a map from view hash code to a weak view reference and the flags chosen for
     * it; weak references let views be collected, and getCachedMasks prunes the entries they
     * leave.
     */
    public final Map<Integer, Map<Integer, Pair<WeakReference<View>, VisibilityFlags>>> cache;
    public final SessionClock sessionClock;
    public final MaskSettings settings;
    public final TreeTraversal<View> traversal;

    public ViewMaskScanner(TreeTraversal<View> traversal, MaskSettings settings, Map<Integer, Map<Integer, Pair<WeakReference<View>, VisibilityFlags>>> map, SessionClock sessionClock) {
        this.traversal = traversal;
        this.settings = settings;
        cache = map;
        this.sessionClock = sessionClock;
    }

    public static Logger getLogger() {
        return LOG;
    }

    public Collection<MaskRegion> collectVisibleMasks(MaskingPolicy policy, View root, boolean useRawBounds) {
        // Uses the non-caching collector; the arguments are only reordered.
        return collectMasks(root, useRawBounds, policy);
    }

    public final Collection<MaskRegion> collectMasks(View view, boolean useRawBounds, MaskingPolicy policy) {
        ViewMaskCollector listener = new ViewMaskCollector(settings, policy, useRawBounds);
        traversal.traverse(view, listener);
        Collection<MaskRegion> masks = listener.getMasks();
        // The mask set is taken before reset, which clears only flagsByView and not the returned
        // set.
        listener.reset();
        return masks;
    }

    public Collection<MaskRegion> collectMasksUncached(MaskingPolicy policy, View view, boolean useRawBounds) {
        // A throwaway cache map is passed, so nothing is kept between calls, and only encrypted
        // regions are returned, copied into a new set.
        CachingMaskVisitor visitor = new CachingMaskVisitor(settings, policy, new HashMap<>(), useRawBounds, sessionClock);
        traversal.traverse(view, visitor);
        Collection<MaskRegion> encryptedMasks = new HashSet<>(visitor.encryptedMasksOf());
        visitor.reset();
        return encryptedMasks;
    }

    public Collection<MaskRegion> collectMasksCached(MaskingPolicy policy, View view, boolean useRawBounds, int screen) {
        // Regions for previously cached views are built before the traversal updates the cache;
        // the fresh regions go into the same mutable set, and duplicates merge through MaskRegion
        // equality on bounds and text.
        Collection<MaskRegion> maskRegions = getCachedMasks(useRawBounds, screen);
        // The screen's map is created on first use, so the visitor has a map to write into.
        if (!cache.containsKey(screen)) {
            cache.put(screen, new HashMap<>());
        }
        CachingMaskVisitor visitor = new CachingMaskVisitor(settings, policy, cache.get(screen), useRawBounds, sessionClock);
        traversal.traverse(view, visitor);
        maskRegions.addAll(visitor.allMasksOf());
        visitor.reset();
        return maskRegions;
    }

    public Collection<MaskRegion> collectMasksForRequest(LayoutProvider.LayoutInfo layoutInfo, View view, boolean useRawBounds, int screenHash) {
        // The policy comes from the settings for this layout.
        return collectMasksCached(settings.policyFor(layoutInfo), view, useRawBounds, screenHash);
    }

    @Experimental
    public Collection<MaskRegion> collectMasksForName(String layoutName, View view, boolean useRawBounds, int screenHash) {
        // Only the layout name is known, so the other two LayoutInfo fields are null.
        return collectMasksCached(settings.policyFor(new LayoutProvider.LayoutInfo(layoutName, null, null)), view, useRawBounds, screenHash);
    }

    public final Collection<MaskRegion> getCachedMasks(boolean useDeviceCoords, int screenHash) {
        Map<Integer, Pair<WeakReference<View>, VisibilityFlags>> cachedMasks = cache.get(screenHash);
        if (null == cachedMasks) {
            return new HashSet<>();
        }
        // An explicit iterator lets entries be removed while looping.
        Iterator<Map.Entry<Integer, Pair<WeakReference<View>, VisibilityFlags>>> maskIterator = cachedMasks.entrySet().iterator();
        Set<MaskRegion> maskRegions = new HashSet<>();
        while (maskIterator.hasNext()) {
            Map.Entry<Integer, Pair<WeakReference<View>, VisibilityFlags>> entry = maskIterator.next();
            WeakReference<View> viewWeakReference = entry.getValue().first;
            View attachedView = viewWeakReference.get();
            // The view was garbage collected, so its entry is dropped for good.
            if (null == attachedView) {
                maskIterator.remove();
                continue;
            }
            // Hidden views keep their entry but yield no region; regions use the view's current
            // bounds and text with the stored flags.
            if (ViewUtils.isDisplayed(attachedView)) {
                maskRegions.add(MaskRegion.create(attachedView, entry.getValue().second, useDeviceCoords, settings.limitStatusBarSpread()));
            }
        }
        return maskRegions;
    }

    /**
     * Visitor that resolves flags per view, adds regions for sensitive views and keeps the passed
     * cache map in step: masked views are written to it, and views found unmasked or not sensitive
     * are removed from it.
     */
    public static class CachingMaskVisitor extends TreeTraversal.ViewAdapter {

        /**
         * Fallback flags for a view that is not sensitive and whose parent has no recorded flags.
         */
        public static final VisibilityFlags DEFAULT_FLAGS = FlagsFactory.builder(false).build();

        public final Set<MaskRegion> encryptedMasks;
        public final Set<MaskRegion> masks;
        public final MaskingPolicy policy;
        public final MaskSettings settings;
        public final MaskTextBuffer textBuffer;
        public final TreeTraversal.ScanSettings traversalSettings;
        public final Map<Integer, Pair<WeakReference<View>, VisibilityFlags>> cachedMasks;
        /**
         * Not final because reset sets it to null; visit after reset would fail, so each visitor
         * serves one traversal.
         */
        public Map<View, VisibilityFlags> flagsByView;
        public final boolean useDeviceRect;
        public final SessionClock diagnostics;


        public CachingMaskVisitor(MaskSettings settings, MaskingPolicy policy, Map<Integer, Pair<WeakReference<View>, VisibilityFlags>> cachedMasks, boolean useDeviceRect, SessionClock sessionClock) {
            this.diagnostics = sessionClock;
            flagsByView = new HashMap<>();
            this.policy = policy;
            this.settings = settings;
            this.masks = Collections.synchronizedSet(new HashSet<>());
            this.encryptedMasks = Collections.synchronizedSet(new HashSet<>());
            this.cachedMasks = cachedMasks;
            this.useDeviceRect = useDeviceRect;
            textBuffer = new MaskTextBuffer();
            TreeTraversal.ScanSettings.ScanSettingsBuilder builder = TreeTraversal.ScanSettings.ScanSettingsBuilder.newBuilder();
            // Traversal settings depend only on whether the policy has id or group rules, so they
            // are built once per visitor.
            if (policy.hasIdRules() || policy.hasGroupRules()) {
                builder.enableIdsOnly();
            }
            traversalSettings = builder.build();
        }

        public void reset() {
            flagsByView.clear();
            flagsByView = null;
        }

        public final void addMask(View view, VisibilityFlags flags) {
            // Encrypted views get an equal region in both sets.
            masks.add(MaskRegion.create(view, flags, useDeviceRect, settings.limitStatusBarSpread()));
            if (flags.shouldEncrypt()) {
                encryptedMasks.add(MaskRegion.create(view, flags, useDeviceRect, settings.limitStatusBarSpread()));
            }

            // The entry for this hash code is replaced, so the cache holds the latest flags for
            // the view.
            cachedMasks.put(view.hashCode(), new Pair<>(new WeakReference<>(view), flags));
        }

        public final Collection<MaskRegion> encryptedMasksOf() {
            return encryptedMasks;
        }

        public final Set<MaskRegion> allMasksOf() {
            return masks;
        }

        @Override
        public TreeTraversal.ScanSettings scanSettings() {
            return traversalSettings;
        }

        @Override
        public SelectorBuilderSettings getSelectorBuilderSettings() {
            return null;
        }

        @Override
        public TreeTraversal.VisitResult visit(String id, String idHash, View view) {
            ViewMaskScanner.getLogger().log('d', VIEW_LOG_FORMAT, ViewUtils.toLogString(view));
            // Invisible, gone or fully transparent views are skipped with their whole subtree;
            // nothing is masked or cached for them.
            if (view == null || view.getVisibility() != View.VISIBLE || view.getAlpha() == 0.0F) {
                return TreeTraversal.VisitResult.IgnoreChildren;
            }
            if (view instanceof SensitiveViewWrapper) {
                View child = ((SensitiveViewWrapper) view).getChildAt(0);
                // The wrapper's first child is only reported, not masked, and the subtree is not
                // visited.
                diagnostics.report("SensitiveViewWrapper", StringBuilderFactory.create("Ignored child in SensitiveViewDetector : ").append(ViewUtils.toDebugString(child)).toString());
                return TreeTraversal.VisitResult.IgnoreChildren;
            }
            if (policy != null) {
                VisibilityFlags flags;
                try {
                    Object tag = view.getTag();
                    String tTag = tag != null ? tag.toString() : null;
                    // The shared buffer is loaded with this view's attributes for policy matching
                    // and cleared in the finally block, so the next view starts empty even if a
                    // lookup throws.
                    textBuffer.setHashCode(view.hashCode());
                    textBuffer.addDescription(view.getContentDescription());
                    textBuffer.setViewId(ViewUtils.getViewId(view));
                    textBuffer.setId(id);
                    textBuffer.setClassName(view.getClass().getSimpleName());
                    textBuffer.setTag(tTag);
                    if (view.getBackground() instanceof BitmapDrawable) {
                        textBuffer.addDescription("hasBackgroundBitmapDrawable");
                    }
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        textBuffer.setTooltip(ViewUtils.asString(view.getTooltipText()));
                    }
                    // ViewPager flags are tried first, a TextView result replaces them, and the
                    // policy is asked directly only if neither produced flags.
                    flags = null;
                    if (ViewUtils.isViewPager(view)) {
                        flags = flagsForViewPager(view);
                    }
                    if (view instanceof TextView) {
                        flags = flagsForTextView(view);
                    }
                    if (flags == null) {
                        flags = policy.resolveFlags(textBuffer, view.getClass());
                    }
                } finally {
                    textBuffer.clear();
                }
                // Unmasked views and their subtrees are skipped, and the view's cache entry is
                // dropped.
                if (flags.isUnmasked()) {
                    cachedMasks.remove(view.hashCode());
                    return TreeTraversal.VisitResult.IgnoreChildren;
                } else if (!flags.isSensitive()) {
                    // not sensitive: inherit the parent's flags
                    View parent = ViewUtils.getParentView(view);
                    // A child of an encrypted parent, for example, picks up the parent's encrypt
                    // flags and is masked by the code below.
                    VisibilityFlags parentFlags = null;
                    if (parent != null) {
                        parentFlags = flagsByView.get(parent);
                    }
                    if (parentFlags == null) {
                        parentFlags = DEFAULT_FLAGS;
                    }
                    flags = parentFlags;
                } else if (flags.isSensitiveByDefault()) {
                    // sensitive by default: the parent's flags take precedence
                    View parent = ViewUtils.getParentView(view);
                    // The view's own sensitive-by-default flags are kept only when the parent has
                    // none recorded.
                    VisibilityFlags parentFlags = null;
                    if (parent != null) {
                        parentFlags = flagsByView.get(parent);
                    }
                    if (parentFlags != null) {
                        flags = parentFlags;
                    }
                }

                // Non-encrypted sensitive views are masked whole and their subtree skipped;
                // encrypted ones are added only with non-empty text on a displayed view, and their
                // children are still visited so each can get its own region.
                if (flags.isSensitive()) {
                    boolean isEncrypted = flags.shouldEncrypt();
                    if (!isEncrypted) {
                        addMask(view, flags);
                    } else {
                        if (!TextUtils.isEmpty(ViewUtils.textOf(view)) && MaskRegion.requiresEncryption(flags, view)) {
                            addMask(view, flags);
                        }
                    }
                    // Stored even when no region was added, so children can inherit these flags.
                    flagsByView.put(view, flags);
                    return isEncrypted ? TreeTraversal.VisitResult.Continue : TreeTraversal.VisitResult.IgnoreChildren;
                } else {
                    // A view that is no longer sensitive loses its cache entry, so getCachedMasks
                    // will not bring back an old region.
                    cachedMasks.remove(view.hashCode());
                }
            }
            // Reached for non-sensitive views and when there is no policy, in which case nothing
            // is masked.
            return TreeTraversal.VisitResult.Continue;
        }

        /**
         * Adds the hint, the input type and, except for EditText, the visible text to the buffer
         * visit already filled, then asks the policy; EditText contents are not given to the
         * policy.
         */
        public final VisibilityFlags flagsForTextView(View view) {
            VisibilityFlags flags;
            TextView textView = (TextView) view;
            textBuffer.setHint(ViewUtils.asString(textView.getHint()));
            if (!(view instanceof EditText)) {
                textBuffer.setText(ViewUtils.asString(textView.getText()));
            }
            textBuffer.setInputType(ViewUtils.describeInputType(textView.getInputType()));
            flags = policy.resolveFlags(textBuffer, view.getClass());
            return flags;
        }

        /**
         * Uses the buffer as visit filled it. The policy's answer stands when it is sensitive or
         * unmasked; otherwise a pager between pages is forced to masked flags and reported, and an
         * idle pager keeps the policy's flags.
         */
        public final VisibilityFlags flagsForViewPager(View view) {
            VisibilityFlags flags;
            flags = policy.resolveFlags(textBuffer, view.getClass());
            if (flags.isSensitive() || flags.isUnmasked()) {
                return flags;
            } else if (!ViewUtils.isPagerIdle(view)) { // pager is in transition
                diagnostics.report("ViewPager", "Masking ViewPager, due to custom transformer in transition state");
                return FlagsFactory.builder(true).build();
            }
            return flags;
        }
    }

    /**
     * Simpler visitor without a cache and without tag, wrapper or pager handling; it visits the
     * children of every visible view.
     */
    public static class ViewMaskCollector extends TreeTraversal.ViewAdapter {

        public final MaskingPolicy policy;
        public final Set<MaskRegion> masks;
        public final boolean useDeviceRect;
        public final MaskTextBuffer textBuffer;
        public final TreeTraversal.ScanSettings traversalSettings;
        public Map<View, VisibilityFlags> flagsByView;
        public final MaskSettings settings;
        public final static VisibilityFlags DEFAULT_FLAGS = FlagsFactory.builder(false).build();

        public ViewMaskCollector(MaskSettings settings, MaskingPolicy policy, boolean useDeviceRect) {
            flagsByView = new HashMap<>();
            this.policy = policy;
            this.settings = settings;
            this.masks = Collections.synchronizedSet(new HashSet<>());
            this.useDeviceRect = useDeviceRect;
            textBuffer = new MaskTextBuffer();
            TreeTraversal.ScanSettings.ScanSettingsBuilder builder = TreeTraversal.ScanSettings.ScanSettingsBuilder.newBuilder();
            if (policy.hasIdRules() || policy.hasGroupRules()) {
                builder.enableIdsOnly();
            }
            traversalSettings = builder.build();
        }

        public void reset() {
            flagsByView.clear();
            flagsByView = null;
        }

        public final void addMask(View view, VisibilityFlags flags) {
            masks.add(MaskRegion.create(view, flags, useDeviceRect, settings.limitStatusBarSpread()));
        }

        public Set<MaskRegion> getMasks() {
            return masks;
        }

        @Override
        public TreeTraversal.ScanSettings scanSettings() {
            return traversalSettings;
        }

        @Override
        public SelectorBuilderSettings getSelectorBuilderSettings() {
            return null;
        }

        @Override
        public TreeTraversal.VisitResult visit(String id, String idHash, View view) {
            ViewMaskScanner.getLogger().log('d', VIEW_LOG_FORMAT, ViewUtils.toLogString(view));
            if (view == null || view.getVisibility() != View.VISIBLE || view.getAlpha() == 0.0F) {
                return TreeTraversal.VisitResult.IgnoreChildren;
            }
            if (policy != null) {
                VisibilityFlags flags;
                try {
                    textBuffer.setHashCode(view.hashCode());
                    textBuffer.addDescription(view.getContentDescription());
                    textBuffer.setViewId(ViewUtils.getViewId(view));
                    textBuffer.setId(id);
                    textBuffer.setClassName(view.getClass().getSimpleName());
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        textBuffer.setTooltip(ViewUtils.asString(view.getTooltipText()));
                    }
                    if (view.getBackground() instanceof BitmapDrawable) {
                        textBuffer.addDescription("hasBackgroundBitmapDrawable");
                    }
                    if (view instanceof TextView) {
                        TextView textView = (TextView) view;
                        textBuffer.setHint(ViewUtils.asString(textView.getHint()));
                        if (!(view instanceof EditText)) {
                            textBuffer.setText(ViewUtils.asString(textView.getText()));
                        }
                        textBuffer.setInputType(ViewUtils.describeInputType(textView.getInputType()));
                    }
                    flags = policy.resolveFlags(textBuffer, view.getClass());
                } finally {
                    textBuffer.clear();
                }
                // Encrypted views are masked and their children visited; other views that are not
                // unmasked take their parent's flags or DEFAULT_FLAGS.
                if (!flags.isUnmasked()) {
                    if (flags.shouldEncrypt()) {
                        addMask(view, flags);
                        flagsByView.put(view, flags);
                        return TreeTraversal.VisitResult.Continue;
                    }
                    // neither unmasked nor encrypted: inherit the parent's flags
                    View parent = ViewUtils.getParentView(view);
                    VisibilityFlags parentFlags = null;
                    if (parent != null) {
                        parentFlags = flagsByView.get(parent);
                    }
                    if (parentFlags == null) {
                        parentFlags = DEFAULT_FLAGS;
                    }
                    flags = parentFlags;
                }
                // Unmasked views, by their own flags or inherited ones, are also recorded as
                // regions carrying those flags; a view inheriting neither unmasked nor encrypt
                // flags gets no region and stores nothing for its children.
                if (flags.isUnmasked() || flags.shouldEncrypt()) {
                    addMask(view, flags);
                    flagsByView.put(view, flags);
                }
            }
            // Unlike CachingMaskVisitor, no branch here skips a visible view's subtree.
            return TreeTraversal.VisitResult.Continue;
        }
    }
}
