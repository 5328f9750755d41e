/*
 * Binds the screen that asks for the current password: the toolbar, one password field and a next
 * button. bind requires all three and throws, naming the first one missing.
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

public final class ActivityVerifyCurrentPasswordBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CustomToolbarBinding toolbar;

  @NonNull
  public final EditText passwordET;

  @NonNull
  public final Button nextButton;

  /**
   * Stores its arguments unchecked. Only bind guarantees they are non-null.
   */
  public ActivityVerifyCurrentPasswordBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomToolbarBinding toolbar, @NonNull EditText passwordET,
      @NonNull Button nextButton) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.passwordET = passwordET;
    this.nextButton = nextButton;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVerifyCurrentPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the caller must place the root.
    return bind(inflater.inflate(R.layout.activity_verify_current_password, null, false));
  }

  @NonNull
  public static ActivityVerifyCurrentPasswordBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks to the throw with id naming that view.
    missingId: {
      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      CustomToolbarBinding binding_toolbar = CustomToolbarBinding.bind(toolbar);

      id = R.id.passwordET;
      // The field is an EditText, so the found view must be an EditText or a subclass of it, or
      // the assignment throws ClassCastException.
      EditText passwordET = ViewBindings.findChildViewById(rootView, id);
      if (passwordET == null) {
        break missingId;
      }

      id = R.id.nextButton;
      Button nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      return new ActivityVerifyCurrentPasswordBinding((ConstraintLayout) rootView, binding_toolbar,
          passwordET, nextButton);
    }
    // Example: a missing nextButton gives a message ending in a name of the form
    // package:id/nextButton. The toolbar and passwordET have already been resolved by then.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
