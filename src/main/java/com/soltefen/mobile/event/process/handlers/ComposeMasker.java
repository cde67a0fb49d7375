/*
 * Collects screen rectangles to mask from an external compose engine and, for tap, long-press and
 * alert actions, records node text on the action. Each of the three public fetch methods first
 * checks the engine, then makes an asynchronous engine request; on success it turns the result
 * into rectangles for the callback, and on any failure it goes through failWith, which reports to
 * the action and calls back with false and an exception. fetchDialogRects sets renderMode on and
 * fetchRects sets it off. The callbacks read that shared flag later through shouldFillText, so
 * text filling only happens for dialog trees. collectMaskRects walks the render tree and decides
 * each node by its masker name, its tag, or the sensitivity policy applied to a template Android
 * view.
 */
package com.soltefen.mobile.event.process.handlers;

import android.graphics.Point;
import android.graphics.Rect;
import android.util.Pair;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.soltefen.mobile.ContextHelper;
import com.soltefen.mobile.Glassbox;
import com.soltefen.mobile.actions.ActionReporter;
import com.soltefen.mobile.callbacks.Callback2;
import com.soltefen.mobile.external.plugins.ComposeResult;
import com.soltefen.mobile.external.plugins.ExternalComposeEngine;
import com.soltefen.mobile.gestures.GestureType;
import com.soltefen.mobile.logging.LogFactory;
import com.soltefen.mobile.logging.Logger;
import com.soltefen.mobile.utils.ViewUtils;
import com.soltefen.mobile.view.TraversalFactory;
import com.soltefen.mobile.view.TreeTraversal;
import com.soltefen.mobile.windowelements.EventConfig;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

/**
 * One instance holds one engine and one renderMode flag. Callbacks read the flag as left by the
 * most recent fetchDialogRects or fetchRects call, and fetchMaskRects never changes it.
 */
public class ComposeMasker {

    private static final int MODE_OFF = 0;
    private static final int MODE_ON = 1;
    private static final Logger logger = LogFactory.getLogger(ComposeMasker.class);
    // Compose node names mapped to the Android views used to evaluate their sensitivity
    private static final Map<String, View> templateViews = new HashMap<>();

    static {
        // Built once, when the class loads, from the application object, so that object must be
        // available by then. These views are only handed to the sensitivity policy, and their keys
        // decide which node names get text recorded.
        templateViews.put("Textual", new TextView(ContextHelper.getApplicationObject()));
        templateViews.put("Input", new EditText(ContextHelper.getApplicationObject()));
    }

    private final ExternalComposeEngine engine;
    // MODE_ON while a dialog render tree is being processed
    private int renderMode = MODE_OFF;

    /**
     * The engine may be null; the fetch methods check isEngineSet before using it.
     */
    public ComposeMasker(EventConfig config) {
        // The returned component is cast directly, so a component of another non-null type throws
        // ClassCastException here.
        engine = (ExternalComposeEngine) config.getComponent(30);
    }

    /**
     * Uses only the engine's ready-made masking rects, with no tree walk. The rects are stored on
     * the action when there is one and always added to the canvas, which is not null-checked. The
     * callback gets a null result with success true.
     */
    public void fetchMaskRects(final Painter2.PaintCanvas canvas, final ActionReporter action, final Callback2<Pair<Boolean, Collection<Rect>>> callback) {
        if (!isEngineSet()) {
            if (action != null) {
                action.reportError("Shoshana", "Shoshana external platform engine was not set");
            }
            if (callback != null) {
                callback.done(null, false, new Exception(String.format("getShoshanable error : Shoshana external Platform Engine is null")));
            }
            return;
        }

        // Taken before the request, so the logged duration includes the engine's asynchronous
        // work.
        final long start = System.currentTimeMillis();
        engine.getOnlyGlaMaskingRect(new Glassbox.ExternalPlatformEngine.Callback() {
            @Override
            public void success(Object object) {
                if (object instanceof ComposeResult) {
                    ComposeResult composeResult = (ComposeResult) object;
                    Map<Integer, Rect> maskRects = composeResult.getMaskingRects();
                    if (maskRects != null) {
                        ArrayList<Rect> maskRectList = new ArrayList<Rect>();

                        // Map keys are discarded; the list follows the map's key iteration order,
                        // and null values are skipped.
                        for (Integer integer : maskRects.keySet()) {
                            if ((maskRects.get(integer)) != null) {
                                maskRectList.add(maskRects.get(integer));
                            }
                        }
                        getLogger().log('e', "get ShoshanaRects success took : %d ms", System.currentTimeMillis() - start);
                        if (action != null) {
                            action.setMaskedRects(maskRectList);
                        }
                        canvas.addMaskRects(maskRectList);

                        if (callback != null) {
                            callback.done(null, true, null);
                        }
                    } else
                        failWith("Masker is NULL therefor couldnt no be processed", action, callback);
                } else {
                    failWith("result Object is NOT an instanceof ShoshanaResult!!", action, callback);
                }
            }

            @Override
            public void error(String errorCode, String errorMessage, Object errorDetails) {
                failWith(errorMessage, action, callback);
            }
        });
    }

