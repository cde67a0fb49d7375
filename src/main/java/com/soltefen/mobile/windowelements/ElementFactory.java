/*
 * Wraps a captured UI target (a window, popup window, Flutter view, dialog or popup view) in a
 * ViewElement that can paint itself onto a PaintCanvas and report masked rectangles. createElement
 * dispatches on the target's runtime type, and windows go through createForWindow. That method
 * picks a Compose, Flutter or plain activity element from reflection checks on the window's
 * context and from the framework type and view ids in ElementConfig. The factory's single
 * ComposeMasker is handed to window, Compose and dialog elements, and its FlutterHandler to
 * Flutter elements. Every element holds its window or view weakly, so each accessor tolerates a
 * collected target.
 */
package com.soltefen.mobile.windowelements;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Build;
import android.os.Handler;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.PopupWindow;

import com.soltefen.mobile.text.Strings;
import com.soltefen.mobile.views.ViewUtils;
import com.soltefen.mobile.elements.ViewElement;
import com.soltefen.mobile.elements.ViewTypes;
import com.soltefen.mobile.event.process.handlers.ComposeMasker;
import com.soltefen.mobile.event.process.handlers.FlutterHandler;
import com.soltefen.mobile.event.process.handlers.Painter2.PaintCanvas;
import com.soltefen.mobile.reporting.ActionReporter;
import com.soltefen.mobile.logging.LogFactory;
import com.soltefen.mobile.logging.Logger;
import com.soltefen.mobile.config.ElementConfig;
import com.soltefen.mobile.utils.ReflectionUtils;
import com.soltefen.mobile.windowelements.types.ElementType;
import com.soltefen.mobile.common.Callback2;
import com.soltefen.mobile.common.Experimental;

import java.lang.ref.WeakReference;
import java.util.Collection;

public class ElementFactory {

    /**
     * Values returned by getName for Flutter and Compose elements.
     */
    public static final String flutterActivityName = "FlutterActivity";
    public static final String composeActivityName = "ComposeActivity";
    /**
     * Fully qualified class names matched by reflection against window contexts and views; these
     * are non-final statics, so they can be reassigned at runtime.
     */
    public static String flutterActivityPath = "io.flutter.embedding.android.FlutterActivity";
    public static String flutterFragmentActivityPath = "io.flutter.embedding.android.FlutterFragmentActivity";
    public static String flutterDelegatePath = "io.flutter.embedding.android.FlutterActivityAndFragmentDelegate";
    public static String flutterViewPath = "io.flutter.embedding.android.FlutterView";
    public static String flutterSurfaceViewPath = "io.flutter.embedding.android.FlutterSurfaceView";
    public static String flutterFragmentPath = "io.flutter.embedding.android.FlutterFragment";
    public static String composeViewPath = "androidx.compose.ui.platform.AndroidComposeView";
    public static String componentActivityPath = "androidx.activity.ComponentActivity";
    public static String appCompatActivityPath = "androidx.appcompat.app.AppCompatActivity";

    public final ReflectionUtils reflection;
    public final ComposeMasker drawHandler;
    public final FlutterHandler flutterHandler;

    /**
     * Depth limit for the last-resort class-name search of the decor tree in
     * FlutterElement.findViewRef.
     */
    public static final int maxDepth = 5;

    /**
     * Both handlers are built once from the same config and then shared by every element this
     * factory creates.
     */
    public ElementFactory(ReflectionUtils reflect, EventConfig config) {
        reflection = reflect;
        flutterHandler = new FlutterHandler(config);
        drawHandler = new ComposeMasker(config);
    }

