package com.talradex.network;

import com.talradex.APIGuard;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import decoding.MethodNameDecoder;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import guard.GuardState;
import guard.StringDecoder;

/**
 * Interceptor class for OkHttp. Intercept the response and checks cert validity.
 */
class CertCheckInterceptor implements Interceptor {
    private APIGuard.Callback appCallback;

    CertCheckInterceptor(APIGuard.Callback callback) {
        this.appCallback = callback;
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        try {
            Request request = chain.request();
            Response response;

            // Plain HTTP is refused unless the checks are disabled
            if (GuardState.isCheckDisabled() || request.isHttps()) {
                response = chain.proceed(request);
            } else {
                Method decode = StringDecoder.class.getMethod(
                        MethodNameDecoder.decodeWithThreeKeys("", '@', 'W', '\u0003'),
                        String.class, char.class, char.class, char.class);
                Object message;
                try {
                    message = decode.invoke(null, new Object[]{"", 'n', '\u00b1', '\0'});
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }
                throw new IOException((String) message);
            }

            if (GuardState.isCheckDisabled() || (appCallback == null)) {
                return response;
            } else {
                // check certs
                appCallback.checkCertificates(response.f().c(), request.a().f());
            }

            // just return response
            return response;
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    // Rethrows any throwable without having to declare it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
