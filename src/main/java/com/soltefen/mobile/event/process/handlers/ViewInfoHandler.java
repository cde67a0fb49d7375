/*
 * Builds the ViewInfo attached to touch, view and dialog actions; process picks a builder by
 * screen type, and each builder first calls prepareEvent to line up the action's screen, masking
 * policy and mask scan with the current layout. For views, a SelectorViewVisitor walks from the
 * view toward the root to build selector paths, a flag lookup decides whether the view is masked,
 * encrypted or left out of analytics, and findText searches the children for inner text. For
 * dialogs, a DialogViewVisitor walks the window to pick a title and message, and puts a mask in
 * the title when only sensitive text was found.
 */
package com.soltefen.mobile.event.process.handlers;

import android.app.Dialog;
import android.graphics.Point;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.soltefen.mobile.VisibilityFlags;
import com.soltefen.mobile.actions.ActionReporter;
import com.soltefen.mobile.actions.triggers.ScreenType;
import com.soltefen.mobile.analytics.SessionClock;
import com.soltefen.mobile.capture.PathBuilder;
import com.soltefen.mobile.capture.SelectorBuilderSettings;
import com.soltefen.mobile.capture.ViewMaskScanner;
import com.soltefen.mobile.config.Configuration2;
import com.soltefen.mobile.exceptions.EventProcessingException;
import com.soltefen.mobile.gestures.GestureType;
import com.soltefen.mobile.layout.LayoutProvider;
import com.soltefen.mobile.logging.LogFactory;
import com.soltefen.mobile.logging.Logger;
import com.soltefen.mobile.masking.MaskDefaults;
import com.soltefen.mobile.masking.MaskSettings;
import com.soltefen.mobile.masking.MaskingPolicy;
import com.soltefen.mobile.settings.ConfigStore;
import com.soltefen.mobile.util.Experimental;
import com.soltefen.mobile.util.MaskScanUtils;
import com.soltefen.mobile.util.Predicate;
import com.soltefen.mobile.view.TraversalFactory;
import com.soltefen.mobile.view.TreeTraversal;
import com.soltefen.mobile.view.tags.CustomViewTagger;
import com.soltefen.mobile.viewinfo.ViewInfo;
import com.soltefen.mobile.viewinfo.ViewUtils;
import com.soltefen.mobile.windowelements.ActivityProvider;
import com.soltefen.mobile.windowelements.EventConfig;

import java.lang.ref.WeakReference;
import java.util.Arrays;
import java.util.NavigableMap;
import java.util.TreeMap;

public class ViewInfoHandler extends EventHandler {

    /**
     * Title placeholder used by resolveTitle when a dialog held sensitive text but yielded no
     * title.
     */
    public static final String MASK = "*****";
    public static final Logger LOG = LogFactory.getLogger(ViewInfoHandler.class);
    /**
     * getParentDescription checks at most four ancestors: at depths 0 to 2 it recurses past an
     * empty description, and the ancestor reached at depth 3 is returned as it is, even if empty.
     */
    public static final int MAX_PARENT_DEPTH = 3;
    /**
     * findText recurses only while depth is below 5, so starting from depth 0 it reads views down
     * to five levels below the starting view and never looks at their children.
     */
    public static final int MAX_CHILD_DEPTH = 5;
    public static final String CLASS_NAME = ViewInfoHandler.class.getSimpleName();

    public final boolean useParentDescription;

    public final MaskSettings resolver;
    public final SessionClock analytics;
    public final ViewMaskScanner selectorBuilder;
    public final LayoutProvider screenTracker;
    public final TreeTraversal<View> selectorTraversal;
    public final TreeTraversal<View> dialogTraversal;
    public final CustomViewTagger customViewTagger;
    public final ComposeMasker dialogDetector;
    public final ActivityProvider session;
    /**
     * Read once in the constructor; when true, every ViewInfo built here is marked to omit
     * analytics.
     */
    public final boolean hardeningAnalyticsEnabled;

