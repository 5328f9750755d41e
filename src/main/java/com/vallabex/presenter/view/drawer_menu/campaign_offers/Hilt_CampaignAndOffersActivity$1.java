/*
 * Listener that starts injection: once the activity's context becomes available,
 * onContextAvailable calls inject() on the stored activity, whose injected flag turns later calls
 * into no-ops.
 */
package com.vallabex.presenter.view.drawer_menu.campaign_offers;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

class Hilt_CampaignAndOffersActivity$1 implements OnContextAvailableListener {
  public Hilt_CampaignAndOffersActivity$1(CampaignAndOffersActivity activity) {
    this.activity = activity;
  }

  public final Hilt_CampaignAndOffersActivity activity;

  @Override
  public final void onContextAvailable(Context context) {
    activity.inject();
  }
}
