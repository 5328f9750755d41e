/*
 * Dagger members injector for InAppCallingActivity; injectMembers sets nothing and leaves the
 * instance as it was.
 */
package com.vallabex.presenter.view.inappcalling;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@DaggerGenerated
@QualifierMetadata
@SuppressWarnings(
    value = {
        "cast",
        "deprecation"
    })
public final class InAppCallingActivity_MembersInjector implements MembersInjector<InAppCallingActivity> {
    @Override
    public void injectMembers(InAppCallingActivity instance) {
    }
}