    /**
     * The top-left of actionView on screen is passed to the engine with the view. The pair's first
     * element is null because this path has no separate masker rect.
     */
    public void fetchDialogRects(final ActionReporter action, View actionView, final Callback2<Pair<Boolean, Collection<Rect>>> callback) {
        if (!isEngineSet()) {
            failWith("Shoshana external platform engine was not set", action, callback);
            return;
        }
        Rect rect = ViewUtils.getScreenRect(actionView);
        final Point dialogScreenPosition = new Point(rect.left, rect.top);
        // Set before the request because collectMaskRects, which runs inside the callback, reads
        // it to enable text filling for Alert gestures.
        renderMode = MODE_ON;
        final long start = System.currentTimeMillis();
        engine.getDialogComposeRenderTree(dialogScreenPosition, actionView, new Glassbox.ExternalPlatformEngine.Callback() {
            @Override
            public void success(Object object) {
                if (object instanceof ComposeResult) {
                    ComposeResult composeResult = (ComposeResult) object;
                    Map<String, Object> renderTree = composeResult.getRenderTree();
                    Collection<Rect> maskRects = collectMaskRects(action, renderTree);
                    getLogger().log('e', "get ShoshanaTree success took : %d ms", System.currentTimeMillis() - start);
                    if (callback != null) {
                        callback.done(new Pair<>(null, maskRects), true, null);
                    }
                    getLogger().log('e', "get ShoshanaTree success took : %d ms", System.currentTimeMillis() - start);
                } else {
                    failWith("result Object is NOT an instanceof ShoshanaResult!!", action, callback);
                }
            }

            @Override
            public void error(String errorCode, String errorMessage, Object errorDetails) {
                failWith(errorMessage, action, callback);
            }
        });
    }

    /**
     * renderMode is cleared, so text filling is off for this walk. The engine's masker rect, when
     * present, comes first, followed by the tree's rects. For example, a masker rect plus two
     * masked tree nodes yields Pair(true, [masker, r1, r2]), and no masker with an empty tree
     * yields Pair(false, []).
     */
    public void fetchRects(final ActionReporter action, View actionView, final Callback2<Pair<Boolean, Collection<Rect>>> callback) {
        if (!isEngineSet()) {
            if (action != null) {
                action.reportError("Shoshana", "Shoshana external platform engine was not set");
            }
            if (callback != null) {
                callback.done(null, false, new Exception(String.format("getShoshanable error : shoshana external Platform Engine is null")));
            }
            return;
        }

        renderMode = MODE_OFF;
        final long start = System.currentTimeMillis();
        engine.getComposeRenderTree(actionView, new Glassbox.ExternalPlatformEngine.Callback() {
            @Override
            public void success(Object object) {
                if (object instanceof ComposeResult) {
                    ComposeResult composeResult = (ComposeResult) object;
                    Map<String, Object> renderTree = composeResult.getRenderTree();
                    Rect maskerRect = composeResult.getMaskerRect();
                    boolean hasMaskerRect = maskerRect != null;
                    Collection<Rect> maskRects = new ArrayList<Rect>();
                    if (hasMaskerRect) {
                        maskRects.add(maskerRect);
                    }
                    // A null tree skips the walk, leaving only the masker rect or an empty list.
                    if (renderTree != null) {
                        maskRects.addAll(collectMaskRects(action, renderTree));
                    }
                    getLogger().log('e', "get ShoshanaTree success took : %d ms", System.currentTimeMillis() - start);
                    if (callback != null) {
                        callback.done(new Pair<>(hasMaskerRect, maskRects), true, null);
                    }
                } else {
                    failWith("result Object is NOT an instanceof ShoshanaResult!!", action, callback);
                }
            }

            @Override
            public void error(String errorCode, String errorMessage, Object errorDetails) {
                failWith(errorMessage, action, callback);
            }
        });
    }

