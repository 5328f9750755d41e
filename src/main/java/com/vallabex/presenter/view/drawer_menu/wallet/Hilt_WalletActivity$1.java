/*
 * Defers WalletActivity injection until a Context exists: onContextAvailable calls the activity's
 * inject, which ignores every call after the first.
 */
package com.vallabex.presenter.view.drawer_menu.wallet;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

class Hilt_WalletActivity$1 implements OnContextAvailableListener {
  public Hilt_WalletActivity$1(WalletActivity activity) {
    this.activity = activity;
  }

  public final Hilt_WalletActivity activity;

  @Override
  public final void onContextAvailable(Context context) {
    activity.inject();
  }
}
