/*
 * Dagger factory for the HTTP LoggingInterceptor; createLoggingInterceptor holds the whole builder
 * setup and can be called without a module instance.
 */
package com.vallabex.domain.di;

import com.ihsanbal.logging.Level;
import com.ihsanbal.logging.LoggingInterceptor;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import java.util.concurrent.Executors;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class NetworkModule_ProvidesLoggingInterceptorFactory implements Factory<LoggingInterceptor> {

  @Override
  public LoggingInterceptor get() {
    createLoggingInterceptor(null);
    throw null;
  }

  /**
   * Each call builds a new interceptor with its own single-thread executor, so executors are not
   * shared between interceptors.
   */
  public static LoggingInterceptor createLoggingInterceptor(
      NetworkModule instance) {
    // Basic-level logging with "API_REQ" / "API_RES" tags on a single background thread
    LoggingInterceptor.Builder builder = new LoggingInterceptor.Builder();
    // Passes false to the builder's loggable switch.
    builder.loggable(false);
    builder.setLevel(Level.BASIC);
    // Value 4 matches the android.util.Log.INFO priority.
    builder.log(4);
    builder.request("API_REQ");
    builder.response("API_RES");
    // Log output is written off the calling thread, one entry at a time in order.
    builder.executor(Executors.newSingleThreadExecutor());
    builder.enableAndroidStudioV3LogsHack(true);
    return builder.build();
  }
}
