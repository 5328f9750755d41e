/*
 * Dagger factory registered for the RetrofitApiInterface network type, tagged as Dagger-generated
 * and carrying no qualifier or scope metadata at all.
 */
package com.vallabex.domain.di;

import com.vallabex.data.network.RetrofitApiInterface;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class NetworkModule_ProvideRetrofitFactory implements Factory<RetrofitApiInterface> {
  @Override
  public RetrofitApiInterface get() {
    throw null;
  }
}
