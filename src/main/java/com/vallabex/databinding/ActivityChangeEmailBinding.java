/*
 * Holds typed references to the change-email screen's views: a ConstraintLayout root, the included
 * toolbar, an EditText and a save Button. inflate builds the tree and passes it to bind. bind
 * checks toolbar, emailET and saveBtn in that order and throws a NullPointerException carrying the
 * first missing id's resource name.
 */
package com.vallabex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallabex.R;

public final class ActivityChangeEmailBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CustomToolbarBinding toolbar;

  @NonNull
  public final EditText emailET;

  @NonNull
  public final Button saveBtn;

  public ActivityChangeEmailBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomToolbarBinding toolbar, @NonNull EditText emailET, @NonNull Button saveBtn) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.emailET = emailET;
    this.saveBtn = saveBtn;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChangeEmailBinding inflate(@NonNull LayoutInflater inflater) {
    // The inflated root has no parent and is not attached. Attaching getRoot() is left to the
    // caller.
    return bind(inflater.inflate(R.layout.activity_change_email, null, false));
  }

  @NonNull
  public static ActivityChangeEmailBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The toolbar's view is wrapped by CustomToolbarBinding.bind before emailET is searched, so
      // a failure inside it comes first.
      CustomToolbarBinding binding_toolbar = CustomToolbarBinding.bind(toolbar);

      id = R.id.emailET;
      EditText emailET = ViewBindings.findChildViewById(rootView, id);
      if (emailET == null) {
        break missingId;
      }

      id = R.id.saveBtn;
      // If saveBtn alone is missing, id was just set to R.id.saveBtn, and that name is what the
      // message shows.
      Button saveBtn = ViewBindings.findChildViewById(rootView, id);
      if (saveBtn == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout here. Any other root type fails with
      // ClassCastException after all lookups pass.
      return new ActivityChangeEmailBinding((ConstraintLayout) rootView, binding_toolbar, emailET,
          saveBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
