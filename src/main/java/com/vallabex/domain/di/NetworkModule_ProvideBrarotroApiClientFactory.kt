package com.vallabex.domain.di

import com.vallabex.data.network.InAppCallingApiInterface
import dagger.internal.DaggerGenerated
import dagger.internal.Factory
import dagger.internal.QualifierMetadata
import dagger.internal.ScopeMetadata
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
    /**
     * Each call builds a separate Retrofit client with a Gson converter; Retrofit rejects a base
     * URL not ending in '/'.
     */
    fun provideBrarotroApiClient(instance: NetworkModule): InAppCallingApiInterface {
      return Retrofit.Builder()
        .baseUrl("https://your-brarotro-id.api.brarotro.com/")
        .addConverterFactory(GsonConverterFactory.create())
        .build()
        .create(InAppCallingApiInterface::class.java)
    }
  }
}
