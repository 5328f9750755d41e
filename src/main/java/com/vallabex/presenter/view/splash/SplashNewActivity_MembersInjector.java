/*
 * Dagger MembersInjector for SplashNewActivity. Its injectMembers body is empty, so no fields of
 * the activity are set.
 */
package com.vallabex.presenter.view.splash;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
public final class SplashNewActivity_MembersInjector implements MembersInjector<SplashNewActivity> {
    @Override
    public void injectMembers(SplashNewActivity instance) {
    }
}
