package com.vallabex.presenter.view.inappcalling;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

/**
 * Context-available callback registered for FullScreenActivity.
 */
class Hilt_FullScreenActivity$1 implements OnContextAvailableListener {

    @Override
    public final void onContextAvailable(Context context) {
        // FullScreenActivity_GeneratedInjector declares no members, so there is nothing to inject.
    }
}