    /**
     * Per node, precedence runs from GlaMasker nodes to a Tagble tag of MASK or UNMASK, and then
     * to the template-view sensitivity check. IgnoreChildren is returned once a node's area is
     * settled, so its descendants are neither masked again nor have their text recorded. Continue
     * lets the walk descend.
     */
    private Collection<Rect> collectMaskRects(final ActionReporter action, Map<String, Object> renderTree) {
        final Collection<Rect> maskRects = new ArrayList<>();
        TreeTraversal.ComposeNodeVisitor visitor = new TreeTraversal.ComposeNodeVisitor() {
            @Override
            public TreeTraversal.VisitResult visit(String nodeName, double x, double y, double w, double h, Map<String, Object> data) {
                if ("GlaMasker".equals(nodeName)) {
                    // When "mask" is missing or not a Boolean, the flag defaults to true, so the
                    // node's whole bounds are masked. When it is false, nothing is masked and the
                    // node's subtree is only walked for text.
                    boolean isMask = data.get("mask") instanceof Boolean ? (Boolean) data.get("mask") : true;

                    if (isMask) {
                        // Each edge is rounded on its own after a float cast. For example, x=10.4
                        // and w=20.4 give left round(10.4)=10 and right round(30.8)=31.
                        Rect gestureRect = new Rect(Math.round((float) x),
                                Math.round((float) y),
                                Math.round((float) (x + w)),
                                Math.round((float) (y + h)));
                        maskRects.add(gestureRect);
                    } else {
                        applyMasks(action, data);
                    }
                    return TreeTraversal.VisitResult.IgnoreChildren;
                }

                // Non-null only for the names "Textual" and "Input".
                View view = templateViews.get(nodeName);

                // The tag is compared ignoring case. Any other tag value falls through to the
                // sensitivity check below.
                if (data.containsKey("Tagble")) {
                    String tag = data.get("Tagble").toString();
                    if ("MASK".equalsIgnoreCase(tag)) {
                        Rect gestureRect = new Rect(Math.round((float) x),
                                Math.round((float) y),
                                Math.round((float) (x + w)),
                                Math.round((float) (y + h)));
                        maskRects.add(gestureRect);
                        return TreeTraversal.VisitResult.IgnoreChildren;
                    } else if ("UNMASK".equalsIgnoreCase(tag)) {
                        // A non-template node with children has its whole subtree walked for text.
                        // Otherwise this node's own text is recorded unmasked, but only if it is a
                        // template node.
                        if (view == null && hasChildren(data)) {
                            applyMasks(action, data);
                        } else {
                            applyMaskRect(action, nodeName, x, y, w, h, data, false);
                        }
                        return TreeTraversal.VisitResult.IgnoreChildren;
                    }
                }

                // An untagged non-template node masks nothing, and its children are still visited.
                if (view == null) {
                    return TreeTraversal.VisitResult.Continue;
                }
                // The policy sees the shared template view and null rather than the node's data,
                // so the answer depends on the node name and the policy, not on the node's
                // content.
                boolean isMask = action.getSensitivityPolicy().evaluate(view, null, false).isSensitive();
                // Text is recorded before the early return. When the node is sensitive, the
                // recorded text is "*****" instead of the node's text.
                applyMaskRect(action, nodeName, x, y, w, h, data, isMask);
                if (!isMask) {
                    return TreeTraversal.VisitResult.Continue;
                }
                Rect gestureRect = new Rect(Math.round((float) x),
                        Math.round((float) y),
                        Math.round((float) (x + w)),
                        Math.round((float) (y + h)));
                maskRects.add(gestureRect);
                return TreeTraversal.VisitResult.IgnoreChildren;
            }
        };


        TraversalFactory.forMaps()
                .defaultTraversal()
                .traverse(renderTree, visitor);
        return maskRects;
    }

    /**
     * Only acts on template node names. Tap or long-press actions with no primary text take the
     * point-hit path, and Alert actions in dialog mode with a free text slot take the fill path.
     * Since the gesture types differ, at most one of the two paths runs.
     */
    private void applyMaskRect(final ActionReporter action, String nodeName, double x, double y, double w, double h, Map<String, Object> data, boolean isMask) {
        if (templateViews.containsKey(nodeName)) {
            if (shouldMaskRects(action)) {
                maskInRect(action, nodeName, x, y, w, h, data, isMask);
            }
            if (shouldFillText(action)) {
                maskFieldText(action, nodeName, data, isMask);
            }
        }
    }

    /**
     * Used for unmasked regions, so both helpers record raw text and never asterisks.
     */
    private void applyMasks(final ActionReporter action, Map<String, Object> renderTree) {
        if (shouldMaskRects(action)) {
            applyRectMasks(action, renderTree);
        }
        if (shouldFillText(action)) {
            applyTextMask(action, renderTree);
        }
    }

