package com.vallabex.databinding;

import android.view.View;
import android.widget.TextSwitcher;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Holds the banner root and two TextSwitchers, exposed as first and second.
 */
public final class UtilityBannerLayoutBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextSwitcher first;

    @NonNull
    public final TextSwitcher second;

    /**
     * Argument order matters: the second parameter becomes first, the third becomes second.
     */
    public UtilityBannerLayoutBinding(@NonNull ConstraintLayout rootView
            , @NonNull TextSwitcher first
            , @NonNull TextSwitcher second) {
        this.rootView = rootView;
        this.first = first;
        this.second = second;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
