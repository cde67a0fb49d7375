/*
 * Turns crash events into a crash record built from the reporter's throwable. The record holds the
 * error type, message, call stack, crashing thread name and a snapshot of every other thread's
 * stack, plus the crash context, time and attributes. Fixed metadata is read from the app manifest
 * and the event builder once at construction and added to every crash record. Events of any other
 * type pass through untouched.
 */
package com.soltefen.mobile.event.process.handlers;

import android.content.Context;

import com.soltefen.mobile.data.CrashEvent;
import com.soltefen.mobile.data.EventBuilder;
import com.soltefen.mobile.logging.LogFactory;
import com.soltefen.mobile.logging.Logger;
import com.soltefen.mobile.reporting.ActionReporter;
import com.soltefen.mobile.reporting.type.ScreenType;
import com.soltefen.mobile.utils.ManifestUtils;
import com.soltefen.mobile.utils.StackTraceUtils;
import com.soltefen.mobile.windowelements.EventConfig;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

public class CrashHandler extends EventHandler {

    public static final Logger LOG = LogFactory.getLogger(CrashHandler.class);
    /**
     * Values read from the application's manifest meta-data at construction, and reused unchanged
     * for every crash.
     */
    public final String glassboxTaskVersion;
    public final String versionName;
    public final String enableR8;
    public final String enableR8FullMode;
    public final String uuid;

    public CrashHandler(EventConfig eventConfig) {
        Context context = (Context) eventConfig.get(6);
        EventBuilder eventBuilder = (EventBuilder) eventConfig.get(13);
        this.versionName = eventBuilder.getVersionName();
        uuid = ManifestUtils.getMetaData(context, "GLASSBOX_UUID");
        glassboxTaskVersion = ManifestUtils.getMetaData(context, "GLASSBOX_TASK_VERSION");
        enableR8 = ManifestUtils.getMetaData(context, "GLASSBOX_EnableR8");
        enableR8FullMode = ManifestUtils.getMetaData(context, "GLASSBOX_EnableR8FullMode");
    }

    @Override
    public ProcessResult process(ActionReporter actionReporter, ScreenType screenType) {
        // Non-crash events are passed on as processed without any work.
        if (ScreenType.Crash != screenType) {
            return ProcessResult.Processed;
        }

        Throwable throwable = actionReporter.getThrowable();
        // A crash event with no throwable cannot produce a record, so it is dropped rather than
        // passed on.
        if (throwable == null) {
            LOG.log('e', "Throwable object is null, aborting...");
            return ProcessResult.Discard;
        }

        LOG.log('d', "Processing application crash for throwable object", throwable);

        // Java returns a null canonical name for anonymous and local classes, so errorType can be
        // null here.
        String errorType = throwable.getClass().getCanonicalName();
        String message = throwable.getMessage();
        String callStack = StackTraceUtils.getStackTrace(throwable);

        // The scope is the name of the thread the reporter recorded for the crash.
        String scope = actionReporter.getThread().getName();
        Collection<ThreadSnapshot> threadSnapshots = collectThreads(actionReporter.getThreadStackTraces());

        CrashEvent crashEvent = new CrashEvent(errorType, message, callStack, scope,
                threadSnapshots,
                actionReporter.getCrashContext(), actionReporter.getCrashTime(), actionReporter.getCrashAttributes());
        // Metadata is added after construction and before the record is attached, so the attached
        // record always carries these five properties.
        addCrashMetadata(crashEvent);
        actionReporter.setCrashEvent(crashEvent);

        LOG.log('d', "handle crashEvent=%s", crashEvent);

        return ProcessResult.Processed;
    }

    /**
     * A null map yields an empty list. Otherwise there is one snapshot per entry, in the map's
     * iteration order, with each thread's state given as its enum name, such as "RUNNABLE".
     */
    public final Collection<ThreadSnapshot> collectThreads(Map<Thread, StackTraceElement[]> threads) {
        List<ThreadSnapshot> threadSnapshots = new ArrayList<>();
        if (threads != null) {
            for (Map.Entry<Thread, StackTraceElement[]> threadEntry : threads.entrySet()) {
                Thread thread = threadEntry.getKey();
                String stackTrace = StackTraceUtils.formatStackTrace(threadEntry.getValue());
                threadSnapshots.add(new ThreadSnapshot(thread.getName(), thread.getState().name(), stackTrace));
            }
        }
        return threadSnapshots;
    }

    public final void addCrashMetadata(CrashEvent crashEvent) {
        crashEvent.addProperty("uuid", uuid);
        crashEvent.addProperty("glassboxTaskVersion", glassboxTaskVersion);
        crashEvent.addProperty("versionName", versionName);
        crashEvent.addProperty("enableR8", enableR8);
        crashEvent.addProperty("enableR8FullMode", enableR8FullMode);
    }

    /**
     * Immutable name, state and formatted stack of one thread at crash time. Note that the
     * constructor takes its arguments in the order name, state, stackTrace.
     */
    public static class ThreadSnapshot {

        public final String name;
        public final String stackTrace;
        public final String state;

        public ThreadSnapshot(String name, String state, String stackTrace) {
            this.name = name;
            this.stackTrace = stackTrace;
            this.state = state;
        }

        public String getName() {
            return name;
        }

        public String getStackTrace() {
            return stackTrace;
        }

        public String getState() {
            return state;
        }
    }
}
