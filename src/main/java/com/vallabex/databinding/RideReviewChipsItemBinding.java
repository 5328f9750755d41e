/*
 * Creates or wraps a row with a LinearLayout root and a single TextView, reviewChip. inflate
 * builds the row from its layout, adds it to parent when attachToParent is true, and then calls
 * bind. bind finds reviewChip by id or throws with its resource name.
 */
package com.vallabex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallabex.R;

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
        return rootView;
    }

    @NonNull
    public static RideReviewChipsItemBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so the row itself comes back as the root that bind casts to
        // LinearLayout.
        View root = inflater.inflate(R.layout.ride_review_chips_item, parent, false);
        if (attachToParent) {
            // This runs before bind, so if reviewChip is missing, the exception comes after the
            // row has joined parent; parent must not be null here.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RideReviewChipsItemBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.reviewChip;
            TextView reviewChip = ViewBindings.findChildViewById(rootView, id);
            if (reviewChip == null) {
                break missingId;
            }

            return new RideReviewChipsItemBinding((LinearLayout) rootView, reviewChip);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
