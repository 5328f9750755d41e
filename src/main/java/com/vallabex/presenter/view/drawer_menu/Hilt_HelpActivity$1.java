/*
 * Context-available listener that runs inject on its stored HelpActivity. The flag inside inject
 * makes repeated callbacks harmless.
 */
package com.vallabex.presenter.view.drawer_menu;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

class Hilt_HelpActivity$1 implements OnContextAvailableListener {
  public Hilt_HelpActivity$1(HelpActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onContextAvailable(Context context) {
    activity.inject();
  }
  public final Hilt_HelpActivity activity;
}
