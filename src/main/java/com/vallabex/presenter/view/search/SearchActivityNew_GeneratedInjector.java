/*
 * Hilt entry point installed in ActivityComponent; the generated component implements
 * injectSearchActivityNew to fill the injected members of the SearchActivityNew instance passed
 * in.
 */
package com.vallabex.presenter.view.search;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = SearchActivityNew.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface SearchActivityNew_GeneratedInjector {
  void injectSearchActivityNew(SearchActivityNew searchActivityNew);
}
