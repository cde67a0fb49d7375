package com.talradex.network;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import decoding.MethodNameDecoder;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import guard.StringDecoder;

/**
 *
 * Interceptor to add SDK information to User Agent string.
 */
public final class UserAgentInterceptor implements Interceptor {
    private static String USER_AGENT_HEADER_NAME;

    static {
        try {
            USER_AGENT_HEADER_NAME = "";
            Method decode = StringDecoder.class.getMethod(
                    MethodNameDecoder.decodeWithThreeKeys("", '\u00a5', '\u00be', '\u0001'),
                    String.class, char.class, char.class, char.class);
            Object headerName;
            try {
                headerName = decode.invoke(null, new Object[]{});
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            USER_AGENT_HEADER_NAME = (String) headerName;
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    private final String userAgentHeaderValue;

    UserAgentInterceptor(String userAgentHeaderValue) {
        this.userAgentHeaderValue = userAgentHeaderValue;
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        try {
            Request.Builder builder = chain.request().newBuilder();
            Character keyChar = '\u0001';
            Method decodeFirst = StringDecoder.class.getMethod(
                    MethodNameDecoder.decodeWithTwoKeys("", '\u00c7', '\u0001'),
                    String.class, char.class, char.class);
            Object firstDecoded;
            try {
                firstDecoded = decodeFirst.invoke(null, new Object[]{"", 'G', keyChar});
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            Request.Builder changedBuilder = builder.b((String) firstDecoded);
            Method decodeHeaderName = StringDecoder.class.getMethod(
                    MethodNameDecoder.decodeWithTwoKeys("", '\u00d1', '\0'),
                    String.class, char.class, char.class);
            Object headerName;
            try {
                headerName = decodeHeaderName.invoke(null, new Object[]{"", 'T', keyChar});
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            return chain.proceed(changedBuilder.b((String) headerName, userAgentHeaderValue).build());
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    // Rethrows any throwable without having to declare it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
