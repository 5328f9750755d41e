/*
 * Inflates a search-result row with a ConstraintLayout root and binds an ImageView and two address
 * TextViews. The two-argument inflate checks four children, the last of them only for presence,
 * and throws naming the first one missing. The three-argument overload builds on it and may then
 * attach the root to parent.
 */
package com.vallabex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ListItemSearchItemBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView imageView8;

    @NonNull
    public final TextView address;

    @NonNull
    public final TextView addressLine;

    public ListItemSearchItemBinding(@NonNull ConstraintLayout rootView
            , @NonNull ImageView imageView8
            , @NonNull TextView address
            , @NonNull TextView addressLine) {
        this.rootView = rootView;
        this.imageView8 = imageView8;
        this.address = address;
        this.addressLine = addressLine;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ListItemSearchItemBinding inflate(@NonNull LayoutInflater inflater
            , @Nullable ViewGroup parent) {
        // attachToRoot is false, so view is the inflated root rather than parent.
        View view = inflater.inflate(2131558603, parent, false);
        int id;
        missingId:
        {
            // If imageView8 is missing, the outer if is skipped and the block ends, so the throw
            // below reports this id.
            id = 2131362915;
            ImageView imageView8 = (ImageView) ViewBindings.findChildViewById(view, 2131362915);
            if (imageView8 != null) {
                // The cast happens only after imageView8 is found, so a root of another type with
                // that child missing reports the missing id rather than a ClassCastException.
                ConstraintLayout constraintLayout = (ConstraintLayout) view;
                id = 2131363282;
                TextView address = (TextView) ViewBindings.findChildViewById(view, 2131363282);
                if (address != null) {
                    id = 2131363283;
                    TextView addressLine = (TextView) ViewBindings.findChildViewById(view, 2131363283);
                    if (addressLine != null) {
                        id = 2131363474;
                        // This child is looked up as a plain View because only its presence is
                        // checked; when it is absent, the block ends with id set to its id.
                        View distance = ViewBindings.findChildViewById(view, 2131363474);
                        if (distance != null) {
                            return new ListItemSearchItemBinding(constraintLayout, imageView8
                                    , address
                                    , addressLine);
                        }
                    } else {
                        break missingId;
                    }
                } else {
                    break missingId;
                }
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @NonNull
    public static ListItemSearchItemBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // Binding comes first, so a missing child throws before the root is added to parent.
        // parent must be non-null when attachToParent is true.
        ListItemSearchItemBinding binding = inflate(inflater, parent);
        if (attachToParent) {
            parent.addView(binding.getRoot());
        }
        return binding;
    }
}
