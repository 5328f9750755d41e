package com.vallabex.presenter.view.activity;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

/**
 * Declares no members or methods; it carries only annotations.
 */
@QualifierMetadata

@DaggerGenerated
public final class BaseActivity_MembersInjector implements MembersInjector<BaseActivity> {
  /**
   * Sets nothing: the Dagger component assigns the activity's injected fields itself.
   */
  @Override
  public void injectMembers(BaseActivity instance) {
  }
}
