/*
 * Holds typed references to the views of the activity_register_name layout: a toolbar include, a
 * name input, a radio group with two radio buttons, a next button and snackNetSplash. inflate
 * builds a detached tree and passes it to bind. bind looks up every view by id from the root in
 * declaration order, binds the toolbar include through its own binding, and throws
 * NullPointerException naming the first id it cannot find.
 */
package com.vallabex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallabex.R;

public final class ActivityRegisterNameBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CustomToolbarBinding toolbar;

  @NonNull
  public final EditText nameET;

  /**
   * Held separately from maleRadio and femaleRadio; nothing here ties the buttons to this group.
   */
  @NonNull
  public final RadioGroup genderGroup;

  @NonNull
  public final RadioButton maleRadio;

  @NonNull
  public final RadioButton femaleRadio;

  @NonNull
  public final Button nextButton;

  @NonNull
  public final TextView snackNetSplash;

  public ActivityRegisterNameBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomToolbarBinding toolbar, @NonNull EditText nameET,
      @NonNull RadioGroup genderGroup, @NonNull RadioButton maleRadio,
      @NonNull RadioButton femaleRadio, @NonNull Button nextButton,
      @NonNull TextView snackNetSplash) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.nameET = nameET;
    this.genderGroup = genderGroup;
    this.maleRadio = maleRadio;
    this.femaleRadio = femaleRadio;
    this.nextButton = nextButton;
    this.snackNetSplash = snackNetSplash;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRegisterNameBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflated without a parent and left unattached until the caller adds getRoot().
    return bind(inflater.inflate(R.layout.activity_register_name, null, false));
  }

  @NonNull
  public static ActivityRegisterNameBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the single throw below, with id
    // still naming that view.
    missingId: {
      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      CustomToolbarBinding binding_toolbar = CustomToolbarBinding.bind(toolbar);

      id = R.id.nameET;
      EditText nameET = ViewBindings.findChildViewById(rootView, id);
      if (nameET == null) {
        break missingId;
      }

      id = R.id.genderGroup;
      RadioGroup genderGroup = ViewBindings.findChildViewById(rootView, id);
      if (genderGroup == null) {
        break missingId;
      }

      id = R.id.maleRadio;
      // Searched from rootView rather than from genderGroup, so the button is found wherever it
      // sits in the tree.
      RadioButton maleRadio = ViewBindings.findChildViewById(rootView, id);
      if (maleRadio == null) {
        break missingId;
      }

      id = R.id.femaleRadio;
      RadioButton femaleRadio = ViewBindings.findChildViewById(rootView, id);
      if (femaleRadio == null) {
        break missingId;
      }

      id = R.id.nextButton;
      Button nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.snackNetSplash;
      TextView snackNetSplash = ViewBindings.findChildViewById(rootView, id);
      if (snackNetSplash == null) {
        break missingId;
      }

      // Throws ClassCastException unless the root is a ConstraintLayout.
      return new ActivityRegisterNameBinding((ConstraintLayout) rootView, binding_toolbar, nameET,
          genderGroup, maleRadio, femaleRadio, nextButton, snackNetSplash);
    }
    // Example: if genderGroup and maleRadio are found but femaleRadio is not, id is
    // R.id.femaleRadio and its full resource name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
