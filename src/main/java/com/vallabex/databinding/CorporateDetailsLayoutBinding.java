/*
 * Wraps a ConstraintLayout tree and six views beneath it (five texts and a progress bar) in final
 * fields, plus a second reference to the root. bind finds the six views by ID in order and throws
 * a NullPointerException naming the first one that is absent. corporateDetailsDialogCL is never
 * searched for, because bind fills it with the root itself.
 */
package com.vallabex.databinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallabex.R;

public final class CorporateDetailsLayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * When built by bind, this is always the same object as rootView. A change made through either
   * field affects the one view.
   */
  @NonNull
  public final ConstraintLayout corporateDetailsDialogCL;

  @NonNull
  public final TextView emailText;

  @NonNull
  public final TextView balanceText;

  @NonNull
  public final TextView creditLimitText;

  @NonNull
  public final TextView usageText;

  @NonNull
  public final TextView validityText;

  @NonNull
  public final ProgressBar progressBar5;

  /**
   * The constructor does not check that rootView and corporateDetailsDialogCL match. Only bind
   * passes the root for both.
   */
  public CorporateDetailsLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout corporateDetailsDialogCL, @NonNull TextView emailText,
      @NonNull TextView balanceText, @NonNull TextView creditLimitText,
      @NonNull TextView usageText, @NonNull TextView validityText,
      @NonNull ProgressBar progressBar5) {
    this.rootView = rootView;
    this.corporateDetailsDialogCL = corporateDetailsDialogCL;
    this.emailText = emailText;
    this.balanceText = balanceText;
    this.creditLimitText = creditLimitText;
    this.usageText = usageText;
    this.validityText = validityText;
    this.progressBar5 = progressBar5;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CorporateDetailsLayoutBinding bind(@NonNull View rootView) {
    // Records the ID currently being searched, so the throw can report which view was missing.
    int id;
    // Each failed lookup breaks out of this block, skipping the return.
    missingId: {
      id = R.id.emailText;
      // Lookups start below the root. This is why the root's own ID is not searched and is instead
      // reused for corporateDetailsDialogCL.
      TextView emailText = ViewBindings.findChildViewById(rootView, id);
      if (emailText == null) {
        break missingId;
      }

      id = R.id.balanceText;
      TextView balanceText = ViewBindings.findChildViewById(rootView, id);
      if (balanceText == null) {
        break missingId;
      }

      id = R.id.creditLimitText;
      TextView creditLimitText = ViewBindings.findChildViewById(rootView, id);
      if (creditLimitText == null) {
        break missingId;
      }

      id = R.id.usageText;
      TextView usageText = ViewBindings.findChildViewById(rootView, id);
      if (usageText == null) {
        break missingId;
      }

      id = R.id.validityText;
      TextView validityText = ViewBindings.findChildViewById(rootView, id);
      if (validityText == null) {
        break missingId;
      }

      id = R.id.progressBar5;
      ProgressBar progressBar5 = ViewBindings.findChildViewById(rootView, id);
      if (progressBar5 == null) {
        break missingId;
      }

      // Both cast arguments are the same root object; the second fills corporateDetailsDialogCL. A
      // root that is not a ConstraintLayout fails here, after all six lookups.
      return new CorporateDetailsLayoutBinding((ConstraintLayout) rootView,
          (ConstraintLayout) rootView, emailText, balanceText, creditLimitText, usageText,
          validityText, progressBar5);
    }
    // Example: if creditLimitText is absent, the lookups stop there, and the message names
    // R.id.creditLimitText.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
