/*
 * Context-available listener that runs inject on its stored PromoCodeActivity. Because inject
 * checks the injected flag, repeated callbacks inject only once.
 */
package com.vallabex.presenter.view.drawer_menu;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

class Hilt_PromoCodeActivity$1 implements OnContextAvailableListener {
  public Hilt_PromoCodeActivity$1(PromoCodeActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onContextAvailable(Context context) {
    activity.inject();
  }
  public final Hilt_PromoCodeActivity activity;
}
