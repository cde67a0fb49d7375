/*
 * Supplies Flutter-rendered screens with a view tree for non-crash, non-debug events when a
 * Flutter engine with a SurfaceView is present. A tree that arrived with the event is turned into
 * a view synchronously. Otherwise the render tree is fetched through the task scheduler with a
 * 1000 ms timeout. The resulting view becomes both the screen view and the target view of the
 * reporter, and failures mark the reporter as failed and record debug info instead of discarding
 * the event.
 */
package com.soltefen.mobile.event.process.handlers;

import android.view.SurfaceView;
import android.view.View;

import com.soltefen.mobile.external.plugins.ExternalFlutterEngine;
import com.soltefen.mobile.logging.LogFactory;
import com.soltefen.mobile.logging.Logger;
import com.soltefen.mobile.reporting.ActionReporter;
import com.soltefen.mobile.reporting.type.ScreenType;
import com.soltefen.mobile.scheduling.TaskScheduler;
import com.soltefen.mobile.scheduling.tasks.Completion;
import com.soltefen.mobile.utils.Callback2;
import com.soltefen.mobile.windowelements.EventConfig;

public class FlutterViewHandler extends EventHandler {

    public static final Logger LOG = LogFactory.getLogger(FlutterViewHandler.class);

    public final FlutterHandler flutterHandler;
    public final TaskScheduler treeRequester;

    public FlutterViewHandler(EventConfig eventConfig) {
        super(eventConfig);
        flutterHandler = new FlutterHandler(eventConfig);
        treeRequester = (TaskScheduler) config.get(9);
    }

    @Override
    public ProcessResult process(final ActionReporter actionReporter, ScreenType eventType) {
        // Crash and debug events skip the tree lookup and pass through.
        if (eventType == ScreenType.Crash || eventType == ScreenType.Debug) {
            return ProcessResult.Processed;
        }

        // The engine is looked up for each event, so an engine registered later is picked up.
        ExternalFlutterEngine externalFlutterEngine = (ExternalFlutterEngine) config.get(29);
        if (externalFlutterEngine != null && externalFlutterEngine.getFlutterSurfaceView() instanceof SurfaceView) {
            // A non-empty tree delivered with the event is used directly, without calling the
            // scheduler.
            if (actionReporter.getFlutterTree() != null && !actionReporter.getFlutterTree().isEmpty()) {

                View flutterScreenView = flutterHandler.createViewTree(actionReporter.getFlutterTree(),
                            FlutterHandler.pixelDensity, FlutterHandler.pixelDensity, FlutterHandler.screenArea);

                // Only this synchronous path discards the event, when the delivered tree cannot be
                // turned into a view.
                if (flutterScreenView == null) {
                    return ProcessResult.Discard;
                }
                actionReporter.setScreenView(flutterScreenView);
                actionReporter.setTargetView(flutterScreenView);
            } else {
                // With no tree on the event, the render tree is requested through the scheduler,
                // waiting up to 1000 ms.
                try {
                    treeRequester.requestWithTimeout(new TaskScheduler.TimeoutCallback() {
                        @Override
                        public void onTimeout() {
                            LOG.log('e', "timeout trying to get flutter tree");
                            // A timeout marks the reporter failed, but process still returns
                            // Processed, so the event continues down the chain.
                            actionReporter.markFailed();
                            actionReporter.addDebugInfo("Flutter_FlutterProcessor_2", "timeout!!: ");
                        }

                        @Override
                        public void onReady(Completion callback) {
                            // The fetched view replaces both the target view and the screen view
                            // only on success. On failure the reporter is marked failed and the
                            // exception text is recorded.
                            flutterHandler.fetchRenderTree(new Callback2<View>() {
                                @Override
                                public void done(final View renderTreeImplView, boolean success, Exception e) {
                                    if (success) {
                                        actionReporter.setTargetView(renderTreeImplView);
                                        actionReporter.setScreenView(renderTreeImplView);
                                    } else {
                                        actionReporter.markFailed();
                                        actionReporter.addDebugInfo("Flutter_FlutterProcessor_1",
                                                "error: " + e + " " + (e != null ? e.getMessage() : " "));
                                    }
                                    // Completing the callback signals the scheduler that the
                                    // request is finished. It runs on both the success and failure
                                    // paths.
                                    if (callback != null) {
                                        callback.complete();
                                    }
                                }
                            }, actionReporter);
                        }
                    }, 1000L);
                } catch (InterruptedException e) {
                    LOG.log('e', "error trying to get flutter tree", e);
                    actionReporter.markFailed();
                    actionReporter.addDebugInfo("Flutter_FlutterProcessor_3",
                            "error: " + e.getMessage());
                }
            }
        }
        return ProcessResult.Processed;
    }
}
