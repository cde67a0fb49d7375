package taldavo.internal;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.atomic.AtomicBoolean;

import rx.Subscription;
import rx.functions.Action1;
import rx.subjects.BehaviorSubject;

public abstract class Backlog<T> {

    // Marker queued by quit() so a waiting take() returns without handing out an item
    private static final Object POISON_PILL = new Object();

    /**
     * Holds at most 32 items; once full, add() throws IllegalStateException, as
     * LinkedBlockingQueue.add does, instead of blocking.
     */
    private BlockingQueue<Object> queue = new LinkedBlockingQueue<>(32);
    private AtomicBoolean ready = new AtomicBoolean(true);
    private BehaviorSubject<Void> trigger = BehaviorSubject.create();
    // Each trigger emission takes one item from the queue and hands it to onNext
    private Subscription subscription = trigger.compose(BonjourSchedulers.backlogSchedulers()).subscribe(new Action1<Void>() {
        @Override
        public void call(Void dummyArg) {
            try {
                Object item = queue.take();
                if (!POISON_PILL.equals(item)) {
                    // Cleared before handing the item out so later add() calls only queue; the
                    // subclass must call proceed() to release the next item.
                    ready.set(false);
                    onNext(Backlog.this, (T) item);
                }
            } catch (InterruptedException ignored) {}
        }
    });

    public abstract void onNext(Backlog<T> backlog, T item);

    public void add(T item) {
        queue.add(item);
        // While an item is still being handled, the new item just waits in the queue. Only the
        // call that takes ready from true to false starts the next hand-out.
        if (ready.compareAndSet(true, false)) {
            trigger.onNext(null);
        }
    }

    public void proceed() {
        ready.set(true);
        if (!queue.isEmpty() && ready.compareAndSet(true, false)) {
            trigger.onNext(null);
        }
    }

    public void quit() {
        queue.offer(POISON_PILL);
        trigger.onCompleted();
        subscription.unsubscribe();
    }

}
