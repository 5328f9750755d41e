/*
 * OkHttp interceptor that reroutes requests at run time. It reads the target base again on every
 * call, so a changed setting applies to the next request without rebuilding the client.
 */
package com.vallabex.domain.utils

import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Sends a request whose URL starts with [base] to the base that [currentBase] gives at that moment
 * (a setting the user can change while the app runs), keeping the rest of the URL. Requests to
 * other hosts, a blank setting and a setting that is no valid URL leave the request as it is.
 */
class BaseUrlChangerInterceptor(
    private val base: String,
    private val currentBase: () -> String?
) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val url = request.url.toString()
        val target = currentBase()
        if (!url.startsWith(base) || target.isNullOrBlank()) return chain.proceed(request)
        // The target's trailing slash and the rest of the URL's leading slash are both dropped,
        // and exactly one slash is put between them. A target with or without a trailing slash
        // therefore gives the same URL.
        val rewritten = (target.removeSuffix("/") + "/" + url.substring(base.length).removePrefix("/"))
            .toHttpUrlOrNull() ?: return chain.proceed(request)
        return chain.proceed(request.newBuilder().url(rewritten).build())
    }
}
