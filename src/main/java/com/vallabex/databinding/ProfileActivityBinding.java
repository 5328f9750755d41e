/*
 * Gives typed access to every view of the profile_activity layout, including a nested
 * CustomToolbarBinding for the toolbar. inflate creates the layout with no parent and delegates to
 * bind, and bind can also be used directly on an existing root. bind searches for each ID in turn
 * below the root and builds the instance only when all fifteen views are present. It throws a
 * NullPointerException naming the first ID it could not find. The final fields are set once by the
 * constructor, so an instance never changes which views it points to.
 */
package com.vallabex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallabex.R;

public final class ProfileActivityBinding implements ViewBinding {
  /**
   * Must be a ConstraintLayout because bind casts the layout root to that type before calling the
   * constructor.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Holds the toolbar's own binding, so toolbar children are reached through this object rather
   * than through separate fields here.
   */
  @NonNull
  public final CustomToolbarBinding toolbar;

  @NonNull
  public final ImageView profileImageIV;

  @NonNull
  public final TextView ratingTV;

  @NonNull
  public final LinearLayout profileNameLL;

  @NonNull
  public final TextView profileNameTV;

  @NonNull
  public final TextView profilePhoneTV;

  @NonNull
  public final RelativeLayout profileEmailRL;

  @NonNull
  public final TextView profileEmailTV;

  @NonNull
  public final TextView emailStatusTV;

  @NonNull
  public final LinearLayout profilePasswordLL;

  @NonNull
  public final EditText profilePasswordET;

  @NonNull
  public final ImageView deleteAccountIV;

  @NonNull
  public final TextView deleteAccountTV;

  @NonNull
  public final TextView snackNetSplash;

  /**
   * Stores the given references as they are; callers other than bind must ensure the views come
   * from the same tree.
   */
  public ProfileActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomToolbarBinding toolbar, @NonNull ImageView profileImageIV,
      @NonNull TextView ratingTV, @NonNull LinearLayout profileNameLL,
      @NonNull TextView profileNameTV, @NonNull TextView profilePhoneTV,
      @NonNull RelativeLayout profileEmailRL, @NonNull TextView profileEmailTV,
      @NonNull TextView emailStatusTV, @NonNull LinearLayout profilePasswordLL,
      @NonNull EditText profilePasswordET, @NonNull ImageView deleteAccountIV,
      @NonNull TextView deleteAccountTV, @NonNull TextView snackNetSplash) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.profileImageIV = profileImageIV;
    this.ratingTV = ratingTV;
    this.profileNameLL = profileNameLL;
    this.profileNameTV = profileNameTV;
    this.profilePhoneTV = profilePhoneTV;
    this.profileEmailRL = profileEmailRL;
    this.profileEmailTV = profileEmailTV;
    this.emailStatusTV = emailStatusTV;
    this.profilePasswordLL = profilePasswordLL;
    this.profilePasswordET = profilePasswordET;
    this.deleteAccountIV = deleteAccountIV;
    this.deleteAccountTV = deleteAccountTV;
    this.snackNetSplash = snackNetSplash;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Inflating with a null parent and attachToRoot false leaves the root detached and without
   * parent layout params; whoever receives the binding decides where getRoot goes.
   */
  @NonNull
  public static ProfileActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.profile_activity, null, false));
  }

  @NonNull
  public static ProfileActivityBinding bind(@NonNull View rootView) {
    // Kept outside the labeled block so its value survives a break and identifies the lookup that
    // failed.
    int id;
    // Every step follows one pattern: set id, search for the view under rootView, and break out of
    // missingId on null, which skips the constructor entirely.
    missingId: {
      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Found as a plain View, then handed to CustomToolbarBinding.bind, which binds the views
      // inside the toolbar.
      CustomToolbarBinding binding_toolbar = CustomToolbarBinding.bind(toolbar);

      id = R.id.profileImageIV;
      ImageView profileImageIV = ViewBindings.findChildViewById(rootView, id);
      if (profileImageIV == null) {
        break missingId;
      }

      id = R.id.ratingTV;
      TextView ratingTV = ViewBindings.findChildViewById(rootView, id);
      if (ratingTV == null) {
        break missingId;
      }

      id = R.id.profileNameLL;
      LinearLayout profileNameLL = ViewBindings.findChildViewById(rootView, id);
      if (profileNameLL == null) {
        break missingId;
      }

      id = R.id.profileNameTV;
      TextView profileNameTV = ViewBindings.findChildViewById(rootView, id);
      if (profileNameTV == null) {
        break missingId;
      }

      id = R.id.profilePhoneTV;
      TextView profilePhoneTV = ViewBindings.findChildViewById(rootView, id);
      if (profilePhoneTV == null) {
        break missingId;
      }

      id = R.id.profileEmailRL;
      RelativeLayout profileEmailRL = ViewBindings.findChildViewById(rootView, id);
      if (profileEmailRL == null) {
        break missingId;
      }

      id = R.id.profileEmailTV;
      TextView profileEmailTV = ViewBindings.findChildViewById(rootView, id);
      if (profileEmailTV == null) {
        break missingId;
      }

      id = R.id.emailStatusTV;
      TextView emailStatusTV = ViewBindings.findChildViewById(rootView, id);
      if (emailStatusTV == null) {
        break missingId;
      }

      id = R.id.profilePasswordLL;
      LinearLayout profilePasswordLL = ViewBindings.findChildViewById(rootView, id);
      if (profilePasswordLL == null) {
        break missingId;
      }

      id = R.id.profilePasswordET;
      EditText profilePasswordET = ViewBindings.findChildViewById(rootView, id);
      if (profilePasswordET == null) {
        break missingId;
      }

      id = R.id.deleteAccountIV;
      ImageView deleteAccountIV = ViewBindings.findChildViewById(rootView, id);
      if (deleteAccountIV == null) {
        break missingId;
      }

      id = R.id.deleteAccountTV;
      TextView deleteAccountTV = ViewBindings.findChildViewById(rootView, id);
      if (deleteAccountTV == null) {
        break missingId;
      }

      id = R.id.snackNetSplash;
      TextView snackNetSplash = ViewBindings.findChildViewById(rootView, id);
      if (snackNetSplash == null) {
        break missingId;
      }

      // The cast runs only after all lookups succeed, and it throws ClassCastException if the root
      // is not a ConstraintLayout.
      return new ProfileActivityBinding((ConstraintLayout) rootView, binding_toolbar,
          profileImageIV, ratingTV, profileNameLL, profileNameTV, profilePhoneTV, profileEmailRL,
          profileEmailTV, emailStatusTV, profilePasswordLL, profilePasswordET, deleteAccountIV,
          deleteAccountTV, snackNetSplash);
    }
    // Example: if profilePasswordET is absent but the earlier views exist, id equals
    // R.id.profilePasswordET, and the message becomes the fixed prefix followed by a name such as
    // com.vallabex:id/profilePasswordET.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
