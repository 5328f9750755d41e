/*
 * Dagger Factory<String> whose get() returns the campaign view model's fully qualified class name,
 * the same constant on every call. The nested InstanceHolder declares no members.
 */
package com.vallabex.presenter.view.drawer_menu.campaign_offers;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class CampaignAndOffersViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public final String get() {
    return "com.vallabex.presenter.view.drawer_menu.campaign_offers.CampaignAndOffersViewModel";
  }

  public static final class InstanceHolder {
  }
}
