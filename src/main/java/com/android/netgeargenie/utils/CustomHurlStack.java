/*
 * It implements Volley's BaseHttpStack. For each request it opens an HttpURLConnection, uses the
 * request's timeout for both connecting and reading, and copies the headers. It writes the body
 * for any method except GET, then wraps the status, headers and response stream in an HttpResponse
 * for Volley to parse.
 */
package com.android.netgeargenie.utils;

import com.android.volley.AuthFailureError;
import com.android.volley.Header;
import com.android.volley.Request;
import com.android.volley.toolbox.BaseHttpStack;
import com.android.volley.toolbox.HttpResponse;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Volley stack on HttpURLConnection that, unlike Volley's own, also sends the body of a DELETE
 * request (the cloud's delete calls carry what to delete in the body).
 */
public class CustomHurlStack extends BaseHttpStack {

    @Override
    public HttpResponse executeRequest(Request<?> request, Map<String, String> additionalHeaders)
            throws IOException, AuthFailureError {
        HttpURLConnection connection = (HttpURLConnection) new URL(request.getUrl()).openConnection();
        int timeoutMs = request.getTimeoutMs();
        connection.setConnectTimeout(timeoutMs);
        connection.setReadTimeout(timeoutMs);
        connection.setUseCaches(false);
        connection.setDoInput(true);

        // Request headers are put after the additional ones, so a header present in both takes the
        // request's value.
        Map<String, String> headers = new HashMap<>(additionalHeaders);
        headers.putAll(request.getHeaders());
        for (Map.Entry<String, String> header : headers.entrySet()) {
            connection.setRequestProperty(header.getKey(), header.getValue());
        }
        // The method must be set before getOutputStream connects, because HttpURLConnection
        // rejects a method change once connected.
        connection.setRequestMethod(methodName(request.getMethod()));
        byte[] body = request.getBody();
        // Every method except GET with a non-null body writes it, DELETE included. The
        // Content-Type set here replaces any header of that name copied above.
        if (body != null && request.getMethod() != Request.Method.GET) {
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", request.getBodyContentType());
            // try-with-resources closes the output stream once the body is written.
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body);
            }
        }

        // Reading the response code sends the request if needed and waits for the reply.
        int code = connection.getResponseCode();
        // HttpURLConnection returns -1 when the reply has no valid HTTP status line.
        if (code == -1) {
            throw new IOException("Could not retrieve response code from HttpUrlConnection.");
        }
        List<Header> responseHeaders = new ArrayList<>();
        for (Map.Entry<String, List<String>> entry : connection.getHeaderFields().entrySet()) {
            // The status line appears under a null key and is skipped. Each value of a repeated
            // header becomes its own Header.
            if (entry.getKey() != null) {
                for (String value : entry.getValue()) {
                    responseHeaders.add(new Header(entry.getKey(), value));
                }
            }
        }
        // For codes 400 and above, the body comes from the error stream. When there is no stream,
        // an empty one is passed so that Volley always gets something to read.
        InputStream stream = code >= 400 ? connection.getErrorStream() : connection.getInputStream();
        if (stream == null) {
            stream = new ByteArrayInputStream(new byte[0]);
        }
        // getContentLength returns -1 when the length is not known.
        return new HttpResponse(code, responseHeaders, connection.getContentLength(), stream);
    }

    /**
     * Maps Volley's method constants to HTTP method names. Any other value, including
     * Request.Method.GET, becomes "GET".
     */
    private static String methodName(int method) {
        switch (method) {
            case Request.Method.POST:
                return "POST";
            case Request.Method.PUT:
                return "PUT";
            case Request.Method.DELETE:
                return "DELETE";
            case Request.Method.HEAD:
                return "HEAD";
            case Request.Method.OPTIONS:
                return "OPTIONS";
            case Request.Method.TRACE:
                return "TRACE";
            case Request.Method.PATCH:
                return "PATCH";
            default:
                return "GET";
        }
    }
}