    /**
     * The checks run in a fixed order: a null context gives a plain element, then a supported
     * Compose window, then Flutter on API 24+, otherwise a plain element. Example: framework type
     * 1, Flutter view id 42 and a non-Flutter context on SDK 26 give a FlutterElement with a null
     * class and id 42; the same config on SDK 23 gives a WindowActivityElement.
     */
    public final ViewElement createForWindow(Window window, ElementConfig elementConfig) {
        // With no context, none of the reflection checks against the context are attempted.
        if (window.getContext() == null) {
            return new WindowActivityElement(window, drawHandler);
        } else if (isWindowSupported(window, elementConfig)) {
            // Compose can have reported id, or looked up using predefined id, or fetched from decor view
            return new ComposeElement(window, drawHandler, elementConfig.getComposeViewId());
        } else if (Build.VERSION.SDK_INT >= 24) {
            String flutterClass = resolveFlutterClass(window);
            int reportedId = elementConfig.getFlutterViewId();
            // Because && binds tighter than ||, this reads as a Flutter activity class OR
            // (framework type 1 AND a reported id other than -1).
            if (flutterClass != null || elementConfig.getFrameworkType() == 1 && reportedId != -1) {
                // There can be different views. it can be surface (provided with id), flutter view, or need
                // to be looked up (with flutterView) fetched when needed
                return new FlutterElement(window, flutterClass, reportedId, flutterHandler);
            }
        }

        return new WindowActivityElement(window, drawHandler);
    }



    /**
     * Returns null for a null target or an unrecognised type. It also returns null for a
     * PopupWindow whose decor cannot be found, because the else-if chain below is skipped in that
     * case.
     */
    public ViewElement createElement(ElementConfig eConfig) {
        if (eConfig.getTarget() == null) {
            return null;
        }
        Object prExtractedObject = eConfig.getTarget();
        // Windows: plain activities, Compose and Flutter
        if (prExtractedObject instanceof Window) {
            return createForWindow((Window) eConfig.getTarget(), eConfig);
        }
        if (prExtractedObject instanceof PopupWindow) {
            // The element wraps the decor that holds the popup's content view, not the content
            // view itself.
            View decorView = ViewUtils.findDecorView(((PopupWindow) prExtractedObject).getContentView());
            if (decorView != null) {
                return new PopupElement(decorView);
            }
        } // Flutter views
        else if (prExtractedObject instanceof View && reflection.instanceOf(flutterViewPath, prExtractedObject)) {
            View flutterView = (View) prExtractedObject;
            Window topWindow = ViewUtils.getWindow(flutterView);
            // There can be different views. it can be surface (provided with id), flutter view, or need
            // to be looked up (with flutterView) fetched when needed
            return new FlutterElement(topWindow, eConfig.getFlutterViewId(), flutterView, flutterHandler);
        } // And dialogs
        else if (prExtractedObject instanceof Dialog) {
            // A dialog is represented by its own window, not by the window of its activity.
            return new DialogElement(((Dialog) prExtractedObject).getWindow(), drawHandler);
        } else if (ViewTypes.isPopupView(prExtractedObject)) {
            // Only reached for objects that are not PopupWindow, Flutter view or Dialog.
            if (prExtractedObject instanceof ViewGroup) {
                // A view group wrapping the popup decor: its first child is taken as the popup decor.
                ViewGroup viewGroup = (ViewGroup) prExtractedObject;
                if (viewGroup.getChildCount() > 0) {
                    View decorView = viewGroup.getChildAt(0);
                    if (decorView != null) {
                        return new PopupElement(decorView);
                    }
                }
            } else if (prExtractedObject instanceof View) {
                return new PopupElement((View) prExtractedObject);
            }
        }

        return null;
    }


    /**
     * FlutterFragmentActivity is checked before FlutterActivity, and the matching path is
     * returned. A context that is neither gives null, and createForWindow then relies on the
     * config instead.
     */
    public final String resolveFlutterClass(Window window) {
        if (ReflectionUtils.getInstance().instanceOf(flutterFragmentActivityPath, window.getContext()))
            return flutterFragmentActivityPath;
        else if (ReflectionUtils.getInstance().instanceOf(flutterActivityPath, window.getContext()))
            return flutterActivityPath;
        return null;
    }

