/*
 * Dagger MembersInjector for MyFirebaseMessagingService. Its injectMembers body is empty, so it
 * leaves the instance's fields unchanged.
 */
package com.vallabex.presenter.view.service;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
public final class MyFirebaseMessagingService_MembersInjector implements MembersInjector<MyFirebaseMessagingService> {
    @Override
    public void injectMembers(MyFirebaseMessagingService instance) {
    }
}
