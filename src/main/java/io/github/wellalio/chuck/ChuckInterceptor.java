/*
 * An OkHttp interceptor that passes each request down the chain unchanged and returns the response
 * as received. The Period enum only declares four constants.
 */
package io.github.wellalio.chuck;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

public final class ChuckInterceptor implements Interceptor {
    public enum Period {
        ONE_HOUR,
        ONE_DAY,
        ONE_WEEK,
        FOREVER
    }

    @Override
    public final Response intercept(Chain realInterceptorChain) throws IOException {
        return realInterceptorChain.proceed(realInterceptorChain.request());
    }
}
