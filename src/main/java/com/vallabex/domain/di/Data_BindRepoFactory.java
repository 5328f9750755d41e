/*
 * Dagger factory registered for the Repository type, tagged as Dagger-generated and carrying no
 * qualifier or scope metadata.
 */
package com.vallabex.domain.di;

import com.vallabex.domain.repository.Repository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class Data_BindRepoFactory implements Factory<Repository> {
  @Override
  public Repository get() {
    throw null;
  }
}
