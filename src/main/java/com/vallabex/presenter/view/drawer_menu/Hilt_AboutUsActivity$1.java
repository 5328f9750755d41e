/*
 * Context-available listener that runs inject on its stored AboutUsActivity. Because inject checks
 * the injected flag, repeated callbacks inject only once.
 */
package com.vallabex.presenter.view.drawer_menu;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

class Hilt_AboutUsActivity$1 implements OnContextAvailableListener {
  public Hilt_AboutUsActivity$1(AboutUsActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onContextAvailable(Context context) {
    activity.inject();
  }
  public final Hilt_AboutUsActivity activity;
}
