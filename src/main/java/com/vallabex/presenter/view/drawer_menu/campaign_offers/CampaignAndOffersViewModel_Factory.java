/*
 * Dagger Factory for CampaignAndOffersViewModel whose get() never returns an instance, because
 * `throw null` raises a NullPointerException on every call.
 */
package com.vallabex.presenter.view.drawer_menu.campaign_offers;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class CampaignAndOffersViewModel_Factory implements Factory<CampaignAndOffersViewModel> {
  @Override
  public final CampaignAndOffersViewModel get() {
    throw null;
  }
}
