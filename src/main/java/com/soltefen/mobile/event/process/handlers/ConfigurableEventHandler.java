/*
 * Prepares every event with an event id, SDK type, layout info, session id and masking policy,
 * then decides whether the event is kept or discarded. Events are discarded while the session is
 * paused (except crashes), on excluded screens, for excluded swipes or gestures, under capture
 * mode 5 for touch and tilt, or when a swipe loses the screenshot sampling draw. Configuration
 * updates arrive through onConfigurationChanged and replace the exclusion list, the swipe ratio
 * and the crash-handler recovery flag that process reads. Dependencies are fetched once from the
 * event config in the constructor.
 */
package com.soltefen.mobile.event.process.handlers;

import com.soltefen.mobile.config.ConfigUtils;
import com.soltefen.mobile.config.Configuration2;
import com.soltefen.mobile.config.SettingsConsumer;
import com.soltefen.mobile.data.EventBuilder;
import com.soltefen.mobile.layout.LayoutProvider;
import com.soltefen.mobile.logging.LogFactory;
import com.soltefen.mobile.logging.Logger;
import com.soltefen.mobile.monitoring.MaskingPolicy;
import com.soltefen.mobile.monitoring.ScreenTracker;
import com.soltefen.mobile.monitoring.UncaughtExceptionRecorder;
import com.soltefen.mobile.reporting.ActionReporter;
import com.soltefen.mobile.reporting.type.ScreenType;
import com.soltefen.mobile.settings.ConfigParams;
import com.soltefen.mobile.settings.session.SessionInfoProvider;
import com.soltefen.mobile.types.GestureType;
import com.soltefen.mobile.utils.CounterUtils;
import com.soltefen.mobile.windowelements.ActivityProvider;
import com.soltefen.mobile.windowelements.EventConfig;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;

public class ConfigurableEventHandler extends EventHandler implements SettingsConsumer {

    public static final Logger LOG = LogFactory.getLogger(ConfigurableEventHandler.class);
    public static final String DEFAULT_SDK_TYPE = "Native";

    /**
     * Screen-level types that are subject to the excluded-screen check unless the event is
     * force-reported.
     */
    public static final Collection<ScreenType> SCREEN_EVENT_TYPES = Arrays.asList(
            ScreenType.Activity,
            ScreenType.Fragment,
            ScreenType.PageUnload);

    public final ScreenTracker screenTracker;
    public final ActivityProvider cachedSessionState;
    public final EventBuilder eventBuilder;
    public final UncaughtExceptionRecorder uncaughtHandler;
    public final LayoutProvider screenRegistry;
    public final String sdkType;
    /**
     * Set only from configuration. When true, process puts the crash recorder back as the default
     * handler if another handler replaced it.
     */
    public boolean recoverFromOverwrite;
    public Collection<GestureType> excludedActions = Collections.emptyList();
    /**
     * Percentage threshold for keeping touch swipes. The default of 100 keeps a swipe whenever the
     * drawn percentage is 100 or less.
     */
    public Integer screenshotOnSwipeRatio = 100;
    public final SessionInfoProvider sessionInfoProvider;

    public ConfigurableEventHandler(EventConfig eventConfig) {
        super(eventConfig);
        eventBuilder = (EventBuilder) config.get(13);
        sessionInfoProvider = (SessionInfoProvider) config.get(26);
        screenTracker = (ScreenTracker) config.get(7);
        cachedSessionState = (ActivityProvider) config.get(2);
        uncaughtHandler = (UncaughtExceptionRecorder) config.get(27);
        screenRegistry = (LayoutProvider) config.get(28);
        ConfigParams params = (ConfigParams) config.get(3);
        String sdkType = (String) params.get("sdkType");
        // Falls back to "Native" when the params carry no sdkType entry.
        this.sdkType = (sdkType == null) ? DEFAULT_SDK_TYPE : sdkType;
    }


