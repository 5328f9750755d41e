/*
 * Declares a Dagger Factory typed to WalletViewModel, and its argument-free ScopeMetadata and
 * QualifierMetadata annotations give it no scope and no qualifier.
 */
package com.vallabex.presenter.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class WalletViewModel_Factory implements Factory<WalletViewModel> {
  @Override
  public WalletViewModel get() {
    throw null;
  }
}
