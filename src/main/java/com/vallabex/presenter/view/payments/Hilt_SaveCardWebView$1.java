/*
 * When the SaveCardWebView activity gets a Context, this listener calls its inject(); the Context
 * passed in is not used.
 */
package com.vallabex.presenter.view.payments;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

class Hilt_SaveCardWebView$1 implements OnContextAvailableListener {
  public Hilt_SaveCardWebView$1(SaveCardWebView activity) {
    this.activity = activity;
  }

  public final Hilt_SaveCardWebView activity;

  @Override
  public final void onContextAvailable(Context context) {
    activity.inject();
  }
}
