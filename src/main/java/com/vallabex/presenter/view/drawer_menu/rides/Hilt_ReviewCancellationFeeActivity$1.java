/*
 * Waits for a Context, then calls inject on the ReviewCancellationFeeActivity it holds; repeat
 * notifications do no harm because inject returns early after its first run.
 */
package com.vallabex.presenter.view.drawer_menu.rides;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

class Hilt_ReviewCancellationFeeActivity$1 implements OnContextAvailableListener {
  public Hilt_ReviewCancellationFeeActivity$1(ReviewCancellationFeeActivity activity) {
    this.activity = activity;
  }

  public final Hilt_ReviewCancellationFeeActivity activity;

  @Override
  public final void onContextAvailable(Context context) {
    activity.inject();
  }
}
