/*
 * Assembles linked lists of event handler nodes and stores their heads in four fixed slots, which
 * are read through the holder getters. Each ChainBuilder starts from a head handler and links
 * further nodes by setting the current tail's next node. The two static methods build either a
 * reduced capture setup or a full one. In the full setup the chains share one emitter and one view
 * mask scanner. Components are fetched from the event config by numeric key and cast to the type
 * each handler needs.
 */
package com.soltefen.mobile.capture;

import com.soltefen.mobile.AnalyticsSettings;
import com.soltefen.mobile.config.ConfigurationManager;
import com.soltefen.mobile.event.process.handlers.ActivityHandler;
import com.soltefen.mobile.event.process.handlers.CaptureHandler;
import com.soltefen.mobile.event.process.handlers.ConfigurableEventHandler;
import com.soltefen.mobile.event.process.handlers.ContentCaptureHandler;
import com.soltefen.mobile.event.process.handlers.CrashHandler;
import com.soltefen.mobile.event.process.handlers.CustomEventProcessor;
import com.soltefen.mobile.event.process.handlers.DefaultEventHandler;
import com.soltefen.mobile.event.process.handlers.EnrichmentHandler;
import com.soltefen.mobile.event.process.handlers.EventEmitter;
import com.soltefen.mobile.event.process.handlers.EventHandler;
import com.soltefen.mobile.event.process.handlers.FilterHandler;
import com.soltefen.mobile.event.process.handlers.FlutterViewHandler;
import com.soltefen.mobile.event.process.handlers.HybridWebViewHandler;
import com.soltefen.mobile.event.process.handlers.Painter;
import com.soltefen.mobile.event.process.handlers.ScreenContextHandler;
import com.soltefen.mobile.event.process.handlers.SessionFlagHandler;
import com.soltefen.mobile.event.process.handlers.SnapshotProcessor;
import com.soltefen.mobile.event.process.handlers.SummaryHandler;
import com.soltefen.mobile.event.process.handlers.TransformHandler;
import com.soltefen.mobile.event.process.handlers.ViewEventHandler;
import com.soltefen.mobile.event.process.handlers.ViewInfoHandler;
import com.soltefen.mobile.event.process.handlers.ViewTagHandler;
import com.soltefen.mobile.event.process.handlers.ViewTreeHandler;
import com.soltefen.mobile.masking.MaskSettings;
import com.soltefen.mobile.model.CaptureProvider;
import com.soltefen.mobile.serialization.JsonVariantConverter;
import com.soltefen.mobile.session.SessionClock;
import com.soltefen.mobile.snapshot.SnapshotOptions;
import com.soltefen.mobile.view.TraversalFactory;
import com.soltefen.mobile.view.tags.CustomViewTagger;
import com.soltefen.mobile.windowelements.ActivityProvider;
import com.soltefen.mobile.windowelements.EventConfig;

import java.util.HashMap;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Creates handler chains
 */
public class HandlerChainFactory implements HandlerChainHolder {

    /**
     * Heads of the four chains. The fields are final, so a holder's heads are fixed once built.
     */
    public final HandlerNode firstHandler;
    public final HandlerNode secondHandler;
    public final HandlerNode thirdHandler;
    public final HandlerNode fourthHandler;

    /**
     * The fourth slot is filled from a parameter named for custom events. In both factory methods
     * it receives the chain that contains CustomEventProcessor.
     */
    public HandlerChainFactory(HandlerNode first, HandlerNode second, HandlerNode third, HandlerNode customEventHandlerChain) {
        firstHandler = first;
        secondHandler = second;
        thirdHandler = third;
        fourthHandler = customEventHandlerChain;
    }

