/*
 * Wraps an already inflated row whose root is a ConstraintLayout and keeps its two address
 * TextViews as final fields. A caller passes the root to bind, which looks up each child by id and
 * builds the binding, or throws when a child is absent. getRoot then returns that same root.
 */
package com.vallabex.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallabex.R;

public final class ItemGoAgainRowBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextView destinationAddress;

    @NonNull
    public final TextView pickupAddress;

    public ItemGoAgainRowBinding(@NonNull ConstraintLayout rootView
            , @NonNull TextView destinationAddress
            , @NonNull TextView pickupAddress) {
        this.rootView = rootView;
        this.destinationAddress = destinationAddress;
        this.pickupAddress = pickupAddress;
    }

    @Override
    @NonNull
    public android.view.View getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemGoAgainRowBinding bind(@NonNull View rootView) {
        // id always holds the id of the last lookup, so after a break it names the child that was
        // not found.
        int id;
        missingId: {
            id = R.id.destinationAddress;
            TextView destinationAddress = ViewBindings.findChildViewById(rootView, id);
            if (destinationAddress == null) {
                break missingId;
            }

            id = R.id.pickupAddress;
            TextView pickupAddress = ViewBindings.findChildViewById(rootView, id);
            if (pickupAddress == null) {
                break missingId;
            }

            return new ItemGoAgainRowBinding((ConstraintLayout) rootView, destinationAddress, pickupAddress);
        }
        // For example, if pickupAddress is missing, id is R.id.pickupAddress here, and the message
        // ends with its full resource name, of the form package:id/pickupAddress.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
