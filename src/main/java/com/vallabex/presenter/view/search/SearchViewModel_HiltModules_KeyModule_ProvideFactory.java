/*
 * Factory whose get returns the fully qualified class name of SearchViewModel as a constant
 * string. InstanceHolder's static initializer creates one factory when the holder class is
 * initialized, without keeping it.
 */
package com.vallabex.presenter.view.search;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SearchViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public final String get() {
    return "com.vallabex.presenter.view.search.SearchViewModel";
  }

  public static final class InstanceHolder {
    static {
      new SearchViewModel_HiltModules_KeyModule_ProvideFactory();
    }

    private InstanceHolder() {
    }
  }
}