    public final boolean isActivityClass(String elementName, Window window) {
        return reflection.instanceOf(elementName, window.getContext());
    }


    /**
     * True only for a ComponentActivity that is not an AppCompatActivity. AppCompatActivity
     * derives from ComponentActivity, so an AppCompatActivity subclass returns false, while a
     * direct ComponentActivity subclass returns true.
     */
    public final boolean isComponentActivity(Window window) {
        return !isActivityClass(appCompatActivityPath, window) && isActivityClass(componentActivityPath, window);
    }

    /**
     * Requires the masker's engine to be set. After that, either the context is a bare
     * ComponentActivity, or the config states framework type 2 with a Compose view id other than
     * -1.
     */
    public final boolean isWindowSupported(Window window, ElementConfig elementConfig) {
        return drawHandler.isEngineSet() && (isComponentActivity(window) ||
                (elementConfig.getFrameworkType() == 2 && elementConfig.getComposeViewId() != -1));
    }


    /**
     * Base element for an activity or floating window: it paints the window's root view and then
     * lets the masker add mask rectangles.
     */
    public static class WindowActivityElement implements ViewElement {

        public static Handler handler;
        // Weak reference to the window; it may be cleared, so check for null on access.
        public final WeakReference<Window> windowRef;
        // Hash taken at construction, stays stable after the window is collected.
        public final int windowHash;
        public final ComposeMasker drawHandler;

        /**
         * Builds an element with an empty reference, hash -1 and no masker.
         */
        @Experimental
        public WindowActivityElement() {
            this(null, null);
        }

        public WindowActivityElement(Window window, ComposeMasker handler) {
            windowRef = new WeakReference<Window>(window);
            // -1 is used as the hash when no window is given.
            windowHash = window != null ? window.hashCode() : -1;
            this.drawHandler = handler;
        }


        /**
         * Reads the live window, so a collected window reports Activity rather than
         * FloatingWindow.
         */
        @Override
        public ElementType getType() {
            Object rawElement = getRawElement();
            boolean isFloating = rawElement instanceof Window &&
                    ((Window) rawElement).isFloating();
            if (isFloating) return ElementType.FloatingWindow;
            return ElementType.Activity;
        }


        /**
         * Does nothing once the window is gone. Floating windows use drawFloatingView and others
         * use drawView, and the mask fetch runs after the drawing, with null as its third
         * argument.
         */
        @Override
        public void paint(final PaintCanvas canvas, final ActionReporter actionEventBuilder) {
            View view = getRootView();
            if (view == null) {
                return;
            }
            if (isFloating()) {
                canvas.drawFloatingView(view);
            } else {
                canvas.drawView(view);
            }
            if (drawHandler != null) {
                drawHandler.fetchMaskRects(canvas, actionEventBuilder, null);
            }
        }


        /**
         * Paints synchronously and then calls back with a null result. Success means only that the
         * root view still exists at callback time.
         */
        @Override
        public void paintAsync(final PaintCanvas canvas, final ActionReporter actionEventBuilder,
                      final Callback2<View> viewCallback) {
            paint(canvas, actionEventBuilder);
            if (null != viewCallback) {
                viewCallback.done(null, getRootView() != null, null);
            }
        }


        /**
         * Plain window elements never share an activity with a previous element; FlutterElement
         * overrides this.
         */
        @Override
        public boolean sharesActivityWith(ViewElement prev) {
            return false;
        }


        @Override
        public String getName() {
            return "Activity";
        }

        @Override
        public Activity getActivity() {
            Window window = windowRef.get();
            if (window != null && window.getContext() instanceof Activity) {
                return (Activity) window.getContext();
            }
            return null;
        }


        @Override
        public boolean isAttached() {
            return getRootView() != null;
        }


        @Override
        public boolean hasEmbeddedView() {
            return false;
        }


