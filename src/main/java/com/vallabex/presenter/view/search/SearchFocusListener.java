/*
 * Focus listener that, only when its view gains focus, logs "etLocation" under the CurrentFocus
 * tag and calls Data's setSearchingLocationForPickUp with true; losing focus changes nothing.
 */
package com.vallabex.presenter.view.search;

import android.view.View;

import com.vallabex.domain.utils.Data;

import timber.log.Timber;

public final class SearchFocusListener implements View.OnFocusChangeListener {
    @Override
    public final void onFocusChange(final View v, final boolean hasFocus) {
        if (hasFocus) {
            Timber.Forest forest = Timber.Forest;
            forest.tag("CurrentFocus");
            forest.d("etLocation");
            Data.INSTANCE.setSearchingLocationForPickUp(true);
        }
    }
}
