/*
 * OnContextAvailableListener that forwards the context-available callback to the activity's
 * inject(), so injection happens when the activity first has a Context.
 */
package com.vallabex.presenter.view.splash;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

class Hilt_SplashNewActivity$1 implements OnContextAvailableListener {
    /**
     * Typed as the base class because only inject() is needed. The constructor accepts the
     * concrete SplashNewActivity.
     */
    public final Hilt_SplashNewActivity activity;

    public Hilt_SplashNewActivity$1(SplashNewActivity activity) {
        this.activity = activity;
    }

    @Override // androidx.activity.contextaware.OnContextAvailableListener
    public final void onContextAvailable(Context context) {
        // inject() guards itself with a flag, so repeated callbacks do not inject twice.
        this.activity.inject();
    }
}