        /**
         * Equal when both are the same class and hold the same live window, and also when both
         * windows have been collected.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            WindowActivityElement that = (WindowActivityElement) o;
            Window window = that.windowRef.get();
            Window myWindow = windowRef.get();
            return myWindow != null ? myWindow.equals(window) : window == null;
        }

        @Override
        public boolean isFloating() {
            Window window = windowRef.get();
            return window != null && window.isFloating();
        }

        @Override
        public View getRootView() {
            Window window = windowRef.get();
            return window != null ? window.getDecorView().getRootView() : null;
        }

        @Override
        public boolean isFlutter() {
            return false;
        }

        /**
         * Uses the hash captured at construction, so it stays stable after the window is
         * collected.
         */
        @Override
        public int hashCode() {
            return windowHash;
        }


        @Override
        public View getFocusedView() {
            Window window = windowRef.get();
            return window != null ? window.getCurrentFocus() : null;
        }

        @Override
        public Object getRawElement() {
            return windowRef.get();
        }

        /**
         * Bounds of the whole root view, via ViewUtils.
         */
        @Override
        public Rect getBounds() {
            return ViewUtils.getViewRect(getRootView());
        }


        @Override
        public boolean isVisible() {
            return true;
        }

        /**
         * Uses the activity's local class name when the context is an Activity; otherwise it uses
         * the class name followed by the window's own toString.
         */
        @Override
        public String toString() {
            Window window = windowRef.get();
            if (window == null) {
                return "NULL Window Activity";
            }
            Context context = window.getContext();
            if (context instanceof Activity) {
                return String.format("Activity window %s", ((Activity) context).getLocalClassName());
            } else {
                return getClass().getSimpleName() + window;
            }
        }

    }

    /**
     * Window element whose painting is delegated to FlutterHandler.recordFlutterView. It is tied
     * to one Flutter view that is resolved once, at construction.
     */
    public static class FlutterElement extends WindowActivityElement {

        public static final Logger logger = LogFactory.getLogger(FlutterElement.class);

        /**
         * Set once in the constructor and never refreshed, so a Flutter view created later is not
         * picked up.
         */
        public final WeakReference<View> viewRef;

        public final FlutterHandler flutterHandler;


        /**
         * Used by createElement when the Flutter view is already known; the class-name argument is
         * not stored by any constructor.
         */
        public FlutterElement(Window window, Integer reportedId, View FlutterViewType, FlutterHandler flutterHandler) {
            this(window, null, reportedId, FlutterViewType, flutterHandler);
        }

        public FlutterElement(Window window, String flutterViewType, Integer reportedId, FlutterHandler flutterHandler) {
            this(window, flutterViewType, reportedId, null, flutterHandler);
        }

        public FlutterElement(Window window, String flutterViewType, Integer reportedId, View view, FlutterHandler flutterHandler) {
            // No ComposeMasker is passed: Flutter painting goes through flutterHandler, so
            // inherited masker calls are skipped.
            super(window, null);

            // Must run after super, because the lookup reads the window through getRootView.
            WeakReference<View> lfViewRef = findViewRef(flutterHandler, view, reportedId);
            viewRef = lfViewRef;
            this.flutterHandler = flutterHandler;
        }

        /**
         * Tries each source in order and stops at the first non-null view: the given view, then
         * reportedId in the root view, then the handler's surface view, then direct decor children
         * of the Flutter view class, then a search up to maxDepth. The returned reference may hold
         * null. Example: no view, reportedId 42 and a root containing id 42 returns that view at
         * once.
         */
        public final WeakReference<View> findViewRef(FlutterHandler flutterHandler, final View view, Integer reportedId) {
            View flutterView = view;
            // -1 marks "no reported id"; the Integer is unboxed for the comparison.
            if (null == flutterView && (reportedId != -1)) {
                flutterView = getRootView().findViewById(reportedId);
            }
            // Otherwise the surface view held by the flutter handler is used.
            if (flutterView == null && flutterHandler != null) {
                flutterView = flutterHandler.getSurfaceView();
            }

            if (flutterView == null) {
                ViewGroup decor = ViewUtils.getDecorGroup(getRootView());
                // This pass looks at the first level of decor children only; deeper nesting is
                // left to the search below.
                if (decor.getChildCount() > 0) {
                    for (int i = 0; i < decor.getChildCount(); i++) {
                        if (ReflectionUtils.getInstance().instanceOf(flutterViewPath, decor.getChildAt(i))) {
                            flutterView = decor.getChildAt(i);
                            break;
                        }
                    }
                }
            }

            if (null == flutterView) {
                flutterView = ViewUtils.findViewByClassName(ViewUtils.getDecorGroup(getRootView()), flutterViewPath, ElementFactory.maxDepth);
            }

            return new WeakReference<>(flutterView);
        }