    /**
     * Fills the primary slot and then the secondary slot from template nodes in traversal order,
     * and stops the walk once both are set.
     */
    private void applyTextMask(final ActionReporter action, Map<String, Object> renderTree) {
        TreeTraversal.ComposeNodeVisitor visitor = new TreeTraversal.ComposeNodeVisitor() {
            @Override
            public TreeTraversal.VisitResult visit(String nodeName, double x, double y, double w, double h, Map<String, Object> data) {
                maskFieldText(action, nodeName, data, false);
                return needsTextFill(action) ? TreeTraversal.VisitResult.Continue : TreeTraversal.VisitResult.Stop;
            }
        };

        TraversalFactory.forMaps()
                .defaultTraversal()
                .traverse(renderTree, visitor);
    }

    /**
     * Sets the primary text from the first template node whose bounds contain the event point, and
     * stops the walk once primary text exists.
     */
    private void applyRectMasks(final ActionReporter action, Map<String, Object> renderTree) {
        TreeTraversal.ComposeNodeVisitor visitor = new TreeTraversal.ComposeNodeVisitor() {
            @Override
            public TreeTraversal.VisitResult visit(String nodeName, double x, double y, double w, double h, Map<String, Object> data) {
                maskInRect(action, nodeName, x, y, w, h, data, false);
                return isTextUnset(action) ? TreeTraversal.VisitResult.Continue : TreeTraversal.VisitResult.Stop;
            }
        };

        TraversalFactory.forMaps()
                .defaultTraversal()
                .traverse(renderTree, visitor);
    }

    // Sets the text of the node that contains the event point
    private void maskInRect(ActionReporter action, String nodeName, double x, double y, double w, double h, Map<String, Object> data, boolean isMask) {
        // The break at the end makes the body run at most once, so this acts as a guarded block.
        while (isTextUnset(action) && templateViews.containsKey(nodeName)) {
            Point eventPoint = action.getEventPoint();
            Rect gestureRect = new Rect(Math.round((float) x),
                    Math.round((float) y),
                    Math.round((float) (x + w)),
                    Math.round((float) (y + h)));

            // Android's Rect.contains includes left and top but excludes right and bottom. For a
            // rect of 10,20,31,40, the point (30,39) is inside and (31,20) is not.
            if (gestureRect.contains(eventPoint.x, eventPoint.y)) {
                String text = maskText(isMask, data);
                action.getTextDetails().setPrimaryText(text);
            }
            break;
        }
    }

    private void maskFieldText(ActionReporter action, String nodeName, Map<String, Object> data, boolean isMask) {
        if (templateViews.containsKey(nodeName)) {
            String text = maskText(isMask, data);
            // The first text goes to primary and the next to secondary, and any further texts are
            // dropped. For example, "OK" then "Cancel" fills primary with OK and secondary with
            // Cancel.
            if (action.getTextDetails().getPrimaryText() == null) {
                action.getTextDetails().setPrimaryText(text);
            } else if (action.getTextDetails().getSecondaryText() == null) {
                action.getTextDetails().setSecondaryText(text);
            }
        }
    }

    /**
     * Requires dialog mode, an Alert gesture and at least one empty text slot.
     */
    private boolean shouldFillText(ActionReporter action) {
        return renderMode == MODE_ON && isAlertAction(action) && needsTextFill(action);
    }

    /**
     * Requires a tap or long-press and no primary text yet, so the first hit wins.
     */
    private boolean shouldMaskRects(ActionReporter action) {
        return isTapAction(action) && isTextUnset(action);
    }

    private boolean isTapAction(ActionReporter action) {
        return (action.getGestureType() == GestureType.Tap) || (action.getGestureType() == GestureType.LongPress);
    }

    private boolean isAlertAction(ActionReporter action) {
        return action.getGestureType() == GestureType.Alert;
    }

    private boolean needsTextFill(ActionReporter action) {
        return action.getTextDetails().getPrimaryText() == null || action.getTextDetails().getSecondaryText() == null;
    }

    private boolean isTextUnset(ActionReporter action) {
        return action.getTextDetails().getPrimaryText() == null;
    }

    private String maskText(boolean isMask, Map<String, Object> data) {
        // Masked text is always five asterisks, whatever its length. Unmasked text is the "text"
        // entry cast to String, so it is null when absent and throws ClassCastException when it is
        // another type.
        return isMask ? "*****" : (String) data.get("text");
    }

    private static Logger getLogger() {
        return logger;
    }

    /**
     * Reports to the action under the "Shoshana" label, then calls back with a null result,
     * success false and an exception carrying the same message. Either argument may be null.
     */
    private void failWith(String errorMessage, ActionReporter action, Callback2<Pair<Boolean, Collection<Rect>>> callback) {
        if (action != null) {
            action.reportError("Shoshana", errorMessage);
        }
        if (callback != null) {
            callback.done(null, false, new Exception(errorMessage));
        }
    }

    /**
     * Every fetch method calls this first and does nothing further when it returns false.
     */
    public boolean isEngineSet() {
        return engine != null;
    }
}
