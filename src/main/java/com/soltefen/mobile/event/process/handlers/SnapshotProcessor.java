/*
 * Handles events by capturing a masked snapshot of the application's root view and attaching it to
 * the event. process first filters the event: its trigger must be in processors, and it is checked
 * against the screen's masking policy, the session switch, the throttle, the root view and the
 * background state. It then takes painterLock with a timeout and creates a paint canvas. Next it
 * runs the trigger's SnapshotTask, which calls maskWithTimeout. That method runs a SnapshotPainter
 * through the task executor: the painter draws each visible view element and collects mask
 * regions, and the masks are applied per element or afterwards. cpuProcessTime, maskedOnUiThread
 * and rootViews are written by maskWithTimeout, read by process, and reset in its finally block.
 */
package com.soltefen.mobile.event.process.handlers;

import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;

import com.soltefen.mobile.VisibilityFlags;
import com.soltefen.mobile.capture.MaskRegion;
import com.soltefen.mobile.capture.ViewMaskScanner;
import com.soltefen.mobile.common.ViewUtils;
import com.soltefen.mobile.config.Configuration2;
import com.soltefen.mobile.config.SettingsConsumer;
import com.soltefen.mobile.config.SnapshotFactory;
import com.soltefen.mobile.config.SnapshotParams;
import com.soltefen.mobile.display.ScaleProvider;
import com.soltefen.mobile.events.ActionReporter;
import com.soltefen.mobile.events.MaskInfo;
import com.soltefen.mobile.events.trigger.ScreenType;
import com.soltefen.mobile.exceptions.AbortException;
import com.soltefen.mobile.exceptions.UiThreadException;
import com.soltefen.mobile.logging.LogFactory;
import com.soltefen.mobile.logging.Logger;
import com.soltefen.mobile.masking.MaskSettings;
import com.soltefen.mobile.masking.MaskingPolicy;
import com.soltefen.mobile.screen.CpuThresholdProvider;
import com.soltefen.mobile.screen.LayoutProvider;
import com.soltefen.mobile.tasks.TaskExecutor;
import com.soltefen.mobile.tasks.draw.DrawCallback;
import com.soltefen.mobile.utils.Callback2;
import com.soltefen.mobile.utils.EnumUtils;
import com.soltefen.mobile.utils.EventUtils;
import com.soltefen.mobile.utils.Experimental;
import com.soltefen.mobile.utils.Mapper;
import com.soltefen.mobile.views.ViewElement;
import com.soltefen.mobile.windowelements.ActivityProvider;
import com.soltefen.mobile.windowelements.EventConfig;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public class SnapshotProcessor extends EventHandler implements SettingsConsumer {

    /**
     * Lock wait limits used by getLockTimeout; painterState decides which of the two applies to
     * each event.
     */
    public static final int SHORT_LOCK_TIMEOUT_MS = 20;
    public static final int LONG_LOCK_TIMEOUT_MS = 500;

    /**
     * Passed to taskExecutor.execute as the limit for one SnapshotPainter run; when it is
     * exceeded, onTimeout marks the painter unfinished.
     */
    public static final int TASK_TIMEOUT_MS = 10000;

    public static final float DEFAULT_MIN_DELAY_SECONDS = 0.7f;
    public static final Logger LOG = LogFactory.getLogger(SnapshotProcessor.class);
    /**
     * Filter kind 0 keeps bounds of regions not flagged for encryption, plus regions with empty
     * text; kind 1 keeps bounds only of regions with empty text.
     */
    public static final VisibleRectMapper VISIBLE_RECT_FILTER = new VisibleRectMapper(0);
    public static final VisibleRectMapper MASKED_RECT_FILTER = new VisibleRectMapper(1);
    /**
     * Serializes use of the shared painter across process calls; process acquires it with tryLock,
     * so a busy painter makes the event go without a snapshot rather than block indefinitely.
     */
    public final Lock painterLock = new ReentrantLock();
    public final Painter2 painter;
    public final int scaleFactor;
    public final SnapshotFactory snapshotFactory;
    public final ViewMaskScanner viewMasker;
    public final ActivityProvider applicationMonitor;
    public final MaskSettings screenStateProvider;
    public final TaskExecutor taskExecutor;
    public final CpuThresholdProvider cpuThresholdProvider;
    public final TaskExecutor.LockOptions painterState;
    /**
     * Triggers with an entry here are the only ones process snapshots; the constructor fills it
     * and process only reads it.
     */
    public final Map<ScreenType, SnapshotTask> processors = new HashMap<>();
    /**
     * Last non-empty set of masked elements, replaced by setMaskedViews and copied onto events by
     * restoreMaskedViews, both under its own monitor.
     */
    public final Collection<MaskInfo> maskedElements = Collections.synchronizedList(new ArrayList<MaskInfo>());
    public final LayoutProvider screenState;
    /**
     * Kept in milliseconds: the default 0.7 seconds becomes 700.
     */
    public float minimumDelayMillis = DEFAULT_MIN_DELAY_SECONDS * 1000;
    public boolean takeSnapshot = true;
    public boolean enableFlutterRendering = true;
    public SnapshotMode snapshotMode = SnapshotMode.All;
    public boolean maskOnUiThread = true;
    public long cpuProcessTime = 0L;
    /**
     * Per-event values written by maskWithTimeout and reset to defaults in the finally block of
     * process.
     */
    public boolean maskedOnUiThread = false;
    public long lastSnapshotTime = 0;
    public Collection<String> rootViews;
    public boolean asterisksOnTextualMasking;

    /**
     * Converts collected mask regions to the MaskInfo objects stored on the event and in
     * maskedElements.
     */
    public final Mapper<MaskRegion, MaskInfo> viewElementMapper = new Mapper<MaskRegion, MaskInfo>() {
        @Override
        public MaskInfo apply(MaskRegion maskRegion) {
            return maskRegion.getMaskInfo();
        }
    };

    public SnapshotProcessor(Painter2 pbs, SnapshotFactory ss, EventConfig targetWindow, ViewMaskScanner vmm, TaskExecutor.LockOptions state) {
        super(targetWindow);
        painter = pbs;
        snapshotFactory = ss;
        viewMasker = vmm;
        // Dependencies are looked up and cast immediately, so an entry of the wrong type fails
        // here with ClassCastException rather than during an event.
        applicationMonitor = (ActivityProvider) ServiceLocator.get(1);
        screenStateProvider = (MaskSettings) ServiceLocator.get(7);
        taskExecutor = (TaskExecutor) ServiceLocator.get(9);
        // Scale is read once at construction; later changes from the provider are not picked up.
        scaleFactor = ((ScaleProvider) ServiceLocator.get(13)).getScale();
        cpuThresholdProvider = (CpuThresholdProvider) ServiceLocator.get(25);
        painterState = state;
        screenState = (LayoutProvider) ServiceLocator.get(28);

        // Touch events additionally depend on snapshotMode; when the mode check fails, no painting
        // is attempted.
        processors.put(ScreenType.Touch, new SnapshotTask() {
            @Override
            public SnapshotResult execute(ActionReporter event, Painter2.PaintCanvas callback) throws AbortException {
                if (isSnapshotModeEnabled()) {
                    return maskWithTimeout(callback, event) ? SnapshotResult.BitmapTaken : SnapshotResult.BitmapNotTaken;
                } else {
                    LOG.log('d',"Touch event should be ignored");
                    return SnapshotResult.BitmapNotTaken;
                }
            }
        });

        // Shared by all screen and dialog triggers; it always attempts the masked draw.
        SnapshotTask genericTask = new SnapshotTask() {
            @Override
            public SnapshotResult execute(ActionReporter event, Painter2.PaintCanvas callback) throws AbortException {
                return maskWithTimeout(callback, event) ? SnapshotResult.BitmapTaken : SnapshotResult.BitmapNotTaken;
            }
        };

        // Snapshot task for screen and dialog events
        processors.put(ScreenType.Activity, genericTask);
        processors.put(ScreenType.Fragment, genericTask);
        processors.put(ScreenType.StartScreenName, genericTask);
        processors.put(ScreenType.Dialog, genericTask);
    }

    static Logger getLogger() {
        return LOG;
    }

    /**
     * Asterisk mode forces mask type 1; otherwise the policy's level is used. Example: a policy
     * with mode 3 while asterisksOnTextualMasking is true yields 1, whatever its level.
     */
    public final int resolveMaskType(MaskingPolicy maskingPolicy) {
        int maskType;
        if (requiresAsterisks(maskingPolicy)) {
            maskType = 1;
        } else {
            maskType = maskingPolicy.getMaskLevel();
        }
        return maskType;
    }

    /**
     * Returns Processed when the event should continue without a snapshot and Discard when it must
     * be dropped (app in background, unexpected snapshot exception, or Failure result).
     */
    @Override
    public ProcessResult process(ActionReporter event, ScreenType trigger) {
        // Sanity checks that we have a valid view to take a snapshot of
        if (!processors.containsKey(trigger)) {
            // Unhandled triggers are passed through untouched, not discarded.
            LOG.log('d', "Event due to trigger method %s should not be handled by the snapshot processor", trigger);
            return ProcessResult.Processed;
        }

        // The layout and its masking policy are re-derived only when the event's layout differs
        // from the current one, so a matching event keeps its existing policy.
        LayoutProvider.LayoutInfo layout = screenState.getLayout();
        if (!event.getLayout().equals(layout)) {
            event.setLayout(layout);
            event.setMaskingPolicy(screenStateProvider.getMaskingPolicy(layout));
        }

        // Sensitive screens keep the event but drop its snapshot.
        if (event.getMaskingPolicy().isSensitive()) {
            LOG.log('d', "Excluding snapshot on screen state %s as sensitive screen configuration forbid it", event.getLayout());
            event.discardSnapshot();
            return ProcessResult.Processed;
        }

        // This check also records the time for throttled triggers, so it must run only once per
        // event.
        if (!shouldTakeSnapshot(trigger)) {
            LOG.log('d', "Snapshot should not be taken for this session");
            return ProcessResult.Processed;
        }

        final View v = applicationMonitor.getRootView();

        if (v == null) {
            LOG.log('w', "Current application root view is null, can't take screenshot");
            return ProcessResult.Processed;
        }

        // Unlike the earlier checks, this drops the whole event.
        if (applicationMonitor.isInBackground()) {
            LOG.log('w', "Taking snapshot when application is in the background is not allowed. event %s is rejected", trigger);
            return ProcessResult.Discard;
        }

        // Params are stored on the event before locking, so they are present even when the
        // snapshot is later skipped.
        final SnapshotParams params = snapshotFactory.create(scaleFactor, event.getTarget());
        event.setSnapshotParams(params);

        // Take snapshot
        Painter2.PaintCanvas callback = null;

        // try to acquire lock for snapshot painter
        boolean lockAcquired = false;

        // Every return below passes through the finally block; lockAcquired and a null callback
        // tell it what was actually obtained.
        try {
            try {
                // Waits 20 ms normally, or 500 ms when long locking is enabled.
                lockAcquired = painterLock.tryLock(getLockTimeout(), TimeUnit.MILLISECONDS);

                if (!lockAcquired) {
                    LOG.log('e', "could not acquire lock for painter");
                    event.addAttribute("snapshotPainter", "Could not acquire lock for painter");
                    return ProcessResult.Processed;
                }

                boolean asterisksMode = requiresAsterisks(event.getMaskingPolicy());
                // The canvas matches the root view's current pixel size; an IllegalStateException
                // from create is treated as the painter being busy.
                callback = painter.create(v.getWidth(), v.getHeight(), snapshotFactory.getDensity(), params.getScale(), asterisksMode);
            } catch (IllegalStateException e) {
                LOG.log('e', "painter is already in process, Snapshot should not be taken for this event");
                event.addAttribute("snapshotPainter", "painter is already in process, Snapshot is not taken for this event");
                return ProcessResult.Processed;
            } catch (InterruptedException e) {
                LOG.log('e', "could not acquire lock for painter", e);
                event.addAttribute("snapshotPainter", "could not acquire lock for painter, error = " + e.getMessage());
                return ProcessResult.Processed;
            }

            if (LOG.isDebugEnabled()) {
                logScaleInfo(v.getWidth(), v.getHeight(), params.getScale());
            }

            SnapshotResult result;
            try {
                // Non-null because the trigger was checked against processors at the start; the
                // task fills rootViews through maskWithTimeout.
                result = processors.get(trigger).execute(event, callback);
                if (!EventUtils.isEmpty(rootViews)) {
                    event.addAttribute("root_views",rootViews.toString());
                }
            } catch (AbortException e) {
                LOG.log('e', "Snapshot was aborted, this event won't have a snapshot", e);
                return ProcessResult.Processed;
            } catch (UiThreadException e) {
                LOG.log('e', "Failed to run action on UI thread, this event won't have a snapshot", e);
                return ProcessResult.Processed;
            } catch (Exception e) {
                LOG.log('e', "Failed taking snapshot", e);
                // clean up
                LOG.log('i', "Recycling painter object");
                painter.recycle();
                return ProcessResult.Discard;
            }

            if (result == SnapshotResult.Failure) {
                LOG.log('w', "Failed to take a snapshot !!");
                return ProcessResult.Discard;
            }

            // A task that reports no bitmap, or an event whose snapshot was disabled, is passed on
            // without encoding the canvas.
            if (result == SnapshotResult.BitmapNotTaken || event.isSnapshotDisabled()) {
                LOG.log('d', "Snapshot should not be taken for this event");
                return ProcessResult.Processed;
            }

            // Encodes the canvas at the configured quality, then flags the event as having a
            // snapshot.
            event.setSnapshot(callback.toSnapshot(params.getQuality()));
            event.markSnapshotTaken();
            // Slow painting is logged together with the screen hierarchy and whether masking ran
            // per element.
            if (cpuProcessTime > cpuThresholdProvider.getThreshold()) {
                LOG.log('s',"cpu process time for event %s took %d which exceed threshold of %d. Screen Hierarchy: %s. maskOnUiThread: %b",event.getEventName(),cpuProcessTime,cpuThresholdProvider.getThreshold(),
                        applicationMonitor.getScreenHierarchy(), maskedOnUiThread);
            }
        } finally {
            // Recorded on every path after the lock attempt; it is 0 when the painter never ran.
            event.setCpuProcessTime(cpuProcessTime);
            if (callback != null) {
                try {
                    // A failed release falls back to recycling the whole painter so the next event
                    // gets a usable one.
                    callback.release();
                } catch (Exception e) {
                    // reset painter if recycling the canvas fails
                    LOG.log('e', "Exception when trying to recycle painter object", e);
                    LOG.log('i', "Recycling painter object");
                    painter.recycle();
                }
            }

            // restore masked views unless already restored
            if (!event.isMaskRestored()) {
                // Only copies maskedElements when the event's policy masks on the UI thread.
                restoreMaskedViews(event);
            }
            // Resetting here keeps values from one event from leaking into the next.
            cpuProcessTime = 0;
            maskedOnUiThread = false;
            rootViews = null;

            // ReentrantLock.unlock throws IllegalMonitorStateException if called without holding
            // the lock, hence the guard.
            if (lockAcquired) {
                painterLock.unlock();
            }
        }
        return ProcessResult.Processed;
    }

    /**
     * Mask type 0 selects the visible filter; any other value, e.g. 1 or 2, selects the masked
     * filter.
     */
    public final Collection<Rect> getVisibleRects(final int maskType, final Collection<MaskRegion> masks) {
        return EventUtils.filter(masks, maskType == 0 ?
                VISIBLE_RECT_FILTER : MASKED_RECT_FILTER);
    }

    /**
     * Maps a hash of each region's text to that region's flags; regions with empty text are
     * skipped, equal texts keep the last region's flags, and null or empty input gives an empty
     * map.
     */
    public final Map<Integer, VisibilityFlags> getVisibilityMap(Collection<MaskRegion> unMaskViews) {
        Map<Integer, VisibilityFlags> unMaskedTexts = new HashMap<Integer, VisibilityFlags>();
        if (!EventUtils.isEmpty(unMaskViews)) {
            LOG.log('d', "received array of unMaskViews size: %s", unMaskViews.size());
            for (MaskRegion view : unMaskViews) {
                if (!TextUtils.isEmpty(view.getText())) {
                    unMaskedTexts.put(ViewUtils.hashChars(view.getText().toCharArray()), view.getFlags());
                }
            }
        }
        return unMaskedTexts;
    }

    /**
     * Uses integer division: width 1080 with scale 2 logs 540.
     */
    public final void logScaleInfo(int width, int height, int scale) {
        getLogger().log('d', "Scale factor %d", scale);
        getLogger().log('d', "Current Screen size (width : %d, height : %d)", width, height);
        getLogger().log('d', "after scale factor Height : %d, Width : %d", height / scale, width / scale);
    }

    /**
     * A null limitRect passes width and height 0; note that drawRects receives height before
     * width. The rectangles are also stored on the event.
     */
    public final void applyMask(ActionReporter event, Painter2.PaintCanvas callback, int maskType, Collection<MaskRegion> masked, boolean asyncDraw, Rect limitRect) {
        Collection<Rect> visibleRects = getVisibleRects(maskType, masked);
        int width = limitRect != null ? limitRect.width() : 0;
        int height = limitRect != null ? limitRect.height() : 0;
        event.setMaskRects(visibleRects);
        callback.drawRects(visibleRects, asyncDraw, height, width);
    }

    @Override
    public void applyConfig(Configuration2 config) {
        minimumDelayMillis = config.getNumber("minimumSecondsDelayBetweenSnapshot", DEFAULT_MIN_DELAY_SECONDS).floatValue() * 1000;
        takeSnapshot = config.getValue("takeSnapshot", true);
        enableFlutterRendering = config.getValue("enableFlutterRendering",true);
        maskOnUiThread = config.getValue("maskOnUIThread",true);
        asterisksOnTextualMasking = config.getValue("asterisksOnTextualMaskingMode", Boolean.FALSE);
        snapshotMode = EnumUtils.toEnum(SnapshotMode.class, config.getValue("snapshotMode", SnapshotMode.All.name()));
    }

    /**
     * True only for elements typed FlutterActivity while Flutter rendering is off; onDraw skips
     * drawing such elements.
     */
    public boolean isFlutterActivityDisabled(ViewElement ve){
        return "FlutterActivity".equals(ve.getType()) && !enableFlutterRendering;
    }

    /**
     * Runs a SnapshotPainter with the task timeout. Without a float window, all collected regions
     * are masked here in one pass using the painter's async flag and bounds; with one, maskElement
     * has already masked each element. Returns the painter's finished flag, which is false after a
     * timeout or a failed async draw.
     */
    public final boolean maskWithTimeout(Painter2.PaintCanvas callback, ActionReporter event) throws AbortException {
        SnapshotPainter paint = new SnapshotPainter(callback, event);
        taskExecutor.execute(paint, TASK_TIMEOUT_MS);
        boolean floatWindow = paint.getFloatWindowFound();
        if (!floatWindow) {
            applyMask(event, callback, resolveMaskType(event.getMaskingPolicy()), paint.maskedViews, paint.drawnAsync, paint.maskBounds);
        }

        // Mask infos are published to shared state and the event even when no masking was applied
        // here.
        Collection<MaskInfo> maskedViews = EventUtils.filter(paint.maskedViews, viewElementMapper);
        setMaskedViews(maskedViews);
        event.setMaskInfos(maskedViews);
        cpuProcessTime = paint.getPaintDurationMs();
        maskedOnUiThread = paint.floatWindowFound;
        rootViews = paint.drawLog;
        return paint.isFinishedFlag();
    }

    /**
     * Touch and Web triggers are throttled. Example: last accepted at 1000 ms, now 1500 ms, delay
     * 700: 500 < 700 so false. The time is updated only on acceptance, so the gap is measured from
     * the last accepted snapshot.
     */
    public final boolean shouldTakeSnapshot(ScreenType trigger) {
        if (!takeSnapshot) {
            return false;
        }
        if (ScreenType.Touch == trigger || ScreenType.Web == trigger) {
            long currentTime = System.currentTimeMillis();
            if ((currentTime - lastSnapshotTime) < minimumDelayMillis) {
                LOG.log('d', "Snapshot should not be taken as the last 1 occurred less then %f" +
                        " milliseconds ago ago", minimumDelayMillis);
                return false;
            }
            lastSnapshotTime = currentTime;
        }
        return true;
    }

    public final void restoreMaskedViews(ActionReporter event) {
        // Copies under the list's lock so a concurrent setMaskedViews cannot change it mid-copy.
        if (event.getMaskingPolicy().isMaskOnUiThread()) {
            synchronized (maskedElements) {
                event.setMaskInfos(maskedElements);
            }
        }
    }

    public final void setMaskedViews(Collection<MaskInfo> maskedViews) {
        // Empty results leave the previous masked elements in place instead of clearing them.
        if (!EventUtils.isEmpty(maskedViews)) {
            synchronized (maskedElements) {
                maskedElements.clear();
                maskedElements.addAll(maskedViews);
            }
        }
    }

    public boolean requiresAsterisks(MaskingPolicy maskingPolicy) {
        // Asterisks apply only when the policy mode equals 3 and the configuration flag is on.
        return (maskingPolicy.getMode() == 3 && asterisksOnTextualMasking);
    }


    @Experimental
    public long getCpuProcessTime() {
        return cpuProcessTime;
    }


    @Override
    public Collection<Integer> getSupportedEvents() {
        return Configuration2.SUPPORTED_EVENTS;
    }

    /**
     * Turns a mask region into its bounds or null, depending on filterKind and the region's text.
     */
    public static class VisibleRectMapper implements Mapper<MaskRegion, Rect> {

        public final int filterKind;

        public VisibleRectMapper(int kind) {
            filterKind = kind;
        }

        @Override
        public Rect apply(MaskRegion pair) {
            if ((filterKind == 0 && !pair.getFlags().shouldEncrypt()) || TextUtils.isEmpty(pair.getText())) {
                return pair.getBounds();
            }
            return null;
        }
    }

    /**
     * Holds the state of one maskWithTimeout call: the executor calls onDraw or onTimeout, and
     * maskWithTimeout reads the results afterwards.
     */
    public class SnapshotPainter implements TaskExecutor.TaskCallback {

        public final Painter2.PaintCanvas callback;
        public final ActionReporter event;
        /**
         * A HashSet, so regions equal under MaskRegion equality are collected once even when
         * several elements report them.
         */
        public final Collection<MaskRegion> maskedViews;
        /**
         * Volatile so that writes from the thread running the callbacks are visible when
         * maskWithTimeout reads them.
         */
        public volatile boolean finished = false;
        public volatile long paintDurationMs = 0;
        /**
         * Set when any element draws asynchronously; onDraw's finally then leaves signalling
         * completion to the async callback.
         */
        public boolean drawnAsync = false;
        public final Collection<String> drawLog = new ArrayList<>();
        /**
         * Whether the view hierarchy contains a visible float window, in which case masking is done on the UI thread.
         */
        public boolean floatWindowFound;
        /**
         * Bounds of the last element that needed an async draw; maskWithTimeout uses them as the
         * mask limit.
         */
        public Rect maskBounds;

        public SnapshotPainter(Painter2.PaintCanvas callback, ActionReporter event) {
            this.callback = callback;
            this.event = event;
            this.maskedViews = new HashSet<MaskRegion>();
        }

        /**
         * Drops the snapshot and clears finished so maskWithTimeout reports no bitmap.
         */
        @Override
        public void onTimeout() {
            event.addAttribute("Flutter_NewSnapshotProcessor_2", "timeout!!");
            event.discardSnapshot();
            finished = false;
        }

        /**
         * Draws each visible view element onto the canvas and collects its mask regions.
         * drawCallback.onDone is invoked from the finally block for synchronous draws, or from the
         * async draw's completion callback otherwise.
         */
        @Override
        public void onDraw(final DrawCallback drawCallback) {
            long startMaskTimestamp = System.currentTimeMillis();
            long onlyMask = System.currentTimeMillis() - startMaskTimestamp;
            try {
                Collection<ViewElement> viewHierarchy = applicationMonitor.getViewElements();
                int maskType = resolveMaskType(event.getMaskingPolicy());
                // Decided before the loop so that maskElement knows, for every element, whether to
                // mask immediately.
                floatWindowFound = containsFloatWindow(viewHierarchy);

                for (final ViewElement viewElement : viewHierarchy) {
                    String elementName;
                    // toString may throw for some elements; a fallback name keeps the draw log
                    // complete.
                    try {
                        elementName = viewElement.toString();
                    } catch (Exception e) {
                        getLogger().log('e', "Exception when trying to run toString on drawable view element of type %s", viewElement.getType());
                        elementName = String.format("toString Drawable view element of type %s", viewElement.getType());
                    }
                    if (!viewElement.isVisible()) {
                        drawLog.add("Did not draw " + elementName);
                        getLogger().log('s', "ViewElement not visible %s", elementName);
                        continue;
                    }

                    Collection<MaskRegion> maskedRects;
                    // Asterisk policies set a mask map and UI thread policies set an unmask map;
                    // with neither, no map is set. This happens before the Flutter check, so maps
                    // are set even for elements that are not drawn.
                    if (requiresAsterisks(event.getMaskingPolicy())) {
                        maskedRects = viewMasker.collectVisibleMasks(event.getMaskingPolicy(), viewElement.getView(), viewElement.isFloatWindow());
                        Map<Integer, VisibilityFlags> unMaskedViews = getVisibilityMap(maskedRects);
                        callback.setMaskMap(unMaskedViews);
                    } else if (event.getMaskingPolicy().isMaskOnUiThread()) {
                        maskedRects = viewMasker.collectMasksUncached(event.getMaskingPolicy(), viewElement.getView(), viewElement.isFloatWindow());
                        Map<Integer, VisibilityFlags> unMaskedViews = getVisibilityMap(maskedRects);
                        callback.setUnmaskMap(unMaskedViews);
                    }
                    if (isFlutterActivityDisabled(viewElement)) {
                        continue;
                    }

                    View view = viewElement.getView();
                    // The async completion may arrive after finished was set to true below, in
                    // which case its success value overrides it.
                    if (viewElement.needsAsyncDraw()) {
                        drawnAsync = true;
                        maskBounds = viewElement.getMaskBounds();
                        viewElement.draw(callback, event, new Callback2<View>() {
                            @Override
                            public void done(View arg, boolean success, Exception exception) {
                                finished = success;
                                if (!finished) {
                                    event.discardSnapshot();
                                    event.addAttribute("Flutter_NewSnapshotProcessor_1",
                                            "error: " + exception + " " + (exception == null ? " " : exception.getMessage()));
                                }
                                if (drawCallback != null){
                                    drawCallback.onDone();
                                }
                            }
                        });
                    } else {
                        viewElement.draw(callback, event);
                    }
                    // Masks are collected after drawing each element.
                    maskElement(event, view, viewElement, maskType);
                    drawLog.add("Successfully draw " + elementName);
                }
                // Reached only when every element was handled without an exception escaping the
                // loop.
                finished = true;
                paintDurationMs = System.currentTimeMillis() - startMaskTimestamp;
            } finally {
                if(!drawnAsync) {
                    if (drawCallback != null){
                        drawCallback.onDone();
                    }
                }
                getLogger().log('d', "total run on UI thread %d mls, only mask %d mls", paintDurationMs, onlyMask);
            }
        }

        /**
         * Collects regions with a cache keyed by the element's hash code. When a float window
         * exists, masks are drawn right away within the element's bounds, and the draw is async
         * only if it has bounds and needs async drawing. The regions are collected either way.
         */
        public final void maskElement(ActionReporter event, View view, ViewElement viewElement, int maskType) {
            Collection<MaskRegion> masked = viewMasker.collectMasksCached(event.getMaskingPolicy(), view, viewElement.isFloatWindow(),viewElement.hashCode());
            if (floatWindowFound) { // Masking on the UI thread
                boolean isAsync = viewElement.getMaskBounds() != null && viewElement.needsAsyncDraw();
                applyMask(event, callback, maskType, masked, isAsync, viewElement.getMaskBounds());
            }
            // collects the items to mask to post-handler
            maskedViews.addAll(masked);
        }

        /**
         * Returns false outright when configuration disables UI thread masking; otherwise it
         * returns true at the first element that is both a float window and visible.
         */
        public final boolean containsFloatWindow(Collection<ViewElement> viewElements) {
            if (!maskOnUiThread) {
                return false;
            }
            for (ViewElement viewElement : viewElements) {
                if (viewElement.isFloatWindow() && viewElement.isVisible()) {
                    getLogger().log('i', "About to mask on UI thread as window hierarchy contains at least 1 float window. hierarchy depth: %d. float window %s",
                            viewElements.size(), viewElement);
                    return true;
                }
            }
            return false;
        }

        /**
         * @return true when the view hierarchy contains a visible float window and masking is done on the UI thread
         */
        @Experimental
        public boolean getFloatWindowFound() {
            return floatWindowFound;
        }

        public long getPaintDurationMs() {
            return paintDurationMs;
        }

        public boolean isFinishedFlag() {
            return finished;
        }
    }

    @Override
    public String toString() {
        return SnapshotProcessor.class.getSimpleName();
    }

    /**
     * Chooses the long wait when painterState enables it, otherwise the short one.
     */
    public final int getLockTimeout() {
        return painterState.isLongLockEnabled() ? LONG_LOCK_TIMEOUT_MS : SHORT_LOCK_TIMEOUT_MS;
    }

    /**
     * All always allows; Load allows only while the application reports it is loading; any other
     * value refuses.
     */
    public final Boolean isSnapshotModeEnabled() {
        if (SnapshotMode.All == snapshotMode) {
            return true;
        } else if (SnapshotMode.Load == snapshotMode) {
            return applicationMonitor.isLoading();
        }
        return false;
    }

    /**
     * Parsed from the snapshotMode setting by name; the default is All.
     */
    public enum SnapshotMode {
        Load,
        All
    }

    /**
     * Produces the result for one trigger, given the event and the canvas to paint on.
     */
    public interface SnapshotTask {
        SnapshotResult execute(ActionReporter event, Painter2.PaintCanvas callback) throws AbortException;
    }

    /**
     * Failure makes process discard the event, BitmapNotTaken keeps it without a snapshot, and
     * BitmapTaken encodes the canvas.
     */
    public enum SnapshotResult {
        BitmapTaken,
        BitmapNotTaken,
        Failure
    }
}
