/*
 * Stand-in for the legacy chat SDK's result holder (the vendor's chat SDK cannot be had here).
 * A result or an error is set once; handlers added before or after it are called with it.
 */
package com.salesforce.android.service.common.utilities.control;

import java.util.ArrayList;
import java.util.List;

public class Async<T> {

    public interface ResultHandler<T> {
        void handleResult(Async<?> async, T result);
    }

    public interface ErrorHandler {
        void handleError(Async<?> async, Throwable error);
    }

    private final List<ResultHandler<T>> resultHandlers = new ArrayList<>();
    private final List<ErrorHandler> errorHandlers = new ArrayList<>();
    private T result;
    private Throwable error;
    private boolean done;

    public static <T> Async<T> result(T value) {
        Async<T> async = new Async<>();
        async.setResult(value);
        return async;
    }

    public static <T> Async<T> error(Throwable throwable) {
        Async<T> async = new Async<>();
        async.setError(throwable);
        return async;
    }

    public synchronized void setResult(T value) {
        if (done) return;
        done = true;
        result = value;
        for (ResultHandler<T> handler : resultHandlers) handler.handleResult(this, value);
    }

    public synchronized void setError(Throwable throwable) {
        if (done) return;
        done = true;
        error = throwable;
        for (ErrorHandler handler : errorHandlers) handler.handleError(this, throwable);
    }

    public synchronized Async<T> onResult(ResultHandler<T> handler) {
        resultHandlers.add(handler);
        if (done && error == null) handler.handleResult(this, result);
        return this;
    }

    public synchronized Async<T> onError(ErrorHandler handler) {
        errorHandlers.add(handler);
        if (done && error != null) handler.handleError(this, error);
        return this;
    }
}
