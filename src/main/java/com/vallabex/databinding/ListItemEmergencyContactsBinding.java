/*
 * Binds a row whose root is a LinearLayout. inflate creates the row from its layout without
 * attaching it, optionally adds it to parent, and then hands it to bind. bind looks up the delete
 * icon, the name and the number in that order and constructs the binding. Because adding happens
 * before bind, a row with a missing child is already in parent when the exception is thrown.
 */
package com.vallabex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallabex.R;

/**
 * Row binding for one emergency contact: its name, number and delete icon.
 */
public final class ListItemEmergencyContactsBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final TextView contactName;

    @NonNull
    public final TextView contactNumber;

    @NonNull
    public final ImageView deleteIcon;

    /**
     * deleteButton is stored as deleteIcon, the view that removes the contact.
     */
    public ListItemEmergencyContactsBinding(@NonNull LinearLayout rootView
            , @Nullable ImageView deleteButton
            , @NonNull TextView contactName
            , @NonNull TextView contactNumber) {
        this.rootView = rootView;
        this.contactName = contactName;
        this.contactNumber = contactNumber;
        this.deleteIcon = deleteButton;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ListItemEmergencyContactsBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets parent supply layout params while the
        // inflated root itself is returned.
        View root = inflater.inflate(R.layout.list_item_emergency_contacts, parent, false);
        if (attachToParent) {
            // parent must be non-null whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ListItemEmergencyContactsBinding bind(@NonNull View rootView) {
        int id;
        // id tracks the child being looked up, so a break leaves it on the first one missing:
        // deleteIcon, then contactName, then contactNumber.
        missingId: {
            id = R.id.deleteIcon;
            ImageView deleteIcon = ViewBindings.findChildViewById(rootView, id);
            if (deleteIcon == null) {
                break missingId;
            }

            id = R.id.contactName;
            TextView contactName = ViewBindings.findChildViewById(rootView, id);
            if (contactName == null) {
                break missingId;
            }

            id = R.id.contactNumber;
            TextView contactNumber = ViewBindings.findChildViewById(rootView, id);
            if (contactNumber == null) {
                break missingId;
            }

            return new ListItemEmergencyContactsBinding((LinearLayout) rootView, deleteIcon, contactName, contactNumber);
        }
        // getResourceName turns that id into its full name for the message, for example a name
        // ending in id/contactName.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