        @Override
        public void paint(final PaintCanvas canvas, final ActionReporter actionReporter) {
            paintAsync(canvas, actionReporter, null);
        }

        /**
         * When the root view is gone or the API is below 24, the reporter is marked complete with
         * true and the callback is not called. Any Throwable from painting is reported as
         * Flutter_Error and logged instead of propagating.
         */
        @Override
        public void paintAsync(final PaintCanvas canvas, final ActionReporter actionReporter, final Callback2<View> callback) {
            if (getRootView() == null || Build.VERSION.SDK_INT < 24) {
                actionReporter.markComplete(true);
                return;
            }
            try {
                paintFlutterView(canvas, callback, actionReporter);
            } catch (final Throwable error) {
                actionReporter.reportError("Flutter_Error",
                        Strings.builder("Failed drawing Flutter window view element ").append(error.getMessage()).toString());
                logger.log('s', "Failed drawing Flutter window view element", error);
            }
        }

        /**
         * Because of the version check in paintAsync, the not-found branch is reachable only when
         * this method is called directly.
         */
        public final void paintFlutterView(final PaintCanvas canvas, final Callback2<View> callback, final ActionReporter actionReporter) {
            if (Build.VERSION.SDK_INT >= 24) {
                flutterHandler.recordFlutterView(canvas, callback, actionReporter);
            } else {
                if (null != actionReporter) {
                    actionReporter.reportError("Flutter", "Flutter view not found");
                }
            }
        }

        /**
         * True when prev is a different element (per equals) whose activity equals this one.
         * Example: a DialogElement shown over this Flutter activity differs by class and so
         * returns true.
         */
        @Override
        public boolean sharesActivityWith(ViewElement prev) {
            return prev != null &&
                    prev.getActivity() != null &&
                    getActivity() != null &&
                    !equals(prev) &&
                    getActivity().equals(prev.getActivity());
        }

        @Override
        public String getName() {
            return flutterActivityName;
        }

        /**
         * Attached only while the Flutter view exists and sits under the same root as the window.
         */
        @Override
        public boolean isAttached() {
            View root = getRootView();
            View flutterView = viewRef.get();
            return flutterView != null && root != null && flutterView.getRootView() == root;
        }

        @Override
        public boolean hasEmbeddedView() {
            return viewRef.get() != null;
        }




        /**
         * Bounds of the Flutter view rather than the whole window.
         */
        @Override
        public Rect getBounds() {
            return ViewUtils.getViewRect(viewRef.get());
        }



        @Override
        public boolean isFlutter() {
            return true;
        }

        @Override
        public String toString() {
            return Strings.builder("Flutter: ").append(super.toString()).toString();
        }
    }

    /**
     * Standalone element for a dialog window. It is always floating, copies the window's dim
     * amount onto the canvas, and masks Compose content when the masker is ready.
     */
    public static class DialogElement implements ViewElement {
        public final Logger logger = LogFactory.getLogger(DialogElement.class);
        public final WeakReference<Window> windowRef;
        public final int windowHash;
        public final ComposeMasker handler;

        public WeakReference<View> viewRef = null;

        public DialogElement(Window window, ComposeMasker handler) {
            windowRef = new WeakReference<>(window);
            windowHash = window != null ? window.hashCode() : -1;
            this.handler = handler;
        }

