/*
 * Holds typed references to the change-name screen's views: a ConstraintLayout root, the included
 * toolbar, a name EditText and a save Button. inflate delegates to bind. bind finds toolbar,
 * nameET and saveBtn by id in that order. It throws a NullPointerException naming the first one
 * missing, so callers never receive a partly filled object.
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

public final class ActivityChangeNameBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CustomToolbarBinding toolbar;

  @NonNull
  public final EditText nameET;

  @NonNull
  public final Button saveBtn;

  public ActivityChangeNameBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomToolbarBinding toolbar, @NonNull EditText nameET, @NonNull Button saveBtn) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.nameET = nameET;
    this.saveBtn = saveBtn;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChangeNameBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is supplied, so the root's layout_ attributes are not turned into layout params
    // here.
    return bind(inflater.inflate(R.layout.activity_change_name, null, false));
  }

  @NonNull
  public static ActivityChangeNameBinding bind(@NonNull View rootView) {
    int id;
    // id records the most recent lookup. A break out of this block therefore leaves id on the
    // failing view.
    missingId: {
      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      CustomToolbarBinding binding_toolbar = CustomToolbarBinding.bind(toolbar);

      id = R.id.nameET;
      // The assignment casts to EditText. A view of another type under nameET throws
      // ClassCastException, not the missing-view error.
      EditText nameET = ViewBindings.findChildViewById(rootView, id);
      if (nameET == null) {
        break missingId;
      }

      id = R.id.saveBtn;
      Button saveBtn = ViewBindings.findChildViewById(rootView, id);
      if (saveBtn == null) {
        break missingId;
      }

      // Reached only when every lookup returned a view.
      return new ActivityChangeNameBinding((ConstraintLayout) rootView, binding_toolbar, nameET,
          saveBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
