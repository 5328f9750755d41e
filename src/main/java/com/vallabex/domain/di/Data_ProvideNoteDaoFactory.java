/*
 * Dagger factory registered for the NoteDao type, tagged as Dagger-generated and carrying no
 * qualifier or scope metadata.
 */
package com.vallabex.domain.di;

import com.vallabex.presenter.view.search.NoteDao;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class Data_ProvideNoteDaoFactory implements Factory<NoteDao> {
  @Override
  public NoteDao get() {
    throw null;
  }
}
