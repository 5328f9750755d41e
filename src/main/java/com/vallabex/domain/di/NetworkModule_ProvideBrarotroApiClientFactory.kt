/*
 * Builds the Retrofit client for InAppCallingApiInterface with a fixed base URL and Gson
 * conversion. It uses its own OkHttpClient, whose only interceptor is a BaseUrlChangerInterceptor
 * fed from the CALLING_URL preference. Each call to provideBrarotroApiClient creates a new client.
 */
package com.vallabex.domain.di

import com.vallabex.data.network.InAppCallingApiInterface
import com.vallabex.domain.utils.BaseUrlChangerInterceptor
import com.vallabex.domain.utils.Prefs
import dagger.internal.DaggerGenerated
import dagger.internal.Factory
import dagger.internal.QualifierMetadata
import dagger.internal.ScopeMetadata
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
class NetworkModule_ProvideBrarotroApiClientFactory : Factory<InAppCallingApiInterface> {
  override fun get(): InAppCallingApiInterface {
    return provideBrarotroApiClient(null!!)
  }

  companion object {
    fun provideBrarotroApiClient(instance: NetworkModule): InAppCallingApiInterface {
      // This uses a fresh OkHttpClient.Builder rather than the one from
      // provideOkHttpClientBuilder, so that builder's timeouts, cache, lang header and logging do
      // not apply. Retrofit rejects a base URL without a trailing "/".
      return Retrofit.Builder()
        .baseUrl("https://your-brarotro-id.api.brarotro.com/")
        // The token server's address is a setting, as the other APIs' are (Prefs CALLING_URL).
        .client(OkHttpClient.Builder().addInterceptor(BaseUrlChangerInterceptor("https://your-brarotro-id.api.brarotro.com/") {
          // Unlike the other URL keys, this one falls back to null, and it is read through Prefs
          // directly rather than through an injected instance.
          Prefs.getString("CALLING_URL", null)
        }).build())
        .addConverterFactory(GsonConverterFactory.create())
        .build()
        .create(InAppCallingApiInterface::class.java)
    }
  }
}
