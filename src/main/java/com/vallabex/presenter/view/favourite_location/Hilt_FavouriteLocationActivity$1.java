/*
 * Defers FavouriteLocationActivity injection until a Context exists: onContextAvailable calls the
 * activity's inject, which ignores every call after its first run.
 */
package com.vallabex.presenter.view.favourite_location;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

class Hilt_FavouriteLocationActivity$1 implements OnContextAvailableListener {
  public Hilt_FavouriteLocationActivity$1(FavouriteLocationActivity activity) {
    this.activity = activity;
  }

  public final Hilt_FavouriteLocationActivity activity;

  @Override
  public final void onContextAvailable(Context context) {
    activity.inject();
  }
}
