/*
 * Supplies one shared SignalHandler whose handle method takes no action.
 */
package app.signals;

import sun.misc.Signal;
import sun.misc.SignalHandler;

public final class NoOpSignalHandler implements SignalHandler {
    public static final NoOpSignalHandler INSTANCE = new NoOpSignalHandler();

    /**
     * Callers use INSTANCE because the constructor is private.
     */
    private NoOpSignalHandler() {
    }

    // Signals are ignored.
    @Override
    public void handle(Signal signal) {
    }
}
