/*
 * Base for CampaignAndOffersActivity whose inject() runs field injection at most once. It sets the
 * flag first, then casts generatedComponent() to the entry-point interface and injects this
 * activity.
 */
package com.vallabex.presenter.view.drawer_menu.campaign_offers;

import com.vallabex.presenter.view.activity.BaseActivity;

public abstract class Hilt_CampaignAndOffersActivity extends BaseActivity {
  public boolean injected = false;

  @Override
  public final void inject() {
    if (!injected) {
      injected = true;
      ((CampaignAndOffersActivity_GeneratedInjector) generatedComponent()).injectCampaignAndOffersActivity(((CampaignAndOffersActivity) this));
    }
  }
}
