/*
 * Declares an entry point in the activity component whose single method, given a
 * CreatePasswordActivity, injects that activity's members from the component.
 */
package com.vallabex.presenter.view.auth;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = CreatePasswordActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface CreatePasswordActivity_GeneratedInjector {
  void injectCreatePasswordActivity(CreatePasswordActivity createPasswordActivity);
}
