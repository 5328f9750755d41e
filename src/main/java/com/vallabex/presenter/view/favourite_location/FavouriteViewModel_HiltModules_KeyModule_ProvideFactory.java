/*
 * Dagger Factory that yields FavouriteViewModel's fully qualified class name as a String key; the
 * literal repeats that class's package and name, so it must change if the class moves or is
 * renamed.
 */
package com.vallabex.presenter.view.favourite_location;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class FavouriteViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public final String get() {
    return "com.vallabex.presenter.view.favourite_location.FavouriteViewModel";
  }

  public static final class InstanceHolder {
  }
}
