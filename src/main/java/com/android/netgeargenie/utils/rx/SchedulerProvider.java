/*
 * Supplies RxJava schedulers by role: computation, I/O, UI and new thread.
 */
package com.android.netgeargenie.utils.rx;

import io.reactivex.Scheduler;

public interface SchedulerProvider {

    Scheduler computation();

    Scheduler io();

    Scheduler ui();

    Scheduler newThread();
}