        @Experimental
        public DialogElement() {
            this(null, null);
        }

        @Override
        public ElementType getType() {
            return ElementType.Dialog;
        }

        /**
         * Skipped once the window is gone. The dim amount is set first, then the dialog is drawn,
         * either directly or from inside the dialog-rect callback, and the masker's window-level
         * mask fetch runs at the end.
         */
        @Override
        public void paint(final PaintCanvas canvas, final ActionReporter actionEventBuilder) {
            final View view = getRootView();
            if (view == null) {
                return;
            }
            try {
                Window window = windowRef.get();
                // Reproduces the dialog's background dimming; a failure here is logged and
                // painting continues.
                if (window != null && window.getAttributes() != null) {
                    canvas.setDimAmount(window.getAttributes().dimAmount);
                }
            } catch (Throwable t) {
                logger.log('e', "failed to dim background for dialog");
            }
            // when there is a handler for this view we use it to mask some elements
            if (handler != null && handler.isEngineSet()) {
                final View dialogContentView = ViewUtils.findComposeView(view);
                if (dialogContentView != null) {
                    handler.fetchDialogRects(actionEventBuilder, dialogContentView, new Callback2<Pair<Boolean, Collection<Rect>>>() {
                        @Override
                        public void done(Pair<Boolean, Collection<Rect>> result, boolean success, Exception exception) {
                            if (success) {
                                canvas.drawFloatingView(view);
                                // The same rectangles go both to the reporter and to the canvas.
                                actionEventBuilder.addMaskedRects(result.second);
                                canvas.addMaskedRects(result.second);
                            }
                        }
                    });
                } else
                    canvas.drawFloatingView(view);
            } else
                canvas.drawFloatingView(view);

            if (handler != null) {
                handler.fetchMaskRects(canvas, actionEventBuilder, null);
            }

        }

        @Override
        public void paintAsync(final PaintCanvas canvas, final ActionReporter actionEventBuilder,
                      final Callback2<View> viewCallback) {
            paint(canvas, actionEventBuilder);
            if (null != viewCallback) {
                viewCallback.done(null, getRootView() != null, null);
            }
        }

        @Override
        public boolean sharesActivityWith(ViewElement prev) {
            return false;
        }


        @Override
        public String getName() {
            return "Dialog";
        }

        /**
         * Tries the window's own context first, then the context of its container window.
         */
        @Override
        public Activity getActivity() {
            Window window = windowRef.get();
            if (window != null) {
                if (window.getContext() instanceof Activity) {
                    return (Activity) window.getContext();
                } else {
                    if (window.getContainer() != null &&
                            window.getContainer().getContext() instanceof Activity) {
                        return (Activity) window.getContainer().getContext();
                    }
                }
            }
            return null;
        }

        @Override
        public boolean isAttached() {
            return getRootView() != null;
        }

        @Override
        public boolean hasEmbeddedView() {
            return false;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            DialogElement that = (DialogElement) o;
            Window window = that.windowRef.get();
            Window myWindow = windowRef.get();
            return myWindow != null ? myWindow.equals(window) : window == null;
        }

        @Override
        public boolean isFloating() {
            return true;
        }

        @Override
        public View getRootView() {
            Window window = windowRef.get();
            // Guards against a missing decor view as well as a collected window.
            if (window != null && window.getDecorView() != null) {
                return window.getDecorView().getRootView();
            }
            return null;
        }

        @Override
        public boolean isFlutter() {
            return false;
        }

        @Override
        public int hashCode() {
            return windowHash;
        }


        @Override
        public View getFocusedView() {
            Window window = windowRef.get();
            return window != null ? window.getCurrentFocus() : null;
        }

        @Override
        public Object getRawElement() {
            return windowRef.get();
        }

        @Override
        public Rect getBounds() {
            return ViewUtils.getViewRect(getRootView());
        }

