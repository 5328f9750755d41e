package com.vallabex.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Holds the root and one nested ConstraintLayout; both are separate non-null references.
 */
public final class NoCampaignOffersLayoutBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout constraintLayout3;

    public NoCampaignOffersLayoutBinding(@NonNull ConstraintLayout rootView
            , @NonNull ConstraintLayout constraintLayout3) {
        this.rootView = rootView;
        this.constraintLayout3 = constraintLayout3;
    }

    @Override
    @NonNull
    public View getRoot() {
        // The returned view is the outer root, not constraintLayout3.
        return rootView;
    }
}
