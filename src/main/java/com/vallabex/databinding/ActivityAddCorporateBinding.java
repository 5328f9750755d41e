/*
 * A binding for the add-corporate screen that only stores view references and returns the root.
 * Only the constructor creates an instance, so the caller must supply every view, already found,
 * including the nested toolbar binding.
 */
package com.vallabex.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ActivityAddCorporateBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button addCorporateButton;

  @NonNull
  public final EditText codeInput;

  @NonNull
  public final EditText emailInput;

  @NonNull
  public final TextView snackNetSplash;

  @NonNull
  public final CustomToolbarBinding toolbar;

  /**
   * The NonNull annotations are lint hints only; nothing here checks the arguments before they are
   * assigned.
   */
  public ActivityAddCorporateBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button addCorporateButton, @NonNull EditText codeInput,
      @NonNull EditText emailInput, @NonNull TextView snackNetSplash,
      @NonNull CustomToolbarBinding toolbar) {
    this.rootView = rootView;
    this.addCorporateButton = addCorporateButton;
    this.codeInput = codeInput;
    this.emailInput = emailInput;
    this.snackNetSplash = snackNetSplash;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
