/*
 * Dagger factory registered for the ScheduleRideApiInterface network type, tagged as
 * Dagger-generated and carrying no qualifier or scope metadata at all.
 */
package com.vallabex.domain.di;

import com.vallabex.network.ScheduleRideApiInterface;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class NetworkModule_ProvideScheduleApiFactory implements Factory<ScheduleRideApiInterface> {
  @Override
  public ScheduleRideApiInterface get() {
    throw null;
  }
}
