package com.vallabex.domain.di

import com.vallabex.domain.utils.Prefs
import okhttp3.Interceptor
import okhttp3.Response

// Adds the stored access token as a Bearer Authorization header.
class ScheduleAuthInterceptor(private val prefs: Prefs) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        // The token is read on every request, so a refreshed token applies at once; addHeader
        // keeps any existing Authorization.
        val request = chain.request().newBuilder()
            .addHeader("Authorization", "Bearer " + prefs.getString("access_token", ""))
            .build()
        return chain.proceed(request)
    }
}
