/*
 * Gives typed access to the views of the splash_login layout: a toolbar bound through
 * CustomToolbarBinding, a Material Components password field and its layout, two text views, a
 * progress bar, a button and a further text view. The three-argument inflate builds the layout
 * against an optional parent and passes its root to bind. bind looks up each ID in turn and builds
 * the instance only when every view is present. It throws a NullPointerException naming the first
 * ID it could not find.
 */
package com.vallabex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.vallabex.R;

public final class SplashLoginBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * A nested binding, so the toolbar's inner views are reached through it and not through fields
   * here.
   */
  @NonNull
  public final CustomToolbarBinding toolbar;

  /**
   * The TextInputLayout and the TextInputEditText inside it are looked up separately by their own
   * IDs, so the layout must give both of them IDs.
   */
  @NonNull
  public final TextInputLayout passwordLayout;

  @NonNull
  public final TextInputEditText passwordET;

  @NonNull
  public final TextView errorTV;

  @NonNull
  public final TextView forgotPasswordTV;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final Button fab;

  @NonNull
  public final TextView snackNetSplash;

  /**
   * Assigns the references without validation; bind only reaches this after every lookup
   * succeeded.
   */
  public SplashLoginBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomToolbarBinding toolbar, @NonNull TextInputLayout passwordLayout,
      @NonNull TextInputEditText passwordET, @NonNull TextView errorTV,
      @NonNull TextView forgotPasswordTV, @NonNull ProgressBar progressBar, @NonNull Button fab,
      @NonNull TextView snackNetSplash) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.passwordLayout = passwordLayout;
    this.passwordET = passwordET;
    this.errorTV = errorTV;
    this.forgotPasswordTV = forgotPasswordTV;
    this.progressBar = progressBar;
    this.fab = fab;
    this.snackNetSplash = snackNetSplash;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SplashLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses parent for layout params only and never lets the inflater attach, so bind always
    // receives the layout's own root.
    View root = inflater.inflate(R.layout.splash_login, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SplashLoginBinding bind(@NonNull View rootView) {
    // Declared before the labeled block so that, after a break, it still holds the failing ID for
    // the error message.
    int id;
    missingId: {
      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The toolbar is first found as a plain View and then bound by CustomToolbarBinding.bind for
      // its own children.
      CustomToolbarBinding binding_toolbar = CustomToolbarBinding.bind(toolbar);

      id = R.id.passwordLayout;
      TextInputLayout passwordLayout = ViewBindings.findChildViewById(rootView, id);
      if (passwordLayout == null) {
        break missingId;
      }

      id = R.id.passwordET;
      TextInputEditText passwordET = ViewBindings.findChildViewById(rootView, id);
      if (passwordET == null) {
        break missingId;
      }

      id = R.id.errorTV;
      TextView errorTV = ViewBindings.findChildViewById(rootView, id);
      if (errorTV == null) {
        break missingId;
      }

      id = R.id.forgotPasswordTV;
      TextView forgotPasswordTV = ViewBindings.findChildViewById(rootView, id);
      if (forgotPasswordTV == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.fab;
      Button fab = ViewBindings.findChildViewById(rootView, id);
      if (fab == null) {
        break missingId;
      }

      id = R.id.snackNetSplash;
      TextView snackNetSplash = ViewBindings.findChildViewById(rootView, id);
      if (snackNetSplash == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; another root type throws ClassCastException
      // even when every ID was found.
      return new SplashLoginBinding((ConstraintLayout) rootView, binding_toolbar, passwordLayout,
          passwordET, errorTV, forgotPasswordTV, progressBar, fab, snackNetSplash);
    }
    // Example: if forgotPasswordTV is absent, id equals R.id.forgotPasswordTV and the message ends
    // with a name such as com.vallabex:id/forgotPasswordTV.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
