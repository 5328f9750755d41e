/*
 * Dagger factory that supplies a PermissionManager to the component; it holds no state and caches
 * nothing.
 */
package com.vallabex.domain.di;

import com.vallabex.domain.helper.PermissionManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class AppModule_GetPermissionManagerFactory implements Factory<PermissionManager> {
  public static final class InstanceHolder {
  }

  @Override
  public PermissionManager get() {
    // Builds a fresh PermissionManager on every get() call, so callers never share one through
    // this factory.
    return new PermissionManager();
  }
}
