/*
 * Factory<String> whose get() returns BaseViewModel's fully qualified class name as a literal. It
 * must change if that class is renamed or moved. InstanceHolder is empty.
 */
package com.vallabex.presenter.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class BaseViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {

  public static final class InstanceHolder {
  }

  @Override
  public final String get() {
    return "com.vallabex.presenter.viewmodel.BaseViewModel";
  }
}
