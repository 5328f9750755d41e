/*
 * Dagger members injector for MapScreenActivity with an empty injectMembers, so passing any
 * instance changes nothing about it.
 */
package com.vallabex.presenter.view.maps;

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
public final class MapScreenActivity_MembersInjector implements MembersInjector<MapScreenActivity> {
    @Override
    public void injectMembers(MapScreenActivity instance) {
    }
}
