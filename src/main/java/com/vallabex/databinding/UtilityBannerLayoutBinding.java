/*
 * Binds a view with a ConstraintLayout root and two TextSwitchers, first and second. bind looks
 * them up in that order, stops at the first one not found and throws with that id's resource name.
 * Otherwise it casts the root and returns the binding.
 */
package com.vallabex.databinding;

import android.view.View;
import android.widget.TextSwitcher;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallabex.R;

public final class UtilityBannerLayoutBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextSwitcher first;

    @NonNull
    public final TextSwitcher second;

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

    @NonNull
    public static UtilityBannerLayoutBinding bind(@NonNull View rootView) {
        int id;
        // id is reassigned before each lookup, so when first is missing the message names first
        // even though second was never checked.
        missingId: {
            id = R.id.first;
            TextSwitcher first = ViewBindings.findChildViewById(rootView, id);
            if (first == null) {
                break missingId;
            }

            id = R.id.second;
            TextSwitcher second = ViewBindings.findChildViewById(rootView, id);
            if (second == null) {
                break missingId;
            }

            // The root cast happens only after both switchers are found.
            return new UtilityBannerLayoutBinding((ConstraintLayout) rootView, first, second);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