    public ViewInfoHandler(EventConfig config
            , TreeTraversal<View> selectorTraversal
            , TreeTraversal<View> dialogTraversal
            , boolean useParentDescription
            , ViewMaskScanner selectorBuilder) {

        // Each collaborator is looked up once from the config by number and cast; the config
        // itself is kept in eventConfig, which SelectorViewVisitor later reads as well.
        resolver = (MaskSettings) config.resolve(7);
        this.selectorTraversal = selectorTraversal;
        this.dialogTraversal = dialogTraversal;
        eventConfig = config;
        this.useParentDescription = useParentDescription;
        customViewTagger = (CustomViewTagger) config.resolve(16);
        analytics = (SessionClock) config.resolve(32);
        hardeningAnalyticsEnabled = ((ConfigStore) config.resolve(3)).getBoolean("sensitiveDataHardeningAnalytics", Boolean.FALSE).booleanValue();
        dialogDetector = new ComposeMasker(config);
        screenTracker = (LayoutProvider) config.resolve(28);
        session = (ActivityProvider) config.resolve(2);
        this.selectorBuilder = selectorBuilder;
    }

    public static Logger getLogger() {
        return LOG;
    }

    @Override
    public ProcessResult process(ActionReporter action, ScreenType actionType) throws EventProcessingException {
        ViewInfo viewInfo;
        // Other screen types pass through as Processed with no ViewInfo, while a null from a
        // builder discards the event; buildDialogInfo may also throw.
        switch (actionType) {
            case Touch:
                viewInfo = buildTouchInfo(action);
                break;
            case View:
                viewInfo = buildViewEventInfo(action);
                break;
            case Dialog:
                viewInfo = buildDialogInfo(action);
                break;
            default:
                LOG.log('d', "ViewInfo should not be created for trigger methods %s", actionType);
                return ProcessResult.Processed;
        }
        if (viewInfo == null) {
            return ProcessResult.Discard;
        }
        action.setViewInfo(viewInfo);

        // The built info is logged at info level, but only when debug logging is on.
        if (LOG.isDebugEnabled()) {
            LOG.log('i', viewInfo.toString());
        }
        return ProcessResult.Processed;
    }

    public final DialogViewVisitor createDialogVisitor(MaskingPolicy resolver) {
        return new DialogViewVisitor(resolver);
    }

    /**
     * Passing true makes selector building react to dialog views and applies touch sensitivity to
     * the touch point.
     */
    public final ViewInfo buildTouchInfo(ActionReporter userAction) {
        View view = userAction.getView();
        if (view == null) {
            return null;
        }
        return buildViewInfo(view, userAction, true);
    }

    /**
     * View events skip dialog handling and never adjust the touch point.
     */
    public final ViewInfo buildViewEventInfo(ActionReporter userAction) {
        if (userAction.getView() == null) {
            return null;
        }
        return buildViewInfo(userAction.getView(), userAction, false);

    }

    /**
     * Only alert gestures produce dialog info; anything else is discarded. getTitle must run
     * before getTitleIfUnique: it promotes the topmost plain text to title when no DialogTitle was
     * found. For example, texts at y=100 "Delete?" and y=200 "Cannot undo" give title "Delete?",
     * and the single remaining entry becomes the message "Cannot undo".
     */
    public final ViewInfo buildDialogInfo(ActionReporter userAction) throws EventProcessingException {
        if (userAction.getGestureType() != GestureType.Alert) {
            return null;
        }
        prepareEvent(userAction);

        DialogViewVisitor dialogVisitor = createDialogVisitor(userAction.getMaskingPolicy());
        View dialog = userAction.getWindowView();
        dialogTraversal.traverse(dialog, dialogVisitor);
        ViewInfo.Builder builder = ViewInfo.builder();

        String title = dialogVisitor.getTitle();
        String message = dialogVisitor.getTitleIfUnique();
        // With neither title nor message, a second walk looks for any dialog view. The event fails
        // only when none is found and the detector reports no dialog showing; otherwise the info
        // is built with null text.
        if (message == null && title == null) {
            TraversalFactory.PredicateVisitor isCollectionVisitor = TraversalFactory.forViews().createPredicateVisitor(new Predicate<View>() {
               @Override
               public boolean apply(View input) {
                   return ViewUtils.isDialogView(input);
                }
            });
            dialogTraversal.traverse(dialog, isCollectionVisitor);
            if (!isCollectionVisitor.hasMatch() && !isDialogShowing()) {
                if (analytics != null){
                    analytics.report("DISCARD_EVENT", String.format("Discard dialog event [screen: %s] as dialog does not contain title or message",userAction.getScreen()));
                }
                LOG.log('e', "Could not extract title or message for alert dialog, no unerlying ui components found");
                throw new EventProcessingException("Dialog with no title or message");
            }
        }
        builder.setViewClass(Dialog.class)
                .setText(title)
                .setDescription(message);
        return builder.build();
    }

