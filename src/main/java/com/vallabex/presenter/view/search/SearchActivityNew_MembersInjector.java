package com.vallabex.presenter.view.search;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
public final class SearchActivityNew_MembersInjector implements MembersInjector<SearchActivityNew> {
  /**
   * Sets nothing: the Dagger component assigns the activity's injected fields itself.
   */
  @Override
  public void injectMembers(SearchActivityNew instance) {
  }
}
