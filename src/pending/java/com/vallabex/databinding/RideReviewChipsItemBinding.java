package com.vallabex.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Holds one review chip row; the chip text view is the only exposed child.
 */
public final class RideReviewChipsItemBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final TextView reviewChip;

    public RideReviewChipsItemBinding(@NonNull LinearLayout rootView
            , @NonNull TextView reviewChip) {
        this.rootView = rootView;
        this.reviewChip = reviewChip;
    }

    @Override
    @NonNull
    public View getRoot() {
        // The LinearLayout root is returned, not the chip inside it.
        return rootView;
    }
}
