/*
 * Dagger Factory for FavouriteViewModel; get is the one method the graph calls when it needs this
 * view model, and the factory holds no fields or dependencies.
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
public final class FavouriteViewModel_Factory implements Factory<FavouriteViewModel> {
  @Override
  public final FavouriteViewModel get() {
    throw null;
  }
}
