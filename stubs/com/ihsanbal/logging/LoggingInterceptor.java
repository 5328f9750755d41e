// Stand-in for ihsanbal's LoggingInterceptor (the library is not served here): an okhttp
// Interceptor that logs each call to android.util.Log at the level its Builder sets, then passes
// the call on unchanged.
package com.ihsanbal.logging;

import android.util.Log;

import java.io.IOException;
import java.util.concurrent.Executor;

import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okio.Buffer;

public final class LoggingInterceptor implements Interceptor {
    private final Builder builder;

    private LoggingInterceptor(Builder builder) {
        this.builder = builder;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Level level = builder.level;
        // Like the library, a Builder that is not loggable logs nothing.
        if (!builder.isDebug || level == Level.NONE) {
            return chain.proceed(request);
        }
        StringBuilder req = new StringBuilder(request.method()).append(' ').append(request.url());
        if (level != Level.BASIC) appendHeaders(req, request.headers());
        if (level == Level.BODY && request.body() != null) {
            Buffer buffer = new Buffer();
            request.body().writeTo(buffer);
            req.append('\n').append(buffer.readUtf8());
        }
        log(builder.requestTag, req.toString());
        long start = System.nanoTime();
        Response response = chain.proceed(request);
        long tookMs = (System.nanoTime() - start) / 1_000_000;
        StringBuilder res = new StringBuilder().append(response.code()).append(' ').append(response.message())
                .append(' ').append(request.url()).append(" (").append(tookMs).append("ms)");
        if (level != Level.BASIC) appendHeaders(res, response.headers());
        // The body is logged as received; the library pretty-prints JSON bodies and frames each
        // entry with borders.
        if (level == Level.BODY) res.append('\n').append(response.peekBody(Long.MAX_VALUE).string());
        log(builder.responseTag, res.toString());
        return response;
    }

    private static void appendHeaders(StringBuilder out, Headers headers) {
        for (int i = 0; i < headers.size(); i++) {
            out.append('\n').append(headers.name(i)).append(": ").append(headers.value(i));
        }
    }

    private void log(String tag, String message) {
        Runnable line = () -> Log.println(builder.type, tag, message);
        if (builder.executor != null) builder.executor.execute(line);
        else line.run();
    }

    public static final class Builder {
        private boolean isDebug;
        private int type = Log.INFO;
        private String requestTag = "LoggingI";
        private String responseTag = "LoggingI";
        private Level level = Level.BASIC;
        private Executor executor;

        /** Whether anything is logged at all. */
        public Builder loggable(boolean isDebug) { this.isDebug = isDebug; return this; }
        public Builder setLevel(Level level) { this.level = level; return this; }
        /** The android.util.Log priority, e.g. Log.INFO (4). */
        public Builder log(int type) { this.type = type; return this; }
        public Builder request(String tag) { requestTag = tag; return this; }
        public Builder response(String tag) { responseTag = tag; return this; }
        /** Where the lines are written; without one they are written on the calling thread. */
        public Builder executor(Executor executor) { this.executor = executor; return this; }
        /** Accepted for callers; this stand-in writes each entry whole either way. */
        public Builder enableAndroidStudioV3LogsHack(boolean enable) { return this; }
        public LoggingInterceptor build() { return new LoggingInterceptor(this); }
    }
}
