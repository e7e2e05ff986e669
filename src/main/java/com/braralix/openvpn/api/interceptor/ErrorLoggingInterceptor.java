/*
 * Logs the whole exchange of any HTTP call whose status is not 200, at Timber warning level, and
 * hands every response back unchanged. intercept times the call and returns at once on 200.
 * Otherwise it logs the request line, headers and body, then the response status, headers and
 * body. A body is printed only when bodyEncoded finds no non-identity Content-Encoding and
 * isPlaintext finds no control characters near its start. The response body is buffered and then
 * read through a clone, so the caller can still consume it after logging.
 */
package com.braralix.openvpn.api.interceptor;

import android.text.TextUtils;

import java.io.EOFException;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.nio.charset.Charset;
import java.nio.charset.UnsupportedCharsetException;
import java.util.concurrent.TimeUnit;

import okhttp3.Connection;
import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.internal.http.HttpHeaders;

import okio.Buffer;
import okio.BufferedSource;

import timber.log.Timber;

public class ErrorLoggingInterceptor implements Interceptor {

    /**
     * Charset used to decode a body when it has no content type or its content type names no
     * charset.
     */
    private static final Charset UTF8 = Charset.forName("UTF-8");
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();

        // The timer wraps chain.proceed, so tookMs covers the network call and every interceptor
        // after this one in the chain.
        long t1 = System.nanoTime();

        Response response;
        // A failed call is logged and the same exception is rethrown, so callers see no change in
        // error handling.
        try {
            response = chain.proceed(request);
        } catch (Exception e) {
            Timber.w("<-- HTTP FAILED: " + e);
            throw e;
        }
        long t2 = System.nanoTime();
        long tookMs = TimeUnit.NANOSECONDS.toMillis(t2 - t1);

        // Only exactly 200 skips logging; other success codes such as 201 or 204 are logged in
        // full.
        if (response.code() == HttpURLConnection.HTTP_OK) {
            return response;
        }

        RequestBody requestBody = request.body();
        boolean hasRequestBody = requestBody != null;

        // When the chain reports no connection, the log line falls back to showing HTTP/1.1 as the
        // protocol.
        Connection connection = chain.connection();
        Protocol protocol = connection != null ? connection.protocol()
                : Protocol.HTTP_1_1;

        String requestStartMessage = String.format("--> %s %s %s",
                request.method(),
                request.url(),
                protocol);

        // contentLength is -1 when the length is unknown, which shows up here as "-1-byte body".
        Timber.w(hasRequestBody ? requestStartMessage + " (" + requestBody.contentLength()
                + "-byte body)" : requestStartMessage);

        if (hasRequestBody) {
            if (requestBody.contentType() != null) {
                Timber.w("Content-Type: %s", requestBody.contentType());
            }
            if (requestBody.contentLength() != -1) {
                Timber.w("Content-Length: %s", requestBody.contentLength());
            }
        }

        Headers headers = request.headers();
        for (int i = 0, count = headers.size(); i < count; i++) {
            String name = headers.name(i);
            // Skip headers from the request body as they are explicitly logged above.
            if (!"Content-Type".equalsIgnoreCase(name) && !"Content-Length".equalsIgnoreCase(name)) {
                Timber.w(name + ": " + headers.value(i));
            }
        }

        if (!hasRequestBody) {
            Timber.w("--> END %s", request.method());
        } else

        if (bodyEncoded(request.headers())) {
            Timber.w("--> END %s (encoded body omitted)", request.method());
        } else {
            // The request body is written a second time into a local buffer so that it can be
            // decoded for the log.
            Buffer buffer = new Buffer();
            requestBody.writeTo(buffer);

            Charset charset = UTF8;
            MediaType contentType = requestBody.contentType();
            if (contentType != null) {
                // charset(UTF8) returns the charset declared in the content type, or UTF8 when
                // none is declared.
                charset = contentType.charset(UTF8);
            }

            Timber.w("");
            if (isPlaintext(buffer)) {
                Timber.w(buffer.readString(charset));
                Timber.w("--> END %s (%s-byte body)", request.method(), requestBody.contentLength());
            } else {
                Timber.w("--> END %s (binary %s-byte body omitted)", request.method(),
                        requestBody.contentLength());
            }
        }


