/*
 * Gives the settings screen typed, direct access to the views in its layout: the toolbar, the
 * profile details, the home and work address rows with their delete actions, and the language,
 * support and logout rows. An instance comes from inflate, which inflates the layout and passes it
 * straight to bind, or from bind on a root that is already inflated. bind looks up every child by
 * id in a fixed order and either returns a fully populated binding or throws. All fields are final
 * and set only by the constructor, so an instance always points at the same views after it is
 * created.
 */
package com.vallabex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallabex.R;

/**
 * Every public field is non-null once construction succeeds, because bind refuses to build an
 * instance while any lookup has returned null.
 */
public final class ActivitySettingsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Holds a nested binding for the included toolbar layout rather than a raw view, so the
   * toolbar's own children are reached through this object.
   */
  @NonNull
  public final CustomToolbarBinding toolbar;

  @NonNull
  public final ImageView profileIV;

  @NonNull
  public final TextView nameTV;

  @NonNull
  public final TextView phoneTV;

  @NonNull
  public final TextView emailTV;

  @NonNull
  public final ImageView homeIV;

  @NonNull
  public final TextView homeTV;

  @NonNull
  public final TextView homeAddressTV;

  @NonNull
  public final TextView deleteHomeTV;

  @NonNull
  public final ImageView workIV;

  @NonNull
  public final TextView workTV;

  @NonNull
  public final TextView workAddressTV;

  @NonNull
  public final TextView deleteWorkTV;

  @NonNull
  public final ImageView languageIV;

  @NonNull
  public final TextView languageTV;

  @NonNull
  public final ImageView supportIV;

  @NonNull
  public final TextView supportTV;

  @NonNull
  public final ImageView logoutIV;

  @NonNull
  public final TextView logoutTV;

  @NonNull
  public final TextView snackNetSplash;

  /**
   * Stores the given views as they are, without checking them. bind is the path that guarantees
   * none is null and that the root really is a ConstraintLayout.
   */
  public ActivitySettingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomToolbarBinding toolbar, @NonNull ImageView profileIV,
      @NonNull TextView nameTV, @NonNull TextView phoneTV, @NonNull TextView emailTV,
      @NonNull ImageView homeIV, @NonNull TextView homeTV, @NonNull TextView homeAddressTV,
      @NonNull TextView deleteHomeTV, @NonNull ImageView workIV, @NonNull TextView workTV,
      @NonNull TextView workAddressTV, @NonNull TextView deleteWorkTV,
      @NonNull ImageView languageIV, @NonNull TextView languageTV, @NonNull ImageView supportIV,
      @NonNull TextView supportTV, @NonNull ImageView logoutIV, @NonNull TextView logoutTV,
      @NonNull TextView snackNetSplash) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.profileIV = profileIV;
    this.nameTV = nameTV;
    this.phoneTV = phoneTV;
    this.emailTV = emailTV;
    this.homeIV = homeIV;
    this.homeTV = homeTV;
    this.homeAddressTV = homeAddressTV;
    this.deleteHomeTV = deleteHomeTV;
    this.workIV = workIV;
    this.workTV = workTV;
    this.workAddressTV = workAddressTV;
    this.deleteWorkTV = deleteWorkTV;
    this.languageIV = languageIV;
    this.languageTV = languageTV;
    this.supportIV = supportIV;
    this.supportTV = supportTV;
    this.logoutIV = logoutIV;
    this.logoutTV = logoutTV;
    this.snackNetSplash = snackNetSplash;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Returns the same ConstraintLayout the constructor received, typed as View to meet the
    // ViewBinding contract.
    return rootView;
  }

  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and attachToRoot false, so the root comes back detached and its
    // XML layout params are not resolved against any container. The caller must attach it or set
    // it as content.
    return bind(inflater.inflate(R.layout.activity_settings, null, false));
  }

  @NonNull
  public static ActivitySettingsBinding bind(@NonNull View rootView) {
    // id always holds the identifier of the lookup in progress, so after a failed lookup it names
    // the first missing view for the error message.
    int id;
    // Any null lookup breaks out of this labeled block, skips the return and lands on the throw
    // below. The return is reached only when every view was found.
    missingId: {
      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The toolbar's root is bound at once, before the remaining lookups. If
      // CustomToolbarBinding.bind throws for a child of its own, that exception escapes here
      // instead of the message below.
      CustomToolbarBinding binding_toolbar = CustomToolbarBinding.bind(toolbar);

      id = R.id.profileIV;
      ImageView profileIV = ViewBindings.findChildViewById(rootView, id);
      if (profileIV == null) {
        break missingId;
      }

      id = R.id.nameTV;
      TextView nameTV = ViewBindings.findChildViewById(rootView, id);
      if (nameTV == null) {
        break missingId;
      }

      id = R.id.phoneTV;
      TextView phoneTV = ViewBindings.findChildViewById(rootView, id);
      if (phoneTV == null) {
        break missingId;
      }

      id = R.id.emailTV;
      TextView emailTV = ViewBindings.findChildViewById(rootView, id);
      if (emailTV == null) {
        break missingId;
      }

      id = R.id.homeIV;
      ImageView homeIV = ViewBindings.findChildViewById(rootView, id);
      if (homeIV == null) {
        break missingId;
      }

      id = R.id.homeTV;
      TextView homeTV = ViewBindings.findChildViewById(rootView, id);
      if (homeTV == null) {
        break missingId;
      }

      id = R.id.homeAddressTV;
      TextView homeAddressTV = ViewBindings.findChildViewById(rootView, id);
      if (homeAddressTV == null) {
        break missingId;
      }

      id = R.id.deleteHomeTV;
      TextView deleteHomeTV = ViewBindings.findChildViewById(rootView, id);
      if (deleteHomeTV == null) {
        break missingId;
      }

      id = R.id.workIV;
      ImageView workIV = ViewBindings.findChildViewById(rootView, id);
      if (workIV == null) {
        break missingId;
      }

      id = R.id.workTV;
      TextView workTV = ViewBindings.findChildViewById(rootView, id);
      if (workTV == null) {
        break missingId;
      }

      id = R.id.workAddressTV;
      TextView workAddressTV = ViewBindings.findChildViewById(rootView, id);
      if (workAddressTV == null) {
        break missingId;
      }

      id = R.id.deleteWorkTV;
      TextView deleteWorkTV = ViewBindings.findChildViewById(rootView, id);
      if (deleteWorkTV == null) {
        break missingId;
      }

      id = R.id.languageIV;
      ImageView languageIV = ViewBindings.findChildViewById(rootView, id);
      if (languageIV == null) {
        break missingId;
      }

      id = R.id.languageTV;
      TextView languageTV = ViewBindings.findChildViewById(rootView, id);
      if (languageTV == null) {
        break missingId;
      }

      id = R.id.supportIV;
      ImageView supportIV = ViewBindings.findChildViewById(rootView, id);
      if (supportIV == null) {
        break missingId;
      }

      id = R.id.supportTV;
      TextView supportTV = ViewBindings.findChildViewById(rootView, id);
      if (supportTV == null) {
        break missingId;
      }

      id = R.id.logoutIV;
      ImageView logoutIV = ViewBindings.findChildViewById(rootView, id);
      if (logoutIV == null) {
        break missingId;
      }

      id = R.id.logoutTV;
      TextView logoutTV = ViewBindings.findChildViewById(rootView, id);
      if (logoutTV == null) {
        break missingId;
      }

      id = R.id.snackNetSplash;
      TextView snackNetSplash = ViewBindings.findChildViewById(rootView, id);
      if (snackNetSplash == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout. A different root type fails here
      // with a ClassCastException, not with the missing-view message.
      return new ActivitySettingsBinding((ConstraintLayout) rootView, binding_toolbar, profileIV,
          nameTV, phoneTV, emailTV, homeIV, homeTV, homeAddressTV, deleteHomeTV, workIV, workTV,
          workAddressTV, deleteWorkTV, languageIV, languageTV, supportIV, supportTV, logoutIV,
          logoutTV, snackNetSplash);
    }
    // Example: if homeTV is absent, the block is left with id set to R.id.homeTV, getResourceName
    // gives a name of the form package:id/homeTV, and the message ends with that name. No view
    // after the first miss is ever looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
