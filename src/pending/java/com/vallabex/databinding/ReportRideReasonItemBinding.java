package com.vallabex.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Holds one reason row; the radio button is the only child view exposed.
 */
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
        // The LinearLayout root is returned, not the radio button inside it.
        return rootView;
    }
}