    /**
     * Collects description, resource name, custom tag and selectors, then asks the masking
     * settings for flags keyed by the dialog-aware path. It returns null when no flags come back,
     * and finally adds text, hint, progress, checked state and inner text depending on the view
     * type.
     */
    public ViewInfo buildViewInfo(View view, ActionReporter userAction, boolean checkForDialog) {
        if (view == null) {
            LOG.log('w', "No view associated with latest user action, ViewInfo processing skipped");
            return null;
        }
        prepareEvent(userAction);
        ViewInfo.Builder builder = ViewInfo.builder();
        CharSequence description = getDescription(view);

        String resourceId = ViewUtils.getResourceName(view);
        String customTag = getCustomTag(view);
        SelectorViewVisitor mainInfoVisitor = new SelectorViewVisitor(checkForDialog, userAction.getMaskingPolicy(), eventConfig);
        selectorTraversal.traverse(view, mainInfoVisitor);
        // selector is read from the visitor's id path, while idSelector comes from the dialog path
        // when one exists; only idSelector is used for the flag lookup below.
        boolean containsUnmaskedElements = SelectorViewVisitor.hasUnmasked(mainInfoVisitor);
        String selector = mainInfoVisitor.getIdSelector();
        String idSelector = mainInfoVisitor.getSelector();
        String fallbackSelector = mainInfoVisitor.getFallbackSelector();
        // With dialog checking on, the id path can end up empty; the walk is then repeated without
        // dialog handling and every collected value is replaced.
        if (checkForDialog && TextUtils.isEmpty(selector)) {
            // if we couldn't create the unique path in dialog window, try and see if we can create one the regular way  (without looking for dialog)
            mainInfoVisitor = new SelectorViewVisitor(false, userAction.getMaskingPolicy(), eventConfig);
            selectorTraversal.traverse(view, mainInfoVisitor);
            containsUnmaskedElements = SelectorViewVisitor.hasUnmasked(mainInfoVisitor);
            selector = mainInfoVisitor.getIdSelector();
            idSelector = mainInfoVisitor.getSelector();
            fallbackSelector = mainInfoVisitor.getFallbackSelector();
        }

        // The returned pair carries a weak reference to the matched view, which
        // applyTouchSensitivity may receive as null if it has been cleared.
        Pair<WeakReference<View>, VisibilityFlags> viewVisibilityFlagsPair = resolver.resolveFlags(view, userAction.getMaskingPolicy(), idSelector);
        VisibilityFlags visibilityFlags = viewVisibilityFlagsPair == null ? null : viewVisibilityFlagsPair.second;
        if(visibilityFlags == null){
            LOG.log('w', "No view associated with latest user action, ViewInfo processing skipped");
            return null;
        }
        // Only touch actions move their touch point, and only for sensitive views.
        if (checkForDialog && visibilityFlags.isSensitive()) {
            //update userAction touch xy
            applyTouchSensitivity(viewVisibilityFlagsPair.first.get(), visibilityFlags, userAction);
        }
        // masked when the view is sensitive, unless it contains unmasked elements and is only sensitive by default
        boolean masked = (visibilityFlags.isSensitive() || ViewUtils.isSensitive(view, userAction.getScreenContext())) && !(containsUnmaskedElements && visibilityFlags.isSensitiveByDefault());
        boolean shouldEncrypt = visibilityFlags.shouldEncrypt();

        builder.setViewClass(view.getClass())
                .setDescription(description)
                .setHashCode(view.hashCode())
                .setCustomTag(customTag)
                .setResourceName(resourceId)
                .setSelector(selector)
                .setFallbackSelector(fallbackSelector)
                .setBounds(ViewUtils.getBounds(view))
                .setOmitAnalytics(visibilityFlags.isOmitAnalytics() || hardeningAnalyticsEnabled);

        CharSequence text = null;
        CharSequence hint = null;
        if (view instanceof TextView) {
            LOG.log('d', "View is a TextView");
            TextView textView = (TextView) view;
            text = textView.getText();
            hint = textView.getHint();
            int inputType = textView.getInputType();
            // Any input type with bit 0x80 set masks the text: for example 0x81 & 0x80 = 128
            // masks, and 0x91 & 0x90 = 144 masks, while 0x01 gives 0 in both checks.
            masked = masked || 128 == (inputType & 0x80) || 144 == (inputType & 0x90);
            builder.setText(text);
            builder.setHint(hint);
        }
        if (view instanceof ProgressBar) {
            try {
                builder.setProgress(((ProgressBar) view).getProgress());
            } catch (Exception e) {
                LOG.log('e', "Exception when trying to extract progress from progress bar %s", e, view);
            }
        }
        // Encryption takes precedence, so an encrypted view is never also flagged as masked,
        // whatever the masked value.
        if (shouldEncrypt) {
            builder.setEncrypted().setGroup(visibilityFlags.getGroup());
        } else if (masked) {
            builder.setMasked();
        }

        if (view instanceof CompoundButton) {
            LOG.log('d', "view is CompoundButton");
            builder.setChecked(((CompoundButton) view).isChecked());
        }
        // Inner text is searched only for groups that have no text or hint of their own.
        if (TextUtils.isEmpty(hint) && TextUtils.isEmpty(text) && view instanceof ViewGroup) {
            builder.setInnerText(findText(userAction.getMaskingPolicy(), view, 0));
        }
        return builder.build();

    }

