/*
 * Dagger factory for NoteViewModel whose get takes no dependencies and always ends by throwing a
 * NullPointerException.
 */
package com.vallabex.presenter.view.search;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class NoteViewModel_Factory implements Factory<NoteViewModel> {
  @Override
  public final NoteViewModel get() {
    throw null;
  }
}