        /**
         * Unlike window elements, which always report true, a dialog defers to ViewUtils for
         * visibility.
         */
        @Override
        public boolean isVisible() {
            return ViewUtils.isVisible(getRootView());
        }



        @Override
        public String toString() {
            Window window = windowRef.get();
            if (window == null) {
                return "NULL Dialog";
            }
            Context context = window.getContext();
            // Only one level of ContextWrapper is unwrapped when looking for the owning Activity.
            if (context instanceof ContextWrapper) {
                Context dialogContext = ((ContextWrapper) context).getBaseContext();
                if (dialogContext instanceof Activity) {
                    return String.format("Dialog Window of Activity %s", ((Activity) dialogContext).getLocalClassName());
                }
            }
            return getClass().getSimpleName() + window;
        }
    }

    /**
     * Window element for a Compose screen. It resolves the Compose view once at construction, and
     * draws the window only after the masker has supplied that view's mask rectangles.
     */
    public static class ComposeElement extends WindowActivityElement {
        public static final Logger logger = LogFactory.getLogger(ComposeElement.class);
        /**
         * An id of -1 or lower means no id was reported, so the view is searched for instead.
         */
        public final Integer viewId;
        public WeakReference<View> composeViewRef;

        public ComposeElement(Window window, ComposeMasker composeMasker, Integer viewId) {
            // A WindowActivityElement with additional capabilities
            super(window, composeMasker);
            this.viewId = viewId;
            composeViewRef = findComposeView();
        }

        @Override
        public void paint(final PaintCanvas canvas,
                          final ActionReporter actionEventBuilder) {
            // Without a Compose view nothing is drawn and there is no fallback to plain window
            // painting.
            View view = composeViewRef.get();
            if (view == null) {
                logger.log('e', "couldn't retrieve ShoshanaView from RootView, painting ShoshanaView failed! Terminating the action");
                return;
            }
            logger.log('d', "ShoshanaView has been retrieved from RootView succesfully %s", view);
            drawHandler.fetchRects(actionEventBuilder, view, new Callback2<Pair<Boolean, Collection<Rect>>>() {
                @Override
                public void done(Pair<Boolean, Collection<Rect>> result, boolean success, Exception exception) {
                    if (success) {
                        // The parent paint also runs fetchMaskRects, because this element keeps
                        // its masker, so window-level masks are added on top of the fetched
                        // rectangles.
                        ComposeElement.super.paint(canvas, actionEventBuilder);
                        actionEventBuilder.addMaskedRects(result.second);
                        canvas.addMaskedRects(result.second);
                    }
                }
            });
        }

        @Override
        public String getName() {
            return composeActivityName;
        }

        /**
         * finds the view if no ID was provided, else grabs the view by the provided ID
         *
         * @return WeakReference<View>
         */
        public final WeakReference<View> findComposeView() {
            // Unboxes viewId: an id of -1 or lower searches the root view, and any other id is
            // looked up directly in the root.
            if (viewId <= -1) {
                View view = ViewUtils.findComposeView(getRootView());
                return new WeakReference<>(view);
            }
            logger.log('d', "attempting to fetch the id provided to fetch ShoshanaView from activity");
            View view = (getRootView() != null) ? getRootView().findViewById(viewId) : null;
            return new WeakReference<>(view);
        }
    }

    /**
     * Element for a popup decor view; it is painted at the view's own on-screen position.
     */
    public static class PopupElement implements ViewElement {
        public final WeakReference<View> viewRef;
        public final int viewHash;


        public PopupElement(View view) {
            viewRef = new WeakReference<>(view);
            // Requires a non-null view; callers check for null before constructing.
            viewHash = view.hashCode();
        }

        @Override
        public ElementType getType() {
            return ElementType.Popup;
        }


        /**
         * Draws at the top-left corner of the view's rectangle; no masking is done and the
         * reporter is not used.
         */
        @Override
        public void paint(final PaintCanvas canvas, final ActionReporter actionEventBuilder) {
            View view = viewRef.get();
            if (view != null) {
                Rect frame = ViewUtils.getViewRect(view);
                canvas.drawViewAt(new Point(frame.left, frame.top), view);
            }
        }


