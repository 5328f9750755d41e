package com.vallabex.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

/**
 * Row binding for one emergency contact; only the name and number views are kept.
 */
public final class ListItemEmergencyContactsBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final TextView contactName;

    @NonNull
    public final TextView contactNumber;

    /**
     * deleteButton may be null and is not stored, but its slot still fixes argument order.
     */
    public ListItemEmergencyContactsBinding(@NonNull LinearLayout rootView
            , @Nullable ImageView deleteButton
            , @NonNull TextView contactName
            , @NonNull TextView contactNumber) {
        this.rootView = rootView;
        this.contactName = contactName;
        this.contactNumber = contactNumber;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
