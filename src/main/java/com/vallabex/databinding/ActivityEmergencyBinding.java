/*
 * Binds the activity_emergency layout. inflate produces a detached tree, and bind finds the
 * toolbar, the empty-contacts image, title and message, the contacts list, the add button and
 * snackNetSplash, then builds the holder. The lookups run in that fixed order, and the first one
 * that returns null aborts the bind with an exception carrying that view's resource name. Callers
 * show the tree through getRoot() and use the fields to fill in or toggle its parts.
 */
package com.vallabex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallabex.R;

/**
 * Immutable after construction; the fields are only guaranteed to be non-null when the instance
 * comes from bind.
 */
public final class ActivityEmergencyBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Holds the CustomToolbarBinding built from the view under R.id.toolbar, not that view itself.
   */
  @NonNull
  public final CustomToolbarBinding toolbar;

  @NonNull
  public final ImageView noContactsImage;

  @NonNull
  public final TextView noContactsTitle;

  @NonNull
  public final TextView noContactsMessage;

  @NonNull
  public final RecyclerView contactsRecyclerView;

  @NonNull
  public final Button addContactButton;

  /**
   * snackNetSplash is a required TextView like the others, so bind fails if the layout lacks it.
   */
  @NonNull
  public final TextView snackNetSplash;

  public ActivityEmergencyBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomToolbarBinding toolbar, @NonNull ImageView noContactsImage,
      @NonNull TextView noContactsTitle, @NonNull TextView noContactsMessage,
      @NonNull RecyclerView contactsRecyclerView, @NonNull Button addContactButton,
      @NonNull TextView snackNetSplash) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.noContactsImage = noContactsImage;
    this.noContactsTitle = noContactsTitle;
    this.noContactsMessage = noContactsMessage;
    this.contactsRecyclerView = contactsRecyclerView;
    this.addContactButton = addContactButton;
    this.snackNetSplash = snackNetSplash;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEmergencyBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflated without a parent and left unattached; the caller must place getRoot() itself.
    return bind(inflater.inflate(R.layout.activity_emergency, null, false));
  }

  @NonNull
  public static ActivityEmergencyBinding bind(@NonNull View rootView) {
    // Kept outside the labeled block so the ID of the failed lookup survives the break.
    int id;
    missingId: {
      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Called only after the toolbar view has passed its null check.
      CustomToolbarBinding binding_toolbar = CustomToolbarBinding.bind(toolbar);

      id = R.id.noContactsImage;
      ImageView noContactsImage = ViewBindings.findChildViewById(rootView, id);
      if (noContactsImage == null) {
        break missingId;
      }

      id = R.id.noContactsTitle;
      TextView noContactsTitle = ViewBindings.findChildViewById(rootView, id);
      if (noContactsTitle == null) {
        break missingId;
      }

      id = R.id.noContactsMessage;
      TextView noContactsMessage = ViewBindings.findChildViewById(rootView, id);
      if (noContactsMessage == null) {
        break missingId;
      }

      id = R.id.contactsRecyclerView;
      RecyclerView contactsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (contactsRecyclerView == null) {
        break missingId;
      }

      id = R.id.addContactButton;
      Button addContactButton = ViewBindings.findChildViewById(rootView, id);
      if (addContactButton == null) {
        break missingId;
      }

      id = R.id.snackNetSplash;
      TextView snackNetSplash = ViewBindings.findChildViewById(rootView, id);
      if (snackNetSplash == null) {
        break missingId;
      }

      // Runs only after all seven lookups have succeeded; the cast assumes a ConstraintLayout
      // root.
      return new ActivityEmergencyBinding((ConstraintLayout) rootView, binding_toolbar,
          noContactsImage, noContactsTitle, noContactsMessage, contactsRecyclerView,
          addContactButton, snackNetSplash);
    }
    // Only the first missing ID is reported; for example, if both addContactButton and
    // snackNetSplash are absent, addContactButton is named because it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
