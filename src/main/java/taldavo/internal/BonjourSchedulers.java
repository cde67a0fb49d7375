package taldavo.internal;

import rx.Observable;
import rx.schedulers.Schedulers;

/**
 * Schedulers of the discovery: the backlog takes its items one at a time on a background thread,
 * since taking waits for the next item.
 */
public final class BonjourSchedulers {

    private BonjourSchedulers() {
    }

    public static <T> Observable.Transformer<T, T> backlogSchedulers() {
        return observable -> observable.observeOn(Schedulers.newThread());
    }
}