    /**
     * Builds the reduced setup: the first slot gets a session-flag chain, the second a lone
     * DefaultEventHandler, the third a crash chain and the fourth a custom event chain.
     */
    public static HandlerChainHolder createCaptureChain(EventConfig extraWindowConfig) {
        AtomicBoolean enrichSession = new AtomicBoolean();
        JsonVariantConverter converter = new JsonVariantConverter();
        EventEmitter evEmit = new EventEmitter(extraWindowConfig, converter.create());
        // Component key 32 is cast to the session clock; createFullChain uses the same lookup.
        SessionClock clock = (SessionClock) extraWindowConfig.getComponent(32);
        ChainBuilder bduiChain = new ChainBuilder(new ConfigurableEventHandler(extraWindowConfig)).
                append(new CustomEventProcessor(clock)).append(evEmit).append(new EnrichmentHandler(extraWindowConfig));

        // This emitter is appended to both the crash chain and the session-flag chain, so both
        // chains end at the same node instance.
        EventEmitter crashEmit = new EventEmitter(extraWindowConfig, converter.create());
        ChainBuilder crashChain = new ChainBuilder(new CrashHandler(extraWindowConfig)).append(crashEmit);

        ChainBuilder nonBdChain = new ChainBuilder(new SessionFlagHandler(enrichSession)).
                append(crashEmit);

        new ChainBuilder(new SessionFlagHandler(enrichSession)).
                append(crashEmit);

        // A single node rather than a list, so dispatching along this slot visits only this node.
        HandlerNode second = new DefaultEventHandler();

        return new HandlerChainFactory(nonBdChain.getHead(), second, crashChain.getHead(), bduiChain.getHead());
    }

