/*
 * Binds an inflated view with a ConstraintLayout root and a nested ConstraintLayout child. bind
 * finds the child by id, then casts the root and constructs the binding, or throws naming the
 * child's resource when it is absent.
 */
package com.vallabex.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallabex.R;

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
        return rootView;
    }

    @NonNull
    public static NoCampaignOffersLayoutBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.constraintLayout3;
            // findChildViewById searches the root's descendants and not the root itself, so a root
            // carrying this id does not satisfy the check.
            ConstraintLayout constraintLayout3 = ViewBindings.findChildViewById(rootView, id);
            if (constraintLayout3 == null) {
                break missingId;
            }

            return new NoCampaignOffersLayoutBinding((ConstraintLayout) rootView, constraintLayout3);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
