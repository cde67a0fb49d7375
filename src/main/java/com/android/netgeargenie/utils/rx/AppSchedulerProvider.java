/*
 * Hands out Rx's shared schedulers. ui() returns one scheduler, built once, that posts each task
 * to the main looper's queue.
 */
package com.android.netgeargenie.utils.rx;

import android.os.Handler;
import android.os.Looper;

import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

/**
 * The app's schedulers: Rx's computation, io and new-thread pools, and the main looper for ui().
 */
public class AppSchedulerProvider implements SchedulerProvider {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    /**
     * Work runs as Handler posts, so ui() tasks run on the main thread in posting order.
     */
    private static final Scheduler UI = Schedulers.from(MAIN::post);

    @Override
    public Scheduler computation() {
        return Schedulers.computation();
    }

    @Override
    public Scheduler io() {
        return Schedulers.io();
    }

    @Override
    public Scheduler ui() {
        return UI;
    }

    @Override
    public Scheduler newThread() {
        return Schedulers.newThread();
    }
}