    public static HandlerChainHolder createFullChain(EventConfig extraWindowConfig, ConfigurationManager dm, Painter painter,
                                                     boolean hardeningEnabled, boolean isReactNative) {

        // Each component is looked up by numeric key and cast. A key that holds another type
        // throws ClassCastException here, before any chain is built.
        final MaskSettings maskSettings = (MaskSettings)extraWindowConfig.getComponent(7);
        final AnalyticsSettings analyticsSettings = (AnalyticsSettings)extraWindowConfig.getComponent(21);
        final SessionClock clock = (SessionClock) extraWindowConfig.getComponent(32);
        JsonVariantConverter converter = new JsonVariantConverter();
        ActivityProvider activityProvider = (ActivityProvider)extraWindowConfig.getComponent(2);
        final CustomViewTagger customViewTagger = (CustomViewTagger) extraWindowConfig.getComponent(16);
        final CaptureProvider captureProvider = (CaptureProvider)extraWindowConfig.getComponent(19);

        // One scanner, built with an empty map, is passed to SnapshotProcessor, to both
        // ViewInfoHandler instances and to ContentCaptureHandler, so all of them share whatever
        // state it holds.
        ViewMaskScanner scanner = new ViewMaskScanner(TraversalFactory.forViews().getTreeTraversal(), maskSettings, new HashMap<>(), clock);
        // The same emitter instance is appended to all four chains.
        EventEmitter evEmit = new EventEmitter(extraWindowConfig, converter.create());
        AtomicBoolean enrichSession = new AtomicBoolean();
        // Main chain order: configurable handler, snapshot, web and Flutter views, tagging, screen
        // context, view events, view info, tree, activity, content capture, session flag, filter,
        // transform and capture, with the emitter and enrichment last. Reordering changes which
        // handler sees an event first.
        ChainBuilder mainChain = new ChainBuilder(new ConfigurableEventHandler(extraWindowConfig)).
                append(new SnapshotProcessor(painter, dm, extraWindowConfig, scanner, new SnapshotOptions())).
                append(new HybridWebViewHandler(extraWindowConfig, TraversalFactory.forViews().getViewLocator())).
                append(new FlutterViewHandler(extraWindowConfig)).
                append(new ViewTagHandler(extraWindowConfig, analyticsSettings, TraversalFactory.forViews().getViewLocator(),
                        customViewTagger, isReactNative)).
                append(new ScreenContextHandler(extraWindowConfig)).
                append(new ViewEventHandler(extraWindowConfig)).
                append(new ViewInfoHandler(extraWindowConfig, TraversalFactory.forViews().getViewInspector(), TraversalFactory.forViews().getTreeTraversal(), hardeningEnabled, scanner)).
                append(new ViewTreeHandler(extraWindowConfig, TraversalFactory.forViews().getTreeTraversal())).
                append(new ActivityHandler(extraWindowConfig, activityProvider)).
                append(new ContentCaptureHandler(scanner, TraversalFactory.forViews().getTreeTraversal(), extraWindowConfig)).
                append(new SessionFlagHandler(enrichSession)).
                append(new FilterHandler()).append(new TransformHandler()).
                append(new CaptureHandler(captureProvider)).
                append(evEmit).
                append(new EnrichmentHandler(extraWindowConfig));

        // Crash chain with the configurable handler, crash handler, capture, emitter and
        // enrichment. It goes into the third slot.
        ChainBuilder crashChain = new ChainBuilder(new ConfigurableEventHandler(extraWindowConfig)).append(new CrashHandler(extraWindowConfig)).
                append(new CaptureHandler(captureProvider)).
                append(evEmit).
                append(new EnrichmentHandler(extraWindowConfig));

        // A lighter view chain that runs tagging, view info and a summary before emitting. It goes
        // into the second slot.
        ChainBuilder nonBdChain = new ChainBuilder(new ConfigurableEventHandler(extraWindowConfig)).
                append(new ViewTagHandler(extraWindowConfig, analyticsSettings, TraversalFactory.forViews().getViewLocator(),
                        customViewTagger, isReactNative)).
                append(new ViewInfoHandler(extraWindowConfig, TraversalFactory.forViews().getViewInspector(), TraversalFactory.forViews().getTreeTraversal(),
                        hardeningEnabled, scanner)).
                append(new SummaryHandler()).
                append(evEmit).
                append(new EnrichmentHandler(extraWindowConfig));

        // Custom event chain, with capture placed ahead of CustomEventProcessor. It goes into the
        // fourth slot.
        ChainBuilder thirdChain = new ChainBuilder(new ConfigurableEventHandler(extraWindowConfig)).
                append(new CaptureHandler(captureProvider)).
                append(new CustomEventProcessor(clock)).append(evEmit).append(new EnrichmentHandler(extraWindowConfig));

        return new HandlerChainFactory(mainChain.getHead(), nonBdChain.getHead(), crashChain.getHead(), thirdChain.getHead());
    }

    @Override
    public HandlerNode getSecondChain() {
        return secondHandler;
    }

    @Override
    public HandlerNode getFourthChain() {
        return fourthHandler;
    }

    @Override
    public HandlerNode getThirdChain() {
        return thirdHandler;
    }

    @Override
    public HandlerNode getFirstChain() {
        return firstHandler;
    }

    /**
     * Fluent builder of a singly linked handler list. It tracks both head and tail, so each append
     * costs one setNext call.
     */
    public static class ChainBuilder {

        public HandlerNode head;
        public HandlerNode tail;

        public ChainBuilder(EventHandler start) {
            setInitial(start);
            // The starting handler is marked as head after it is stored as both ends.
            start.markAsHead();
        }

        public HandlerNode getHead() {
            return head;
        }

        /**
         * Returns this so calls can be chained. The appended node becomes the new tail, and its
         * own existing next link is left as it was.
         */
        public ChainBuilder append(HandlerNode next) {
            if (head == null) {
                setInitial(next);
                return this;
            }

            // Only the previous tail is relinked; nodes already in the list keep their links.
            tail.setNext(next);
            tail = next;
            return this;
        }

        /**
         * Points both ends at one node, so this builder no longer sees any list built before.
         */
        public final void setInitial(HandlerNode first) {
            head = first;
            tail = head;
        }
    }
}
