/*
 * Converts a Flutter render tree, a nested map that an external engine from the EventConfig host
 * returns asynchronously, into Android views or into a pixel capture with masked rectangles.
 * fetchRenderTree starts both paths. recordFlutterView passes the fetched tree and the engine's
 * SurfaceView to copyPixels, which copies the surface into a canvas bitmap and computes masks with
 * findMaskedRects. renderView instead builds a view hierarchy through createViewTree and
 * createView. Node coordinates are multiplied by scale factors that include pixelDensity, and
 * results return through Callback2 instances.
 */
package com.soltefen.mobile.event.process.handlers;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.PixelCopy;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.soltefen.mobile.ContextHelper;
import com.soltefen.mobile.Glassbox;
import com.soltefen.mobile.VisibilityFlags;
import com.soltefen.mobile.capture.IdentifiableBounds;
import com.soltefen.mobile.external.plugins.ExternalFlutterEngine;
import com.soltefen.mobile.gestures.GestureType;
import com.soltefen.mobile.logging.LogFactory;
import com.soltefen.mobile.logging.Logger;
import com.soltefen.mobile.reporting.ActionReporter;
import com.soltefen.mobile.text.Strings;
import com.soltefen.mobile.ui.ViewUtils;
import com.soltefen.mobile.utils.Callback2;
import com.soltefen.mobile.utils.PixelCopyHelper;
import com.soltefen.mobile.utils.Transformer;
import com.soltefen.mobile.view.TraversalFactory;
import com.soltefen.mobile.view.TreeTraversal;
import com.soltefen.mobile.windowelements.EventConfig;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 Provides translate and record capabilities for Flutter views.
 */
public class FlutterHandler {

    /**
     * Shared by all instances; anonymous callbacks reach it through getLogger.
     */
    public final static Logger LOG = LogFactory.getLogger(FlutterHandler.class);

    // FlutterTree TaggedView keys
    public static final String IS_GD_KEY = "isGD";
    public static final String IS_TEXT_KEY = "isText";
    public static final String IS_EDIT_TEXT_KEY = "isET";
    public static final String IS_SCROLL_VIEW_KEY = "isSV";
    public static final String IMAGE_KEY = "image";
    public static final String OFFSET_KEY = "offset";
    public static final String VERTICAL_SCROLL_KEY = "isVerticalSV";
    /**
     * Read as three states: absent leaves sensitivity unchanged in createView, while a Boolean
     * value in findMaskedRects decides masking for the node and stops descent either way.
     */
    public static final String IS_MASKING_KEY = "isMasking";
    /**
     * The id is copied into both the identifier and the content description of a view, so the
     * masking evaluator sees it.
     */
    public static final String ID_KEY = "id";
    /**
     * Holds the child list; each entry is a node map with the same keys, walked recursively by
     * createViewTree.
     */
    private static final String Z_CHILDREN_KEY = "z";

    // view cache keys
    public static final int TEXT_VIEW_INDEX = 0;
    /**
     * Only these two indexes are filled, in the static block; findMaskedRects looks them up to
     * evaluate text and edit-text nodes.
     */
    public static final int EDIT_TEXT_VIEW_INDEX = 1;

    // used to migrate dp values to px
    public static final float pixelDensity = dpToPx(1f, ContextHelper.getApplicationObject());

    /**
     * Shared, static view instances that findMaskedRects passes to the masking evaluator. The
     * shown code never sets text or bounds on them, so every text node is evaluated against the
     * same view state.
     */
    public static final Map<Integer, View> viewCache = new HashMap<>();

    // screen area calculating in px
    public static final float screenArea;

    // plugin group for fetching tagged views, not visible.
    public final PluginViewGroup pluginGroup = new PluginViewGroup(ContextHelper.getApplicationObject());

    // clients main thread handler, used in pixel copy functionality.
    public Handler mainHandler;

    /**
     * Supplies components by number: 29 is cast to ExternalFlutterEngine on each use, and 31 to
     * PixelCopyHelper.
     */
    public final EventConfig host;
    /**
     * Read once in the constructor, so a component the host changes later is not seen here.
     */
    public final PixelCopyHelper config;