        @Override
        public void paintAsync(final PaintCanvas canvas, final ActionReporter actionEventBuilder,
                      final Callback2<View> viewCallback) {
            paint(canvas, actionEventBuilder);
            if (null != viewCallback) {
                viewCallback.done(null, getRootView() != null, null);
            }
        }


        @Override
        public boolean sharesActivityWith(ViewElement prev) {
            return false;
        }


        @Override
        public String getName() {
            return "Popup View";
        }


        @Override
        public Activity getActivity() {
            Activity activity = null;
            View view = viewRef.get();
            if (view != null) {
                Context context = view.getContext();
                if (context instanceof Activity) {
                    activity = (Activity) context;
                }
            }
            return activity;
        }


        @Override
        public boolean isAttached() {
            return getRootView() != null;
        }


        @Override
        public boolean hasEmbeddedView() {
            return false;
        }


        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            PopupElement that = (PopupElement) o;
            View v = that.viewRef.get();
            View myView = viewRef.get();
            return myView != null ? myView.equals(v) : v == null;
        }


        @Override
        public boolean isFloating() {
            return true;
        }


        @Override
        public View getRootView() {
            View popup = viewRef.get();
            return popup == null ? null : popup.getRootView();
        }


        @Override
        public boolean isFlutter() {
            return false;
        }


        @Override
        public int hashCode() {
            return viewHash;
        }


        /**
         * The popup view itself is treated as the focused view.
         */
        @Override
        public View getFocusedView() {
            return viewRef.get();
        }


        @Override
        public Object getRawElement() {
            return viewRef.get();
        }


        /**
         * Bounds of the root view, which can be larger than the wrapped popup view.
         */
        @Override
        public Rect getBounds() {
            return ViewUtils.getViewRect(getRootView());
        }


        @Override
        public boolean isVisible() {
            return true;
        }


        @Override
        public String toString() {
            View popup = viewRef.get();
            if (popup == null) {
                return "NULL Popup decor window";
            }
            Context context = popup.getContext();
            if (context instanceof Activity) {
                return String.format("Popup decor window of Activity %s", ((Activity) context).getLocalClassName());
            }
            return getClass().getSimpleName() + ViewUtils.describe(popup);
        }

    }

    /**
     * Placeholder element with no backing object: it paints nothing, reports itself as not
     * attached and returns null for every view.
     */
    public static class NullableViewElement implements ViewElement {
        @Override
        public ElementType getType() {
            return ElementType.Unknown;
        }

        @Override
        public void paint(PaintCanvas pc, ActionReporter ae) {
            // nothing to paint
        }


        @Override
        public void paintAsync(PaintCanvas pc, ActionReporter ae, Callback2<View> callback) {
            if (null != callback) {
                // Always reports failure, with no result or exception.
                callback.done(null, false, null);
            }
        }


        @Override
        public boolean sharesActivityWith(ViewElement prev) {
            return false;
        }


        @Override
        public String getName() {
            return "NULLABLE";
        }


        @Override
        public Activity getActivity() {
            return null;
        }


        @Override
        public boolean isAttached() {
            return false;
        }


        @Override
        public boolean hasEmbeddedView() {
            return false;
        }


        @Override
        public boolean isFloating() {
            return false;
        }


        @Override
        public View getRootView() {
            return null;
        }


        @Override
        public boolean isFlutter() {
            return false;
        }


        @Override
        public View getFocusedView() {
            return null;
        }


        @Override
        public Object getRawElement() {
            return null;
        }


        @Override
        public Rect getBounds() {
            // Passes a null root view through to ViewUtils.
            return ViewUtils.getViewRect(getRootView());
        }


        @Override
        public boolean isVisible() {
            return true;
        }


        @Override
        public String toString() {
            return "NullableViewElement";
        }

    }

}
