/*
 * Assembles the shared OkHttpClient.Builder with 30-second timeouts, a disk cache, a lang header,
 * one BaseUrlChangerInterceptor per stored service address, and then inspection and logging
 * interceptors. When isDebug is true, it trusts only one bundled CA and raises the timeouts to 90
 * seconds. The method returns the builder unbuilt, so callers can still change it.
 */
package com.vallabex.domain.di

import android.content.Context
import com.ihsanbal.logging.LoggingInterceptor
import com.vallabex.domain.utils.BaseUrlChangerInterceptor
import com.vallabex.domain.utils.Prefs
import com.vallabex.domain.utils.Utils
import dagger.internal.DaggerGenerated
import dagger.internal.Factory
import dagger.internal.QualifierMetadata
import dagger.internal.ScopeMetadata
import io.github.wellalio.chuck.ChuckInterceptor
import java.io.File
import java.io.IOException
import java.security.KeyManagementException
import java.security.KeyStore
import java.security.KeyStoreException
import java.security.NoSuchAlgorithmException
import java.security.cert.CertificateException
import java.security.cert.CertificateFactory
import java.util.concurrent.TimeUnit
import javax.net.ssl.SSLContext
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager
import okhttp3.Cache
import okhttp3.OkHttpClient

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
class NetworkModule_ProvidesOkHttpClientFactory : Factory<OkHttpClient.Builder> {
  override fun get(): OkHttpClient.Builder {
    return provideOkHttpClientBuilder(null!!, null!!, null!!, null!!)
  }

  companion object {
    fun provideOkHttpClientBuilder(
      instance: NetworkModule,
      loggingInterceptor: LoggingInterceptor,
      context: Context,
      prefs: Prefs,
    ): OkHttpClient.Builder {
      // As written, "LIVE" never equals "dev" ignoring case, so isDebug is true and the trust
      // block below runs.
      val isDebug = !"LIVE".equals("dev", ignoreCase = true)
      val builder = OkHttpClient.Builder()
      builder.connectTimeout(30, TimeUnit.SECONDS)
      builder.readTimeout(30, TimeUnit.SECONDS)
      builder.writeTimeout(30, TimeUnit.SECONDS)
      val httpCacheDirectory = File(context.cacheDir, "http-cache-rideapp")
      // 10485760 bytes is 10 × 1024 × 1024, a 10 MiB cap on the cache directory.
      builder.cache(Cache(httpCacheDirectory, 10485760L))
      // Application interceptors run in the order they are added, so later interceptors see this
      // header. header() replaces any existing lang value.
      builder.addInterceptor { chain ->
        val request = chain.request().newBuilder()
          .header("lang", "en")
          .build()
        chain.proceed(request)
      }
      // Each lambda defaults to the interceptor's own fixed URL, so with nothing stored it returns
      // that URL. The preference is read whenever the interceptor calls the lambda, not once here.
      builder.addInterceptor(
        BaseUrlChangerInterceptor("https://api.rideapp.example/") {
          prefs.getString("BASE_URL", "https://api.rideapp.example/")
        }
      )
      builder.addInterceptor(
        BaseUrlChangerInterceptor("https://scheduled-ride.api.rideapp.example/") {
          prefs.getString("SCHEDULE_URL", "https://scheduled-ride.api.rideapp.example/")
        }
      )
      builder.addInterceptor(
        BaseUrlChangerInterceptor("https://geo.api.rideapp.example/") {
          prefs.getString("GEO_URL", "https://geo.api.rideapp.example/")
        }
      )
      builder.addInterceptor(
        BaseUrlChangerInterceptor("https://checkip.amazonaws.com/") {
          prefs.getString("IP_URL", "https://checkip.amazonaws.com/")
        }
      )
      builder.addInterceptor(ChuckInterceptor())
      builder.addInterceptor(loggingInterceptor)

      if (isDebug) {
        try {
          val trustStore = KeyStore.getInstance(KeyStore.getDefaultType())
          // Loading with null creates an empty store, so the bundled CA becomes its only entry.
          trustStore.load(null, null)
          // Bundled CA certificate from the raw resources
          val stream = context.resources.openRawResource(2131886139)
          trustStore.setCertificateEntry("ca", CertificateFactory.getInstance("X.509").generateCertificate(stream))
          stream.close()

          // Trust manager that trusts the CA in the key store above
          val tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
          // A factory initialised with this store trusts only its entries, so servers must chain
          // to the bundled CA and system CAs are not consulted.
          tmf.init(trustStore)
          val sslContext = SSLContext.getInstance("TLS")
          sslContext.init(null, tmf.trustManagers, null)
          builder.sslSocketFactory(
            sslContext.socketFactory,
            tmf.trustManagers[0] as X509TrustManager
          )
          // These override the 30-second values only if every earlier step succeeded.
          builder.connectTimeout(90, TimeUnit.SECONDS)
          builder.readTimeout(90, TimeUnit.SECONDS)
          builder.writeTimeout(90, TimeUnit.SECONDS)
        } catch (e: KeyStoreException) {
          e.printStackTrace()
          Utils.logError(e)
        } catch (e: CertificateException) {
          e.printStackTrace()
          Utils.logError(e)
        } catch (e: NoSuchAlgorithmException) {
          e.printStackTrace()
          Utils.logError(e)
        } catch (e: IOException) {
          e.printStackTrace()
          Utils.logError(e)
        } catch (e: KeyManagementException) {
          e.printStackTrace()
          Utils.logError(e)
        }
      }

      return builder
    }
  }
}
