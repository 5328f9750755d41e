/*
 * Listener that Hilt_SearchActivityNew registers in its constructor; when the Context becomes
 * available it calls the activity's inject() and ignores the Context.
 */
package com.vallabex.presenter.view.search;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

class Hilt_SearchActivityNew$1 implements OnContextAvailableListener {
  public Hilt_SearchActivityNew$1(Hilt_SearchActivityNew activity) {
    this.activity = activity;
  }

  public final Hilt_SearchActivityNew activity;

  @Override
  public final void onContextAvailable(Context context) {
    activity.inject();
  }
}
