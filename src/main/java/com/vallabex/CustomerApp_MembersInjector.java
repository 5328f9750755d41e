/*
 * Dagger's members injector for CustomerApp; its injectMembers body is empty, so applying it
 * changes no field.
 */
package com.vallabex;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@DaggerGenerated
@QualifierMetadata
public final class CustomerApp_MembersInjector implements MembersInjector<CustomerApp> {
  @Override
  public void injectMembers(CustomerApp instance) {
  }
}
