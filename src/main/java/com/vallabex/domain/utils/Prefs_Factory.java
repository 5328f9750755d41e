/*
 * Dagger factory for Prefs; get() builds a new Prefs on every call and keeps no instance.
 */
package com.vallabex.domain.utils;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class Prefs_Factory implements Factory<Prefs> {
  @Override
  public Prefs get() {
    return new Prefs();
  }
}
