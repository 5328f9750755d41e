/*
 * Creates or wraps a row with a LinearLayout root and one RadioButton. inflate builds the row from
 * its layout without attaching it, adds it to parent when asked, and then runs bind. bind checks
 * for the RadioButton and constructs the binding.
 */
package com.vallabex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallabex.R;

public final class ReportRideReasonItemBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final RadioButton radioLabel;

    public ReportRideReasonItemBinding(@NonNull LinearLayout rootView
            , @NonNull RadioButton radioLabel) {
        this.rootView = rootView;
        this.radioLabel = radioLabel;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ReportRideReasonItemBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false, the returned view is the row itself, which bind needs as its
        // root.
        View root = inflater.inflate(R.layout.report_ride_reason_item, parent, false);
        if (attachToParent) {
            // Attaching comes before bind, so a row missing radioLabel is already in parent when
            // bind throws; parent must be non-null here.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ReportRideReasonItemBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.radioLabel;
            RadioButton radioLabel = ViewBindings.findChildViewById(rootView, id);
            if (radioLabel == null) {
                break missingId;
            }

            return new ReportRideReasonItemBinding((LinearLayout) rootView, radioLabel);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
