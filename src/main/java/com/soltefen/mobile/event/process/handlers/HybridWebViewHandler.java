/*
 * In hybrid mode with a Flutter SurfaceView present, searches the reporter's root view for the
 * first WebView, schedules tracking of it and records its on-screen bounds. Touch events whose
 * touch point, start point or end point falls inside those bounds are discarded, and all other
 * events pass through. The hybrid flag is read from the config params once at construction and
 * defaults to false.
 */
package com.soltefen.mobile.event.process.handlers;

import android.graphics.Rect;
import android.view.SurfaceView;
import android.view.View;
import android.webkit.WebView;

import com.soltefen.mobile.Glassbox;
import com.soltefen.mobile.external.plugins.ExternalFlutterEngine;
import com.soltefen.mobile.logging.LogFactory;
import com.soltefen.mobile.logging.Logger;
import com.soltefen.mobile.reporting.ActionReporter;
import com.soltefen.mobile.reporting.type.ScreenType;
import com.soltefen.mobile.scheduling.TaskScheduler;
import com.soltefen.mobile.scheduling.tasks.Task;
import com.soltefen.mobile.settings.ConfigParams;
import com.soltefen.mobile.ui.ViewUtils;
import com.soltefen.mobile.view.TreeTraversal;
import com.soltefen.mobile.windowelements.EventConfig;

public class HybridWebViewHandler extends EventHandler {
    public static final Logger LOG = LogFactory.getLogger(HybridWebViewHandler.class);
    public final TreeTraversal<View> treeTraversal;
    /**
     * Read once from the params, so changing the hybrid setting needs a new handler.
     */
    public final Boolean hybridMode;
    public final TaskScheduler treeRequester;


    public HybridWebViewHandler(EventConfig eventConfig,
                                TreeTraversal<View> treeTraversal) {
        super(eventConfig);
        this.treeTraversal = treeTraversal;
        ConfigParams params = (ConfigParams) eventConfig.get(3);
        this.hybridMode = params.getOrDefault("isHybridMode", Boolean.FALSE);
        treeRequester = (TaskScheduler) config.get(9);
    }

    @Override
    public ProcessResult process(ActionReporter actionReporter, ScreenType eventType) {
        // Crash and debug events, and every event when hybrid mode is off, skip the web view
        // search.
        if (eventType == ScreenType.Crash || eventType == ScreenType.Debug || !hybridMode) {
            return ProcessResult.Processed;
        }
        ExternalFlutterEngine externalFlutterEngine = (ExternalFlutterEngine) config.get(29);
        if (externalFlutterEngine != null && externalFlutterEngine.getFlutterSurfaceView() instanceof SurfaceView) {
            // A fresh finder is used for each event, so the bounds always reflect the current view
            // tree.
            WebViewFinder finder = new WebViewFinder(treeRequester);
            treeTraversal.traverse(actionReporter.getRootView(), finder);

            // touches that land inside the web view are discarded
            if (finder.webViewRect != null && eventType == ScreenType.Touch) {
                if (actionReporter.getTouchPoint() != null && finder.webViewRect.contains(actionReporter.getTouchPoint().x, actionReporter.getTouchPoint().y)) {
                    return ProcessResult.Discard;
                }
                if (actionReporter.getStartPoint() != null && finder.webViewRect.contains(Math.round(actionReporter.getStartPoint().getX()), Math.round(actionReporter.getStartPoint().getY()))) {
                    return ProcessResult.Discard;
                }
                if (actionReporter.getEndPoint() != null && finder.webViewRect.contains(Math.round(actionReporter.getEndPoint().getX()), Math.round(actionReporter.getEndPoint().getY()))) {
                    return ProcessResult.Discard;
                }
            }
        }
        return ProcessResult.Processed;
    }

    /**
     * Visitor that stops at the first WebView it meets. It leaves webViewRect null when the tree
     * has no WebView.
     */
    public static class WebViewFinder extends TreeTraversal.ViewVisitor {
        public Rect webViewRect;
        public final TaskScheduler scheduler;

        public WebViewFinder(TaskScheduler scheduler) {
            this.scheduler = scheduler;
        }

        @Override
        public TreeTraversal.VisitResult visitView(View view) {
            if (view instanceof WebView) {
                try {
                    // Tracking is deferred through the scheduler with 200 as its delay argument.
                    // Errors raised inside the task are logged there and do not reach the
                    // traversal.
                    scheduler.schedule(new Task()  {
                        @Override
                        public void execute() {
                            try {
                                Glassbox.trackView(view);
                            } catch (Exception e) {
                                LOG.log('e', "error trying to track web view for flutter", e);
                            }
                        }
                    }, 200);
                    // The bounds are recorded only after scheduling succeeds. If scheduling
                    // throws, webViewRect stays null, and no touch is discarded for this event.
                    webViewRect = ViewUtils.getBounds(view);
                } catch (Exception e) {
                   LOG.log('e', "error trying to track web view for flutter", e);
                }
                // Traversal stops at this WebView even when scheduling failed, so later web views
                // are never examined.
                return TreeTraversal.VisitResult.Stop;
            }
            return TreeTraversal.VisitResult.Continue;
        }
    }
}
