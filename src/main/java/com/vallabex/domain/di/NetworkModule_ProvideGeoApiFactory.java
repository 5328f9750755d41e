/*
 * Dagger factory registered for the GeoApiInterface network type, tagged as Dagger-generated and
 * carrying no qualifier or scope metadata.
 */
package com.vallabex.domain.di;

import com.vallabex.data.network.GeoApiInterface;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class NetworkModule_ProvideGeoApiFactory implements Factory<GeoApiInterface> {
  @Override
  public GeoApiInterface get() {
    throw null;
  }
}
