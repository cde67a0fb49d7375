/*
 * Robolectric tests of Backlog's hand-out order. Each test subclasses Backlog and records every
 * item passed to onNext in a blocking queue, so the test can wait with timeouts whichever thread
 * calls onNext. One test checks that items come out one at a time and only after proceed. The
 * other checks that quit returns while many items still wait.
 */
package taldavo.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * Bonjour discovery resolves one found service at a time: the backlog hands out the next item
 * only after the previous one was marked done with proceed().
 */
@RunWith(RobolectricTestRunner.class)
public class BacklogTest {

    @Test
    public void handsOutTheNextItemOnlyAfterProceed() throws InterruptedException {
        BlockingQueue<String> handedOut = new LinkedBlockingQueue<>();
        Backlog<String> backlog = new Backlog<String>() {
            @Override
            public void onNext(Backlog<String> backlog, String item) {
                handedOut.add(item);
            }
        };

        backlog.add("first");
        backlog.add("second");

        assertEquals("first", handedOut.poll(5, TimeUnit.SECONDS));
        // Nothing arrives within 300 ms, showing "second" is held back until proceed().
        assertNull(handedOut.poll(300, TimeUnit.MILLISECONDS));

        backlog.proceed();
        assertEquals("second", handedOut.poll(5, TimeUnit.SECONDS));
        // quit() ends the backlog so it does not outlive the test.
        backlog.quit();
    }

    @Test
    public void quitsWhileThirtyTwoItemsWait() throws InterruptedException {
        BlockingQueue<String> handedOut = new LinkedBlockingQueue<>();
        Backlog<String> backlog = new Backlog<String>() {
            @Override
            public void onNext(Backlog<String> backlog, String item) {
                handedOut.add(item);
            }
        };

        backlog.add("first");
        assertEquals("first", handedOut.poll(5, TimeUnit.SECONDS));
        // "first" was never proceeded, so all 32 new items stay queued; the test passes if quit()
        // then returns without hanging or throwing.
        for (int i = 0; i < 32; i++) {
            backlog.add("waiting " + i);
        }

        backlog.quit();
    }
}
