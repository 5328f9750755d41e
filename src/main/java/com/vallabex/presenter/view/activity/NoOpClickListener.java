/*
 * Click listener whose onClick ignores every click.
 */
package com.vallabex.presenter.view.activity;

import android.view.View;

public final class NoOpClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View v) {
    }
}