    /**
     * Falls back to the ancestors only when parent lookup is on and the view's own description is
     * empty.
     */
    public final CharSequence getDescription(View view) {
        return TextUtils.isEmpty(view.getContentDescription()) && isUseParentDescription() ? getParentDescription(view, 0) : view.getContentDescription();
    }

    public final CharSequence getParentDescription(View view, int currDepth) {
        ViewParent viewParent = view.getParent();
        if (viewParent instanceof ViewGroup) {
            ViewGroup parent = (ViewGroup) viewParent;
            if (TextUtils.isEmpty(parent.getContentDescription()) && currDepth < MAX_PARENT_DEPTH) {
                // recursively look for a parent with a contentDescription
                return getParentDescription(parent, ++currDepth);
            } else {
                return parent.getContentDescription();
            }
        }
        return null;
    }

    /**
     * Recursively searches for raw text inside a view hierarchy. Returns the view's own text or hint,
     * otherwise goes over the children and keeps the longest text found, stopping once it has at
     * least 4 characters.
     *
     * @param view The view to parse.
     * @return The text found, or null for a sensitive view.
     */
    public final String findText(MaskingPolicy resolver, View view, int depth) {
        // Sensitive views, including sensitive subtrees, contribute null.
        String text = null;
        if (resolver.getFlags(view, null, false).isSensitive()) {
            return null;
        }
        String textOrHint = getTextOrHint(view);
        if (!TextUtils.isEmpty(textOrHint)) {
            return textOrHint;
        }

        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            // text starts null, so the first child's result is always taken; later children
            // replace it only with longer non-empty text. Children "OK" then "Cancel" give "OK"
            // first, since 2 is below 4 the loop goes on, and "Cancel" (6) replaces it and stops
            // the loop.
            for (int i = 0; i < group.getChildCount(); i++) {
                View child = group.getChildAt(i);
                // At the depth limit the loop still runs over the children but calls nothing, so
                // the result stays null.
                if (depth < MAX_CHILD_DEPTH) {
                    String childSeries = findText(resolver, child, depth + 1);
                    if (TextUtils.isEmpty(text) || (!TextUtils.isEmpty(childSeries) && childSeries.length() > text.length())) {
                        // take longest text
                        text = childSeries;
                    }
                    if (!TextUtils.isEmpty(text) && text.length() >= 4) {
                        break;
                    }
                }
            }
        }
        return text;

    }

    /**
     * Null inputs set the fixed point (-2,-2); NONE sets ActionReporter.NO_TOUCH_POINT, CENTER
     * sets the view's centre, and any other state leaves the recorded point as it is.
     */
    public void applyTouchSensitivity(View view, VisibilityFlags visibilityFlags, ActionReporter userAction) {
        if (visibilityFlags == null || view == null) {
            LOG.log('d', "bad params on applyTouchSensitivity, visibilityFlags=%s, view=%s", visibilityFlags, view);
            userAction.setTouchPoint(new Point(-2,-2));
            return;
        }
        Point xyAdjusted;
        switch (visibilityFlags.getTouchState()) {
            case NONE:
                xyAdjusted = ActionReporter.NO_TOUCH_POINT;
                break;
            case CENTER:
                xyAdjusted = ViewUtils.getCenter(view);
                break;
            default:
                // nothing to be done
                return;
        }
        userAction.setTouchPoint(xyAdjusted);
    }

    /**
     * Builders call this before reading the masking policy, so the policy matches the current
     * layout. Screen and policy are replaced only when the layout changed, and the mask scan is
     * built at most once per action, and only when the screen context asks for it.
     */
    public final void prepareEvent(ActionReporter userAction) {
        LayoutProvider.Layout layout = screenTracker.getCurrentLayout();
        if (!userAction.getScreen().equals(layout)) {
            userAction.setScreen(layout);
            userAction.setMaskingPolicy(resolver.getPolicy(layout));
        }
        if (MaskScanUtils.isScanRequired(userAction.getScreenContext()) && !userAction.hasMaskScan()) {
            userAction.setMaskScan(MaskScanUtils.toMaskScan(selectorBuilder.scan(userAction.getMaskingPolicy(), userAction.getWindowView(), session.getState(), session.getCurrentActivity().hashCode()), ScanOptions.DEFAULT));
        }
    }

    /**
     * Returns null when no tagger was configured.
     */
    public final String getCustomTag(View view) {
        return customViewTagger != null ? customViewTagger.getTag(view) : null;
    }

    /**
     * Reports no dialog when the detector is missing.
     */
    public final boolean isDialogShowing() {
        return dialogDetector != null && dialogDetector.isDialogShowing();
    }

    @Experimental
    public boolean isUseParentDescription() {
        return useParentDescription;
    }

    @Override
    public String toString() {
        return CLASS_NAME;
    }

    /**
     * Text wins over hint; returns null for non-TextViews or when both are empty.
     */
    public final String getTextOrHint(View view) {
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            return (!TextUtils.isEmpty(text.getText())) ? text.getText().toString() : TextUtils.isEmpty(text.getHint()) ? null : text.getHint().toString();
        }
        return null;
    }

    /**
     * Looks for the deepest corresponding unique selector for an event from bottom up.
     */
    public static class SelectorViewVisitor extends TreeTraversal.ViewVisitor {

        public final boolean checkDialog;

        /**
         * The id path and the dialog path use "id" and "class_name" with no length cap; the
         * fallback path uses selector settings loaded from the config.
         */
        public final PathBuilder<View> idSelector;
        /**
         * Created only when dialog checking is on; getSelector falls back to the id path when it
         * is absent.
         */
        public PathBuilder<View> dialogSelector = null;
        public final PathBuilder<View> fallbackSelector;
        public final MaskingPolicy visibilityResolver;
        /**
         * Makes sure only the first dialog view met resets the paths.
         */
        public boolean resetDone = false;
        public boolean unmaskedFound = false;

        public SelectorViewVisitor(boolean fDialog, MaskingPolicy resolver, EventConfig configResolver) {
            checkDialog = fDialog;
            visibilityResolver = resolver;
            idSelector = PathBuilder.createWithSettings(new SelectorBuilderSettings(Integer.MAX_VALUE, Arrays.asList("id", "class_name")));
            if(fDialog) {
                dialogSelector = PathBuilder.createWithSettings(new SelectorBuilderSettings(Integer.MAX_VALUE, Arrays.asList("id","class_name")));
            }
            fallbackSelector = PathBuilder.createWithSettings(SelectorBuilderSettings.load((Configuration2) configResolver.resolve(11)));
        }

        public String getSelector() {
            PathBuilder<View> pathBuilder = dialogSelector == null ? idSelector : dialogSelector;
            return pathBuilder.buildPath();
        }

        public String getIdSelector() {
            return idSelector.buildPath();
        }

        public String getFallbackSelector(){
            return fallbackSelector.buildPath();
        }

        public static boolean hasUnmasked(SelectorViewVisitor visitor) {
            return visitor.unmaskedFound;
        }

        @Override
        public TreeTraversal.VisitResult visitView(View view) {
            // Stops at a view without a ViewGroup parent, so the root is never added to the paths.
            ViewParent viewParent = view.getParent();
            boolean parentIsGroup = viewParent instanceof ViewGroup;
            if (viewParent == null || !parentIsGroup || view == viewParent) {
                // last element shouldn't be included
                getLogger().log('d', "SelectorViewVisitor: stopping traversal on view %s", view);
                return TreeTraversal.VisitResult.Stop;
            }

            final boolean inDialog = ViewUtils.isDialogView(view);
            // On the first dialog view, the id and fallback paths drop the anchors pushed before
            // it and then continue from it; the dialog path keeps everything pushed so far.
            if(!resetDone && checkDialog && inDialog) {
                resetDone = true;
                idSelector.reset();
                fallbackSelector.reset();
            }

            // One unmasked view anywhere on the walk is enough to set the flag, which
            // buildViewInfo uses to lift default-only sensitivity.
            if (visibilityResolver.getFlags(view, null, false).isUnmasked()) {
                unmaskedFound = true;
            }
            idSelector.pushAnchor(view);
            fallbackSelector.pushAnchor(view);
            if(dialogSelector != null) {
                dialogSelector.pushAnchor(view);
            }

            return TreeTraversal.VisitResult.Continue;
        }

    }

    public static class DialogViewVisitor extends TreeTraversal.ViewAdapter {

        public CharSequence title;

        public static final int VISIBLE = 1;
        /**
         * Keyed by on-screen y in ascending order, so the first entry is the topmost text; a
         * second text at the same y replaces the first.
         */
        public final NavigableMap<Integer, CharSequence> textByPosition = new TreeMap<>();
        public final MaskingPolicy visibilityResolver;
        public boolean sensitiveFound = false;
        public final boolean hardeningEnabled;

        public DialogViewVisitor(MaskingPolicy visibilityResolver) {
            this.visibilityResolver = visibilityResolver;
            // Either hardening mode limits the scan to ids in scanSettings.
            hardeningEnabled = visibilityResolver.isHardeningEnabled() || visibilityResolver.isStrictHardening();
        }

        @Override
        public TreeTraversal.VisitResult visit(String qualifiedClass, String id, View view) {
            // Sensitive, hidden and button views are skipped along with their children, and
            // sensitivity is recorded for the title mask. A TextView whose class is simply named
            // DialogTitle becomes the title even when empty; other non-empty text is filed by y
            // position.
            boolean visible = view.getVisibility() == View.VISIBLE;
            boolean isButton = view instanceof Button;
            VisibilityFlags visibilityFlags = visibilityResolver.getFlagsForKey(MaskDefaults.buildKey(view, qualifiedClass, MaskDefaults.DEFAULT_MODE, true), view.getClass());
            if (visibilityFlags.isSensitive() || !visible || isButton) {
                getLogger().log('d', "DialogViewVisitor: skipping view %s", view);
                if (visibilityFlags.isSensitive()) {
                    sensitiveFound = true;
                }
                return TreeTraversal.VisitResult.IgnoreChildren;
            }
            if (view instanceof TextView) {
                CharSequence newText = ((TextView) view).getText();
                if (view.getClass().getSimpleName().equals("DialogTitle")) {
                    title = newText;
                } else {
                    if (!TextUtils.isEmpty(newText)) {
                        int[] onScreen = new int[2];
                        view.getLocationOnScreen(onScreen);
                        int yCoord = onScreen[1];
                        textByPosition.put(yCoord, newText);
                    }
                }
            }
            return TreeTraversal.VisitResult.Continue;
        }

        /**
         * Runs resolveTitle first, which may remove the top entry, so "unique" means exactly one
         * text left after the title was taken.
         */
        public String getTitleIfUnique() {
            resolveTitle();
            return textByPosition.size() == 1 ? textByPosition.firstEntry().getValue().toString() : null;
        }

        public String getTitle() {
            resolveTitle();
            return TextUtils.isEmpty(title) ? null : title.toString();
        }

        /**
         * Promotes a text only while title is still null, so repeated calls take at most one
         * entry; an empty title is then replaced by MASK if a sensitive view was skipped.
         */
        public final void resolveTitle() {
            if (title == null && !textByPosition.isEmpty()) {
                //get the view with the highest vertical position (in screen distance)
                title = textByPosition.pollFirstEntry().getValue();
            }
            if(TextUtils.isEmpty(title)&&sensitiveFound){
                title = MASK;
            }
        }

        @Override
        public SelectorBuilderSettings getSelectorBuilderSettings() {
            return null;
        }
        @Override
        public TreeTraversal.ScanSettings scanSettings() {
            // Default scan settings, limited to ids when hardening is on.
            TreeTraversal.ScanSettings.ScanSettingsBuilder builder = TreeTraversal.ScanSettings.ScanSettingsBuilder.newBuilder();
            if(hardeningEnabled) {
                builder.enableIdsOnly();
            }
            return builder.build();
        }
    }
}
