/*
 * Entry-point interface installed in Hilt's ActivityComponent.
 * Hilt_CampaignAndOffersActivity.inject() casts its component to this type and calls the one
 * method here to inject the activity's fields.
 */
package com.vallabex.presenter.view.drawer_menu.campaign_offers;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
@OriginatingElement(
    topLevelClass = CampaignAndOffersActivity.class
)
public interface CampaignAndOffersActivity_GeneratedInjector {
  void injectCampaignAndOffersActivity(CampaignAndOffersActivity campaignAndOffersActivity);
}