    @Override
    public ProcessResult process(ActionReporter actionReporter, ScreenType eventType) {
        // An id of -1 means no id has been assigned yet, so a reporter that already has an id
        // keeps it.
        if (actionReporter.getEventId() == -1) {
            actionReporter.setEventId(CounterUtils.next(eventBuilder.getEventCounter()));
        }
        actionReporter.setSdkType(sdkType);

        // Layout info is attached before any discard check, so even discarded events carry it.
        LayoutProvider.LayoutInfo layoutInfo = screenRegistry.getLayoutInfo();
        actionReporter.setLayoutInfo(layoutInfo);

        // Crash events bypass the paused-session check so that crashes are still reported while
        // the session is paused.
        if (eventType != ScreenType.Crash && cachedSessionState.isSessionPaused()) {
            LOG.log('d', "Session is paused, EVENT %s is discarded!", actionReporter);
            return ProcessResult.Discard;
        } else if (SCREEN_EVENT_TYPES.contains(eventType) && !actionReporter.isForceReport()) {
            if (screenRegistry.isExcluded(actionReporter.getScreen())) {
                LOG.log('d', "Discarding event %s on screen %s as it's discarded due to exclude screen configuration",
                        actionReporter.getAction(), actionReporter.getScreen());
                return ProcessResult.Discard;
            }
        }
        // Session id and masking policy are set only after the pause and screen-exclusion checks
        // have let the event through.
        actionReporter.setSessionIdentifier(sessionInfoProvider.getSessionIdentifier());
        MaskingPolicy policy = screenTracker.getMaskingPolicy(actionReporter.getScreen());
        actionReporter.setMaskingPolicy(policy);
        actionReporter.setLayoutDetails(layoutInfo.getDetails());
        if (actionReporter.getAction() == GestureType.Activity) {
            actionReporter.setScreenLayout(screenRegistry.getScreenLayout());
        }
        // Swipe exclusion comes from the per-screen masking policy, while excludedActions below is
        // the global configured list.
        if (GestureType.Swipe == actionReporter.getAction() && policy.isSwipeExcluded()) {
            LOG.log('d', "Discarding event on screen %s as swipe events excluded", actionReporter.getScreen());
            return ProcessResult.Discard;
        }

        // Re-registers only when recovery is enabled, the current default handler is not a crash
        // recorder, and a recorder exists.
        if (recoverFromOverwrite && !(Thread.getDefaultUncaughtExceptionHandler() instanceof UncaughtExceptionRecorder) && uncaughtHandler != null) {
            uncaughtHandler.register();
        }

        // Capture mode 5 drops touch and tilt events and keeps all others.
        if (isDiscardedGesture(policy.getCaptureMode(), eventType)) {
            return ProcessResult.Discard;
        }

        GestureType type = actionReporter.getAction();
        if (type == null) {
            // the rest of the processing steps applies only to a valid action
            return ProcessResult.Processed;
        }

        if (excludedActions.contains(type)) {
            return ProcessResult.Discard;
        }

        // Only touch events go on to the swipe sampling step. Other types with an allowed gesture
        // are kept.
        if (eventType != ScreenType.Touch) {
            return ProcessResult.Processed;
        }

        // For example, with a ratio of 30, a touch swipe is kept when the drawn percentage is 30
        // or less and is discarded otherwise.
        if (GestureType.isSwipe(type) && !shouldCaptureScreenshot()) {
            return ProcessResult.Discard;
        }
        return ProcessResult.Processed;
    }

    @Override
    public void onConfigurationChanged(Configuration2 configuration) {
        // A configuration without these entries resets them to an empty exclusion list, a ratio of
        // 100 and disabled recovery.
        excludedActions = ConfigUtils.toGestureTypes(configuration.getList("excludedActions", Collections.<String>emptyList()));
        screenshotOnSwipeRatio = configuration.getValue("screenshotOnSwipeRatio", 100);
        recoverFromOverwrite = configuration.getSection("crashRecording").getValue("recoverFromOverwrite", false);
    }

    public final boolean isDiscardedGesture(int captureMode, ScreenType eventType) {
        // Example: mode 5 with Touch returns true, while mode 5 with Activity or mode 4 with Touch
        // returns false.
        return (captureMode == 5 && (eventType == ScreenType.Touch ||  eventType == ScreenType.Tilt));
    }

    public final boolean shouldCaptureScreenshot() {
        return screenshotOnSwipeRatio >= ConfigUtils.nextPercentage();
    }

    @Override
    public Collection<Integer> getSubscribedTypes() {
        return Configuration2.SUBSCRIBED_TYPES;
    }
}
