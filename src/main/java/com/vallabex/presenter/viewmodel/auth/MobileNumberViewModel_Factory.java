/*
 * Declares a Dagger Factory typed to MobileNumberViewModel in the auth package, and its
 * argument-free ScopeMetadata and QualifierMetadata annotations give it no scope and no qualifier.
 */
package com.vallabex.presenter.viewmodel.auth;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class MobileNumberViewModel_Factory implements Factory<MobileNumberViewModel> {
  @Override
  public MobileNumberViewModel get() {
    throw null;
  }
}