        ResponseBody responseBody = response.body();
        // A value of -1 means the length is unknown and is logged as "unknown-length".
        long contentLength = responseBody.contentLength();
        String bodySize = contentLength != -1 ? contentLength + "-byte" : "unknown-length";
        Timber.w("<-- %s %s %s (%sms, %s body)",
                response.code(),
                response.message(),
                response.request().url(),
                tookMs,
                bodySize);

        Headers Hheaders = response.headers();
        int Hcount = Hheaders.size();
        for (int i = 0; i < Hcount; i++) {
            Timber.w("%s: %s", Hheaders.name(i), Hheaders.value(i));
        }

        // No body is logged when OkHttp reports that the response carries none, for example the
        // reply to a HEAD request.
        if (!HttpHeaders.hasBody(response)) {
            Timber.w("<-- END HTTP");

        } else if (bodyEncoded(response.headers())) {
            Timber.w("<-- END HTTP (encoded body omitted)");
        } else {
            BufferedSource source = responseBody.source();
            source.request(Long.MAX_VALUE); // Buffer the entire body.
            Buffer buffer = source.buffer();

            Charset charset = UTF8;
            MediaType contentType = responseBody.contentType();
            if (contentType != null) {
                try {
                    charset = contentType.charset(UTF8);
                } catch (UnsupportedCharsetException e) {
                    Timber.w(" ");
                    Timber.w("Couldn't decode the response body; charset is likely malformed.");
                    Timber.w("<-- END HTTP");

                    return response;
                }
            }

            // A body judged binary is reported only by its buffered size and is never decoded.
            if (!isPlaintext(buffer)) {
                Timber.w(" ");
                Timber.w("<-- END HTTP (binary " + buffer.size() + "-byte body omitted)");

                return response;
            }

            // Only a declared length of 0 skips printing; an unknown length (-1) still prints
            // whatever was buffered.
            if (contentLength != 0) {
                Timber.w(" ");
                String result = buffer.clone().readString(charset);
                if (!TextUtils.isEmpty(result)) {
                    // Long bodies are cut to 500 characters; a 1200-character body logs only its
                    // first 500.
                    if (result.length() <= 500) {
                        Timber.w(result.substring(0, result.length()));
                    } else {
                        Timber.w(result.substring(0, 500));
                    }
                }
            }

            // buffer.size() is the count of bytes actually buffered, which can differ from the
            // length the headers declare.
            Timber.w("<-- END HTTP (%s-byte body)", buffer.size());
        }

        return response;
    }

    /**
     * Copies at most the first 64 bytes and decodes up to 16 code points from them. Any ISO
     * control character that is not whitespace, such as NUL, marks the data as binary, while tab
     * and newline are allowed. An empty buffer counts as plaintext, and a UTF-8 sequence cut off
     * by the 64-byte limit counts as binary.
     */
    static boolean isPlaintext(Buffer buffer) {
        try {
            Buffer prefix = new Buffer();
            // Takes min(size, 64); for a 10-byte buffer, all 10 bytes are copied.
            long byteCount = buffer.size() < 64 ? buffer.size() : 64;
            buffer.copyTo(prefix, 0, byteCount);
            for (int i = 0; i < 16; i++) {
                if (prefix.exhausted()) {
                    break;
                }
                int codePoint = prefix.readUtf8CodePoint();
                if (Character.isISOControl(codePoint) && !Character.isWhitespace(codePoint)) {
                    return false;
                }
            }
            return true;
        } catch (EOFException e) {
            return false; // Truncated UTF-8 sequence.
        }
    }

    /**
     * Returns true when Content-Encoding is present and is not "identity" in any letter case; for
     * example, gzip gives true and a missing header gives false.
     */
    private boolean bodyEncoded(Headers headers) {
        String contentEncoding = headers.get("Content-Encoding");
        return contentEncoding != null && !contentEncoding.equalsIgnoreCase("identity");
    }
}