    static {
        // Static initialisation needs ContextHelper.getApplicationObject() to return a context
        // when the class first loads; pixelDensity and pluginGroup rely on it too.
        viewCache.put(TEXT_VIEW_INDEX, new PluginTextView(ContextHelper.getApplicationObject()));
        viewCache.put(EDIT_TEXT_VIEW_INDEX, new PluginEditText(ContextHelper.getApplicationObject()));
        DisplayMetrics mDisplayMetrics = ContextHelper.getApplicationObject().getResources().getDisplayMetrics();
        // Full screen size in pixels, for example 1080 by 1920 gives 2,073,600; createView
        // compares node areas against it.
        screenArea = mDisplayMetrics.widthPixels * mDisplayMetrics.heightPixels;
    }


    /**
     * The host must already provide component 31, since it is fetched and cast here.
     */
    public FlutterHandler(EventConfig host) {
        this.host = host;
        config = (PixelCopyHelper) host.getComponent(31);
    }

    /**
     * A missing key yields 0; a present value is cast to Double, so an integer or string value
     * throws ClassCastException.
     */
    public static double readDouble(String key, Map<String, Object> map) {
        return map.containsKey(key) ? (Double) map.get(key) : 0d;
    }

    /**
     * Returns the display density for 1 dp; on a density-3 display, dp 1 becomes 3 px.
     */
    public static float dpToPx(float dp, Context context){
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    public static Rect makeRect(double x, double y, double w1, double h1, float scaleWidth, float scaleHeight) {
        return computeRect(x, y, w1, h1, scaleWidth, scaleHeight);
    }

    /**
     * Widens the box by half a unit on each side before rounding. For example, x=10, y=20, w=30,
     * h=40 at scale 2.625 gives left round(25.75)=26, top round(52)=52, right round(105.5)=106 and
     * bottom round(158)=158.
     */
    public static Rect computeRect(double x, double y, double w1, double h1, float scaleWidth, float scaleHeight) {
        return new Rect(Math.round((float)(x * scaleWidth - .5)) ,
                Math.round((float)(y * scaleHeight - .5)),
                Math.round((float)((x + w1) * scaleWidth + .5)),
                Math.round((float)((y + h1) * scaleHeight+ .5)));
    }

    /**
     * Builds the view for this node, then recurses depth first into its child list. Children are
     * appended in list order, so later children come after earlier ones in the parent.
     */
    public View createViewTree(Map<String, Object> viewTree, final float scaleWidth, final float scaleHeight, final float screenArea)
    {
        View view = createView(viewTree, computeRect(readDouble("x", viewTree), readDouble("y", viewTree), readDouble("w", viewTree), readDouble("h", viewTree), scaleWidth, scaleHeight));

        // Only ViewGroup results take children. Text, edit-text and image nodes are not
        // ViewGroups, so their subtrees are dropped; button and scroll views are PluginViewGroups
        // and keep theirs.
        if(view instanceof ViewGroup && viewTree.get(Z_CHILDREN_KEY) != null) {
            List<Map<String, Object> > children = (List<Map<String, Object>>)viewTree.get(Z_CHILDREN_KEY);

            for(int i = 0; i < children.size(); i++) {
                Map<String, Object> child = children.get(i);
                // Null or empty child maps are skipped, not turned into empty views.
                if(child != null && !child.isEmpty()) {
                    final View childView = createViewTree(child, scaleWidth, scaleHeight, screenArea);
                    // Add the new view to its parent view. Don't care about order or other attributes.
                    ((ViewGroup) view).addView(childView);
                }
            }
        }
        return view;
    }

    /**
     * Picks one view class from the node's flags, sets its bounds to rect and fills text,
     * accessibility label and hint. Missing strings default to empty, and missing flags default to
     * false.
     */
    public final View createView(Map<String, Object> viewMap, final Rect rect) {
        final String text = viewMap.get("text") != null ? viewMap.get("text").toString() : "";
        final String accLabel = viewMap.get("accLabel") != null ? viewMap.get("accLabel").toString() : "";
        final String hint = viewMap.get("hint") != null ? viewMap.get("hint").toString() : "";
        final boolean isImage = viewMap.get(IMAGE_KEY) != null && (boolean)viewMap.get(IMAGE_KEY);
        final boolean enabled = viewMap.get("enabled") != null ? (boolean)viewMap.get("enabled") : false;
        final boolean isGd = viewMap.get(IS_GD_KEY) != null && (boolean)viewMap.get(IS_GD_KEY);
        final boolean isText = viewMap.get(IS_TEXT_KEY) != null && (boolean)viewMap.get(IS_TEXT_KEY);
        final boolean isEditText = viewMap.get(IS_EDIT_TEXT_KEY) != null && (boolean)viewMap.get(IS_EDIT_TEXT_KEY);
        final boolean isScrollView = viewMap.get(IS_SCROLL_VIEW_KEY) != null && (boolean)viewMap.get(IS_SCROLL_VIEW_KEY);
        // The value is cast to double, so a non-Double boxed value throws.
        final double offset = viewMap.get(OFFSET_KEY) != null ? (double)viewMap.get(OFFSET_KEY) : 0;
        final boolean isVerticalSV = viewMap.get(VERTICAL_SCROLL_KEY) != null && (boolean)viewMap.get(VERTICAL_SCROLL_KEY);
        final Boolean isMasking = (Boolean)viewMap.get(IS_MASKING_KEY);
        final String id = (String) viewMap.get(ID_KEY);
        View view;
        // Edit text wins over text, text over image, and all three win over the gesture-detector
        // and scroll flags.
        if(isEditText) {
            view = new PluginEditText(ContextHelper.getApplicationObject());
        }
        else if(isText) {
            view = new PluginTextView(ContextHelper.getApplicationObject());
        }
        else if(isImage){
            view = new PluginImageView(ContextHelper.getApplicationObject());
        }
        else {
            // A gesture node becomes a button only if it covers under 80% of the screen. With a
            // 2,073,600 px screen, a 1000 by 1800 rect is 1,800,000 px, ratio about 0.87, so it
            // falls through to the scroll or plain-group branch.
            if(isGd && ((rect.width() * rect.height()) / screenArea < 0.8d)) {
                view = new PluginButtonView(ContextHelper.getApplicationObject());
                applyLayout(view,rect,text,accLabel,hint);
                ((PluginButtonView)view).setClickable(true);
                ((PluginButtonView)view).setEnabled(enabled);
                // The listener is attached only when enabled, so disabled buttons have no click
                // handler at all.
                if(enabled) {
                    ((PluginButtonView)view).setOnClickListener(clickListener);
                }
                return view;
            }
            if(isScrollView){
                view = new PluginScrollView(ContextHelper.getApplicationObject());
                applyLayout(view, rect, text, accLabel, hint);
                ((PluginScrollView) view).setOffset(offset);
                ((PluginScrollView) view).setVerticalOffset(isVerticalSV);
                return view;
            }
            // Explicit layout params give the group the rect's size, because no layout pass will
            // measure it.
            view = new PluginViewGroup(ContextHelper.getApplicationObject());
            view.setLayoutParams(new ViewGroup.LayoutParams(rect.width(), rect.height()));
            applyLayout(view, rect, text, accLabel, hint);
            ((PluginViewGroup)view).setIdentifier(id);
            // This runs after applyLayout, so the id replaces the accessibility label as the
            // content description; a null id leaves it null.
            view.setContentDescription(id);
            // Sensitivity changes only when the node carries the flag; without it, the view keeps
            // its default state.
            if (isMasking != null) {
                if (isMasking) {
                    Glassbox.setViewAsSensitive(view);
                }
                else {
                    Glassbox.disableViewSensitivity(view);
                }
            }
            return view;
        }
        // Text, edit-text and image views get bounds and strings here but no identifier or masking
        // flag.
        applyLayout(view, rect, text, accLabel, hint);
        return view;
    }

    /**
     * Attached to enabled buttons so they have a click handler; the handler itself does nothing.
     */
    public final View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // No-op listener for button views.
        }
    };

    /**
     * Sets the four edges directly instead of calling layout, so the bounds stay as given while
     * nothing lays the view out again. PluginViewGroup's empty onLayout also leaves child bounds
     * alone.
     */
    public final void applyLayout(final View view, Rect rect, String text, String accLabel,String hint) {
        view.setLeft(rect.left);
        view.setTop(rect.top);
        view.setRight(rect.right);
        view.setBottom(rect.bottom);
        view.setVisibility(View.VISIBLE);
        // createView never passes null, so an absent label sets an empty content description.
        if(null != accLabel) {
            view.setContentDescription(accLabel);
        }
        // Text and hint apply only to TextView subclasses; that includes PluginEditText, but not
        // PluginButtonView.
        if(null != text && view instanceof TextView) ((TextView)view).setText(text);
        if(null != hint && view instanceof TextView) ((TextView)view).setHint(hint);
    }

    /**
     * Either argument may be null. With a callback, it always receives a failure with a new
     * Exception carrying the message.
     */
    public final void reportFailure(ActionReporter reporter, String message, Callback2 onComplete) {
        if(null != reporter) {
            reporter.reportError("Flutter", message);
        }
        if(null != onComplete) {
            onComplete.done(null, false, new Exception(message));
        }
    }

    /**
     * Null until copyPixels first runs.
     */
    public static Handler getMainHandler(FlutterHandler handler) {
        return handler.mainHandler;
    }

    public static Logger getLogger(){
        return LOG;
    }

    public static String describeError(FlutterHandler tracker, int errorCode) {
        return tracker.errorMessage(errorCode);
    }

    /**
     * Maps PixelCopy result codes to their constant names; any other value becomes ERROR_UNKNOWN.
     */
    public final String errorMessage(int errorCode) {
        switch (errorCode) {
            case PixelCopy.SUCCESS:
                return "SUCCESS";
            case PixelCopy.ERROR_TIMEOUT:
                return "ERROR_TIMEOUT";
            case PixelCopy.ERROR_DESTINATION_INVALID:
                return "ERROR_DESTINATION_INVALID";
            case PixelCopy.ERROR_SOURCE_INVALID:
                return "ERROR_SOURCE_INVALID";
            case PixelCopy.ERROR_SOURCE_NO_DATA:
                return "ERROR_SOURCE_NO_DATA";
            default:
                return "ERROR_UNKNOWN";
        }
    }

    /**
     * Raw-typed entry point used by copyPixels; it only forwards to findMaskedRects.
     */
    public static Collection collectSensitiveRects(FlutterHandler tracker, ActionReporter reporter, Map viewTree, float scaleWidth, float scaleHeight) {
        return tracker.findMaskedRects(reporter, viewTree, scaleWidth, scaleHeight);
    }

    /**
     * Walks the tree and returns scaled rectangles for sensitive nodes; each masked node stops
     * descent, so its children add no extra rects. Each node is handled in one of three ways: text
     * nodes through the cached view, nodes with an explicit masking flag, and nodes with an id
     * through the shared pluginGroup. Any other node only continues to its children.
     */
    public final Collection<Rect> findMaskedRects(final ActionReporter reporter, Map<String, Object> tree, final float scaleWidth, final float scaleHeight) {
        final List<Rect> rects = new ArrayList<>();
        TraversalFactory.forMaps().defaultTraversal().traverse(tree, new TreeTraversal.NodeVisitor() {
            @Override
            public TreeTraversal.VisitResult visit(String nodeId, double x, double y, double w, double h, Map<String, Object> attributes) {
                View cachedView = null;
                boolean isText = attributes.get(IS_TEXT_KEY) != null && (boolean) attributes.get(IS_TEXT_KEY);
                boolean isEditText = attributes.get(IS_EDIT_TEXT_KEY) != null && (boolean) attributes.get(IS_EDIT_TEXT_KEY);
                if (isEditText) {
                    cachedView = viewCache.get(EDIT_TEXT_VIEW_INDEX);
                }
                else if (isText) {
                    cachedView = viewCache.get(TEXT_VIEW_INDEX);
                }

                // A text node that is not sensitive falls through to Continue; its masking flag
                // and id are never consulted.
                if (cachedView != null) {
                    VisibilityFlags flags = reporter.getMaskingEvaluator().evaluate(cachedView, null, false);
                    if (flags.isSensitive()) {
                        rects.add(makeRect(x, y, w, h, scaleWidth, scaleHeight));
                        return TreeTraversal.VisitResult.IgnoreChildren;
                    }
                } else {
                    // An explicit flag is final for the subtree: true masks the node, false leaves
                    // it visible, and the evaluator is not asked.
                    if (attributes.get(IS_MASKING_KEY) instanceof Boolean) {
                        if ((boolean) attributes.get(IS_MASKING_KEY)) {
                            rects.add(makeRect(x, y, w, h, scaleWidth, scaleHeight));
                        }
                        return TreeTraversal.VisitResult.IgnoreChildren;
                    }
                    // Reuses this handler's pluginGroup for every id node, overwriting its
                    // description and identifier each time before evaluation.
                    if (attributes.get(ID_KEY) != null) {
                        String id = (String) attributes.get(ID_KEY);
                        pluginGroup.setContentDescription(id);
                        pluginGroup.setIdentifier(id);
                        VisibilityFlags flags = reporter.getMaskingEvaluator().evaluate(pluginGroup, null, false);
                        if (flags.isSensitive()) {
                            rects.add(makeRect(x, y, w, h, scaleWidth, scaleHeight));
                            return TreeTraversal.VisitResult.IgnoreChildren;
                        }
                        // An explicitly unmasked id also stops descent, so sensitive descendants
                        // under it are not masked.
                        if (flags.isUnmasked()){
                            return TreeTraversal.VisitResult.IgnoreChildren;
                        }
                    }
                }

                return TreeTraversal.VisitResult.Continue;
            }
        });
        return rects;
    }

    /**
     * Fails fast, through reportFailure, when the engine or a SurfaceView is missing. Otherwise it
     * asks the engine for the tree, stores a non-empty result on the reporter, then hands it to
     * onComplete together with the surface view.
     */
    public final void fetchRenderTree(final ResultCallback onComplete, final ActionReporter reporter) {
        final ExternalFlutterEngine engine = (ExternalFlutterEngine) host.getComponent(29);
        if(engine == null) {
            reportFailure(reporter, "Flutter external platform engine was not set", onComplete);
            return;
        }

        final View view = engine.getFlutterSurfaceView();
        // A null view also fails here, since instanceof is false for null.
        if(!(view instanceof SurfaceView)) {
            reportFailure(reporter, "Flutter view was not set", onComplete);
            return;
        }

        // Used only to log how long the engine took to answer.
        final long startTime = System.currentTimeMillis();
        engine.getRenderTree(new Glassbox.ExternalPlatformEngine.Callback() {
            @Override
            public void success(Object result) {
                // A non-map or empty-map result counts as a failure, so onComplete never receives
                // an empty tree.
                if(result instanceof Map && !((Map) result).isEmpty()) {
                    Map<String, Object> renderTree = (Map<String, Object>) result;
                    reporter.setRenderTree(renderTree);
                    getLogger().log('e', "getFlutterViewTree success took : %d ms", System.currentTimeMillis() - startTime);
                    try {
                        if(onComplete != null) {
                            // setView must come before done, because recordFlutterView's done
                            // reads the view through getView.
                            onComplete.setView(view);
                            onComplete.done(renderTree, true, null);
                        }
                    } catch (Exception err) {
                        reportFailure(reporter, Strings.builder("Failed recording flutter tree error : ").append(err.getMessage()).toString(), onComplete);
                    }
                } else {
                    reportFailure(reporter, "Flutter render tree is not valid or empty", onComplete);
                }
            }

            @Override
            public void error(String errorCode, String errorMessage, Object errorDetails) {
                getLogger().log('e', "getFlutterViewTree error : %s - %s - %s", errorCode, errorMessage, errorDetails);
                reportFailure(reporter, String.format("getFlutterViewTree error : %s - %s - %s", errorCode, errorMessage, errorDetails), onComplete);
            }
        });
    }

    /**
     * Copies the surface into the canvas bitmap, then applies masks computed from the tree to the
     * canvas and the reporter. onComplete is told the pixel-copy result; during a swipe this waits
     * until a fresh tree is fetched.
     */
    public void copyPixels(final Painter2.PaintCanvas paintCanvas, final SurfaceView view, final Map<String, Object> viewTree, final Callback2<View> onComplete, final ActionReporter reporter) throws Exception {
        final Rect btmapRect = ViewUtils.getViewRect(view);
        // Maps tree units to canvas pixels. A 540 px canvas over a 1080 px view at density 3 gives
        // 0.5 × 3 = 1.5.
        final float scaleWidth = ((float) paintCanvas.getWidth() / btmapRect.width()) * pixelDensity;
        final float scaleHeight = ((float) paintCanvas.getHeight() / btmapRect.height()) * pixelDensity;

        // Created lazily on the main looper; the pixel-copy listener is delivered on it.
        if(this.mainHandler == null) {
            this.mainHandler = new Handler(Looper.getMainLooper());
        }

        paintCanvas.withBitmap(new Transformer<Bitmap, Void>() {
            public Void apply(final Bitmap btmap) {
                // Below API 24 no copy is made and only onComplete hears of it.
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    config.copy(view, btmap, new PixelCopy.OnPixelCopyFinishedListener() {
                        public void onPixelCopyFinished(final int resultCode) {
                            final String message = describeError(FlutterHandler.this, resultCode);
                            getLogger().log('d', "onPixelCopyResult %s", message);
                            // Outside a swipe, masks come from the given tree and onComplete fires
                            // at once. During a swipe the masks are applied but completion waits
                            // for the refetch below.
                            notifyResult(resultCode, message, reporter.getGestureType() != GestureType.Swipe);
                            // When the given tree is null and no swipe is in progress, onComplete
                            // has already fired above and fires again after this refetch.
                            if (viewTree == null || reporter.getGestureType() == GestureType.Swipe)
                            {
                                // The fetched tree reaches the reporter through setRenderTree in
                                // fetchRenderTree; when the fetch succeeds, notifyResult recomputes
                                // the masks from that fetched tree.
                                fetchRenderTreeFor(FlutterHandler.this, new ResultCallback() {
                                    @Override
                                    public void done(Map<String, Object> result, boolean success, Exception error) {
                                        // Falls back to the original tree when the refetch fails
                                        // or returns null.
                                        notifyResult(resultCode, message, true, success && result != null ? result : viewTree);
                                    }
                                }, reporter);
                            }
                        }

                        private void notifyResult(int resultCode, String message, boolean viewTreeDone) {
                            notifyResult(resultCode, message, viewTreeDone, viewTree);
                        }

                        // The tree may be null, in which case earlier masks stay in place.
                        // resultCode 0 is PixelCopy.SUCCESS.
                        private void notifyResult(int resultCode, String message, boolean viewTreeDone, Map<String, Object> tree) {
                            if(tree != null) {
                                Collection masks = collectSensitiveRects(FlutterHandler.this, reporter, tree, scaleWidth, scaleHeight);
                                reporter.setMaskedRects(masks);
                                paintCanvas.setMasks((Iterable) masks);
                            }

                            if(onComplete != null && viewTreeDone) {
                                onComplete.done(null, resultCode == 0, resultCode != 0 ? new Exception("Failed pixel copy with error: " + message) : null);
                            }
                        }

                    }
                    , getMainHandler(FlutterHandler.this));
                } else if(onComplete != null) {
                    onComplete.done(null, false, new Exception("Flutter supported from api version N (api level 24) and on."));
                }
                return null;
            }
        });
    }

    /**
     * Fetches the tree, then copies pixels from the surface view that the fetch attached to the
     * callback. Fetch failures pass their exception straight to onComplete.
     */
    public void recordFlutterView(final Painter2.PaintCanvas paintCanvas, final Callback2<View> onComplete, final ActionReporter reporter) {
        fetchRenderTree(new ResultCallback() {

            public void done(Map<String, Object> viewTree, boolean success, Exception exception) {
                if(success) {
                    try {
                        // The cast holds because fetchRenderTree only reports success after
                        // checking that the view is a SurfaceView.
                        copyPixels(paintCanvas, (SurfaceView)getView(), viewTree, onComplete, reporter);
                    } catch (Exception err) {
                        reportFailureFor(FlutterHandler.this, reporter, Strings.builder("Failed recording flutter tree error : ").append(err.getMessage()).toString(), onComplete);
                    }
                } else if(onComplete != null) {
                    onComplete.done(null, false, exception);
                }

            }
        }, reporter);
    }

    /**
     * Builds the hierarchy with pixelDensity as both scale factors, so tree units convert to
     * screen pixels with no canvas scaling.
     */
    public void renderView(final Callback2<View> onComplete, final ActionReporter reporter) {
        fetchRenderTree(new ResultCallback() {

            public void done(Map<String, Object> viewTree, boolean success, Exception exception) {
                View view;
                if(success) {
                    view = createViewTree(viewTree, pixelDensity, pixelDensity, screenArea);
                    if(onComplete != null) {
                        onComplete.done(view, true, null);
                    }
                } else if(onComplete != null) {
                    onComplete.done(null, false, exception);
                }

            }
        }, reporter);
    }

    /**
     * Same lookup as fetchRenderTree, but it returns whatever view the engine holds without
     * checking its type.
     */
    public View getSurfaceView() {
        final ExternalFlutterEngine engine = (ExternalFlutterEngine) host.getComponent(29);
        if(engine != null) {
            return engine.getFlutterSurfaceView();
        }

        return null;
    }

    public static void fetchRenderTreeFor(FlutterHandler tracker, ResultCallback onComplete, ActionReporter reporter) {
        tracker.fetchRenderTree(onComplete, reporter);
    }

    public static void reportFailureFor(FlutterHandler tracker, ActionReporter reporter, String message, Callback2 onComplete) {
        tracker.reportFailure(reporter, message, onComplete);
    }

    public static PixelCopyHelper getConfig(FlutterHandler tracker) {
        return tracker.config;
    }


    /**
     * Callback2 that also carries the surface view found during the fetch. Every instance in this
     * code is an anonymous subclass that overrides done.
     */
    public static class ResultCallback implements Callback2<Map<String, Object>> {

        public View view;

        public void done(Map<String, Object> value, boolean success, Exception exception) {
            // throw null raises NullPointerException, so calling done without an override fails.
            throw null;
        }

        public View getView() {
            return view;
        }

        public void setView(View view) {
            this.view = view;
        }
    }

    /**
     * ViewGroup with an identifier, reporting its current edges as visible bounds. Masking
     * evaluation and view building use it.
     */
    public static class PluginViewGroup extends ViewGroup implements IdentifiableBounds {

        private String identifier;

        public PluginViewGroup(Context context) {
            super(context);
        }

        @Override
        public String getIdentifier() {
            return identifier;
        }

        public void setIdentifier(String identifier) {
            this.identifier = identifier;
        }

        @Override
        public Rect getVisibleBounds() {
            return new Rect(getLeft(), getTop(), getRight(), getBottom());
        }

        /**
         * Empty on purpose: children keep the edges set by applyLayout instead of being
         * repositioned.
         */
        @Override
        public void onLayout(boolean changed, int l, int t, int r, int b){ }
    }

    public static class PluginButtonView extends PluginViewGroup {

        /**
         * applyLayout does not fill this, because it only sets text on TextView subclasses.
         */
        private String text;

        public PluginButtonView(Context context) {
            super(context);
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }
    }

    public static class PluginScrollView extends PluginViewGroup {

        /**
         * Copied from the node's offset; isVerticalOffset holds the vertical-scroll flag.
         */
        public double offset;

        public boolean isVerticalOffset;

        public PluginScrollView(Context context) {
            super(context);
        }

        public double getOffset() {
            return offset;
        }

        public boolean isVerticalOffset() {
            return isVerticalOffset;
        }

        public void setOffset(double offset) {
            this.offset = offset;
        }

        public void setVerticalOffset(boolean verticalOffset) {
            isVerticalOffset = verticalOffset;
        }
    }

    /**
     * These leaf views report no identifier, so masking decisions for them rest on their type and
     * state alone.
     */
    @SuppressLint("AppCompatCustomView")
    public static class PluginTextView extends TextView implements IdentifiableBounds {

        public PluginTextView(Context context) {
            super(context);
        }

        @Override
        public String getIdentifier() {
            return null;
        }

        @Override
        public Rect getVisibleBounds() {
            return new Rect(getLeft(), getTop(), getRight(), getBottom());
        }
    }

    @SuppressLint("AppCompatCustomView")
    public static class PluginEditText extends EditText implements IdentifiableBounds {

        public PluginEditText(Context context) {
            super(context);
        }

        @Override
        public String getIdentifier() {
            return null;
        }

        @Override
        public Rect getVisibleBounds() {
            return new Rect(getLeft(), getTop(), getRight(), getBottom());
        }
    }

    @SuppressLint("AppCompatCustomView")
    public static class PluginImageView extends ImageView implements IdentifiableBounds {

        public PluginImageView(Context context) {
            super(context);
        }

        @Override
        public String getIdentifier() {
            return null;
        }

        @Override
        public Rect getVisibleBounds() {
            return new Rect(getLeft(), getTop(), getRight(), getBottom());
        }
    }



}
