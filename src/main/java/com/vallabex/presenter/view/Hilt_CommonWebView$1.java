/*
 * Listener holding a CommonWebView that calls its inject() at the moment the activity's context
 * becomes available.
 */
package com.vallabex.presenter.view;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

class Hilt_CommonWebView$1 implements OnContextAvailableListener {
  public Hilt_CommonWebView$1(CommonWebView activity) {
    this.activity = activity;
  }

  public final Hilt_CommonWebView activity;

  @Override
  public final void onContextAvailable(Context context) {
    activity.inject();
  }
}
